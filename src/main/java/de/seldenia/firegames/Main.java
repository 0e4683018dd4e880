/*
 * Bukkit plugin whose one class serves as both the default command handler and the event listener.
 * onCommand compares the command name against a chain of checks, most of them gated by a
 * permission node; any name not matched earlier is handled as a player report. Join, quit and kick
 * handlers rewrite the connection messages and prepare each joining player with health 20,
 * survival mode and a blaze rod, which onInteract uses to toggle other players' visibility through
 * the shared hide list. A nether star opens a menu held in the shared inv field, and the menu
 * title string links onInteractStar, onClick and onDropStar. Chat listeners send @team messages to
 * permitted players and point talk about hackers to /report.
 */
package de.seldenia.firegames;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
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
import org.bukkit.help.HelpTopic;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class Main extends JavaPlugin implements Listener {
	/**
	 * One menu reference is shared by all players. It is replaced each time anyone uses a star or
	 * clicks the menu's star, so it only ever holds the most recently created menu.
	 */
	public Inventory inv = null;

	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);

		System.out.println("[Firegames] Das Plugin wurde aktiviert!");
	}

	public void onDisable() {
		System.out.println("[Firegames] Das Plugin wurde deaktiviert!");
	}

	/**
	 * Each branch returns true, so Bukkit never prints the command's usage text. Names are
	 * compared case-insensitively, and the first match wins.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		// Every command here needs a player as sender.
		if (!(sender instanceof Player)) {
			sender.sendMessage("§4Diesen Befehl können nur Spieler nutzen!");
			return true;
		}
		Player p = (Player) sender;
		if (cmd.getName().equalsIgnoreCase("joinsound")) {
			p.playSound(p.getLocation(), Sound.LEVEL_UP, 3.0F, 2.0F);
			p.sendMessage("§4Sound abgespielt!");
			return true;
		}
		if (cmd.getName().equalsIgnoreCase("helpfiregames2")) {
			// Both help pages check the same node, help.firegames.
			if (p.hasPermission("help.firegames")) {
				p.sendMessage("§5Mache /joinsound um den Joinsound zuhören!");
				p.sendMessage("§6Nova_Dev beste Developerin!");
				p.sendMessage("§4Alex_Dev aller bester Developer! xD");
				p.sendMessage("§6Mehr Commands werden später hinzugefügt!");
				p.sendMessage("§cDie Nachicht bei einem falschen Command wurde auch geändert! Teste es!");
			}
			else {
				p.sendMessage("§4Du hast keine Rechte dafür!");
			}
			return true;
		}
		if (cmd.getName().equalsIgnoreCase("helpfiregames")) {
			if (p.hasPermission("help.firegames")) {
				p.sendMessage("§5**********§4FireGames§5**********");
				p.sendMessage("§6Plugin by: §4 CoderX/Alex_Dev");
				p.sendMessage("§c Mache /ts um die TS ip zu bekommen!");
				p.sendMessage("§e Mache /heal um dich zu heilen!");
				p.sendMessage("§bMache /gm0/1/2/3 um deinen Spielmodus schneller zuändern!");
				p.sendMessage("§aMit dem Plugin wurde auch die Nachicht wenn man /clear eingiebt geändert!");
				p.sendMessage("§7 Mache /ping um die deinen Ping anzeigen zulassen!");
				p.sendMessage("§1Mache /support wenn du Hilfe brauchst, ein Teammitglied wird dich anschreiben!");
				p.sendMessage("§4Hacker gefunden? mache /report Name Grund");
				p.sendMessage("§5Mache /helpfiregames2 um die 2 Seite zubekommen!");
				p.sendMessage("§5Ich hoffe du hast Spaß! :)");
				p.sendMessage("§5**********§4FireGames§5**********");
				return true;
			} else {
				p.sendMessage("§4Du hast keine Rechte dafür!");
			}
			return true;
		}
		if(cmd.getName().equalsIgnoreCase("ts")) {
			p.sendMessage("§4TS: §5 ts.example:20048");
			return true;
		}
		// Each of gm0 to gm3 checks its own node gm.N and sets the matching mode: 0 survival, 1
		// creative, 2 adventure, 3 spectator.
		if (cmd.getName().equalsIgnoreCase("gm1")) {
			if (p.hasPermission("gm.1")) {
				p.setGameMode(GameMode.CREATIVE);
				p.sendMessage("§5Dein Gamemode wurde auf §6 Kreativ §5 gesetzt!");
			} else {
				p.sendMessage("§4Du hast keine Rechte für diesen Befehl!");
			}
			return true;
		}
		if (cmd.getName().equalsIgnoreCase("gm0")) {
			if (p.hasPermission("gm.0")) {
				p.setGameMode(GameMode.SURVIVAL);
				p.sendMessage("§5Dein Gamemode wurde auf §6 Überleben §5 gesetzt!");
			} else {
				p.sendMessage("§4Du hast keine Rechte für diesen Befehl!");
			}
			return true;
		}
		if (cmd.getName().equalsIgnoreCase("gm2")) {
			if (p.hasPermission("gm.2")) {
				p.setGameMode(GameMode.ADVENTURE);
				p.sendMessage("§5Dein Gamemode wurde auf §6 Adventure §5 gesetzt!");
			} else {
				p.sendMessage("§4Du hast keine Rechte für diesen Befehl!");
			}
			return true;
		}
		if (cmd.getName().equalsIgnoreCase("gm3")) {
			if (p.hasPermission("gm.3")) {
				p.setGameMode(GameMode.SPECTATOR);
				p.sendMessage("§5Dein Gamemode wurde auf §6 Spectator §5 gesetzt!");
			} else {
				p.sendMessage("§4Du hast keine Rechte für diesen Befehl!");
			}
			return true;
		}
		if (cmd.getName().equalsIgnoreCase("clear")) {
			if (p.hasPermission("clear.inv")) {
				// Any arguments are ignored, so the command only ever empties the sender's own
				// inventory.
				p.getInventory().clear();
				p.sendMessage("§5Alle Items aus dem Inventar von §4" + p.getName() + "§5 wurden geleert!");
			} else {
				p.sendMessage("§4 Du hast keine Rechte für diesen Befehl!");
			}
			return true;
		}
		if (cmd.getName().equalsIgnoreCase("ping")) {
            // With any arguments, /ping does nothing.
            if (args.length == 0) {
                // The value comes from getPing, which reads the server's stored latency for this
                // player.
                p.sendMessage("§6Ping: §4"+getPing(p)+"§4 ms");
            }
            return true;
        }
		if (cmd.getName().equalsIgnoreCase("support")) {
			if (args.length == 0) {
				p.sendMessage("§5Warte bitte... §3 Ein Supporter wird dir gleich helfen!");
				// Every online holder of support.help is told, including the sender if they hold
				// it. No request is stored, so a supporter who joins later is not told.
				for (Player players : Bukkit.getOnlinePlayers()) {
					if (players.hasPermission("support.help")) {
						players.sendMessage("§4Der Spieler §5"+p.getName()+"§4 braucht Hilfe!!");
					}
				}
				return true;
			}else{
				p.sendMessage("§c/support");
			}
			return true;
		}
		if (cmd.getName().equalsIgnoreCase("heal")) {
			if (p.hasPermission("heal.heal")) {
				// Health and food are both set to 20, and saturation is left unchanged.
				p.setHealth(20.0D);
				p.setFoodLevel(20);
				p.sendMessage("§7[§4Firegames§7] §3 Du wurdest geheilt!");
				return true;
			}else{
				p.sendMessage("§7[§3Firegames§7] §4 Du hast keine Rechte für diesen Befehl!");
			}
			return true;
		}
		// This is reached for any command name not matched above. It needs a target and at least
		// one word of reason; with fewer arguments only the usage line is sent.
		if (args.length >= 2) {
			if (Bukkit.getPlayer(args[0]) != null) {
				String grund = "";
				// Each reason word is followed by a space. For example, "/report Steve fly hack"
				// gives target "Steve" and reason "fly hack " with a trailing space.
				for (int i = 1; i < args.length; i++) {
					grund += args[i] + " ";
				}
				for (Player players : Bukkit.getOnlinePlayers()) {
					if (players.hasPermission("report.notify")) {
						// The target is shown as typed in args[0], not as the name of the player
						// Bukkit found.
						players.sendMessage("§7[§cReport§7] §5 Der Spieler §6"+p.getName()+"§5 hat den Spieler §6"+args[0]+"§5 reportet!");
						players.sendMessage("§7[§cReport§7] §c Grund: §a"+grund);
					}
				}
				p.sendMessage("§7[§4Report§7] §c Report erstellt!");
				return true;
			} else {
				p.sendMessage("§4Der Spieler ist nicht Online!");
				return true;
			}
		} else {
			p.sendMessage("§4/report <Player> <Reason>");
			return true;
		}
	}
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// The permission only changes the colour of the name, §4 instead of §6; the text is the
		// same.
		if (p.hasPermission("better.join")) {
			e.setJoinMessage("§7[§3+§7] §5 Der Spieler §4"+p.getName()+"§5 hat den Server betreten!");
		}else{
			e.setJoinMessage("§7[§3+§7] §5 Der Spieler §6"+p.getName()+"§5 hat den Server betreten!");
		}
	}
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		if (p.hasPermission("better.quit")) {
			e.setQuitMessage("§7[§4-§7] §5 Der Spieler §4"+p.getName()+"§5 hat den Server verlassen!");
		}else{
			e.setQuitMessage("§7[§4-§7] §5 Der Spieler §6"+p.getName()+"§5 hat den Server verlassen!");
		}
	}
	@EventHandler
	public void onKick(PlayerKickEvent e) {
		Player p = e.getPlayer();
		// Kicks check better.quit, the same node as onQuit, so one permission sets the colour of
		// both leave messages.
		if (p.hasPermission("better.quit")) {
			e.setLeaveMessage("§7[§4-§7] §5 Der Spieler §4"+p.getName()+"§5 hat den Server verlassen!");
		}else{
			e.setLeaveMessage("§7[§4-§7] §5 Der Spieler §6"+p.getName()+"§5 hat den Server verlassen!");
		}
	}
	// Launch pad: a gold pressure plate on top of a redstone block
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (p.getLocation().getBlock().getType() == Material.GOLD_PLATE) {
			if (p.getLocation().subtract(0.0D, 1.0D, 0.0D).getBlock().getType() == Material.REDSTONE_BLOCK) {
				// The view direction is scaled by 4 and the upward part is then replaced by 1.
				// Looking straight north, (0, 0, -1) becomes (0, 1, -4).
				Vector v = p.getLocation().getDirection().multiply(4.0D).setY(1.0D);
				// This runs on every move event while the player stands on the plate, so the push
				// can be applied more than once.
				p.setVelocity(v);
				p.playSound(p.getLocation(), Sound.ENDERDRAGON_WINGS, 3.0F, 2.0F);
			}
		}}
	@EventHandler
	public void onJoinWelcome (PlayerJoinEvent e){
		Player p = e.getPlayer();
		p.sendMessage("§7[§4Firegames§7] §cWillkommen §4"+p.getName()+"§c auf dem Server!");

	}
	@EventHandler
	public void onInteract(PlayerInteractEvent e){
		Player p = e.getPlayer();
		// Only right clicks count, in the air or on a block; left clicks never toggle.
		if (e.getAction() == Action.RIGHT_CLICK_AIR | e.getAction() == Action.RIGHT_CLICK_BLOCK){
			if (e.getMaterial().equals(Material.BLAZE_ROD)) {
				// Visibility state is kept per player name in hide; each click checks and flips that
				// entry once, then shows or hides every online player.
				if(hide.contains(p.getName())) {
					hide.remove(p.getName());
					for (Player players : Bukkit.getOnlinePlayers()) {
						// Only players online at the moment of the click are shown or hidden; the
						// list entry is not read again when someone joins.
						p.showPlayer(players);
					}
					p.sendMessage("§7[§4Firegames§7] §5 Alle Spieler sind nun sichtbar für dich!");
					return;
				}
					hide.add(p.getName());
					for (Player players : Bukkit.getOnlinePlayers()) {
						p.hidePlayer(players);
					}
					p.sendMessage("§7[§4Firegames§7] §2 Alle Spieler sind nun unsichtbar für dich!");

				return;
			}
		}
	}
	@EventHandler
	public void onInteractStar(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// No action is checked, so any left or right click, in the air or on a block, with a star
		// in hand opens a new menu.
		if (e.getMaterial()==Material.NETHER_STAR){
			// This title string is also matched in onClick and onDropStar. All three copies must
			// stay identical character for character, or the menu and the drop guard stop
			// recognising each other.
			this.inv = p.getServer().createInventory(null, 18, "§1T§3e§3l§4e§5p§6o&7r§ct§ee§br");
			ItemStack item = new ItemStack(Material.NETHER_STAR);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName("§1T§3e§3l§4e§5p§6o&7r§ct§ee§br");
			item.setItemMeta(meta);
			// The menu has 18 slots, two rows of nine, and slot 3 is the fourth slot of the top
			// row.
			this.inv.setItem(3, item);
			p.openInventory(inv);
		}
	}
	@EventHandler
	public void onJoinReset(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// Every join resets food, health and game mode, whatever the player had before leaving.
		p.setFoodLevel(20);
		p.setHealth(20.0D);
		p.setGameMode(GameMode.SURVIVAL);
	}
	// Replaces the server's unknown-command message for commands without a help topic
	@EventHandler(priority = EventPriority.NORMAL)
	public void onFalseCommand(PlayerCommandPreprocessEvent e) {
		if (!e.isCancelled()) {
			Player p = e.getPlayer();
			// The first token keeps its slash, so "/foo bar" is looked up as "/foo". Commands with
			// no help topic are cancelled and never run.
			String msg = e.getMessage().split(" ")[0];
			HelpTopic topic = Bukkit.getServer().getHelpMap().getHelpTopic(msg);
			if (topic == null) {
				p.sendMessage("§7[§3Firegames§7] §4 Der Befehl §7[" + msg + "§7] §4 existiert nicht!");
				e.setCancelled(true);
			}
		}
	}
	// Names of players who currently hide the other players
	ArrayList<String> hide = new ArrayList<String>();

	public int getPing(Player p) {
		// The cast to the v1_8_R3 CraftPlayer ties this method to that server build; it returns
		// the ping field of the server-side player handle, in milliseconds.
		return ((CraftPlayer) p).getHandle().ping;
	}
		@EventHandler
		public void onJoinRod(PlayerJoinEvent e) {
			Player p = e.getPlayer();
			ItemStack Lohenrute = new ItemStack(Material.BLAZE_ROD);
			ItemMeta LohMeta = Lohenrute.getItemMeta();
			LohMeta.setDisplayName("§5Spieler verstecken");
			Lohenrute.setItemMeta(LohMeta);
			// The rod always goes into slot 5, the sixth hotbar slot, and replaces whatever was
			// there.
			p.getInventory().setItem(5, Lohenrute);
		}
		@EventHandler
		public void onDrop(PlayerDropItemEvent e){
			Player p = e.getPlayer();
			// The item is recognised only by its display name, compared case-insensitively with
			// the name set in onJoinRod.
			if("§5Spieler verstecken".equalsIgnoreCase(e.getItemDrop().getItemStack().getItemMeta().getDisplayName()))
			{
				// Cancelling keeps the rod in the player's inventory.
				e.setCancelled(true);
				p.sendMessage("§4Du darfst dieses Item nicht droppen!");
			}
		}
		@EventHandler
		public void onChatTeam(AsyncPlayerChatEvent e){
			Player p = e.getPlayer();
			// The prefix is case-sensitive. Four more handlers below catch "@Team", "@TEAM",
			// "@tEaM" and "@TeAm", while other spellings such as "@TEam" reach public chat.
			if(e.getMessage().startsWith("@team")){
				String message = e.getMessage();
				for(Player team : Bukkit.getOnlinePlayers()){
					if(team.hasPermission("teamchat.use")){
                        // Cancelling happens only inside the loop, so if no online player holds
                        // teamchat.use, the message goes to public chat unchanged. Otherwise
                        // Steve's "@team hi" reaches each holder as "§7[§5Team§7] §4 Steve§5: §6
                        // hi".
                        e.setCancelled(true);
                        team.sendMessage("§7[§5Team§7] §4 "+ p.getName() + message.replaceAll("@team", "§5: §6"));

					}
				}

			}
		}
	@EventHandler
	public void onChatTeamTitle(AsyncPlayerChatEvent e){
		Player p = e.getPlayer();
		// This handler is the same as onChatTeam but for the exact prefix "@Team". replaceAll
		// swaps every occurrence of that prefix in the message, not just the first.
		if(e.getMessage().startsWith("@Team")){
			String message = e.getMessage();
			for(Player team : Bukkit.getOnlinePlayers()){
				if(team.hasPermission("teamchat.use")){
					e.setCancelled(true);
					team.sendMessage("§7[§5Team§7] §4 "+ p.getName() + message.replaceAll("@Team", "§5: §6"));

				}
			}

		}
	}
	@EventHandler
	public void onChatTeamUpper(AsyncPlayerChatEvent e){
		Player p = e.getPlayer();
		// This handler covers the all-capitals "@TEAM" prefix.
		if(e.getMessage().startsWith("@TEAM")){
			String message = e.getMessage();
			for(Player team : Bukkit.getOnlinePlayers()){
				if(team.hasPermission("teamchat.use")){
					e.setCancelled(true);
					team.sendMessage("§7[§5Team§7] §4 "+ p.getName() + message.replaceAll("@TEAM", "§5: §6"));

				}
			}

		}
	}
	@EventHandler
	public void onChatTeamMixedLower(AsyncPlayerChatEvent e){
		Player p = e.getPlayer();
		// This handler covers "@tEaM" exactly, letter for letter.
		if(e.getMessage().startsWith("@tEaM")){
			String message = e.getMessage();
			for(Player team : Bukkit.getOnlinePlayers()){
				if(team.hasPermission("teamchat.use")){
					e.setCancelled(true);
					team.sendMessage("§7[§5Team§7] §4 "+ p.getName() + message.replaceAll("@tEaM", "§5: §6"));

				}
			}

		}
	}
	@EventHandler
	public void onChatTeamMixedUpper(AsyncPlayerChatEvent e){
		Player p = e.getPlayer();
		// This handler covers "@TeAm" exactly, letter for letter.
		if(e.getMessage().startsWith("@TeAm")){
			String message = e.getMessage();
			for(Player team : Bukkit.getOnlinePlayers()){
				if(team.hasPermission("teamchat.use")){
					e.setCancelled(true);
					team.sendMessage("§7[§5Team§7] §4 "+ p.getName() + message.replaceAll("@TeAm", "§5: §6"));

				}
			}

		}
	}
	@EventHandler
	public void onChatHax(AsyncPlayerChatEvent e){
		Player p = e.getPlayer();
		// The six warning handlers each test one case-sensitive prefix. "haxx" is caught here,
		// "Hacks!" by onChatHacksTitle and "hackerman" by onChatHacker, while "HACKER" matches
		// none. A matched message is blocked and only its sender gets the /report hint.
		if(e.getMessage().startsWith("hax")){
			e.setCancelled(true);
			p.sendMessage("§4Hacker gefunden? §c Mache /report <Spieler> <Grund>");
		}
	}
	@EventHandler
	public void onChatHaxTitle(AsyncPlayerChatEvent e){
		Player p = e.getPlayer();
		if(e.getMessage().startsWith("Hax")){
			e.setCancelled(true);
			p.sendMessage("§4Hacker gefunden? §c Mache /report <Spieler> <Grund>");
		}
	}
	@EventHandler
	public void onChatHacks(AsyncPlayerChatEvent e){
		Player p = e.getPlayer();
		// "hacker" does not start with "hacks", so it reaches onChatHacker rather than this
		// handler.
		if(e.getMessage().startsWith("hacks")){
			e.setCancelled(true);
			p.sendMessage("§4Hacker gefunden? §c Mache /report <Spieler> <Grund>");
		}
	}
	@EventHandler
	public void onChatHacksTitle(AsyncPlayerChatEvent e){
		Player p = e.getPlayer();
		if(e.getMessage().startsWith("Hacks")){
			e.setCancelled(true);
			p.sendMessage("§4Hacker gefunden? §c Mache /report <Spieler> <Grund>");
		}
	}
	@EventHandler
	public void onChatHacker(AsyncPlayerChatEvent e){
		Player p = e.getPlayer();
		if(e.getMessage().startsWith("hacker")){
			e.setCancelled(true);
			p.sendMessage("§4Hacker gefunden? §c Mache /report <Spieler> <Grund>");
		}
	}
	@EventHandler
	public void onChatHackerTitle(AsyncPlayerChatEvent e){
		Player p = e.getPlayer();
		if(e.getMessage().startsWith("Hacker")){
			e.setCancelled(true);
			p.sendMessage("§4Hacker gefunden? §c Mache /report <Spieler> <Grund>");
		}
	}
	@EventHandler
	public void onClick(InventoryClickEvent e){
		// The cast assumes that whoever clicks is a player.
		Player p = (Player)e.getWhoClicked();
		// The menu is recognised only by its title, compared case-insensitively.
		if(e.getInventory().getName().equalsIgnoreCase("§1T§3e§3l§4e§5p§6o&7r§ct§ee§br")){
			// Cancelling before the item check means nothing can be taken from or placed into the
			// menu, even through an empty slot.
			e.setCancelled(true);
			// Only a click on the menu's named star gives a star. A click outside has no item.
			if (e.getCurrentItem() != null && e.getCurrentItem().getType() == Material.NETHER_STAR && "§1T§3e§3l§4e§5p§6o&7r§ct§ee§br".equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName())){

				// The star given here has no display name, unlike the menu's star.
				p.getInventory().addItem(new ItemStack(Material.NETHER_STAR, 1));
				// After a click on it the player gets a nether star, and a fresh, empty menu with the
				// same title is opened in place of the old one.
				this.inv = p.getServer().createInventory(null, 18, "§1T§3e§3l§4e§5p§6o&7r§ct§ee§br");
				// The new menu is stored in the shared field and opened for the player who
				// clicked.
				p.openInventory(inv);
			}
		}
	}
	@EventHandler
	public void onDropStar(PlayerDropItemEvent e) {
		Player p = e.getPlayer();
		// Items without a display name give null, which equalsIgnoreCase treats as no match, so
		// this guard only stops stars that carry the title name, not the plain star from onClick.
		if("§1T§3e§3l§4e§5p§6o&7r§ct§ee§br".equalsIgnoreCase(e.getItemDrop().getItemStack().getItemMeta().getDisplayName())) {
			e.setCancelled(true);
			p.sendMessage("§4Du darfst dieses Item nicht Droppen!");
		}
	}
}
