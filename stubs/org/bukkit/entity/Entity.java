// Stand-in for the Bukkit API, not the real one: an entity is where it stands.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	private Location location = Bukkit.getWorld("world").getSpawnLocation();

	/**
	 * The same object each call; Bukkit returns a fresh copy.
	 */
	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public void teleport(Entity entity) {
		teleport(entity.getLocation());
	}
}
