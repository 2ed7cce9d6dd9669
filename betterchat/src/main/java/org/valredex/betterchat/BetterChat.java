/*
 * Starts the plug-in in a fixed order: on enable it copies any missing default files into the data
 * folder, lets Filemanager set up and ChatManager load the channels, then registers the listeners
 * and the two commands, and starts the chat games last. Several steps read state set by earlier
 * ones. ChatManager finds the data folder through getBetterChat, and Chatlistener reads its chat
 * format from Filemanager as soon as it is constructed.
 */
package org.valredex.betterchat;

import java.io.File;
import java.util.UUID;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.valredex.betterchat.ChatGames.ChatGames;
import org.valredex.betterchat.Chats.StaffChat;
import org.valredex.betterchat.CommandManagers.CommandManager;
import org.valredex.betterchat.FileManager.ChatManager;
import org.valredex.betterchat.FileManager.Filemanager;
import org.valredex.betterchat.Listeners.Chatlistener;
import org.valredex.betterchat.Menus.AdminGui;
import org.valredex.betterchat.Menus.ChannelsGUI;

/**
 * Main class: sets up the files, registers the listeners and commands, starts the chat games, and
 * registers each joining player in channel Global.
 */
public final class BetterChat extends JavaPlugin implements Listener {

    /**
     * Null until onEnable assigns it, so getBetterChat must not be called before the plug-in is
     * enabled.
     */
    private static BetterChat betterChat;

    public static BetterChat getBetterChat() {
        return betterChat;
    }

    @Override
    public void onEnable() {
        // This must run before reloadChatManager below, because that method reaches the data
        // folder through getBetterChat.
        betterChat = this;
        // The jar's copies are written only where the file is missing, so the owner's edits stay.
        for (String file : new String[] {"Settings.yml", "Chatchannels.yml", "ChatGames.yml", "Lang/lang_en_us.yml"}) {
            if (!new File(getDataFolder(), file).exists()) {
                saveResource(file, false);
            }
        }
        Filemanager.getInstance().setup(this);
        ChatManager.getInstance().reloadChatManager();

        // One instance is kept so that the object registered as a listener is the same one whose
        // game is started.
        ChatGames chatGames = new ChatGames();
        PluginManager pm = getServer().getPluginManager();
        // The Chatlistener constructor reads the chat format settings, so this must follow the
        // Filemanager setup above.
        pm.registerEvents(new Chatlistener(), this);
        pm.registerEvents(chatGames, this);
        pm.registerEvents(new AdminGui(), this);
        pm.registerEvents(new ChannelsGUI(), this);
        pm.registerEvents(this, this);

        getCommand("betterchat").setExecutor(new CommandManager());
        getCommand("staffchat").setExecutor(new StaffChat());

        // The games start only after their listener is registered, so answers sent in the first
        // round are already heard.
        chatGames.StartGame();
    }

    @Override
    public void onDisable() {
        Filemanager.getInstance().close(this);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        UUID userID = event.getPlayer().getUniqueId();
        // Only unknown players are saved, and the data is written at once, so a rejoin does not
        // reset the player's entry.
        if (!Filemanager.getInstance().isRegisteredPlayer(userID)) {
            Filemanager.getInstance().saveNewPlayer(userID);
            Filemanager.getInstance().savePlayerData();
        }
    }
}
