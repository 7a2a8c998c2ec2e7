package privotra.mc.minesound.net.PingAlertSpigot;

import org.bukkit.entity.Player;

public class PlayerReflections {

	/**
	 * Reads the ping by reflection from the server's own player object (getHandle(), then its ping field), so no
	 * server class is needed at compile time.
	 */
	public static int getPing(Player p) {
		try {
			Object handle = p.getClass().getMethod("getHandle").invoke(p);
			return handle.getClass().getField("ping").getInt(handle);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot read the ping of " + p.getName(), e);
		}
	}

}
