package org.valredex.betterchat.Listeners;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.valredex.betterchat.FileManager.Filemanager;
import org.valredex.betterchat.MSG;
import org.valredex.betterchat.Placeholder.Placeholders;

public class Chatlistener implements Listener {

    Placeholders pch = new Placeholders();

    FileConfiguration chatformat = Filemanager.getInstance().getChat_format_settings();

    /**
     * LOWEST runs before other listeners, so they receive the event already cancelled once a
     * format applies.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onChat(AsyncPlayerChatEvent event){

        if (Filemanager.getInstance().getPlayerChannel(event.getPlayer().getUniqueId()) == "Global"){
            if (chatformat.getString("Chat_format.Enable") == "true"){
                String message = event.getMessage();
                String chatText = chatformat.getString("Chat_format.Format");
                chatText = PlaceholderAPI.setPlaceholders(event.getPlayer(), chatText);
                // Cancelling stops the default chat line; the formatted prefix followed by the raw
                // message is broadcast instead.
                event.setCancelled(true);
                Bukkit.broadcastMessage(pch.pch(chatText, event.getPlayer()) + message);
            }
        }
        else if (Filemanager.getInstance().getPlayerChannel(event.getPlayer().getUniqueId()) == "Staffchat") {
            // A sender without the permission leaves the event uncancelled, so the message goes
            // out as normal chat.
            if (event.getPlayer().hasPermission("Betterchat.staffchat")) {
                if (chatformat.getString("StaffChat.Enable") == "true"){
                    String message = event.getMessage();
                    String staffText = chatformat.getString("StaffChat.Format");
                    staffText = PlaceholderAPI.setPlaceholders(event.getPlayer(), staffText);
                    event.setCancelled(true);
                    // The sender holds the permission here, so they also get their own staff
                    // message.
                    for (Player p : Bukkit.getOnlinePlayers()){
                        if (p.hasPermission("Betterchat.staffchat")){
                            MSG.send(p, staffText + message);
                        }
                    }
                }
            }
        }
        else {
            // Any other channel value falls back to the global format.
            if (chatformat.getString("Chat_format.Enable") == "true"){
                String message = event.getMessage();
                String chatText = chatformat.getString("Chat_format.Format");
                chatText = PlaceholderAPI.setPlaceholders(event.getPlayer(), chatText);
                event.setCancelled(true);
                Bukkit.broadcastMessage(pch.pch(chatText, event.getPlayer()) + message);
            }
        }
    }
}
