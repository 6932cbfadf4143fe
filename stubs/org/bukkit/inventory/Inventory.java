// Stand-in for the Bukkit API, not the real one: slots under a title, with an optional holder.
package org.bukkit.inventory;

import org.bukkit.ChatColor;
import org.bukkit.event.inventory.InventoryType;

public class Inventory {
	private final InventoryHolder holder;
	private final String title;
	private final InventoryType type;
	private final ItemStack[] items;

	public Inventory(InventoryHolder holder, int size, String title, InventoryType type) {
		this.holder = holder;
		this.title = title;
		this.type = type;
		items = new ItemStack[size];
	}

	public InventoryHolder getHolder() {
		return holder;
	}

	public String getTitle() {
		return title;
	}

	public InventoryType getType() {
		return type;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public int firstEmpty() {
		for (int i = 0; i < items.length; i++) {
			if (items[i] == null) {
				return i;
			}
		}
		return -1;
	}

	public void clear() {
		java.util.Arrays.fill(items, null);
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(ChatColor.stripColor(title) + ":");
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				text.append(" ").append(i).append("=").append(items[i]);
			}
		}
		return text.toString();
	}
}
