/*
 * Lets an admin act on another online player through small chest menus. onEnable registers the
 * class as its own listener and loads the configuration into ConfUtils, which every menu builder
 * reads for its icons. A sneaking right-click on a player, or /ac with a name, opens the main
 * menu, which leads on to the teleport, time, player-head and anvil command menus. None of these
 * menus has a holder, so onInventoryClick recognizes them by color-stripped title plus the
 * target's name and then acts on the clicked slot, so slot positions in each open method must stay
 * in step with the matching switch.
 */
package me.dravetor.adminclick;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
	
	public static Main plugin;
	public static FileConfiguration config;
	
	@Override
	public void onEnable(){
		getLogger().info("Admin Click has been enabled!");
		Bukkit.getPluginManager().registerEvents(this, this);
		plugin = this;
		saveDefaultConfig();
		reloadConfig();
		// config must be set before loadC runs, because loadC reads this static field rather than
		// calling getConfig itself.
		config = getConfig();
		ConfUtils.loadC();
	}
	
	@Override
	public void onDisable(){
		getLogger().info("Admin Click has been disabled!");
		reloadConfig();
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e){
		// Clicks outside of any inventory have no clicked inventory
		if(e.getClickedInventory() == null){
			return;
		}
		// Menus of this plugin are created without a holder and are only opened for admins
		if(e.getClickedInventory().getHolder() != null){
			return;
		}
		// Same test as the right-click and command entry points: either adminclick permission node
		// or operator status.
		if(!(e.getWhoClicked().hasPermission("adminclick.use") || e.getWhoClicked().hasPermission("adminclick.*") || e.getWhoClicked().isOp())){
			return;
		}
		// The title carries only a name, so each online player is tried in turn as the target; a
		// menu whose player has left matches nobody, and its clicks are not cancelled.
		for(Player p : Bukkit.getOnlinePlayers()){
			// The main menu title is an italic code plus the name; stripColor removes the code, so
			// a menu opened for Steve reads back as Steve and matches here.
			if(ChatColor.stripColor(e.getClickedInventory().getTitle()).equalsIgnoreCase(p.getName().toLowerCase())){
				e.setCancelled(true);
				// A middle click on the day or night icon opens the finer time menu instead; the
				// return skips the switch below, which would otherwise also set day or night.
				if(e.getClick() == ClickType.MIDDLE){
				    if(e.getSlot() == 0 || e.getSlot() == 1){
    					openTimeGui((Player) e.getWhoClicked(), p);
    					return;
				    }
				}
				switch(e.getSlot()){
				case 0:
					// With true the value is an offset that moves along with the world clock
					// instead of a frozen time of day.
					p.setPlayerTime(500, true);
					e.getWhoClicked().closeInventory();
					break;
				case 1:
					p.setPlayerTime(15000, true);
					e.getWhoClicked().closeInventory();
					break;
				case 2:
					// 20 is the full food bar and the default maximum health.
					p.setFoodLevel(20);
					p.setHealth(20);
					e.getWhoClicked().closeInventory();
					break;
				case 3:
					e.getWhoClicked().closeInventory();
					openAnvilGui((Player) e.getWhoClicked(), p);
					break;
				case 4:
					e.getWhoClicked().closeInventory();
					// This is p's own inventory, whose holder is p, so the holder check above
					// returns early and the admin's clicks there move p's real items.
					e.getWhoClicked().openInventory(p.getInventory());
					break;
				case 5:
					p.getInventory().clear();
					e.getWhoClicked().closeInventory();
					break;
				case 6:
					e.getWhoClicked().closeInventory();
					openTpGui((Player) e.getWhoClicked(), p);
					break;
				case 7:
					p.setGameMode(GameMode.SURVIVAL);
					e.getWhoClicked().closeInventory();
					break;
				case 8:
					// Unlike the other main-menu actions, this one leaves the menu open.
					p.setGameMode(GameMode.CREATIVE);
					break;
				}
			}
			else if(ChatColor.stripColor(e.getClickedInventory().getTitle()).equalsIgnoreCase("tp " + p.getName().toLowerCase())){
				e.setCancelled(true);
				switch(e.getSlot()){
				case 1:
					// Moves the titled player to the clicker, the admin.
					p.teleport(e.getWhoClicked());
					e.getWhoClicked().closeInventory();
					break;
				case 2:
					Random rand = new Random();
					// Picks an index from 0 to one less than the online count into a snapshot
					// array; the pick can be p itself, who then teleports to its own position.
					int random = rand.nextInt(getServer().getOnlinePlayers().size());
					Player other = (Player) getServer().getOnlinePlayers().toArray()[random];
					p.teleport(other);
					e.getWhoClicked().closeInventory();
					break;
				case 3:
					e.getWhoClicked().closeInventory();
					openSpecGui((Player) e.getWhoClicked(), p);
					break;
				case 4:
					e.getWhoClicked().closeInventory();
					// The world name comes from the nether key of the config through ConfUtils;
					// slot 5 uses the end key the same way.
					p.teleport(Bukkit.getWorld(ConfUtils.netherW).getSpawnLocation());
					break;
				case 5:
					p.teleport(Bukkit.getWorld(ConfUtils.endW).getSpawnLocation());
					e.getWhoClicked().closeInventory();
					break;
				case 6:
					e.getWhoClicked().closeInventory();
					// The command runs as p, so the outcome depends on whichever spawn command the
					// server provides and on p's own permissions.
					p.performCommand("spawn");
					break;
				case 7:
					// Without a bed spawn, p goes to the spawn of the world it is currently in.
					if(p.getBedSpawnLocation() != null){
						p.teleport(p.getBedSpawnLocation());
					}else{
						p.teleport(p.getWorld().getSpawnLocation());
					}
					e.getWhoClicked().closeInventory();
					break;
				}
			}
			else if(ChatColor.stripColor(e.getClickedInventory().getTitle()).equalsIgnoreCase("players: " + p.getName().toLowerCase())){
				e.setCancelled(true);
				// A title such as "Players: Alex", stripped and cut after its nine-character
				// prefix, yields "Alex", the player who is moved.
				Player tp = Bukkit.getPlayer(ChatColor.stripColor(e.getClickedInventory().getTitle()).substring(9));
				// The clicked skull's display name is the destination player's name; an empty slot
				// or a player who has left teleports no one.
				if(e.getCurrentItem() != null && e.getCurrentItem().getItemMeta() != null && Bukkit.getPlayer(e.getCurrentItem().getItemMeta().getDisplayName()) != null){
					tp.teleport(Bukkit.getPlayer(e.getCurrentItem().getItemMeta().getDisplayName()));
				}
				e.getWhoClicked().closeInventory();
				// Only one name matches the title, so the teleport is not repeated.
				continue;
			}
			else if(ChatColor.stripColor(e.getClickedInventory().getTitle()).equalsIgnoreCase("time " + p.getName().toLowerCase())){
				e.setCancelled(true);
				// Slots 2 to 6 match the icons placed by openTimeGui.
				switch(e.getSlot()){
				case 2:
					p.setPlayerTime(1000, true);
					e.getWhoClicked().closeInventory();
					break;
				case 3:
					p.setPlayerTime(6000, true);
					e.getWhoClicked().closeInventory();
					break;
				case 4:
					// Clears the per-player time so p sees the world's own time again.
					p.resetPlayerTime();
					e.getWhoClicked().closeInventory();
					break;
				case 5:
					p.setPlayerTime(12000, true);
					e.getWhoClicked().closeInventory();
					break;
				case 6:
					p.setPlayerTime(18000, true);
					e.getWhoClicked().closeInventory();
					break;
				}
			}
		}
	}
	
	@EventHandler
	public void onPlayerInteractEntity(PlayerInteractEntityEvent e){
		// Only a sneaking right-click on another player opens anything; the clicked player is the
		// target and the clicker is the admin.
		if(e.getPlayer().isSneaking() && e.getRightClicked() instanceof Player){
			if(e.getPlayer().hasPermission("adminclick.use") || e.getPlayer().hasPermission("adminclick.*") || e.getPlayer().isOp()){
				openMainMenu((Player) e.getRightClicked(), e.getPlayer());
			}else{
				e.getPlayer().sendMessage("[AC] YOU DON'T HAVE PERMISSIONS!");
			}
		}
	}
	
	/**
	 * Every path returns true, so Bukkit never shows the command's usage text; problems are
	 * reported by the messages below instead.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		if(sender instanceof Player){
			if(command.getName().equalsIgnoreCase("ac")){
				if(args.length == 1){
					// The name is checked before the permission, so a sender without permission
					// still learns whether that name is online.
					if(Bukkit.getPlayer(args[0]) != null){
						Player p = (Player) sender;
						if(p.hasPermission("adminclick.use") || p.hasPermission("adminclick.*") || p.isOp()){
							openMainMenu(Bukkit.getPlayer(args[0]), p);
						}else{
							p.sendMessage("[AC] YOU DON'T HAVE PERMISSIONS!");
						}
					}else{
						sender.sendMessage("[AC] That player doesn't exist!");
					}
				}else{
					sender.sendMessage("[AC] Correct Usage: /ac [Player]");
				}
			}
		}else{
			sender.sendMessage("[AC] ONLY PLAYERS CAN USE THIS COMMAND!");
		}
		return true;
	}
	
	//GUIs
	
	public void openMainMenu(Player p, Player adm){
		// Arguments are target then admin, the reverse of the other open methods. Each icon parses
		// its config spec twice, once for the type and once for the damage, and takes its label
		// from the matching message.
		Inventory menu = Bukkit.createInventory(null, 9, ChatColor.ITALIC + p.getName());
		// Time Day
		menu.setItem(0, stackWithName(ConfUtils.getStack(ConfUtils.day).getType(), 1, ConfUtils.getStack(ConfUtils.day).getDurability(), ConfUtils.dayM));
		// Time Night
		menu.setItem(1, stackWithName(ConfUtils.getStack(ConfUtils.night).getType(), 1, ConfUtils.getStack(ConfUtils.night).getDurability(), ConfUtils.nightM));
		// Heal
		menu.setItem(2, stackWithName(ConfUtils.getStack(ConfUtils.heal).getType(), 1, ConfUtils.getStack(ConfUtils.heal).getDurability(), ConfUtils.healM));
		// Command
		menu.setItem(3, stackWithName(ConfUtils.getStack(ConfUtils.command).getType(), 1, ConfUtils.getStack(ConfUtils.command).getDurability(), ConfUtils.commandM));
		// Inventory
		menu.setItem(4, stackWithName(ConfUtils.getStack(ConfUtils.inv).getType(), 1, ConfUtils.getStack(ConfUtils.inv).getDurability(), ConfUtils.invM));
		// Clear Inventory
		menu.setItem(5, stackWithName(ConfUtils.getStack(ConfUtils.clear).getType(), 1, ConfUtils.getStack(ConfUtils.clear).getDurability(), ConfUtils.clearM));
		// TP GUI
		menu.setItem(6, stackWithName(ConfUtils.getStack(ConfUtils.tpG).getType(), 1, ConfUtils.getStack(ConfUtils.tpG).getDurability(), ConfUtils.tpGM));
		// Survival
		menu.setItem(7, stackWithName(ConfUtils.getStack(ConfUtils.survival).getType(), 1, ConfUtils.getStack(ConfUtils.survival).getDurability(), ConfUtils.survivalM));
		// Creative
		menu.setItem(8, stackWithName(ConfUtils.getStack(ConfUtils.creative).getType(), 1, ConfUtils.getStack(ConfUtils.creative).getDurability(), ConfUtils.creativeM));
		adm.openInventory(menu);
	}
	
	public void openTpGui(Player adm, Player p){
		// Opened to adm, titled with p's name; the slot positions are tied to the "tp" branch of
		// the click handler.
		Inventory menu = Bukkit.createInventory(null, 9, ChatColor.ITALIC + "TP " + p.getName());
		// TP to me
		menu.setItem(1, skullWithName(1, ConfUtils.meM, adm.getName()));
		// TP to Random
		menu.setItem(2, stackWithName(ConfUtils.getStack(ConfUtils.random).getType(), 1, ConfUtils.getStack(ConfUtils.random).getDurability(), ConfUtils.randomM));
		// TP to Specific
		menu.setItem(3, stackWithName(ConfUtils.getStack(ConfUtils.specific).getType(), 1, ConfUtils.getStack(ConfUtils.specific).getDurability(), ConfUtils.specificM));
		// TP to Nether
		menu.setItem(4, stackWithName(ConfUtils.getStack(ConfUtils.nether).getType(), 1, ConfUtils.getStack(ConfUtils.nether).getDurability(), ConfUtils.netherM));
		// TP to End
		menu.setItem(5, stackWithName(ConfUtils.getStack(ConfUtils.end).getType(), 1, ConfUtils.getStack(ConfUtils.end).getDurability(), ConfUtils.endM));
		// TP to Spawn
		menu.setItem(6, stackWithName(ConfUtils.getStack(ConfUtils.spawn).getType(), 1, ConfUtils.getStack(ConfUtils.spawn).getDurability(), ConfUtils.spawnM));
		// TP to Bed
		menu.setItem(7, stackWithName(ConfUtils.getStack(ConfUtils.bed).getType(), 1, ConfUtils.getStack(ConfUtils.bed).getDurability(), ConfUtils.bedM));
		adm.openInventory(menu);
	}
	
	public void openTimeGui(Player adm, Player p){
		// The title TIME plus the name matches the time branch of the click handler; slots 0, 1, 7
		// and 8 stay empty.
		Inventory menu = Bukkit.createInventory(null, 9, ChatColor.ITALIC + "TIME " + p.getName());
		// Sunrise
		menu.setItem(2, stackWithName(ConfUtils.getStack(ConfUtils.sun).getType(), 1, ConfUtils.getStack(ConfUtils.sun).getDurability(), ConfUtils.sunM));
		// Noon
		menu.setItem(3, stackWithName(ConfUtils.getStack(ConfUtils.noon).getType(), 1, ConfUtils.getStack(ConfUtils.noon).getDurability(), ConfUtils.noonM));
		// Reset
		menu.setItem(4, stackWithName(ConfUtils.getStack(ConfUtils.reset).getType(), 1, ConfUtils.getStack(ConfUtils.reset).getDurability(), ConfUtils.resetM));
		// Set
		menu.setItem(5, stackWithName(ConfUtils.getStack(ConfUtils.set).getType(), 1, ConfUtils.getStack(ConfUtils.set).getDurability(), ConfUtils.setM));
		// Middle
		menu.setItem(6, stackWithName(ConfUtils.getStack(ConfUtils.mid).getType(), 1, ConfUtils.getStack(ConfUtils.mid).getDurability(), ConfUtils.midM));
		adm.openInventory(menu);
	}
	
	public void openSpecGui(Player adm, Player p){
		int amount = Bukkit.getOnlinePlayers().size();
		// Rounds up to whole rows, e.g. 10 players give 2 rows, 18 slots; Bukkit needs a multiple
		// of 9, at most 6 rows, so players past the 54th get no head.
		int rows = Math.min((int) Math.ceil(amount / 9.0), 6);
		// The "Players: " prefix is exactly nine characters, which the click handler relies on
		// when it cuts the name back out of the title.
		Inventory menu = Bukkit.createInventory(null, rows * 9, ChatColor.ITALIC + "Players: " + p.getName());
		int i = 0;
		for(Player on : Bukkit.getOnlinePlayers()){
			// Stops once every slot is filled, which covers the six-row cap when more than 54
			// players are online.
			if(i == menu.getSize()){
				break;
			}
			String name = on.getName();
			menu.setItem(i, skullWithName(1, name, name));
			i++;
		}
		adm.openInventory(menu);
	}
	
	public void openAnvilGui(Player adm, final Player p){
		// Closes whatever the admin has open before the anvil is shown, even when the caller has
		// already closed it.
		adm.closeInventory();
		// Anvil text is run as a command by p after the leading character is removed, so
		// "/home" runs "home".
		SearchGUI gui = new SearchGUI(adm, new SearchGUI.AnvilClickEventHandler() {
			
			@Override
			public void onAnvilClick(SearchGUI.AnvilClickEvent event) {
				// Only a click on the output slot runs the command and sets both flags to close
				// and destroy the anvil; clicks on other slots keep it open.
				if(event.getSlot() == SearchGUI.AnvilSlot.OUTPUT){
					event.setWillClose(true);
					event.setWillDestroy(true);
					// The name is the anvil's text; its first character is dropped, and an empty
					// name would make substring throw.
					p.performCommand(event.getName().substring(1));
				}else{
					event.setWillClose(false);
					event.setWillDestroy(false);
				}
			}
		});
		// A name tag titled /COMMAND goes in the left input, giving the admin a slash-prefixed
		// name to rename.
		ItemStack tag = new ItemStack(Material.NAME_TAG);
		ItemMeta meta = tag.getItemMeta();
		meta.setDisplayName("/COMMAND");
		tag.setItemMeta(meta);
		gui.setSlot(SearchGUI.AnvilSlot.INPUT_LEFT, tag);
		gui.open();
	}
	
	/**
	 * Used for every configured icon; the damage is narrowed back to short, which round-trips the
	 * data value read by getDurability.
	 */
	public ItemStack stackWithName(Material type, int amount, int damage, String name){
		ItemStack stack = new ItemStack(type, amount, (short) damage);
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(name);
		stack.setItemMeta(meta);
		return stack;
	}
	
	@SuppressWarnings("deprecation")
	public ItemStack skullWithName(int amount, String name, String owner){
		// The SkullMeta cast relies on the stack being a skull item; the owner decides whose head
		// is drawn and the name sets its label.
		ItemStack stack = new ItemStack(Material.SKULL_ITEM, amount, (short) 3);
		SkullMeta meta = (SkullMeta) stack.getItemMeta();
		meta.setDisplayName(name);
		meta.setOwner(owner);
		stack.setItemMeta(meta);
		return stack;
	}
	
}
