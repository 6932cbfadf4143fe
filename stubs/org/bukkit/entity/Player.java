// Stand-in for the Bukkit API, not the real one: messages and commands go through the stand-in Server.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends HumanEntity implements CommandSender {
	private boolean sneaking;
	private Long time;
	private boolean relative;
	private int food = 20;
	private double health = 20;
	private Location bed;

	public Player(String name, boolean op) {
		super(name, op);
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print(getName(), message);
	}

	public boolean performCommand(String command) {
		return Bukkit.getServer().dispatch(this, command);
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public void setPlayerTime(long time, boolean relative) {
		this.time = time;
		this.relative = relative;
	}

	public void resetPlayerTime() {
		time = null;
	}

	/** The time set for this player, or null when it follows the world. */
	public Long getPlayerTime() {
		// Null once reset; Bukkit's getPlayerTime returns a long tick count instead.
		return time;
	}

	public void setFoodLevel(int food) {
		this.food = food;
	}

	public int getFoodLevel() {
		return food;
	}

	public void setHealth(double health) {
		// Kept as given; Bukkit throws IllegalArgumentException for health outside zero to the
		// maximum.
		this.health = health;
	}

	public double getHealth() {
		return health;
	}

	public Location getBedSpawnLocation() {
		return bed;
	}

	public void setBedSpawnLocation(Location bed) {
		this.bed = bed;
	}

	@Override
	public String toString() {
		return getName() + " in " + getLocation() + ", time " + (time == null ? "of the world" : time + (relative ? " relative" : ""))
				+ ", health " + health + ", food " + food + ", " + getGameMode() + ", bed " + bed + "\ninventory: " + getInventory()
				+ "\nopen: " + getOpenInventory();
	}
}
