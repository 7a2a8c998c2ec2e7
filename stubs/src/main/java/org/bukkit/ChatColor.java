/* Stand-in for the Bukkit/Spigot API, for PingAlert's build and tests: the colour code translation, handed on to the one of bungeecord-chat. */
package org.bukkit;

public final class ChatColor {

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, textToTranslate);
	}
}
