/*
 * Proxy-side text helpers: these translate '&' colour codes and print the translated text to the
 * proxy console.
 */
package privotra.mc.minesound.net.PingAlertBungee;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ProxyServer;

public class Utils {

	//Utils for the proxy
	public static void log(String texto) {
		ProxyServer.getInstance().getConsole().sendMessage(color(texto));
	}

	public static String color(String texto) {
		// For example "&aHi" becomes "§aHi"; an & before a character that is not a code stays as
		// it is.
		return ChatColor.translateAlternateColorCodes('&', texto);
	}

}
