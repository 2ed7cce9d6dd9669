/*
 * Keeps the parsed Chatchannels.yml in one shared instance. Each reload replaces the whole
 * configuration object, so anyone holding an earlier getChatchannels result still sees the old
 * contents.
 */
package org.valredex.betterchat.FileManager;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.valredex.betterchat.BetterChat;

/**
 * Single shared instance holding Chatchannels.yml of the data folder; reloadChatManager must run
 * before getChatchannels.
 */
public class ChatManager {
    private ChatManager() {}

    static ChatManager instance = new ChatManager();
    FileConfiguration Chatchannels;

    public static ChatManager getInstance() {
        return instance;
    }

    public FileConfiguration getChatchannels() {
        return Chatchannels;
    }

    public void reloadChatManager() {
        // The file is read from the data folder of the running plug-in, so BetterChat must already
        // be enabled.
        Chatchannels = YamlConfiguration.loadConfiguration(new File(BetterChat.getBetterChat().getDataFolder(), "Chatchannels.yml"));
    }
}
