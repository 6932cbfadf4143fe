/*
 * Shows one player an anvil filled from the slots given to setSlot, and turns each click in it
 * into a call to the handler. open builds the anvil and registers this object as a listener. From
 * then on it sees every inventory click and close, and acts only on those that involve its own
 * anvil, until destroy unregisters it. The event passed to the handler carries close and destroy
 * flags, and these decide what happens after the handler returns.
 */
package me.dravetor.adminclick;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Anvil opened to one player. A click on an item in it is cancelled and handed to the handler,
 * which says whether the anvil then closes and whether this SearchGUI is destroyed.
 */
public class SearchGUI implements Listener{
	
	private Player player;
	private AnvilClickEventHandler handler;
	private Map<AnvilSlot, ItemStack> items = new HashMap<AnvilSlot, ItemStack>();
	private Inventory inv;
	
	public SearchGUI(Player player, AnvilClickEventHandler handler){
		this.player = player;
		this.handler = handler;
	}
	
	public void setSlot(AnvilSlot slot, ItemStack item){
		items.put(slot, item);
	}
	
	public void open(){
		inv = Bukkit.createInventory(null, InventoryType.ANVIL);
		for(AnvilSlot slot : items.keySet()){
			inv.setItem(slot.slot, items.get(slot));
		}
		// Registered only after inv is set, because both handlers call inv.equals on it.
		Bukkit.getPluginManager().registerEvents(this, Main.plugin);
		player.openInventory(inv);
	}
	
	public void destroy(){
		HandlerList.unregisterAll(this);
		items.clear();
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e){
		if(!inv.equals(e.getClickedInventory())){
			return;
		}
		// Cancelled before the null check, so even a click on an empty slot moves nothing.
		e.setCancelled(true);
		ItemStack item = e.getCurrentItem();
		if(item == null){
			return;
		}
		// bySlot gives null for any index outside 0 to 2.
		AnvilClickEvent click = new AnvilClickEvent(AnvilSlot.bySlot(e.getSlot()), item.getItemMeta().getDisplayName());
		handler.onAnvilClick(click);
		// Closing fires onInventoryClose, which destroys anyway, so setWillDestroy(false) with
		// close still true does not keep the listener.
		if(click.close){
			player.closeInventory();
		}
		if(click.destroy){
			destroy();
		}
	}
	
	@EventHandler
	public void onInventoryClose(InventoryCloseEvent e){
		if(inv.equals(e.getInventory())){
			destroy();
		}
	}
	
	public enum AnvilSlot{
		INPUT_LEFT(0), INPUT_RIGHT(1), OUTPUT(2);
		
		private int slot;
		
		private AnvilSlot(int slot){
			this.slot = slot;
		}
		
		public static AnvilSlot bySlot(int slot){
			for(AnvilSlot s : values()){
				if(s.slot == slot){
					return s;
				}
			}
			return null;
		}
	}
	
	public interface AnvilClickEventHandler{
		public void onAnvilClick(AnvilClickEvent event);
	}
	
	public static class AnvilClickEvent{
		
		private AnvilSlot slot;
		private String name;
		/**
		 * Both default to true: a handler that sets neither flag closes the anvil and destroys the
		 * GUI.
		 */
		private boolean close = true, destroy = true;
		
		public AnvilClickEvent(AnvilSlot slot, String name){
			this.slot = slot;
			this.name = name;
		}
		
		public AnvilSlot getSlot(){
			return slot;
		}
		
		public String getName(){
			return name;
		}
		
		public void setWillClose(boolean close){
			this.close = close;
		}
		
		public void setWillDestroy(boolean destroy){
			this.destroy = destroy;
		}
	}
	
}
