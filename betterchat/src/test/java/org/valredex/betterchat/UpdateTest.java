/*
 * Tests the update command and reloadFiles: update is refused to a player without permission,
 * while an op's update restores keys deleted from a file, keeps edited values and reloads, so
 * Filemanager returns the new text; reloadFiles loads each file into the configuration object
 * already handed out.
 */
package org.valredex.betterchat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.valredex.betterchat.FileManager.Filemanager;

class UpdateTest extends PluginTestBase {

    @Test
    void updateBringsBackMissingKeysKeepsChangedValuesAndReloads() throws Exception {
        start();
        Player steve = server.join("Steve", false);
        Player op = server.join("Admin", true);
        // Both replacements must match the text exactly as the saved file holds it; otherwise
        // replace changes nothing and the later checks test an unedited file.
        write("Lang/lang_en_us.yml", read("Lang/lang_en_us.yml")
                .replace("Reload:\n  Update_Files: '&aAll BetterChat files were updated and reloaded!'\n", "")
                .replace("You need permission to join", "Keep out of"));

        server.chat(steve, "/betterchat update");
        // The section sign before c shows the reply is sent after the &c colour code is
        // translated.
        assertEquals("\u00a7cYou do not have permission to do that!", last(steve));
        // The refused command left the file as edited.
        assertNull(YamlConfiguration.loadConfiguration(new File(DATA, "Lang/lang_en_us.yml")).getString("Reload.Update_Files"));

        server.chat(op, "/betterchat update");
        YamlConfiguration lang = YamlConfiguration.loadConfiguration(new File(DATA, "Lang/lang_en_us.yml"));
        assertEquals("&aAll BetterChat files were updated and reloaded!", lang.getString("Reload.Update_Files"));
        // Only the edited words differ from the default, so the update did not overwrite the
        // changed value.
        assertEquals("&cKeep out of the {channel} channel!", lang.getString("CustomChannel.no_permission"));
        // The reply is the text of the very key that had been deleted, so it comes from the
        // restored file.
        assertEquals("\u00a7aAll BetterChat files were updated and reloaded!", last(op));
        assertEquals("&cKeep out of the {channel} channel!", Filemanager.getInstance().getlang_format_Settings().getString("CustomChannel.no_permission"));
        assertEquals("1.0", Filemanager.getInstance().getSettings().getString("ConfigVersion"));
    }

    @Test
    void reloadFilesReloadsIntoTheSameObjects() throws Exception {
        start();
        FileConfiguration format = Filemanager.getInstance().getChat_format_settings();
        write("Chat_format.yml", read("Chat_format.yml").replace("'&7%player_name%: '", "'&e%player_name% says: '"));
        Filemanager.getInstance().reloadFiles();
        // The same object before and after, so code that kept the earlier reference sees the new
        // format.
        assertSame(format, Filemanager.getInstance().getChat_format_settings());
        assertEquals("&e%player_name% says: ", format.getString("Chat_format.Format"));
        assertEquals("Chat formats, a staff chat, chat channels picked from menus, and chat games with rewards.",
                Filemanager.getInstance().getDesc().getDescription());
    }
}
