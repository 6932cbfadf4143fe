// Stand-in for the Bukkit API, not the real one: the static door to the running stand-in Server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static World getWorld(String name) {
		return server.worlds.get(name);
	}

	/**
	 * Matches only the exact name, ignoring case; Bukkit's getPlayer also matches the start of an
	 * online player's name.
	 */
	public static Player getPlayer(String name) {
		return server.players.get(name.toLowerCase());
	}

	public static Inventory createInventory(InventoryHolder holder, int size, String title) {
		if (size % 9 != 0 || size > 54) {
			throw new IllegalArgumentException("Size must be a multiple of 9, at most 54");
		}
		return new Inventory(holder, size, title, InventoryType.CHEST);
	}

	public static Inventory createInventory(InventoryHolder holder, InventoryType type) {
		return new Inventory(holder, type.getDefaultSize(), type.getDefaultTitle(), type);
	}
}
