// Stand-in for the Bukkit API, not the real one.
package org.bukkit.event.inventory;

/**
 * Bukkit has many more click types.
 */
public enum ClickType {
	LEFT, MIDDLE
}
