// Stand-in of PlaceholderAPI for the stand-in server in stubs/ (not the real plug-in): see README.md.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

/** Sets the one placeholder the plug-in's formats use: %player_name%. */
public final class PlaceholderAPI {
    private PlaceholderAPI() {}

    public static String setPlaceholders(Player player, String text) {
        return text.replace("%player_name%", player.getName());
    }
}
