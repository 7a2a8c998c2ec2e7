package privotra.mc.minesound.net;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/**
 * Runs the built plugin jar on a stand-in host in a working folder of its own, fed console lines as a user types
 * them, and gives back what the host printed.
 */
public abstract class HostTest {

	/** A kick at the default config's kick threshold. */
	protected static final String KICK = "[%s] kicked: Your ping is too high.\nCome back with a steadier connection.";

	@TempDir
	protected Path folder;

	protected abstract Console start(File plugins, PrintStream out) throws Exception;

	protected String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		start(Console.plugins(folder.toString(), System.getProperty("jar")), new PrintStream(out, true, UTF_8))
				.run(new ByteArrayInputStream(String.join("\n", lines).getBytes(UTF_8)));
		return out.toString(UTF_8);
	}

	protected String config() throws IOException {
		return Files.readString(folder.resolve("plugins/PingAlert/config.yml"));
	}

	/** Edits the plugin's config.yml between two runs, as a user would. */
	protected void edit(String regex, String replacement) throws IOException {
		Files.writeString(folder.resolve("plugins/PingAlert/config.yml"), config().replaceAll(regex, replacement));
	}

	/** The output holds these lines, one after the other. */
	protected static void assertLines(String out, String... lines) {
		assertTrue(out.contains(String.join("\n", lines) + "\n"), out);
	}
}
