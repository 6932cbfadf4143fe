/*
 * Exercises the plug-in end to end through the Server harness. Before each test a fresh Server
 * loads and enables the plug-in in a temporary folder, with Alice joined as op and Bob as a plain
 * player. The tests then feed console lines as a person would, such as chat commands,
 * right-clicks, slot clicks, anvil renames and moves. They check player state, the inventory on
 * each screen and the server's message log. Menus are reached by slot number, so the tests pin
 * down the layout: main menu slots 0 to 8, a time submenu by middle click on slot 0 or 1, and a
 * teleport submenu at slot 6.
 */
package me.dravetor.adminclick;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The plug-in as the stand-in server loads it, driven by console lines as a person would. */
public class AdminClickTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server;
	private Player alice, bob;

	@Before
	public void start() throws Exception {
		// The Server constructor sets Bukkit's static server, so each test's fresh Server replaces
		// the last one, and the Bukkit lookups below search it.
		server = new Server(folder.getRoot());
		// Only Alice is op; here every permission check answers with the op flag, so Bob fails
		// each one.
		server.run("join Alice op");
		server.run("join Bob");
		alice = Bukkit.getPlayer("Alice");
		bob = Bukkit.getPlayer("Bob");
	}

	/** Alice opens Bob's menu with /ac, then clicks each of the given "slot [middle]". */
	private void menu(String... clicks) {
		// Every call starts from a newly opened main menu, so a list of clicks walks from it into
		// a submenu.
		server.run("chat Alice /ac Bob");
		for (String click : clicks) {
			server.run("click Alice " + click);
		}
	}

	private String openTitle() {
		// stripColor removes the section-sign codes, so a coloured title compares as plain text.
		return ChatColor.stripColor(alice.getOpenInventory().getTitle());
	}

	@Test
	public void enablingWritesConfigAndAcOpensTheMenu() {
		// Written on enable, under the plug-in's data folder, which is named from plugin.yml
		// inside the temporary root.
		assertTrue(new File(folder.getRoot(), "AdminClick/config.yml").isFile());
		// Lower-case bob still finds Bob, because players are keyed by their lower-cased name.
		server.run("chat Alice /ac bob");
		Inventory menu = alice.getOpenInventory();
		assertEquals("Bob", ChatColor.stripColor(menu.getTitle()));
		assertEquals(9, menu.getSize());
		assertEquals(Material.DOUBLE_PLANT, menu.getItem(0).getType());
		assertEquals("\u00A7eDay", menu.getItem(0).getItemMeta().getDisplayName());
		assertEquals(15, menu.getItem(1).getDurability());
		assertTrue(server.messages.isEmpty());
	}

	@Test
	public void acErrorPaths() {
		server.run("chat Alice /ac");
		server.run("chat Alice /ac Nobody");
		server.run("chat Bob /ac Alice");
		server.run("console ac Bob");
		// One line per error branch, in order: no argument, an unknown name, a non-op sender, and
		// the console; each reply goes only to its sender.
		assertEquals(Arrays.asList("[to Alice] [AC] Correct Usage: /ac [Player]", "[to Alice] [AC] That player doesn't exist!",
				"[to Bob] [AC] YOU DON'T HAVE PERMISSIONS!", "[to console] [AC] ONLY PLAYERS CAN USE THIS COMMAND!"), server.messages);
		assertNull(alice.getOpenInventory());
		assertNull(bob.getOpenInventory());
	}

	@Test
	public void sneakingRightClickOpensTheMenu() {
		// Without sneak the right-click is ignored; with it Alice gets Bob's menu, while Bob, not
		// op, is refused.
		server.run("rightclick Alice Bob");
		assertNull(alice.getOpenInventory());
		server.run("rightclick Alice Bob sneak");
		assertEquals("Bob", openTitle());
		server.run("rightclick Bob Alice sneak");
		assertNull(bob.getOpenInventory());
		assertEquals(Arrays.asList("[to Bob] [AC] YOU DON'T HAVE PERMISSIONS!"), server.messages);
	}

	@Test
	public void commandAnvilRunsTheTypedCommandAsTheTarget() {
		menu("3");
		Inventory anvil = alice.getOpenInventory();
		assertEquals(InventoryType.ANVIL, anvil.getType());
		assertEquals("/COMMAND", anvil.getItem(0).getItemMeta().getDisplayName());
		server.run("click Alice 0");
		assertSame(anvil, alice.getOpenInventory());
		// rename copies slot 0 to slot 2 under the typed text, and the click on slot 2 runs "/ac
		// Alice" as Bob, who is not op, so his refusal is the only message.
		server.run("rename Alice /ac Alice");
		server.run("click Alice 2");
		assertNull(alice.getOpenInventory());
		assertEquals(Arrays.asList("[to Bob] [AC] YOU DON'T HAVE PERMISSIONS!"), server.messages);
	}

	@Test
	public void mainMenuActions() {
		// Bob starts hurt and hungry, and give puts a chest (id 54, data 0) in his first empty
		// slot, 0, so the heal and clear actions have something to undo.
		bob.setHealth(5);
		bob.setFoodLevel(3);
		server.run("give Bob 54:0");
		menu("0");
		assertEquals(Long.valueOf(500), bob.getPlayerTime());
		assertNull(alice.getOpenInventory());
		menu("1");
		assertEquals(Long.valueOf(15000), bob.getPlayerTime());
		menu("2");
		assertEquals(20, bob.getHealth(), 0);
		assertEquals(20, bob.getFoodLevel());
		menu("4");
		assertSame(bob.getInventory(), alice.getOpenInventory());
		menu("5");
		assertNull(bob.getInventory().getItem(0));
		menu("8");
		assertEquals(GameMode.CREATIVE, bob.getGameMode());
		menu("7");
		assertEquals(GameMode.SURVIVAL, bob.getGameMode());
		menu("6");
		assertEquals("TP Bob", openTitle());
		menu("1 middle");
		assertEquals("TIME Bob", openTitle());
	}

	@Test
	public void timeMenu() {
		// Expected time for submenu slots 2 to 6; slot 4 maps to times[2], null, meaning the time
		// was reset and getPlayerTime now returns null.
		Long[] times = {1000L, 6000L, null, 12000L, 18000L};
		for (int slot = 2; slot <= 6; slot++) {
			menu("0 middle", "" + slot);
			assertEquals(times[slot - 2], bob.getPlayerTime());
		}
	}

	@Test
	public void teleportMenu() {
		// Alice moves away from the world spawn, where both players start, so a teleport to her
		// can be told apart from a teleport to spawn.
		server.run("move Alice world 10 70 10");
		menu("6", "1");
		// teleport(Entity) hands over the target's own Location object, which is what lets
		// assertSame pass.
		assertSame(alice.getLocation(), bob.getLocation());
		menu("6", "2");
		assertNull(alice.getOpenInventory());
		menu("6", "3");
		assertEquals("Players: Bob", openTitle());
		menu("6", "4");
		assertSame(Bukkit.getWorld("world_nether").getSpawnLocation(), bob.getLocation());
		menu("6", "5");
		assertSame(Bukkit.getWorld("world_the_end").getSpawnLocation(), bob.getLocation());
		menu("6", "6");
		// Slot 6 makes Bob run a command with no registered entry, so dispatch answers him with
		// the unknown-command line.
		assertEquals(Arrays.asList("[to Bob] Unknown command. Type \"/help\" for help."), server.messages);
		server.run("move Bob world_the_end 3 4 5");
		// Before Bob has a bed, slot 7 leaves him at the end's spawn; once bed records his
		// location, the same click takes him there instead.
		menu("6", "7");
		assertSame(Bukkit.getWorld("world_the_end").getSpawnLocation(), bob.getLocation());
		server.run("bed Bob");
		server.run("move Bob world 1 2 3");
		menu("6", "7");
		assertSame(bob.getBedSpawnLocation(), bob.getLocation());
	}

	@Test
	public void playerListTeleportsToTheClickedHead() {
		server.run("join Carol");
		server.run("move Carol world_nether 5 60 5");
		menu("6", "3");
		// getOnlinePlayers follows join order because players is a LinkedHashMap, and Carol joined
		// third.
		assertEquals("Carol", alice.getOpenInventory().getItem(2).getItemMeta().getDisplayName());
		server.run("click Alice 2");
		assertSame(Bukkit.getPlayer("Carol").getLocation(), bob.getLocation());
		// With 53 more, 56 players are online, yet the list stays at 54 slots, the largest size
		// createInventory accepts.
		for (int n = 0; n < 53; n++) {
			server.run("join P" + n);
		}
		menu("6", "3");
		assertEquals(54, alice.getOpenInventory().getSize());
	}

	@Test
	public void clicksAreLeftAloneWithoutPermissionOrInAHeldInventory() {
		// A copied menu title is not enough: Bob lacks permission, and Alice's inventory has Bob
		// as holder; a null player time shows that no action ran.
		bob.openInventory(Bukkit.createInventory(null, 9, "Bob"));
		server.run("click Bob 0");
		alice.openInventory(Bukkit.createInventory(bob, 9, "Bob"));
		server.run("click Alice 0");
		assertNull(bob.getPlayerTime());
	}
}
