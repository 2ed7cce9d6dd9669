package org.valredex.betterchat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Colours for chat text: "&" codes and "#rrggbb" hex colours become colour codes.
 */
public class MSG {

    private static final Pattern HEX = Pattern.compile("#([0-9a-fA-F]{6})");

    public static String chatColors(String text) {
        // A hex colour is written as §x followed by each of its six digits behind a §.
        Matcher matcher = HEX.matcher(text);
        StringBuilder result = new StringBuilder();
        while (matcher.find()) {
            StringBuilder hex = new StringBuilder("§x");
            for (char digit : matcher.group(1).toCharArray()) {
                hex.append('§').append(digit);
            }
            matcher.appendReplacement(result, hex.toString());
        }
        matcher.appendTail(result);
        return ChatColor.translateAlternateColorCodes('&', result.toString());
    }

    public static void send(Player player, String text) {
        player.sendMessage(chatColors(text));
    }
}
