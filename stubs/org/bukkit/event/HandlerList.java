// Stand-in for the Bukkit API, not the real one.
package org.bukkit.event;

import org.bukkit.Bukkit;

public class HandlerList {
	public static void unregisterAll(Listener listener) {
		Bukkit.getPluginManager().unregisterEvents(listener);
	}
}
