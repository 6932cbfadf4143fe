// Stand-in for the Bukkit API, not the real one: a world is a name and a spawn.
package org.bukkit;

public class World {
	private final String name;
	/**
	 * One fixed spawn for every world, unlike Bukkit.
	 */
	private final Location spawn = new Location(this, 0.5, 64, 0.5);

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		return spawn;
	}
}
