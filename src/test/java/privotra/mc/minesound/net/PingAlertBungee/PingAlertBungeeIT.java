package privotra.mc.minesound.net.PingAlertBungee;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import net.md_5.bungee.BungeeCord;
import privotra.mc.minesound.net.HostTest;
import standin.Console;

/** The BungeeCord plugin's jobs, on the stand-in proxy. Its default check comes every 10 s, the first 10 s after start. */
class PingAlertBungeeIT extends HostTest {

	@Override
	protected Console start(File plugins, PrintStream out) throws Exception {
		// Constructing the proxy already detects, loads and enables the plugin jar, so the plugin
		// is live before run feeds the first console line.
		return new BungeeCord(plugins, out);
	}

	@Test
	void enablesFromItsJarWithItsCommands() throws Exception {
		// The first run finds no config.yml and so reports it created; the console may use both
		// commands, and /alertping with no argument prints the help header.
		assertLines(run("/ping Nobody", "/alertping"),
				"[console] Plugin de AlertPing creado por ExampleDev activado",
				"[console] Config of the plugin Ping alert created!",
				"[console] Nobody is not online!",
				"[console] ---------- Ping Alert ----------",
				"[console] - /ping <player> - View your ping or other ping player",
				"[console] Plugin de AlertPing creado por ExampleDev desactivado");
		// Both edits land in the file written by the first run; the next run reports the config
		// loaded and leaves /ping unregistered, so the console's /ping Ana ends in Unknown
		// command.
		edit("enable-ping-command: true", "enable-ping-command: false");
		edit("Your ping:", "Ping now:");
		assertLines(run("join Ana 80 pingalert.staff", "as Ana /alertping ping", "/ping Ana"),
				"[console] Config of the plugin Ping alert loaded!",
				"[console] The command /ping in the plugin PingAlert disabled!",
				"[Ana] This server kicks players with a ping of 500 ms or more.",
				"[Ana] Ping now: 80 ms",
				"[Ana] You have no permission to do that.",
				"[console] Unknown command.");
		// The edited text must still be in the file after the second run, so that run did not put
		// the default message back.
		assertTrue(config().contains("Ping now:"), config());
	}

	@Test
	void pingCommand() throws Exception {
		// Cid has no permission and Bob only pingalert.ping, so Bob may see his own ping but not
		// Ana's; Ana's /ping BOB finds Bob, so names match without regard to case, and the console
		// needs a name, getting the usage line without one.
		assertLines(run("join Ana 120 pingalert.ping,pingalert.pingothers", "join Bob 300 pingalert.ping", "join Cid 50",
				"as Cid /ping", "as Bob /ping Ana", "as Bob /ping", "as Ana /ping", "as Ana /ping BOB", "as Ana /ping Zed",
				"/ping", "/ping Ana"),
				"[Cid] You have no permission to do that.",
				"[Bob] You have no permission to do that.",
				"[Bob] Your ping: 300 ms",
				"[Ana] Your ping: 120 ms",
				"[Ana] Ping of Bob: 300 ms",
				"[Ana] That player is not online.",
				"[console] Usage: /ping <player>",
				"[console] Ping of Ana: 120 ms");
	}

	@Test
	void alertPingCommand() throws Exception {
		// Only Cid, without pingalert.staff, is refused outright; every reply must come in this
		// order as one unbroken block of lines.
		assertLines(run("join Ana 120 pingalert.staff,pingalert.pingothers", "join Bob 300 pingalert.staff", "join Cid 50",
				"as Cid /alertping", "as Bob /alertping", "as Bob /alertping ping", "as Ana /alertping ping",
				"as Ana /alertping ping Bob", "as Ana /alertping ping Zed", "as Ana /alertping ping Ana"),
				"[Cid] You have no permission to do that.",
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
		// Wait 9 leaves the clock at second 9, before the first check, so the console still sees
		// Ana at 600 ms; wait 1 reaches second 10, where Ana (600) is kicked with Sam and the
		// console told, Sam (700) is reported but not kicked, Bob (300) is warned with only Sam
		// told, and Cid (100) appears in no line.
		assertLines(run("join Ana 600", "join Sam 700 pingalert.staff", "join Bob 300", "join Cid 100", "wait 9", "/ping Ana", "wait 1"),
				"[console] Ping of Ana: 600 ms",
				String.format(KICK, "Ana"),
				"[Sam] Ana has a ping of 600 ms.",
				"[console] Ana has a ping of 600 ms.",
				"[Sam] Sam has a ping of 700 ms.",
				"[console] Sam has a ping of 700 ms.",
				"[Bob] Your ping is high: 300 ms.",
				"[Sam] Bob has a ping of 300 ms.",
				"[console] Plugin de AlertPing creado por ExampleDev desactivado");
		// InformStaff and InformConsole other than true inform no one
		edit("Inform(Staff|Console): 'true'", "Inform$1: ''");
		// With both Inform keys emptied, Ana's kick is followed straight by the disable line, so
		// neither Sam nor the console hears of it.
		assertLines(run("join Ana 600", "join Sam 700 pingalert.staff", "wait 10"),
				String.format(KICK, "Ana"),
				"[console] Plugin de AlertPing creado por ExampleDev desactivado");
	}

	@Test
	void joinAndServerSwitchSkipFiveSeconds() throws Exception {
		// A run with no lines only starts and stops the proxy, which leaves config.yml in the
		// folder for edit to change.
		run();
		edit("time-to-check: 10", "time-to-check: 1");
		// Ana and Bob are skipped until second 5; Bob again from his switch at second 6 until second 11
		assertLines(run("join Ana 600", "join Bob 100", "wait 4", "/ping Ana", "wait 2", "switch Bob", "setping Bob 600",
				"wait 4", "/ping Bob", "wait 2"),
				"[Ana] This server kicks players with a ping of 500 ms or more.",
				"[Bob] This server kicks players with a ping of 500 ms or more.",
				"[console] Ping of Ana: 600 ms",
				String.format(KICK, "Ana"),
				"[console] Ana has a ping of 600 ms.",
				"[console] Ping of Bob: 600 ms",
				String.format(KICK, "Bob"),
				"[console] Bob has a ping of 600 ms.");
		// A join-message starting with %no-use% sends the joining player no line at all.
		edit("join-message: '", "join-message: '%no-use%");
		assertFalse(run("join Cid 100").contains("[Cid]"));
	}
}
