/*
 * Creates, fills with defaults and loads the plugin's YAML files, then keeps them in one shared
 * instance for the rest of the plugin. setup must run first: it makes the data folder and its Lang
 * and PlayerData subfolders, recreates an empty PlayerData.yml, and writes default language,
 * auto-broadcast and chat-format files or adds keys missing from existing ones. It then loads each
 * file into a field. The getters return those loaded configurations, and each save method writes
 * one back to the File recorded during setup. The player helpers change the player-data
 * configuration in memory only, so their changes reach disk only through savePlayerData.
 */
package org.valredex.betterchat.FileManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public class Filemanager {
	/**
	 * The private constructor leaves the eagerly built static instance as the only object, so
	 * every caller of getInstance shares the same fields.
	 */
	private Filemanager() {}

	static Filemanager instance = new Filemanager();
	/**
	 * Set by setup; getDesc reads it, so it holds null until setup has run.
	 */
	Plugin p;
	/**
	 * Each configuration field stays null until setup assigns it, so the getters and save methods
	 * need setup to have run first.
	 */
	FileConfiguration AutobroadcastSettings;
	File AutobroadcastSettingsfile;
	FileConfiguration Chat_format_settings;
	File Chat_format_settingsfile;
	FileConfiguration lang_format_Settings;
	File lang_format_Settingsfile;
	FileConfiguration Player_Data_Settings;
	File Player_Data_Settingsfile;
	/**
	 * ChatGames and Settings have no File fields, so this class can load them but has no method
	 * that saves them back.
	 */
	FileConfiguration ChatGames;
	FileConfiguration Settings;
	
	 public static Filemanager getInstance() {
		 return instance;
	    }
	 /**
	  * Deletes PlayerData.yml without saving the in-memory player data first, and returns true
	  * whether or not the file existed or the delete succeeded.
	  */
	 public boolean close(Plugin p) {
		 Player_Data_Settingsfile = new File(p.getDataFolder(), "PlayerData/PlayerData.yml"); 
			if(Player_Data_Settingsfile.exists()) {
				Player_Data_Settingsfile.delete();
			}
		 return true;
		 
	 }
	 
	/**
	 * Order matters: folders first, then each file is created or patched, and only then loaded
	 * into its field. Returns true on every path; file errors are only logged or printed.
	 */
	public boolean setup(Plugin p) {
		this.p = p;

		// mkdir makes a single level, while the subfolders below use mkdirs, which would also
		// create the parent.
		if (!p.getDataFolder().exists()) {
			p.getDataFolder().mkdir();
		} 
		File LangFolder = new File(p.getDataFolder(), "Lang");
		if (!LangFolder.exists()) {
			LangFolder.mkdirs();
		}
		File PlayerDataFolder = new File(p.getDataFolder(), "PlayerData");
		if (!PlayerDataFolder.exists()) {
			PlayerDataFolder.mkdirs();
		}
		
		// Load PlayerData.yml
		Player_Data_Settingsfile = new File(p.getDataFolder(), "PlayerData/PlayerData.yml"); 
		// The player file is deleted on every setup, so players registered in an earlier run are
		// forgotten and the condition below then finds no file.
		if(Player_Data_Settingsfile.exists()) {
			Player_Data_Settingsfile.delete();
		}
		if (!Player_Data_Settingsfile.exists()) {
			try {
				Player_Data_Settingsfile.createNewFile();
				// An empty YamlConfiguration saved here leaves PlayerData.yml as an empty
				// document.
				YamlConfiguration yaml = new YamlConfiguration();
				
					try {
						// Saves through a relative path string, not the File object. The file
						// loaded afterwards is the same one only when the server's working
						// directory holds plugins/BetterChat as the data folder.
						yaml.save("plugins/BetterChat/PlayerData/PlayerData.yml");
					} catch (IOException e) {
						e.printStackTrace();
					}
				
			} catch (IOException e) {
				// Only a failure in createNewFile reaches this log; save failures inside are
				// caught by the inner try and just printed.
				Bukkit.getServer().getLogger().severe(ChatColor.RED
						+ "Could not create PlayerData.yml!");
				e.printStackTrace();
			}
		} 
		// Loading a file that is empty or could not be created gives an empty configuration, so
		// isRegisteredPlayer returns false for everyone.
		Player_Data_Settings= YamlConfiguration.loadConfiguration(Player_Data_Settingsfile);
		//Load lang_format_Settings
		
		
		lang_format_Settingsfile = new File(p.getDataFolder(), "Lang/lang_en_us.yml");
		if (!lang_format_Settingsfile.exists()) {
			try {
				lang_format_Settingsfile.createNewFile();
				YamlConfiguration yaml = new YamlConfiguration();
				// createSection is followed by set on the same path, and set replaces the empty
				// section with the string, so the file holds plain values.
				yaml.createSection("Motd_disabled_log");
				yaml.set("Motd_disabled_log", "Motd disabled! Skipping event for %player_name%!");
				yaml.createSection("Reload_files");
				yaml.set("Reload_files", "You successfully reloaded all the files!");
				yaml.createSection("msg_command_unknown");
				yaml.set("msg_command_unknown", "Try /msg <username> <message>!");
				yaml.createSection("msg_player_not_found");
				yaml.set("msg_player_not_found", "Player not found!");
				yaml.createSection("msg_not_a_player");
				yaml.set("msg_not_a_player", "Only Players can use this command!");
				yaml.createSection("msg_player_is_target");
				yaml.set("msg_player_is_target", "You can not msg yourself!");
					try {
						yaml.save("plugins/BetterChat/Lang/lang_en_us.yml");
					} catch (IOException e) {
						e.printStackTrace();
					}
				
			} catch (IOException e) {
				Bukkit.getServer().getLogger().severe(ChatColor.RED
						+ "Could not create lang_en_us.yml!");
				e.printStackTrace();
			}
		} else if (lang_format_Settingsfile.exists()) {
			// Existing-file branch: each missing key gets its default, and keys already present
			// keep their values. For example, a file with only Reload_files gains the other five
			// messages and keeps its own Reload_files text.
			lang_format_Settings = YamlConfiguration.loadConfiguration(lang_format_Settingsfile);
			FileConfiguration yaml = lang_format_Settings;
			if(lang_format_Settings.contains("Motd_disabled_log") == false) {
				yaml.createSection("Motd_disabled_log");
				yaml.set("Motd_disabled_log", "Motd disabled! Skipping event for %player_name%!");
			}
			if(lang_format_Settings.contains("Reload_files") == false) {
				yaml.createSection("Reload_files");
				yaml.set("Reload_files", "You successfully reloaded all the files!");
			}
			if(lang_format_Settings.contains("msg_command_unknown") == false) {
				yaml.createSection("msg_command_unknown");
				yaml.set("msg_command_unknown", "Try /msg <username> <message>!");
			}
			if(lang_format_Settings.contains("msg_player_not_found") == false) {
				yaml.createSection("msg_player_not_found");
				yaml.set("msg_player_not_found", "Player not found!");
			}
			if(lang_format_Settings.contains("msg_not_a_player") == false) {
				yaml.createSection("msg_not_a_player");
				yaml.set("msg_not_a_player", "Only Players can use this command!");
			}
			if(lang_format_Settings.contains("msg_player_is_target") == false) {
				yaml.createSection("msg_player_is_target");
				yaml.set("msg_player_is_target", "You can not msg yourself!");
			}
				// Saved even when no key was missing, so the file on disk is rewritten on every
				// setup.
				try {
					yaml.save("plugins/BetterChat/Lang/lang_en_us.yml");
				} catch (IOException e) {
					e.printStackTrace();
				}
			
			
		}
		// Both branches finish with this fresh load, so the field always reflects what is on disk
		// after the defaults were written.
		lang_format_Settings = YamlConfiguration.loadConfiguration(lang_format_Settingsfile);
		
		
		//Loading AutoBroadcastSettings
		AutobroadcastSettingsfile = new File(p.getDataFolder(), "AutobroadcastSettings.yml");
		// The defaults match the existing-file branch below: Enable true, header and footer on,
		// Interval 30, an empty Sound string and three broadcast lines.
		if (!AutobroadcastSettingsfile.exists()) {
			try {
				AutobroadcastSettingsfile.createNewFile();
				YamlConfiguration yaml = new YamlConfiguration();
				yaml.createSection("Auto_Broadcast");
				yaml.createSection("Auto_Broadcast.Global_Messages");
				yaml.createSection("Auto_Broadcast.Global_Messages.Enable");
				yaml.createSection("Auto_Broadcast.Global_Messages.Header_And_Footer");
				yaml.createSection("Auto_Broadcast.Global_Messages.Interval");
				yaml.createSection("Auto_Broadcast.Global_Messages.Prefix");
				yaml.createSection("Auto_Broadcast.Global_Messages.Header");
				yaml.createSection("Auto_Broadcast.Global_Messages.Footer");
				yaml.createSection("Auto_Broadcast.Global_Messages.Sound");
				yaml.createSection("Auto_Broadcast.Global_Messages.Messages");
				yaml.set("Auto_Broadcast.Global_Messages.Enable", true);
				yaml.set("Auto_Broadcast.Global_Messages.Header_And_Footer", true);
				yaml.set("Auto_Broadcast.Global_Messages.Interval", 30);
				yaml.set("Auto_Broadcast.Global_Messages.Prefix", "&7[&bBetterchat&7] ");
				yaml.set("Auto_Broadcast.Global_Messages.Header", "&7*&7---==+==---&7*");
				yaml.set("Auto_Broadcast.Global_Messages.Footer", "&7*&7---==+==---&7*");
				yaml.set("Auto_Broadcast.Global_Messages.Sound", "");
				List<String> broadcast = new ArrayList<String>();
				broadcast.add("&7You are currently playing with {online} players!");
				broadcast.add("&7Plugin created by ExampleDev");
				broadcast.add("&7Change this message in Autobroadcastsettings.yml!");
				// The list is stored as a YAML sequence, so readers fetch it as a string list
				// rather than a single string.
				yaml.set("Auto_Broadcast.Global_Messages.Messages", broadcast);
					try {
						yaml.save("plugins/BetterChat/AutobroadcastSettings.yml");
					} catch (IOException e) {
						e.printStackTrace();
					}
				
			} catch (IOException e) {
				Bukkit.getServer().getLogger().severe(ChatColor.RED
						+ "Could not create AutobroadcastSettings.yml!");
				e.printStackTrace();
			}
		} else if (AutobroadcastSettingsfile.exists()) {
			// Unlike the chat-format file, each leaf under Auto_Broadcast.Global_Messages is
			// checked on its own. A file missing only Interval gains Interval 30 and keeps every
			// other value.
			AutobroadcastSettings = YamlConfiguration.loadConfiguration(AutobroadcastSettingsfile);
			FileConfiguration yaml = AutobroadcastSettings;
			// These are separate if statements, not an else chain, so every missing key in one
			// pass is filled, not only the first.
			if(AutobroadcastSettings.contains("Auto_Broadcast")  == false) {
				
				yaml.createSection("Auto_Broadcast");
				
			} if(AutobroadcastSettings.contains("Auto_Broadcast.Global_Messages") == false) {
				yaml.createSection("Auto_Broadcast.Global_Messages");
			} if (AutobroadcastSettings.contains("Auto_Broadcast.Global_Messages.Enable") == false) {
				yaml.createSection("Auto_Broadcast.Global_Messages.Enable");
				yaml.set("Auto_Broadcast.Global_Messages.Enable", true);
			} if (AutobroadcastSettings.contains("Auto_Broadcast.Global_Messages.Header_And_Footer") == false) {
				yaml.createSection("Auto_Broadcast.Global_Messages.Header_And_Footer");
				yaml.set("Auto_Broadcast.Global_Messages.Header_And_Footer", true);
			} if (AutobroadcastSettings.contains("Auto_Broadcast.Global_Messages.Interval") == false) {
				yaml.createSection("Auto_Broadcast.Global_Messages.Interval");
				yaml.set("Auto_Broadcast.Global_Messages.Interval", 30);
			} if (AutobroadcastSettings.contains("Auto_Broadcast.Global_Messages.Prefix") == false) {
				yaml.createSection("Auto_Broadcast.Global_Messages.Prefix");
				yaml.set("Auto_Broadcast.Global_Messages.Prefix", "&7[&bBetterchat&7] ");
			} if (AutobroadcastSettings.contains("Auto_Broadcast.Global_Messages.Header") == false) {
				yaml.createSection("Auto_Broadcast.Global_Messages.Header");
				yaml.set("Auto_Broadcast.Global_Messages.Header", "&7*&7---==+==---&7*");
			} if (AutobroadcastSettings.contains("Auto_Broadcast.Global_Messages.Footer") == false) {
				yaml.createSection("Auto_Broadcast.Global_Messages.Footer");
				yaml.set("Auto_Broadcast.Global_Messages.Footer", "&7*&7---==+==---&7*");
			} if (AutobroadcastSettings.contains("Auto_Broadcast.Global_Messages.Sound") == false) {
				yaml.createSection("Auto_Broadcast.Global_Messages.Sound");
				yaml.set("Auto_Broadcast.Global_Messages.Sound", "");
			} if (AutobroadcastSettings.contains("Auto_Broadcast.Global_Messages.Messages") == false) {
				yaml.createSection("Auto_Broadcast.Global_Messages.Messages");
				List<String> broadcast = new ArrayList<String>();
				broadcast.add("&7You are currently playing with {online} players!");
				broadcast.add("&7Plugin created by ExampleDev");
				broadcast.add("&7Change this message in Autobroadcastsettings.yml!");
				yaml.set("Auto_Broadcast.Global_Messages.Messages", broadcast);
			}
				
					try {
						yaml.save("plugins/BetterChat/AutobroadcastSettings.yml");
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			
		
		// Reloaded from disk for the same reason as the language file, so the field holds the
		// saved result.
		AutobroadcastSettings = YamlConfiguration.loadConfiguration(AutobroadcastSettingsfile);
	
		Chat_format_settingsfile = new File(p.getDataFolder(), "Chat_format.yml");
		// Defaults cover six top-level sections. Motd_format.Interval is 2 here, compared with 30
		// for the broadcast interval.
		if (!Chat_format_settingsfile.exists()) {
			try {
				Chat_format_settingsfile.createNewFile();
				YamlConfiguration yaml = new YamlConfiguration();
				yaml.createSection("Chat_format");
				yaml.createSection("Chat_format.Enable");
				yaml.createSection("Chat_format.Format");
				yaml.createSection("StaffChat");
				yaml.createSection("StaffChat.Enable");
				yaml.createSection("StaffChat.Format");
				yaml.createSection("Join_format");
				yaml.createSection("Join_format.Enable");
				yaml.createSection("Join_format.Format");
				yaml.createSection("Quit_format");
				yaml.createSection("Quit_format.Enable");
				yaml.createSection("Quit_format.Format");
				yaml.createSection("MSG_format");
				yaml.createSection("MSG_format.Enable");
				yaml.createSection("MSG_format.Target");
				yaml.createSection("MSG_format.Sender");
				yaml.createSection("MSG_format.Console_log");
				yaml.createSection("MSG_format.Console_log_Enable");
				yaml.createSection("Motd_format");
				yaml.createSection("Motd_format.Enable");
				yaml.createSection("Motd_format.Interval");
				yaml.createSection("Motd_format.Motd_disabled_log");
				yaml.createSection("Motd_format.Motd");
				yaml.set("Chat_format.Enable", true);
				yaml.set("Chat_format.Format", "&7%player_name%: ");
				yaml.set("StaffChat.Enable", true);
				yaml.set("StaffChat.Format", "&8[&bStaffChat&8] &7%player_name%: ");
				yaml.set("Join_format.Enable", true);
				yaml.set("Join_format.Format", "&a%player_name% &fJoined the server!");
				yaml.set("Quit_format.Enable", true);
				yaml.set("Quit_format.Format", "&a%player_name% &fLeft the server!");
				yaml.set("MSG_format.Enable", true);
				yaml.set("MSG_format.Target", "&a{sender} &f> &aYou &b> &f");
				yaml.set("MSG_format.Sender", "&aYou &f> &a{target} &b> &f");
				yaml.set("MSG_format.Console_log", "{sender} > {target} ");
				yaml.set("MSG_format.Console_log_Enable", true);
				List<String> motd = new ArrayList<String>();
				motd.add("&7Welcome on the server!");
				motd.add("&7Plugin created by ExampleDev");
				motd.add("&7Change this message in chat_format.yml!");
				motd.add("&7You can add more lines if you want!");
				motd.add("&aPlaceholders &f& &aChatcolors &7are supported!");
				yaml.set("Motd_format.Enable", true);
				yaml.set("Motd_format.Interval", 2);
				// Motd_disabled_log is a boolean here; the language file holds a message under the
				// same key name.
				yaml.set("Motd_format.Motd_disabled_log", false);
				yaml.set("Motd_format.Motd", motd);
					try {
						yaml.save("plugins/BetterChat/Chat_format.yml");
					} catch (IOException e) {
						e.printStackTrace();
					}
				
			} catch (IOException e) {
				Bukkit.getServer().getLogger().severe(ChatColor.RED
						+ "Could not create Chat_format.yml!");
				e.printStackTrace();
			}
		} else if (Chat_format_settingsfile.exists()) {
			// Only top-level sections are checked here, so a Chat_format section that exists
			// without Enable or Format is left as it is and gets no defaults.
			Chat_format_settings = YamlConfiguration.loadConfiguration(Chat_format_settingsfile);
			FileConfiguration yaml = Chat_format_settings;
			// contains is read from the same object that yaml points to, so a key added by an
			// earlier block is visible to later checks.
			if(Chat_format_settings.contains("Chat_format") == false) {
				
				yaml.createSection("Chat_format");
				yaml.createSection("Chat_format.Enable");
				yaml.createSection("Chat_format.Format");
				yaml.set("Chat_format.Enable", true);
				yaml.set("Chat_format.Format", "&7%player_name%: ");
				
			}
			if(Chat_format_settings.contains("StaffChat") == false) {
				
				yaml.createSection("StaffChat");
				yaml.createSection("StaffChat.Enable");
				yaml.createSection("StaffChat.Format");
				yaml.set("StaffChat.Enable", true);
				yaml.set("StaffChat.Format", "&8[&bStaffChat&8] &7%player_name%: ");
				
			} if(Chat_format_settings.contains("Join_format") == false) {
				
				yaml.createSection("Join_format");
				yaml.createSection("Join_format.Enable");
				yaml.createSection("Join_format.Format");
				yaml.set("Join_format.Enable", true);
				yaml.set("Join_format.Format", "&a%player_name% &fJoined the server!");
				
			} if(Chat_format_settings.contains("Quit_format") == false) {
				
				yaml.createSection("Quit_format");
				yaml.createSection("Quit_format.Enable");
				yaml.createSection("Quit_format.Format");
				yaml.set("Quit_format.Enable", true);
				yaml.set("Quit_format.Format", "&a%player_name% &fLeft the server!");
				
			}if(Chat_format_settings.contains("MSG_format") == false) {
				
				yaml.createSection("MSG_format");
				yaml.createSection("MSG_format.Enable");
				yaml.createSection("MSG_format.Target");
				yaml.createSection("MSG_format.Sender");
				yaml.createSection("MSG_format.Console_log");
				yaml.createSection("MSG_format.Console_log_Enable");
				yaml.set("MSG_format.Enable", true);
				yaml.set("MSG_format.Target", "&a{sender} &f> &aYou &b> &f");
				yaml.set("MSG_format.Sender", "&aYou &f> &a{target} &b> &f");
				yaml.set("MSG_format.Console_log", "{sender} > {target} ");
				yaml.set("MSG_format.Console_log_Enable", true);
				
			}if(Chat_format_settings.contains("Motd_format") == false) {
				
				
				// This block sets Enable, Motd_disabled_log and Motd but not Interval; the
				// separate check below supplies it.
				List<String> motd = new ArrayList<String>();
				motd.add("&7Welcome on the server!");
				motd.add("&7Plugin created by ExampleDev");
				motd.add("&7Change this message in chat_format.yml!");
				motd.add("&7You can add more lines if you want!");
				motd.add("&aPlaceholders &f& &aChatcolors &7are supported!");
				yaml.set("Motd_format.Enable", true);
				yaml.set("Motd_format.Motd_disabled_log", false);
				yaml.set("Motd_format.Motd", motd);
				
			}

			// Runs after the Motd_format block and sees its changes. With no Motd_format section
			// at all, the block above adds three keys, this check then finds no Interval, and the
			// section ends up with Interval 2 like a newly created file.
			if(Chat_format_settings.contains("Motd_format.Interval") == false) {
				yaml.createSection("Motd_format.Interval");
				yaml.set("Motd_format.Interval", 2);
			}
				try {
					yaml.save("plugins/BetterChat/Chat_format.yml");
				} catch (IOException e) {
					e.printStackTrace();
				}
			
			
		}
		// Loaded from disk after the save, as with the other two patched files.
		Chat_format_settings = YamlConfiguration.loadConfiguration(Chat_format_settingsfile);
		// ChatGames.yml and Settings.yml are copied from the jar by the main class before setup.
		ChatGames = YamlConfiguration.loadConfiguration(new File(p.getDataFolder(), "ChatGames.yml"));
		// loadConfiguration returns an empty configuration when the file is absent, so these
		// getters never return null after setup, though they may return no keys.
		Settings = YamlConfiguration.loadConfiguration(new File(p.getDataFolder(), "Settings.yml"));
		return true;
		}
	
	public FileConfiguration getAutobroadcastSettings() {
		return AutobroadcastSettings;
	}
	/**
	 * Each save method writes the in-memory configuration to the File set in setup. A failure is
	 * logged at severe level without the stack trace, and the in-memory data stays unsaved.
	 */
	public void saveAutobroadcastSettings() {
		try {
			AutobroadcastSettings.save(AutobroadcastSettingsfile);
		} catch (IOException e) {
			Bukkit.getServer().getLogger().severe(ChatColor.RED
					+ "Could not save AutobroadcastSettings.yml!");
		}
	}
	public FileConfiguration getChat_format_settings() {
		return Chat_format_settings;
	}
	public void saveChat_format_settings() {
		try {
			Chat_format_settings.save(Chat_format_settingsfile);
		} catch (IOException e) {
			Bukkit.getServer().getLogger().severe(ChatColor.RED
					+ "Could not save Chat_format.yml!");
		}
	}
	public FileConfiguration getlang_format_Settings() {
		return lang_format_Settings;
	}
	public void savelang_format_Settings() {
		try {
			lang_format_Settings.save(lang_format_Settingsfile);
		} catch (IOException e) {
			Bukkit.getServer().getLogger().severe(ChatColor.RED
					+ "Could not save lang_en_us.yml!");
		}
	}
	/**
	 * Returns what setup loaded; nothing here reloads or writes this file.
	 */
	public FileConfiguration getChatGames() {
		return ChatGames;
	}
	public FileConfiguration getSettings() {
		return Settings;
	}
	/**
	 * Holds the in-memory player data, keyed by UUID string, that the helpers below change.
	 */
	public FileConfiguration getPlayerData() {
		return Player_Data_Settings;
	}
	public void savePlayerData() {
		try {
			Player_Data_Settings.save(Player_Data_Settingsfile);
		} catch (IOException e) {
			Bukkit.getServer().getLogger().severe(ChatColor.RED
					+ "Could not save PlayerData.yml!");
		}
	}
	/**
	 * After saveNewPlayer, the key userID.Channel makes userID itself a section, so this check
	 * returns true for that player.
	 */
	public boolean isRegisteredPlayer(UUID userID) {
		if(getPlayerData().contains(userID.toString())) {
			return true;
		}
		return false;
	}
	public void saveNewPlayer(UUID userID) {
		// Every new player starts in the channel Global; the value lives in memory until
		// savePlayerData runs.
		getPlayerData().set(userID + ".Channel", "Global");
	}
	/**
	 * Adds to the player's message count under <uuid>.Messages; like saveNewPlayer, memory only.
	 */
	public void addMessages(Player player, double amount) {
		// getDouble returns 0 for a missing key, so the first call with amount 1 stores 1.0 and a
		// second call stores 2.0.
		getPlayerData().set(player.getUniqueId() + ".Messages", getPlayerData().getDouble(player.getUniqueId() + ".Messages") + amount);
	}
	/**
	 * Returns null for a player with no Channel key, such as one never passed to saveNewPlayer.
	 */
	public String getPlayerChannel(UUID userID) {
		return getPlayerData().getString(userID + ".Channel");
	}
	public void reloadFiles() throws IOException, InvalidConfigurationException {
		// The files load in this order, and an exception from one stops the ones after it. Player
		// data, ChatGames and Settings are not reloaded here.
		lang_format_Settings.load(lang_format_Settingsfile);
		Chat_format_settings.load(Chat_format_settingsfile);
		AutobroadcastSettings.load(AutobroadcastSettingsfile);
		
		
	}
	/**
	 * Reads from the plugin stored by setup, so calling it before setup fails with a
	 * NullPointerException.
	 */
	public PluginDescriptionFile getDesc() {
		return p.getDescription();
	}

}
