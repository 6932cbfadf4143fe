// Stand-in for the Bukkit API, not the real one: a click on a slot of the inventory open on a human's screen.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
	private final HumanEntity who;
	private final Inventory clicked;
	private final int slot;
	private final ClickType click;
	private boolean cancelled;

	public InventoryClickEvent(HumanEntity who, Inventory clicked, int slot, ClickType click) {
		this.who = who;
		this.clicked = clicked;
		this.slot = slot;
		this.click = click;
	}

	public HumanEntity getWhoClicked() {
		return who;
	}

	public Inventory getClickedInventory() {
		return clicked;
	}

	public int getSlot() {
		return slot;
	}

	public ClickType getClick() {
		return click;
	}

	public ItemStack getCurrentItem() {
		return clicked == null ? null : clicked.getItem(slot);
	}

	/**
	 * Stored only; no item moves here, cancelled or not.
	 */
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
