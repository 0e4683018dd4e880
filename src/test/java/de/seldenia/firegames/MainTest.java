/*
 * Each test feeds console lines to Server.handle and checks the text players receive, which Player
 * prints to System.out as "[NAME] text". start swaps System.out for a UTF-8 buffer before the
 * server starts, so what onEnable prints is kept, and restore puts the console back after each
 * test. run empties the buffer before its lines, so the string it returns holds only what those
 * lines caused, and has and lacks search that string for fragments. Some tests build inventory
 * click or command events by hand and pass them to the plugin manager, then read the buffer
 * without run.
 */
package de.seldenia.firegames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Runs the plug-in in the stand-in server, loaded through plugin.yml, and reads what it prints.
class MainTest {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream console = System.out;
	private Server server;
	private Main main;

	@BeforeEach
	void start() throws Exception {
		// Autoflush is on so each println reaches the buffer at once, and the swap must come
		// before start or the enable line would go to the real console.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server();
		// start loads the main class named in plugin.yml and calls onEnable; the cast to Main lets
		// the teleporter test read its inv field.
		main = (Main) server.start();
	}

	@AfterEach
	void restore() {
		// Without this, later tests and the runner would keep printing into a buffer nobody reads.
		System.setOut(console);
	}

	private String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			// A line is one console command such as "join Alex 1 perm" (name, ping, permissions)
			// or "chat Alex /ts"; a line handle cannot read prints its usage text rather than
			// failing, so a mistyped line only shows up as a missing fragment.
			server.handle(line);
		}
		return out.toString("UTF-8");
	}

	private static void has(String text, String... parts) {
		for (String part : parts) {
			assertTrue(text.contains(part), part + " missing in:\n" + text);
		}
	}

	private static void lacks(String text, String part) {
		assertFalse(text.contains(part), part + " found in:\n" + text);
	}

	@Test
	void enableRegistersListenersAndDisablePrints() throws Exception {
		// No run call has reset the buffer yet, so it still holds what start printed.
		has(out.toString("UTF-8"), "[Firegames] Das Plugin wurde aktiviert!");
		has(run("join Alex 1"), "[Alex] §7[§4Firegames§7] §cWillkommen");
		// stop calls onDisable; the buffer was last reset inside run, so it now holds the join
		// output plus the disable line.
		server.stop();
		has(out.toString("UTF-8"), "[Firegames] Das Plugin wurde deaktiviert!");
	}

	@Test
	void joinsound() throws Exception {
		has(run("join Alex 1", "chat Alex /joinsound"), "[Alex] sound LEVEL_UP", "[Alex] §4Sound abgespielt!");
	}

	@Test
	void helpPagesNeedPermission() throws Exception {
		// Alex holds help.firegames and sees both pages; Bob holds nothing, so both of his
		// commands must give only the refusal.
		has(run("join Alex 1 help.firegames", "chat Alex /helpfiregames", "chat Alex /helpfiregames2"), "[Alex] §6Plugin by", "[Alex] §6Nova_Dev");
		String denied = run("join Bob 1", "chat Bob /helpfiregames", "chat Bob /helpfiregames2");
		has(denied, "[Bob] §4Du hast keine Rechte dafür!");
		lacks(denied, "Nova_Dev");
		lacks(denied, "Plugin by");
	}

	@Test
	void ts() throws Exception {
		has(run("join Alex 1", "chat Alex /ts"), "[Alex] §4TS: §5 ts.example:20048");
	}

	@Test
	void gamemodesNeedPermission() throws Exception {
		// Alex gets all four gm permissions and Bob none, so every one of Bob's four commands must
		// be refused with no gamemode change.
		run("join Alex 1 gm.0 gm.1 gm.2 gm.3", "join Bob 1");
		has(run("chat Alex /gm1", "chat Alex /gm2", "chat Alex /gm3", "chat Alex /gm0"),
				"[Alex] gamemode CREATIVE", "[Alex] gamemode ADVENTURE", "[Alex] gamemode SPECTATOR", "[Alex] gamemode SURVIVAL");
		String denied = run("chat Bob /gm0", "chat Bob /gm1", "chat Bob /gm2", "chat Bob /gm3");
		has(denied, "[Bob] §4Du hast keine Rechte");
		lacks(denied, "gamemode");
	}

	@Test
	void clearNeedsPermission() throws Exception {
		has(run("join Alex 1 clear.inv", "chat Alex /clear"), "[Alex] inventory cleared", "§4Alex§5 wurden geleert!");
		String denied = run("join Bob 1", "chat Bob /clear");
		has(denied, "[Bob] §4 Du hast keine Rechte");
		lacks(denied, "cleared");
	}

	@Test
	void pingIsReadFromTheHandle() throws Exception {
		// Join stores 42 as the ping of the CraftPlayer's EntityPlayer handle, so the 42 in the
		// reply must have been read from there.
		has(run("join Alex 42", "chat Alex /ping"), "[Alex] §6Ping: §442§4 ms");
	}

	@Test
	void supportTellsEveryHelper() throws Exception {
		// Only Bob holds support.help, so he alone, not Carl, gets the call for help.
		String text = run("join Alex 1", "join Bob 1 support.help", "join Carl 1", "chat Alex /support");
		has(text, "[Alex] §5Warte bitte...", "[Bob] §4Der Spieler §5Alex§4 braucht Hilfe!!");
		lacks(text, "[Carl] §4Der Spieler");
		// Any argument after /support gives the usage text instead.
		has(run("chat Alex /support now"), "[Alex] §c/support");
	}

	@Test
	void healNeedsPermission() throws Exception {
		has(run("join Alex 1 heal.heal", "chat Alex /heal"), "[Alex] health 20.0", "[Alex] food 20", "[Alex] §7[§4Firegames§7] §3 Du wurdest geheilt!");
		String denied = run("join Bob 1", "chat Bob /heal");
		has(denied, "[Bob] §7[§3Firegames§7] §4 Du hast keine Rechte");
		lacks(denied, "geheilt");
	}

	@Test
	void reportReachesNotifiedPlayers() throws Exception {
		// Bob holds report.notify and is also the reported player; the reporter Alex must not get
		// the notice, and the reason keeps a trailing space after its last word.
		String text = run("join Alex 1", "join Bob 1 report.notify", "chat Alex /report Bob fly fast");
		has(text, "[Bob] §7[§cReport§7] §5 Der Spieler §6Alex§5 hat den Spieler §6Bob§5 reportet!",
				"[Bob] §7[§cReport§7] §c Grund: §afly fast ", "[Alex] §7[§4Report§7] §c Report erstellt!");
		lacks(text, "[Alex] §7[§cReport");
		// Carl never joined, so he counts as offline; a report without a reason gets the usage
		// line.
		has(run("chat Alex /report Carl fly"), "[Alex] §4Der Spieler ist nicht Online!");
		has(run("chat Alex /report Bob"), "[Alex] §4/report <Player> <Reason>");
	}

	@Test
	void joinGreetsHealsAndGivesTheRod() throws Exception {
		// The test expects §4 before the name of a joiner holding better.join and §6 otherwise,
		// and both Alex and Bob receive Bob's line.
		has(run("join Alex 1 better.join", "join Bob 1"), "[Alex] §7[§3+§7] §5 Der Spieler §4Alex§5 hat den Server betreten!",
				"[Alex] §7[§3+§7] §5 Der Spieler §6Bob", "[Bob] §7[§3+§7] §5 Der Spieler §6Bob", "[Bob] §7[§4Firegames§7] §cWillkommen §4Bob",
				"[Bob] health 20.0", "[Bob] food 20", "[Bob] gamemode SURVIVAL", "[Bob] slot 5 BLAZE_ROD §5Spieler verstecken");
	}

	@Test
	void quitAndKickTellEveryone() throws Exception {
		// Alex holds better.quit, so his leave line has §4 and Bob's has §6; Carl must see both.
		run("join Alex 1 better.quit", "join Bob 1", "join Carl 1");
		has(run("quit Alex"), "[Carl] §7[§4-§7] §5 Der Spieler §4Alex§5 hat den Server verlassen!");
		has(run("kick Bob"), "[Carl] §7[§4-§7] §5 Der Spieler §6Bob§5 hat den Server verlassen!");
		// Quit and kick both remove the player, leaving only Carl.
		assertEquals(1, Bukkit.getOnlinePlayers().size());
	}

	@Test
	void launchPadNeedsPlateOverRedstone() throws Exception {
		// Yaw 0 and pitch 30 give a direction of (0, -0.5, 0.866...); the expected z of 3.4641...
		// is 0.866... times 4, and y is exactly 1.0.
		has(run("join Alex 1", "move Alex GOLD_PLATE REDSTONE_BLOCK 0 30"), "[Alex] velocity 0.0 1.0 3.464101615137755", "[Alex] sound ENDERDRAGON_WINGS");
		// Either block alone must produce no output at all, not even a sound.
		assertEquals("", run("move Alex GOLD_PLATE STONE", "move Alex STONE REDSTONE_BLOCK"));
	}

	@Test
	void blazeRodHidesAllThenShowsAll() throws Exception {
		run("join Alex 1", "join Bob 1", "join Carl 1");
		String hidden = run("use Alex BLAZE_ROD");
		has(hidden, "[Alex] hides Bob", "[Alex] hides Carl");
		lacks(hidden, "shows");
		// Splitting into 2 parts means the notice was printed once, not once for each hidden
		// player.
		assertEquals(2, hidden.split("nun unsichtbar").length);
		// A second use undoes the first and shows every other player again.
		String shown = run("use Alex BLAZE_ROD");
		has(shown, "[Alex] shows Bob", "[Alex] shows Carl");
		lacks(shown, "hides");
		assertEquals(2, shown.split("nun sichtbar").length);
	}

	@Test
	void blazeRodCannotBeDropped() throws Exception {
		// Join puts the rod in slot 5; a cancelled drop leaves it there, so no "slot 5 empty" line
		// appears.
		String text = run("join Alex 1", "drop Alex 5");
		has(text, "[Alex] §4Du darfst dieses Item nicht droppen!");
		lacks(text, "slot 5 empty");
	}

	@Test
	void netherStarOpensTheTeleporter() throws Exception {
		String title = "§1T§3e§3l§4e§5p§6o&7r§ct§ee§br";
		// Using the star opens an 18-slot menu whose slot 3 holds a star named with the same
		// title.
		has(run("join Alex 1", "use Alex NETHER_STAR"), "[Alex] opens " + title + " (18 slots), slot 3 NETHER_STAR " + title);
		Player alex = Bukkit.getPlayer("Alex");
		// Kept so later events can pass this very object rather than a new star without the name.
		ItemStack star = main.inv.getItem(3);
		lacks(run("click Alex 0"), "NETHER_STAR");
		// A fresh unnamed star is clicked too, but its output is thrown away by the reset below.
		server.getPluginManager().callEvent(new InventoryClickEvent(alex, main.inv, new ItemStack(Material.NETHER_STAR)));
		out.reset();
		InventoryClickEvent click = new InventoryClickEvent(alex, main.inv, star);
		server.getPluginManager().callEvent(click);
		// Clicking the menu's star must cancel the click, put a star into Alex's slot 0 and open
		// the menu again.
		assertTrue(click.isCancelled());
		has(out.toString("UTF-8"), "[Alex] slot 0 NETHER_STAR\n", "[Alex] opens " + title + " (18 slots)\n");
		alex.getInventory().setItem(1, star);
		// This refusal differs from the rod's by its capital D, and a star in slot 0 may still be
		// dropped.
		has(run("drop Alex 1"), "[Alex] §4Du darfst dieses Item nicht Droppen!");
		has(run("drop Alex 0"), "[Alex] slot 0 empty");
	}

	@Test
	void unknownCommandIsCancelled() throws Exception {
		// Only commands with a help topic from plugin.yml reach onCommand, and this one has none.
		has(run("join Alex 1", "chat Alex /foo bar"), "[Alex] §7[§3Firegames§7] §4 Der Befehl §7[/foo§7] §4 existiert nicht!");
		// Built by hand because handle does not return the event, and isCancelled must be read
		// after the listeners ran.
		PlayerCommandPreprocessEvent known = new PlayerCommandPreprocessEvent(Bukkit.getPlayer("Alex"), "/ts");
		server.getPluginManager().callEvent(known);
		assertFalse(known.isCancelled());
	}

	@Test
	void teamChatGoesToTeamOnly() throws Exception {
		run("join Alex 1", "join Bob 1 teamchat.use");
		// Every case mix of @team must reach only holders of teamchat.use and suppress the
		// ordinary "<Alex>" line.
		for (String prefix : new String[] { "@team", "@Team", "@TEAM", "@tEaM", "@TeAm" }) {
			String text = run("chat Alex " + prefix + " hi");
			has(text, "[Bob] §7[§5Team§7] §4 Alex§5: §6 hi");
			lacks(text, "<Alex>");
		}
		// With no holder of teamchat.use online, @team text goes out as ordinary chat.
		has(run("quit Bob", "chat Alex @team hi"), "[Alex] <Alex> @team hi");
	}

	@Test
	void hackerWordsAreHeldBack() throws Exception {
		run("join Alex 1", "join Bob 1");
		// Each of these words must hold the message back and send only the sender the /report
		// hint; plain text still reaches Bob.
		for (String word : new String[] { "hax", "Hax", "hacks", "Hacks", "hacker", "Hacker" }) {
			String text = run("chat Alex " + word + " there");
			has(text, "[Alex] §4Hacker gefunden? §c Mache /report <Spieler> <Grund>");
			lacks(text, "<Alex>");
		}
		has(run("chat Alex hello"), "[Bob] <Alex> hello");
	}
}
