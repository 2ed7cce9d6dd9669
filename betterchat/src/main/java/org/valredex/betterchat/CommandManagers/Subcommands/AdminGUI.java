/*
 * Handles the admingui subcommand. A player with BetterChat.commands.admingui gets the admin menu
 * opened, and anyone else gets the language file's Commands.No_permissions text, with
 * PlaceholderAPI placeholders and color codes applied.
 */
package org.valredex.betterchat.CommandManagers.Subcommands;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.valredex.betterchat.CommandManagers.SubCommand;
import org.valredex.betterchat.FileManager.Filemanager;
import org.valredex.betterchat.MSG;
import org.valredex.betterchat.Menus.AdminGui;

public class AdminGUI extends SubCommand {
    @Override
    public String getName() {
        return "admingui";
    }

    @Override
    public String getDescription() {
        return "Opens the Admin GUI";
    }

    @Override
    public String getSyntax() {
        return "/betterchat admingui";
    }

    @Override
    public void perform(Player player, String[] args) {
        if (player.hasPermission("BetterChat.commands.admingui")) {
            // Every permitted caller opens the same static inventory object from AdminGui, so all
            // viewers share its slots.
            player.openInventory(AdminGui.AdminGUI);
        } else {
            String NoPermsMSG = Filemanager.getInstance().getlang_format_Settings().getString("Commands.No_permissions");
            NoPermsMSG = PlaceholderAPI.setPlaceholders(Bukkit.getPlayer(player.getName()), NoPermsMSG);
            player.sendMessage(MSG.chatColors(NoPermsMSG));
        }
    }
}
