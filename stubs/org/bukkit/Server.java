// Stand-in for the Minecraft 1.8.8 server (see README): it loads the plug-in through plugin.yml and
// turns the lines typed on its console into the server's events and commands.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.command.Command;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.help.HelpMap;
import org.bukkit.help.HelpTopic;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	static final String USAGE = "usage: join NAME PING [PERMISSION ...] | quit NAME | kick NAME | chat NAME TEXT... | move NAME FEET BELOW [YAW [PITCH]] | use NAME MATERIAL | click NAME SLOT | drop NAME SLOT | stop";
	final Map<String, Material> blocks = new HashMap<String, Material>();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final PluginManager pluginManager = new PluginManager();
	private final HelpMap helpMap = new HelpMap();
	private JavaPlugin plugin;
	private int joins;

	public Server() {
		Bukkit.setServer(this);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public HelpMap getHelpMap() {
		return helpMap;
	}

	public Inventory createInventory(Player owner, int size, String title) {
		return new Inventory(owner, size, title);
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<Player>(players.values());
	}

	/**
	 * Only an exact name matches here, case aside; Bukkit's getPlayer also accepts the start of an
	 * online player's name.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	// Reads plugin.yml, gives each of its commands a help topic, creates the main class and enables it.
	public JavaPlugin start() throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) {
			helpMap.addTopic(new HelpTopic("/" + command));
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		return plugin;
	}

	public void stop() {
		plugin.onDisable();
	}

	private void broadcast(String message) {
		if (message != null) {
			for (Player player : getOnlinePlayers()) {
				player.sendMessage(message);
			}
		}
	}

	// Runs one console line; false for "stop". A line it can't read prints the usage line.
	public boolean handle(String line) {
		String[] words = line.trim().split(" +");
		if (words[0].equals("stop")) {
			return false;
		}
		try {
			if (words[0].equals("join")) {
				Player player = new CraftPlayer(words[1], Integer.parseInt(words[2]), Arrays.asList(words).subList(3, words.length), new Location(joins++, 64, 0, 0, 0));
				players.put(words[1].toLowerCase(), player);
				PlayerJoinEvent join = new PlayerJoinEvent(player);
				pluginManager.callEvent(join);
				// This stub's join event starts with a null message, so nothing is broadcast
				// unless a listener sets one; Bukkit's event carries the usual joined-the-game
				// line.
				broadcast(join.getJoinMessage());
				return true;
			}
			Player player = Objects.requireNonNull(getPlayer(words[1]));
			if (words[0].equals("quit")) {
				PlayerQuitEvent quit = new PlayerQuitEvent(player);
				pluginManager.callEvent(quit);
				broadcast(quit.getQuitMessage());
				players.remove(words[1].toLowerCase());
			} else if (words[0].equals("kick")) {
				PlayerKickEvent kick = new PlayerKickEvent(player);
				pluginManager.callEvent(kick);
				broadcast(kick.getLeaveMessage());
				players.remove(words[1].toLowerCase());
			} else if (words[0].equals("chat")) {
				String text = line.trim().split(" +", 3)[2];
				if (text.startsWith("/")) {
					PlayerCommandPreprocessEvent command = new PlayerCommandPreprocessEvent(player, text);
					pluginManager.callEvent(command);
					String[] args = text.substring(1).split(" +");
					if (!command.isCancelled() && helpMap.getHelpTopic("/" + args[0]) != null) {
						plugin.onCommand(player, new Command(args[0]), args[0], Arrays.copyOfRange(args, 1, args.length));
					}
				} else {
					AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, text);
					pluginManager.callEvent(chat);
					if (!chat.isCancelled()) {
						// The typed text goes out unchanged and the stub's chat event has no
						// setMessage; in Bukkit, listeners can change the message and its format
						// before it is sent.
						broadcast("<" + player.getName() + "> " + text);
					}
				}
			} else if (words[0].equals("move")) {
				Material feet = Material.valueOf(words[2]), below = Material.valueOf(words[3]);
				Location at = player.getLocation();
				at.yaw = words.length > 4 ? Float.parseFloat(words[4]) : at.yaw;
				at.pitch = words.length > 5 ? Float.parseFloat(words[5]) : at.pitch;
				blocks.put(at.key(), feet);
				blocks.put(at.clone().subtract(0, 1, 0).key(), below);
				player.teleport(at);
				pluginManager.callEvent(new PlayerMoveEvent(player));
			} else if (words[0].equals("use")) {
				pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, Material.valueOf(words[2])));
			} else if (words[0].equals("click")) {
				Inventory open = player.getOpenInventory();
				ItemStack item = open.getItem(Integer.parseInt(words[2]));
				pluginManager.callEvent(new InventoryClickEvent(player, open, item == null ? new ItemStack(Material.AIR) : item));
			} else if (words[0].equals("drop")) {
				int slot = Integer.parseInt(words[2]);
				PlayerDropItemEvent drop = new PlayerDropItemEvent(player, new Item(Objects.requireNonNull(player.getInventory().getItem(slot))));
				pluginManager.callEvent(drop);
				if (!drop.isCancelled()) {
					player.getInventory().setItem(slot, null);
				}
			} else {
				throw new IllegalArgumentException(words[0]);
			}
		} catch (RuntimeException e) {
			System.out.println(USAGE);
		}
		return true;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && server.handle(line); line = in.readLine()) {
		}
		server.stop();
	}
}
