package privotra.mc.minesound.net.PingAlertSpigot;

import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

import privotra.mc.minesound.net.HostTest;
import standin.Console;

class PingAlertSpigotIT extends HostTest {

	@Override
	protected Console start(File plugins, PrintStream out) throws Exception {
		return new Server(plugins, out);
	}

	@Test
	void enablesFromItsJarWithItsCommands() throws Exception {
		assertLines(run("/ping Nobody", "/pingalert"),
				"[console] Plugin de AlertPing creado por examplecoder activado",
				"[console] Config of the plugin Ping alert created!",
				"[console] Nobody is not online!",
				"[console] ---------- Ping Alert ----------",
				"[console] - /pingalert ping <player> - View your ping or other ping player",
				"[console] Plugin de AlertPing creado por examplecoder desactivado");
	}
}
