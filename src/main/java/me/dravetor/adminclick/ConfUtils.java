/*
 * Reads the plugin's configuration into public static strings that Main uses to build its menus
 * and pick teleport worlds. loadC reads Main.config, so it can only run once Main has set that
 * field. It turns the '&' color codes of each msg entry into chat colors and keeps the item
 * entries as raw text. getStack parses those raw entries whenever a menu is built, and Main copies
 * the resulting type and damage onto its named icons.
 */
package me.dravetor.adminclick;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;

public class ConfUtils {
	
	/**
	 * Icon display names, already color-translated; netherW and endW instead hold world names that
	 * the teleport menu looks up.
	 */
	public static String netherW, endW, dayM, nightM, healM, commandM, invM, clearM, tpGM, survivalM, creativeM, meM, randomM, specificM, netherM, endM, spawnM, bedM, sunM, noonM, resetM, setM, midM;
	/**
	 * Raw item specs written as a numeric id, a colon and a data value, parsed by getStack each
	 * time a menu opens.
	 */
	public static String day, night, heal, command, inv, clear, tpG, survival, creative, random, specific, nether, end, spawn, bed, sun, noon, reset, set, mid;
	
	private static FileConfiguration config;
	
	public static void loadC(){
		config = Main.config;
		netherW = config.getString("nether");
		endW = config.getString("end");
		// The '&' marker becomes the chat color marker, so an entry written as &aDay displays Day
		// in the color that code a names.
		dayM = ChatColor.translateAlternateColorCodes('&', config.getString("msg.day"));
		nightM = ChatColor.translateAlternateColorCodes('&', config.getString("msg.night"));
		healM = ChatColor.translateAlternateColorCodes('&', config.getString("msg.heal"));
		commandM = ChatColor.translateAlternateColorCodes('&', config.getString("msg.command"));
		invM = ChatColor.translateAlternateColorCodes('&', config.getString("msg.inv"));
		clearM = ChatColor.translateAlternateColorCodes('&', config.getString("msg.clear"));
		tpGM = ChatColor.translateAlternateColorCodes('&', config.getString("msg.tpG"));
		survivalM = ChatColor.translateAlternateColorCodes('&', config.getString("msg.survival"));
		creativeM = ChatColor.translateAlternateColorCodes('&', config.getString("msg.creative"));
		meM = ChatColor.translateAlternateColorCodes('&', config.getString("msg.me"));
		randomM = ChatColor.translateAlternateColorCodes('&', config.getString("msg.random"));
		specificM = ChatColor.translateAlternateColorCodes('&', config.getString("msg.specific"));
		netherM = ChatColor.translateAlternateColorCodes('&', config.getString("msg.nether"));
		endM = ChatColor.translateAlternateColorCodes('&', config.getString("msg.end"));
		spawnM = ChatColor.translateAlternateColorCodes('&', config.getString("msg.spawn"));
		bedM = ChatColor.translateAlternateColorCodes('&', config.getString("msg.bed"));
		sunM = ChatColor.translateAlternateColorCodes('&', config.getString("msg.sun"));
		noonM = ChatColor.translateAlternateColorCodes('&', config.getString("msg.noon"));
		resetM = ChatColor.translateAlternateColorCodes('&', config.getString("msg.reset"));
		setM = ChatColor.translateAlternateColorCodes('&', config.getString("msg.set"));
		midM = ChatColor.translateAlternateColorCodes('&', config.getString("msg.mid"));
		// Specs are stored untouched, so a malformed one only fails later, when getStack parses it
		// while a menu is being built.
		day = config.getString("item.day");
		night = config.getString("item.night");
		heal = config.getString("item.heal");
		command = config.getString("item.command");
		inv = config.getString("item.inv");
		clear = config.getString("item.clear");
		tpG = config.getString("item.tpG");
		survival = config.getString("item.survival");
		creative = config.getString("item.creative");
		random = config.getString("item.random");
		specific = config.getString("item.specific");
		nether = config.getString("item.nether");
		end = config.getString("item.end");
		spawn = config.getString("item.spawn");
		bed = config.getString("item.bed");
		sun = config.getString("item.sun");
		noon = config.getString("item.noon");
		reset = config.getString("item.reset");
		set = config.getString("item.set");
		mid = config.getString("item.mid");
	}
	
	@SuppressWarnings("deprecation")
	public static ItemStack getStack(String spec){
		// Example: "35:14" splits into "35" and "14", giving one item of material id 35 with
		// damage 14. A spec without a colon throws at split[1], non-numeric parts throw from
		// parseInt, and anything after a second colon is ignored.
		String[] split = spec.split(":");
		return new ItemStack(Material.getMaterial(Integer.parseInt(split[0])), 1, (short) Integer.parseInt(split[1]));
	}

}
