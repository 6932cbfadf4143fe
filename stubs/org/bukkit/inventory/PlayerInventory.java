// Stand-in for the Bukkit API, not the real one: the inventory a human holds.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {
	public PlayerInventory(InventoryHolder holder) {
		super(holder, InventoryType.PLAYER.getDefaultSize(), InventoryType.PLAYER.getDefaultTitle(), InventoryType.PLAYER);
	}
}
