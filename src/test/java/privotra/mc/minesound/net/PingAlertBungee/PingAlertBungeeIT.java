package privotra.mc.minesound.net.PingAlertBungee;

import java.io.File;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import net.md_5.bungee.BungeeCord;
import privotra.mc.minesound.net.HostTest;
import standin.Console;

class PingAlertBungeeIT extends HostTest {

	@Override
	protected Console start(File plugins, PrintStream out) {
		return new BungeeCord(plugins, out);
	}

	@Test
	void enablesFromItsJarWithItsCommands() throws Exception {
		assertLines(run("/ping Nobody", "/alertping"),
				"[console] Plugin de AlertPing creado por ExampleDev activado",
				"[console] Config of the plugin Ping alert created!",
				"[console] Nobody is not online!",
				"[console] ---------- Ping Alert ----------",
				"[console] - /ping <player> - View your ping or other ping player",
				"[console] Plugin de AlertPing creado por ExampleDev desactivado");
	}
}
