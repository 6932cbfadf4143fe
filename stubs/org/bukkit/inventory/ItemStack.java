// Stand-in for the Bukkit API, not the real one: an item with its data value and meta.
package org.bukkit.inventory;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private final short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1, (short) 0);
	}

	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
		meta = type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
	}

	public Material getType() {
		return type;
	}

	public short getDurability() {
		return durability;
	}

	public ItemMeta getItemMeta() {
		return meta.clone();
	}

	public void setItemMeta(ItemMeta meta) {
		// Accepts any meta, whereas Bukkit's setItemMeta returns false for meta that does not fit
		// the item's type.
		this.meta = meta.clone();
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount, durability);
		copy.meta = getItemMeta();
		return copy;
	}

	@Override
	public String toString() {
		String name = meta.getDisplayName();
		return type + ":" + durability + (amount == 1 ? "" : " x" + amount) + (name == null ? "" : " \"" + ChatColor.stripColor(name) + "\"");
	}
}
