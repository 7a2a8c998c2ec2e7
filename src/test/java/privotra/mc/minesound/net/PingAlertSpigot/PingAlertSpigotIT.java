package privotra.mc.minesound.net.PingAlertSpigot;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

import privotra.mc.minesound.net.HostTest;
import standin.Console;

/** The Spigot plugin's jobs, on the stand-in server. Its default check comes every 10 s; a tick is 1/20 s. */
class PingAlertSpigotIT extends HostTest {

	@Override
	protected Console start(File plugins, PrintStream out) throws Exception {
		// Constructing the server loads every jar of the plugins folder in name order and enables
		// each, so the plugin is live before the first console line.
		return new Server(plugins, out);
	}

	@Test
	void enablesFromItsJarWithItsCommands() throws Exception {
		// On the first run there is no config.yml yet, so the plugin reports it created; the
		// console may use /ping on a name, and /pingalert with no argument prints the help.
		assertLines(run("/ping Nobody", "/pingalert"),
				"[console] Plugin de AlertPing creado por examplecoder activado",
				"[console] Config of the plugin Ping alert created!",
				"[console] Nobody is not online!",
				"[console] ---------- Ping Alert ----------",
				"[console] - /pingalert ping <player> - View your ping or other ping player",
				"[console] Plugin de AlertPing creado por examplecoder desactivado");
		// The second run honours enable-ping-command: false, so /ping Nobody gets Unknown command
		// while /pingalert still answers.
		edit("enable-ping-command: true", "enable-ping-command: false");
		edit("maxradiusteleport: 20", "maxradiusteleport: 5");
		assertLines(run("/ping Nobody", "/pingalert"),
				"[console] Config of the plugin Ping alert loaded!",
				"[console] The command /ping in the plugin PingAlert disabled!",
				"[console] Unknown command.",
				"[console] ---------- Ping Alert ----------");
		// After the run the file holds maxradiusteleport: 20 again, so the edit to 5 does not
		// survive it.
		assertTrue(config().contains("maxradiusteleport: 20"), config());
	}

	@Test
	void pingCommand() throws Exception {
		// Cid has no permission and Bob only pingalert.ping, so Bob may see his own ping but not
		// Ana's; Ana naming herself still gets her own ping, Zed is not online, and the console
		// needs a name, getting the usage line without one.
		assertLines(run("join Ana 120 pingalert.ping,pingalert.pingothers", "join Bob 300 pingalert.ping", "join Cid 50",
				"as Cid /ping", "as Bob /ping Ana", "as Bob /ping", "as Ana /ping", "as Ana /ping Bob", "as Ana /ping Ana",
				"as Ana /ping Zed", "/ping", "/ping Bob"),
				"[Cid] You have no permission to do that.",
				"[Bob] You have no permission to do that.",
				"[Bob] Your ping: 300 ms",
				"[Ana] Your ping: 120 ms",
				"[Ana] Ping of Bob: 300 ms",
				"[Ana] Your ping: 120 ms",
				"[Ana] That player is not online.",
				"[console] Usage: /ping <player>",
				"[console] Ping of Bob: 300 ms");
	}

	@Test
	void pingAlertCommand() throws Exception {
		// Nobody here holds pingalert.staff, yet Bob's bare /pingalert still prints the help, so
		// /pingalert itself asks for no permission on this build.
		assertLines(run("join Ana 120 pingalert.pingothers", "join Bob 300", "as Bob /pingalert", "as Bob /pingalert ping",
				"as Ana /pingalert ping", "as Ana /pingalert ping Bob", "as Ana /pingalert ping Zed", "as Ana /pingalert ping Ana"),
				"[Bob] ---------- Ping Alert ----------",
				"[Bob] - /pingalert ping <player> - View your ping or other ping player",
				"[Bob] Your ping: 300 ms",
				"[Bob] You have no permission to do that.",
				"[Ana] Your ping: 120 ms",
				"[Ana] Your ping: 120 ms",
				"[Ana] Ping of Bob: 300 ms",
				"[Ana] Your ping: 120 ms",
				"[Ana] That player is not online.",
				"[Ana] Your ping: 120 ms",
				"[Ana] Your ping: 120 ms");
	}

	@Test
	void pingCheckWarnsKicksAndInforms() throws Exception {
		// the first check comes at tick 201; Ana, Bob and Cid get the first threshold that their ping reaches
		assertLines(run("join Ana 600", "join Sam 700 pingalert.staff", "join Bob 300", "join Cid 100", "wait 10", "/ping Ana", "wait 1"),
				"[console] Ping of Ana: 600 ms",
				String.format(KICK, "Ana"),
				"[Sam] Ana has a ping of 600 ms.",
				"[console] Ana has a ping of 600 ms.",
				"[Sam] Sam has a ping of 700 ms.",
				"[console] Sam has a ping of 700 ms.",
				"[Bob] Your ping is high: 300 ms.",
				"[Sam] Bob has a ping of 300 ms.",
				"[console] Plugin de AlertPing creado por examplecoder desactivado");
		// a threshold of the user's own, with no KickMessage and no Inform keys
		edit("Warns:\n", "Warns:\n  '800':\n    Kick: true\n");
		// The new '800' entry comes first under Warns, so Ana's 900 ms meets it before the default
		// 500 one: she is kicked with the plugin's own fallback text, and no notice follows, as
		// the entry has no Inform keys.
		assertLines(run("join Ana 900", "wait 11"),
				"[Ana] kicked: You have been kicked for exceeding the maximum ping server",
				"[console] Plugin de AlertPing creado por examplecoder desactivado");
	}

	@Test
	void joinNoticeAndFiveSecondsSkipped() throws Exception {
		// A run with no lines only starts and stops the server, leaving config.yml for edit to
		// change.
		run();
		edit("time-to-check: 10", "time-to-check: 1");
		// checks at ticks 21, 41, 61, 81 and 101; Ana is skipped until tick 100
		assertLines(run("join Ana 600", "wait 5", "/ping Ana", "wait 1"),
				"[Ana] This server kicks players with a ping of 500 ms or more.",
				"[console] Ping of Ana: 600 ms",
				String.format(KICK, "Ana"));
		// A join-message starting with %no-use% sends the joining player no line at all.
		edit("join-message: '", "join-message: '%no-use%");
		assertFalse(run("join Bob 100").contains("[Bob]"));
	}

	@Test
	void longTeleportSkipsFiveSeconds() throws Exception {
		run();
		// With time-to-check 1 the checks fall at ticks 21, 41 and on: Bob is kicked at tick 121,
		// and the first check after Ana's skip is tick 221, inside the final wait 5 that runs to
		// tick 240.
		edit("time-to-check: 10", "time-to-check: 1");
		// at tick 120 Ana moves 20 blocks (maxradiusteleport) and is skipped until tick 220; Bob moves 19
		assertLines(run("join Ana 100", "join Bob 100", "wait 6", "teleport Ana 20", "teleport Bob 19", "setping Ana 600",
				"setping Bob 600", "wait 1", "/ping Ana", "wait 5"),
				String.format(KICK, "Bob"),
				"[console] Bob has a ping of 600 ms.",
				"[console] Ping of Ana: 600 ms",
				String.format(KICK, "Ana"),
				"[console] Ana has a ping of 600 ms.");
	}
}
