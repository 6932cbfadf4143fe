// Stand-in for a Minecraft server, not the real one: worlds, players, the plug-in of plugin.yml, and a console (main).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	static final String LINES = "join <name> [op] | chat <name> /<command> | console <command> | rightclick <name> <target> [sneak]"
			+ " | click <name> <slot> [middle] | rename <name> <text> | move <name> <world> <x> <y> <z> | bed <name>"
			+ " | give <name> <id:data> | show <name> | stop";
	final Map<String, World> worlds = new HashMap<>();
	final Map<String, Player> players = new LinkedHashMap<>();
	final PluginManager pluginManager = new PluginManager();
	private final Map<String, Command> commands = new HashMap<>();
	private final CommandSender console = message -> print("console", message);
	private final JavaPlugin plugin;
	/** Every message sent to a player or to the console, as "[to name] message". */
	public final List<String> messages = new ArrayList<>();

	/** Loads and enables the plug-in, with its data folder in pluginsFolder. */
	@SuppressWarnings("unchecked")
	public Server(File pluginsFolder) throws ReflectiveOperationException {
		Bukkit.server = this;
		for (String name : new String[] {"world", "world_nether", "world_the_end"}) {
			worlds.put(name, new World(name));
		}
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		String name = (String) description.get("name");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(name, new File(pluginsFolder, name));
		for (Map.Entry<String, Map<String, String>> command : ((Map<String, Map<String, String>>) description.get("commands")).entrySet()) {
			commands.put(command.getKey(), new Command(command.getKey(), command.getValue().get("usage")));
		}
		plugin.onEnable();
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public void print(String to, String message) {
		messages.add("[to " + to + "] " + message);
		System.out.println(messages.get(messages.size() - 1));
	}

	/** Runs a command line, without its slash, as the sender; answers as a server does when none or false. */
	public boolean dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		if (!plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			// Sends usage as written, even when null or empty; Bukkit replaces <command> with the
			// label and sends nothing for an empty usage.
			sender.sendMessage(command.getUsage());
		}
		return true;
	}

	private static Player player(String name) {
		Player player = Bukkit.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException("No player " + name);
		}
		return player;
	}

	/** Runs one console line (see LINES). */
	public void run(String line) {
		String[] words = line.split(" ");
		switch (words[0]) {
		case "join":
			players.put(words[1].toLowerCase(), new Player(words[1], words.length > 2 && words[2].equals("op")));
			System.out.println(words[1] + " joined the game");
			break;
		case "chat":
			player(words[1]).performCommand(line.split(" ", 3)[2].substring(1));
			break;
		case "console":
			dispatch(console, line.split(" ", 2)[1]);
			break;
		case "rightclick":
			player(words[1]).setSneaking(words.length > 3 && words[3].equals("sneak"));
			pluginManager.callEvent(new PlayerInteractEntityEvent(player(words[1]), player(words[2])));
			break;
		case "click":
			ClickType click = words.length > 3 && words[3].equals("middle") ? ClickType.MIDDLE : ClickType.LEFT;
			// The clicked inventory is always the one open on screen; on a real server a click can
			// land in the player's own inventory below it, or outside, where getClickedInventory
			// gives null.
			pluginManager.callEvent(new InventoryClickEvent(player(words[1]), player(words[1]).getOpenInventory(), Integer.parseInt(words[2]), click));
			break;
		case "rename":
			// As in an anvil: the output slot gets a copy of the left item under the new name
			Inventory anvil = player(words[1]).getOpenInventory();
			if (anvil.getType() != InventoryType.ANVIL) {
				throw new IllegalStateException("No anvil open");
			}
			ItemStack output = anvil.getItem(0).clone();
			ItemMeta meta = output.getItemMeta();
			meta.setDisplayName(line.split(" ", 3)[2]);
			output.setItemMeta(meta);
			anvil.setItem(2, output);
			break;
		case "move":
			player(words[1]).teleport(new Location(Objects.requireNonNull(worlds.get(words[2]), "No world " + words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5])));
			break;
		case "bed":
			player(words[1]).setBedSpawnLocation(player(words[1]).getLocation());
			break;
		case "give":
			String[] spec = words[2].split(":");
			Inventory inventory = player(words[1]).getInventory();
			inventory.setItem(inventory.firstEmpty(), new ItemStack(Material.getMaterial(Integer.parseInt(spec[0])), 1, Short.parseShort(spec[1])));
			break;
		case "show":
			System.out.println(player(words[1]));
			break;
		default:
			System.out.println("Lines: " + LINES);
		}
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%6$s%n");
		Server server = new Server(new File("plugins"));
		System.out.println("Lines: " + LINES);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				server.run(line.trim());
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
		}
		server.plugin.onDisable();
	}
}
