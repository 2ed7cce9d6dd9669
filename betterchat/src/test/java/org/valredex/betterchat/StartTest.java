/*
 * Checks what the plug-in leaves in its data folder DATA: the files start() writes and their
 * defaults, how a file that existed before start is treated, that stopping deletes the player data
 * file, and the channel a joining player gets. Files are read back from disk with
 * YamlConfiguration, so the tests see what was saved, not only what the plug-in holds in memory.
 */
package org.valredex.betterchat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.valredex.betterchat.FileManager.Filemanager;

class StartTest extends PluginTestBase {

    @Test
    void startWritesEveryFileWithItsDefaultsAndStopRemovesPlayerData() throws Exception {
        start();
        // Two paths sit in subfolders, so the check also requires Lang and PlayerData to be
        // created; the file name is the failure message.
        for (String file : new String[] {"Settings.yml", "Chatchannels.yml", "ChatGames.yml", "Lang/lang_en_us.yml",
                "AutobroadcastSettings.yml", "Chat_format.yml", "PlayerData/PlayerData.yml"}) {
            assertTrue(new File(DATA, file).isFile(), file);
        }
        YamlConfiguration lang = YamlConfiguration.loadConfiguration(new File(DATA, "Lang/lang_en_us.yml"));
        assertEquals("Player not found!", lang.getString("msg_player_not_found"));
        assertTrue(lang.contains("Commands.No_permissions"));
        YamlConfiguration format = YamlConfiguration.loadConfiguration(new File(DATA, "Chat_format.yml"));
        assertEquals("&7%player_name%: ", format.getString("Chat_format.Format"));
        assertEquals(2, format.getInt("Motd_format.Interval"));
        YamlConfiguration broadcast = YamlConfiguration.loadConfiguration(new File(DATA, "AutobroadcastSettings.yml"));
        assertEquals(30, broadcast.getInt("Auto_Broadcast.Global_Messages.Interval"));
        assertEquals(3, broadcast.getStringList("Auto_Broadcast.Global_Messages.Messages").size());

        server.stop();
        server = null;
        // The player data file that start wrote is gone once the server has stopped.
        assertFalse(new File(DATA, "PlayerData/PlayerData.yml").exists());
    }

    @Test
    void existingFilesKeepTheirValuesAndGainOnlyMissingKeys() throws Exception {
        write("Chat_format.yml", "Chat_format:\n  Enable: true\n  Format: '&c<%player_name%> '\n");
        write("ChatGames.yml", "ChatGames:\n  Interval: 7\n");
        start();
        YamlConfiguration format = YamlConfiguration.loadConfiguration(new File(DATA, "Chat_format.yml"));
        // The Format written before start survives, while StaffChat.Format and
        // Motd_format.Interval, absent from that file, are filled in with their defaults.
        assertEquals("&c<%player_name%> ", format.getString("Chat_format.Format"));
        assertEquals("&8[&bStaffChat&8] &7%player_name%: ", format.getString("StaffChat.Format"));
        assertEquals(2, format.getInt("Motd_format.Interval"));
        // Compared as raw text, so start must leave ChatGames.yml exactly as written, with no
        // default keys added to it.
        assertEquals("ChatGames:\n  Interval: 7\n", read("ChatGames.yml"));
    }

    @Test
    void aJoiningPlayerIsRegisteredInGlobal() throws Exception {
        start();
        Player steve = server.join("Steve", false);
        assertEquals("Global", Filemanager.getInstance().getPlayerChannel(steve.getUniqueId()));
        // The channel is checked both in memory and in the saved player data.
        assertTrue(read("PlayerData/PlayerData.yml").contains("Channel: Global"));
    }
}
