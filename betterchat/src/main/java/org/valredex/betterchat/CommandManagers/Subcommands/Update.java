/*
 * Brings the plugin's YAML files on disk in line with the copies bundled in the jar, for players
 * holding BetterChat.commands.Update. ConfigUpdater is run on Settings.yml and Lang/lang_en_us.yml
 * on every call, but on Chatchannels.yml only when its FileVersion key is missing or differs from
 * the expected marker. After that ConfigVersion is set from plugin.yml, the Filemanager and
 * ChatManager configs are reloaded, and the Reload.Update_Files message is sent. A failed single
 * update is printed and skipped, but a failed reload aborts the command with a RuntimeException.
 */
package org.valredex.betterchat.CommandManagers.Subcommands;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;
import org.valredex.betterchat.BetterChat;
import org.valredex.betterchat.CommandManagers.SubCommand;
import org.valredex.betterchat.FileManager.ChatManager;
import org.valredex.betterchat.FileManager.Filemanager;
import org.valredex.betterchat.MSG;
import com.tchristofferson.configupdater.ConfigUpdater;

public class Update extends SubCommand {
    @Override
    public String getName() {
        return "Update";
    }

    @Override
    public String getDescription() {
        return "Update all plugin files to the latest plugin version! Use this when a system is broken! (Warning) Use this command only if you think its needed!";
    }

    @Override
    public String getSyntax() {
        return "/betterchat Update";
    }

    /**
     * Empty list passed to every ConfigUpdater.update call, so no section of any file is excluded
     * from the update.
     */
    private static final List<String> ignoredSections = Arrays.asList();

    @Override
    public void perform(Player player, String[] args) {
        if (player.hasPermission("BetterChat.commands.Update")) {

            File SettingsFile = new File(BetterChat.getBetterChat().getDataFolder(), "Settings.yml");
            try {
                // ConfigUpdater compares the file in the data folder with the same-named resource
                // in the jar. An IOException is only printed, so the channel and language files
                // are still processed.
                ConfigUpdater.update(BetterChat.getBetterChat(), "Settings.yml", SettingsFile, ignoredSections);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The marker is set in memory before the update, so the check below finds a string
            // rather than null. For example, a file with no FileVersion gets the marker, is
            // updated once here, and then matches the marker below, so it is not updated twice.
            if (!ChatManager.getInstance().getChatchannels().contains("FileVersion")) {
                ChatManager.getInstance().getChatchannels().set("FileVersion", "B912-0291-C201");
                File ChatSettingsFile = new File(BetterChat.getBetterChat().getDataFolder(), "Chatchannels.yml");
                try {
                    ConfigUpdater.update(BetterChat.getBetterChat(), "Chatchannels.yml", ChatSettingsFile, ignoredSections);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Reached on every call. A FileVersion that differs from the marker, ignoring case,
            // makes the channel file update here.
            if (!ChatManager.getInstance().getChatchannels().getString("FileVersion").equalsIgnoreCase("B912-0291-C201")) {
                File ChatSettingsFile = new File(BetterChat.getBetterChat().getDataFolder(), "Chatchannels.yml");
                try {
                    ConfigUpdater.update(BetterChat.getBetterChat(), "Chatchannels.yml", ChatSettingsFile, ignoredSections);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            File LangFile = new File(BetterChat.getBetterChat().getDataFolder(), "Lang/lang_en_us.yml");
            try {
                ConfigUpdater.update(BetterChat.getBetterChat(), "Lang/lang_en_us.yml", LangFile, ignoredSections);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Stores the plug-in's version from plugin.yml under ConfigVersion.
            Filemanager.getInstance().getSettings().set("ConfigVersion", BetterChat.getBetterChat().getDescription().getVersion());

            try {
                // Filemanager's files are reloaded before the channel config. Either checked
                // exception is wrapped, so the success message below is not sent when a reload
                // fails.
                Filemanager.getInstance().reloadFiles();
                ChatManager.getInstance().reloadChatManager();
            } catch (IOException e) {
                throw new RuntimeException(e);
            } catch (InvalidConfigurationException e) {
                throw new RuntimeException(e);
            }

            String ReloadfilesText = Filemanager.getInstance().getlang_format_Settings().getString("Reload.Update_Files");
            ReloadfilesText = PlaceholderAPI.setPlaceholders(Bukkit.getPlayer(player.getName()), ReloadfilesText);
            player.sendMessage(MSG.chatColors(ReloadfilesText));


        } else {
            // Same no-permission path as the other subcommands. The text comes from the language
            // file's Commands.No_permissions entry.
            String NoPermsMSG = Filemanager.getInstance().getlang_format_Settings().getString("Commands.No_permissions");
            NoPermsMSG = PlaceholderAPI.setPlaceholders(Bukkit.getPlayer(player.getName()), NoPermsMSG);
            player.sendMessage(MSG.chatColors(NoPermsMSG));
        }
    }

}
