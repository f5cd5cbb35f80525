package app.lock.theme.channel.util;

/**
 * Install channels that name a lock theme (its package is com.talrobex.hidemaster.theme.<channel>).
 */
public class ChannelChecker {
    private static final String[] PRESET = {"default", "classic", "dark"};

    public static boolean isPresetChannel(String channel) {
        for (String p : PRESET) {
            if (p.equals(channel)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isThemeChannel(String channel) {
        return channel != null && channel.startsWith("theme");
    }
}
