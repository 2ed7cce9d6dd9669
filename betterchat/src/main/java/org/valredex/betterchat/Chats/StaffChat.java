/*
 * Toggles the sending player's chat channel between "Global" and "Staffchat", storing it in player
 * data under the player's UUID followed by ".Channel".
 */
package org.valredex.betterchat.Chats;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.valredex.betterchat.FileManager.Filemanager;
import org.valredex.betterchat.MSG;

public class StaffChat implements CommandExecutor {


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Non-player senders get the configured msg_not_a_player text instead; returning true
        // suppresses Bukkit's usage message.
        if (!(sender instanceof Player)) {
            sender.sendMessage(MSG.chatColors(Filemanager.getInstance().getlang_format_Settings().getString("msg_not_a_player")));
            return true;
        }
        Player p = (Player) sender;
        // A channel matching neither value, for example an unset one, causes no change and no
        // message.
        if("Global".equals(Filemanager.getInstance().getPlayerChannel(p.getUniqueId()))) {
            Filemanager.getInstance().getPlayerData().set(p.getUniqueId() + ".Channel", "Staffchat");
            MSG.send(p, "&aYou Switched to staffchat!");
        }
        else if("Staffchat".equals(Filemanager.getInstance().getPlayerChannel(p.getUniqueId()))){
            Filemanager.getInstance().getPlayerData().set(p.getUniqueId() + ".Channel", "Global");
            MSG.send(p, "&aYou Switched to global chat!");

        }
        return true;

    }
}
