/*
 * Stand-in, for PingAlert's build and tests: the console of the two stand-in hosts (org.bukkit.Server and
 * net.md_5.bungee.BungeeCord). It reads the lines that the README lists and hands each to the host.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Scanner;

public interface Console {

	void join(String name, int ping, List<String> permissions);

	void setPing(String name, int ping);

	/** Runs a command line, without its slash, for the named player, or for the console when name is null. */
	void command(String name, String line);

	/** A line that only one host knows: teleport on the server, switch on the proxy. */
	void event(String[] words);

	void advance(int seconds);

	void stop();

	PrintStream out();

	/** Prints what a player or the console is sent, without its colour codes. */
	default void print(String name, String text) {
		out().println("[" + name + "] " + text.replaceAll("§.", ""));
	}

	/** Reads console lines until stop or the end of input, then stops the host. */
	default void run(InputStream in) {
		Scanner lines = new Scanner(in);
		while (lines.hasNextLine()) {
			String line = lines.nextLine().trim();
			String[] words = line.split("\\s+");
			try {
				if (line.equals("stop")) break;
				else if (line.startsWith("/")) command(null, line.substring(1));
				else if (words[0].equals("as")) command(words[1], line.split("\\s+", 3)[2].replaceFirst("^/", ""));
				else if (words[0].equals("join")) join(words[1], Integer.parseInt(words[2]), words.length > 3 ? List.of(words[3].split(",")) : List.of());
				else if (words[0].equals("setping")) setPing(words[1], Integer.parseInt(words[2]));
				else if (words[0].equals("wait")) advance(Integer.parseInt(words[1]));
				else if (!line.isEmpty()) event(words);
			} catch (RuntimeException e) {
				print("console", "error: " + e);
			}
		}
		stop();
	}

	/** Makes the plugins folder of the working folder args[0], copies the jars named after it there and gives it back. */
	static File plugins(String... args) throws IOException {
		File plugins = new File(args[0], "plugins");
		plugins.mkdirs();
		for (int i = 1; i < args.length; i++) {
			Path jar = Path.of(args[i]);
			Files.copy(jar, plugins.toPath().resolve(jar.getFileName()), StandardCopyOption.REPLACE_EXISTING);
		}
		return plugins;
	}
}
