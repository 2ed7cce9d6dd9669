/*
 * Replaces normal chat with plugin-formatted messages based on the sender's stored channel.
 * Channel "Staffchat" goes only to online players holding the staff permission. Any other channel,
 * "Global" included, is broadcast with the Chat_format template. In each handled case the original
 * event is cancelled, the config format plus the raw message is sent, and the sender's message
 * count is increased through the shared Filemanager singleton.
 */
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

public class  Chatlistener implements Listener {

    Placeholders pch = new Placeholders();
    /**
     * The config object is fetched once, when the listener is constructed, and reused for every
     * event.
     */
    FileConfiguration chatformat = Filemanager.getInstance().getChat_format_settings();



    /**
     * LOW priority runs before NORMAL and higher handlers, so cancelling here stops the default
     * chat output; the event fires off the main thread.
     */
    @EventHandler(priority = EventPriority.LOW)
    public void onChat(AsyncPlayerChatEvent event) {

        final Player player = event.getPlayer();



            if ("Global".equals(Filemanager.getInstance().getPlayerChannel(event.getPlayer().getUniqueId()))){
                // Enable is compared as text, so a missing key (null) or any value other than
                // "true" leaves the event uncancelled and normal chat proceeds.
                if ("true".equals(chatformat.getString("Chat_format.Enable"))) {
                    final String msg = event.getMessage();
                    String format = chatformat.getString("Chat_format.Format");
                    format = PlaceholderAPI.setPlaceholders(event.getPlayer(), format);
                    event.setCancelled(true);
                    Bukkit.broadcastMessage(pch.pch(format, event.getPlayer()) + msg);
                    // Counts one message per send.
                    Filemanager.getInstance().addMessages(player, 1);
                }


            } else if ("Staffchat".equals(Filemanager.getInstance().getPlayerChannel(event.getPlayer().getUniqueId()))) {
                // A sender without the permission gets no handling here, so the event is not
                // cancelled.
                if (event.getPlayer().hasPermission("Betterchat.staffchat")) {
                    if ("true".equals(chatformat.getString("StaffChat.Enable"))) {
                        final String msg = event.getMessage();
                        String format = chatformat.getString("StaffChat.Format");
                        format = PlaceholderAPI.setPlaceholders(event.getPlayer(), format);
                        event.setCancelled(true);
                        for (Player p : Bukkit.getOnlinePlayers()) {
                            if (p.hasPermission("Betterchat.staffchat")) {
                                // Unlike the global branch, the format is sent without pch.pch
                                // applied.
                                MSG.send(p, format + msg);
                            }
                        }
                        Filemanager.getInstance().addMessages(player, 1);
                    }
                }

            } else {
                // Unrecognised or unset channels fall back to the global format.
                if ("true".equals(chatformat.getString("Chat_format.Enable"))) {
                    final String msg = event.getMessage();
                    String format = chatformat.getString("Chat_format.Format");
                    format = PlaceholderAPI.setPlaceholders(event.getPlayer(), format);
                    event.setCancelled(true);
                    Bukkit.broadcastMessage(pch.pch(format, event.getPlayer()) + msg);
                    Filemanager.getInstance().addMessages(player, 1);

                }

            }



    }



}
