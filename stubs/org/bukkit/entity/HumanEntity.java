// Stand-in for the Bukkit API, not the real one.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends Entity implements InventoryHolder {
	private final String name;
	private final boolean op;
	private final PlayerInventory inventory = new PlayerInventory(this);
	private Inventory open;
	private GameMode gameMode = GameMode.SURVIVAL;

	public HumanEntity(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	/** Every permission here defaults to op, as the plug-in's plugin.yml declares them. */
	public boolean hasPermission(String permission) {
		return op;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/** The inventory on this human's screen, or null. */
	public Inventory getOpenInventory() {
		// Null when nothing is open; Bukkit never returns null here.
		return open;
	}

	public void openInventory(Inventory inventory) {
		closeInventory();
		open = inventory;
	}

	public void closeInventory() {
		if (open != null) {
			Inventory closed = open;
			open = null;
			Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(closed));
		}
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}
}
