package org.valredex.betterchat.Placeholder;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;
import org.valredex.betterchat.MSG;

/**
 * Fills in a format for a player: its placeholders set, its colours turned into colour codes.
 */
public class Placeholders {

    public String pch(String text, Player player) {
        return MSG.chatColors(PlaceholderAPI.setPlaceholders(player, text));
    }
}
