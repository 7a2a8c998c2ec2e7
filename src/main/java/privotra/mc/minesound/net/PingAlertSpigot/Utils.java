/*
 * Static helpers that translate & color codes into chat colors and send colored text to the server
 * console.
 */
package privotra.mc.minesound.net.PingAlertSpigot;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class Utils {

	//Utils for MC
	public static void log(String texto) {
		Bukkit.getConsoleSender().sendMessage(color(texto));
	}

	public static String color(String texto) {
		return ChatColor.translateAlternateColorCodes('&', texto);
	}

}
