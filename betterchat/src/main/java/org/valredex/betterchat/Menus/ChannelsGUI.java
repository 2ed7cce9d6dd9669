/*
 * Builds a shared 36-slot channel menu from the channel config when the class loads, and lets a
 * player pick a channel from it. Each top-level key of the channel file becomes one item, placed
 * at its Slot and named by its ChannelName, on a background of panes with a boat in slot 35. The
 * boat returns to the admin menu. A click is matched to a channel by comparing the item's display
 * name with each key's ChannelName. A match stores that channel's ID under the player's UUID in
 * the player data, if the player has the channel's permission or the permission is none. The items
 * are built only once, while the click handler reads the current config on every click.
 */
package org.valredex.betterchat.Menus;

import java.util.ArrayList;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.valredex.betterchat.FileManager.ChatManager;
import org.valredex.betterchat.FileManager.Filemanager;
import org.valredex.betterchat.MSG;

public class ChannelsGUI implements Listener {
    /**
     * The static block below reads ChatManager, so the channel config must be loaded before this
     * class is first used.
     */
    public static Inventory ChatChannels = Bukkit.createInventory(null, 36, ChatColor.RED + "Channels");

    static {

        //Quit Item
        ItemStack Quit = new ItemStack(Material.OAK_BOAT);
        ItemMeta Quitmeta = Quit.getItemMeta();
        Quitmeta.setDisplayName("§c§lBack to main menu!");
        Quit.setItemMeta(Quitmeta);

        //Filler pane
        ItemStack Empty = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
        ItemMeta Emptymeta = Quit.getItemMeta();
        Emptymeta.setDisplayName("§f");
        Empty.setItemMeta(Emptymeta);
        // The panes go in first so that the channel items placed in the loop overwrite them. A
        // channel with Slot 35 would replace the boat.
        ChatChannels.setItem(0, Empty);
        ChatChannels.setItem(1, Empty);
        ChatChannels.setItem(2, Empty);
        ChatChannels.setItem(3, Empty);
        ChatChannels.setItem(4, Empty);
        ChatChannels.setItem(5, Empty);
        ChatChannels.setItem(6, Empty);
        ChatChannels.setItem(7, Empty);
        ChatChannels.setItem(8, Empty);
        ChatChannels.setItem(9, Empty);
        ChatChannels.setItem(10, Empty);
        ChatChannels.setItem(11, Empty);
        ChatChannels.setItem(12, Empty);
        ChatChannels.setItem(13, Empty);
        ChatChannels.setItem(14, Empty);
        ChatChannels.setItem(15, Empty);
        ChatChannels.setItem(16, Empty);
        ChatChannels.setItem(17, Empty);
        ChatChannels.setItem(18, Empty);
        ChatChannels.setItem(19, Empty);
        ChatChannels.setItem(20, Empty);
        ChatChannels.setItem(21, Empty);
        ChatChannels.setItem(22, Empty);
        ChatChannels.setItem(23, Empty);
        ChatChannels.setItem(24, Empty);
        ChatChannels.setItem(25, Empty);
        ChatChannels.setItem(26, Empty);
        ChatChannels.setItem(27, Empty);
        ChatChannels.setItem(28, Empty);
        ChatChannels.setItem(29, Empty);
        ChatChannels.setItem(30, Empty);
        ChatChannels.setItem(31, Empty);
        ChatChannels.setItem(32, Empty);
        ChatChannels.setItem(33, Empty);
        ChatChannels.setItem(34, Empty);
        ChatChannels.setItem(35, Quit);

        // Only top-level keys are visited. A key whose value is not a section, such as
        // FileVersion, has no Item, so the check below skips it.
        for (String Channel : ChatManager.getInstance().getChatchannels().getKeys(false)) {


            FileConfiguration config = ChatManager.getInstance().getChatchannels();
            // Prints one line to the console for each key found, including keys that are skipped.
            Bukkit.getConsoleSender().sendMessage("BetterChat Debug, Channel found: " + Channel);

            String ChannelName = ChatManager.getInstance().getChatchannels().getString(Channel + ".ChannelName");
            String Perm = ChatManager.getInstance().getChatchannels().getString(Channel + ".Permission");
            // The Item value is upper-cased before lookup, so "bookshelf" resolves to BOOKSHELF. A
            // channel whose Item is missing or names no material gets no item in the menu.
            Material Item = Material.getMaterial(config.getString(Channel + ".Item", "").toUpperCase());
            if (Item == null) {
                continue;
            }
            // A channel with no Slot gets 0, the top-left cell. If two channels share a slot, only
            // the later one stays.
            int slot = ChatManager.getInstance().getChatchannels().getInt(Channel + ".Slot");
            ItemStack ChannelITEM = new ItemStack(Item);
            ItemMeta ChannelITEMmeta = ChannelITEM.getItemMeta();
            // The click handler finds the channel through this exact name, ignoring case. Channel
            // names therefore need to differ from each other.
            ChannelITEMmeta.setDisplayName(ChannelName);
            ArrayList<String> ChannelITEMLore = new ArrayList<>();
            ChannelITEMLore.add("§7");
            ChannelITEMLore.add("§7Click here to enter");
            ChannelITEMLore.add("§7" + ChannelName);
            ChannelITEMLore.add("§7");
            ChannelITEMLore.add("§7Required Permission");
            // Shows the raw Permission value. The click handler lower-cases it before checking.
            ChannelITEMLore.add("§c" + Perm);
            ChannelITEMmeta.setLore(ChannelITEMLore);
            ChannelITEM.setItemMeta(ChannelITEMmeta);
            ChatChannels.setItem(slot, ChannelITEM);
        }
    }
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // Every check below runs once for each top-level key. The channel branch acts only for the
        // key whose ChannelName equals the clicked item's name.
        for (String Channel : ChatManager.getInstance().getChatchannels().getKeys(false)) {
            // A click on an empty slot ends the whole handler.
            if (event.getCurrentItem() == null) {
                return;
            }
            Player player = (Player) event.getWhoClicked();
            ItemStack clicked = event.getCurrentItem();
            Inventory inventory = event.getInventory();

            // Matches the shared static inventory, which is the top inventory of the view.
            if (inventory.equals(ChatChannels)) {

                // Null for a key with no ChannelName. equalsIgnoreCase then returns false, so that
                // key never matches.
                String ChannelName = ChatManager.getInstance().getChatchannels().getString(Channel + ".ChannelName");

                if (clicked.getType() == Material.OAK_BOAT) {
                    event.setCancelled(true);
                    player.openInventory(AdminGui.AdminGUI);
                } else if (clicked.getType() == Material.GRAY_STAINED_GLASS_PANE) {
                    event.setCancelled(true);
                } else if (clicked.getItemMeta().getDisplayName().equalsIgnoreCase(ChannelName)) {
                    event.setCancelled(true);

                    // The player data stores the channel's ID, not the config key.
                    String ChannelID = ChatManager.getInstance().getChatchannels().getString(Channel + ".ID");
                    FileConfiguration chat = ChatManager.getInstance().getChatchannels();
                    FileConfiguration playerdata = Filemanager.getInstance().getPlayerData();
                    FileConfiguration LangFormat = Filemanager.getInstance().getlang_format_Settings();

                    // The permission node is lower-cased before the check. A player who actually
                    // holds the node switches here.
                    if (player.hasPermission(chat.getString(Channel + ".Permission").toLowerCase())) {
                        String pathswitch = LangFormat.getString("CustomChannel.switch_message");
                        // {channel} becomes the config key, not the ChannelName.
                        pathswitch = pathswitch.replace("{channel}",Channel);
                        String SwitchText = PlaceholderAPI.setPlaceholders(player, pathswitch);
                        // Stored at "<uuid>.Channel" and saved at once, so the choice is written
                        // to disk right away.
                        playerdata.set(player.getUniqueId() + ".Channel", ChannelID);
                        Filemanager.getInstance().savePlayerData();
                        player.sendMessage(MSG.chatColors(SwitchText));

                    } else if (
                            chat.getString(Channel + ".Permission").toLowerCase().equals("none")
                    ) {
                        String pathswitch = LangFormat.getString("CustomChannel.switch_message");
                        pathswitch = pathswitch.replace("{channel}",Channel);
                        String SwitchText = PlaceholderAPI.setPlaceholders(player, pathswitch);
                        playerdata.set(player.getUniqueId() + ".Channel", ChannelID);
                        Filemanager.getInstance().savePlayerData();
                        player.sendMessage(MSG.chatColors(SwitchText));
                    } else {
                        // The player's stored channel is left unchanged, and only the
                        // no-permission text is sent.
                        String pathperm = LangFormat.getString("CustomChannel.no_permission");
                        pathperm = pathperm.replace("{channel}",Channel);
                        String NoPermText = PlaceholderAPI.setPlaceholders(player, pathperm);
                        player.sendMessage(MSG.chatColors(NoPermText));
                    }
                }
                else {
                    // Other items are still cancelled, which keeps the menu read-only for every
                    // key that does not match.
                    event.setCancelled(true);
                }
            }
        }
    }
}
