/*
 * Builds one shared 36-slot admin menu when the class is first loaded, and handles clicks in it.
 * The static block fills slots 0 to 34 with gray panes and puts the quit boat in slot 35. It then
 * overwrites slot 10 with a bookshelf that leads to the channel menu. onInventoryClick cancels
 * every click on an item while this menu is the event's inventory, so nothing can be moved, and it
 * picks the action by the clicked item's material alone. getInventory gives the top inventory of
 * the view, so items in the player's own inventory are handled the same way; for example, a boat
 * the player carries also closes the menu.
 */
package org.valredex.betterchat.Menus;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class AdminGui implements Listener {

    /**
     * Created when the class loads, so the server must be running when AdminGui is first used. 36
     * slots is four rows of nine, indices 0 to 35.
     */
    public static Inventory AdminGUI = Bukkit.createInventory(null, 36, ChatColor.RED + "Main Gui");

    static {

        //Quit Item
        ItemStack Quit = new ItemStack(Material.OAK_BOAT);
        ItemMeta Quitmeta = Quit.getItemMeta();
        // The section-sign codes make the name red and bold.
        Quitmeta.setDisplayName("§c§lQuit Menu!");
        Quit.setItemMeta(Quitmeta);
        AdminGUI.setItem(35, Quit);

        //Filler pane
        ItemStack Empty = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
        ItemMeta Emptymeta = Quit.getItemMeta();
        // A color code alone as the name makes the pane show no visible name.
        Emptymeta.setDisplayName("§f");
        Empty.setItemMeta(Emptymeta);
        // Fills slots 0 to 34. The bookshelf is set after this and replaces the pane in slot 10,
        // so it has to stay after this block or the panes would cover it.
        AdminGUI.setItem(0, Empty);
        AdminGUI.setItem(1, Empty);
        AdminGUI.setItem(2, Empty);
        AdminGUI.setItem(3, Empty);
        AdminGUI.setItem(4, Empty);
        AdminGUI.setItem(5, Empty);
        AdminGUI.setItem(6, Empty);
        AdminGUI.setItem(7, Empty);
        AdminGUI.setItem(8, Empty);
        AdminGUI.setItem(9, Empty);
        AdminGUI.setItem(10, Empty);
        AdminGUI.setItem(11, Empty);
        AdminGUI.setItem(12, Empty);
        AdminGUI.setItem(13, Empty);
        AdminGUI.setItem(14, Empty);
        AdminGUI.setItem(15, Empty);
        AdminGUI.setItem(16, Empty);
        AdminGUI.setItem(17, Empty);
        AdminGUI.setItem(18, Empty);
        AdminGUI.setItem(19, Empty);
        AdminGUI.setItem(20, Empty);
        AdminGUI.setItem(21, Empty);
        AdminGUI.setItem(22, Empty);
        AdminGUI.setItem(23, Empty);
        AdminGUI.setItem(24, Empty);
        AdminGUI.setItem(25, Empty);
        AdminGUI.setItem(26, Empty);
        AdminGUI.setItem(27, Empty);
        AdminGUI.setItem(28, Empty);
        AdminGUI.setItem(29, Empty);
        AdminGUI.setItem(30, Empty);
        AdminGUI.setItem(31, Empty);
        AdminGUI.setItem(32, Empty);
        AdminGUI.setItem(33, Empty);
        AdminGUI.setItem(34, Empty);

        //ChatChannels Item
        ItemStack Chatchannels = new ItemStack(Material.BOOKSHELF);
        ItemMeta Chatchannelsmeta = Chatchannels.getItemMeta();
        Chatchannelsmeta.setDisplayName("§a§lChat Channels");
        ArrayList<String> ChatchannelsLore = new ArrayList<>();
        ChatchannelsLore.add("§7");
        ChatchannelsLore.add("§7Switch between §achannels §7easily");
        ChatchannelsLore.add("§7With this §bGUI§7!");
        ChatchannelsLore.add("§7");
        ChatchannelsLore.add("§7Requires Permission:");
        ChatchannelsLore.add("§cBetterchat.guis.chatchannels");
        Chatchannelsmeta.setLore(ChatchannelsLore);
        Chatchannels.setItemMeta(Chatchannelsmeta);
        // Slot 10 is the first cell of the second row. The lore only displays the permission text;
        // the click handler does not check it.
        AdminGUI.setItem(10, Chatchannels);

    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // A click on an empty slot has no current item and is ignored, so the checks below never
        // see a null item.
        if (event.getCurrentItem() == null) {
            return;
        }
        Player player = (Player) event.getWhoClicked();
        ItemStack clicked = event.getCurrentItem();
        Inventory inventory = event.getInventory();

        // Matches the shared static inventory that every viewer opens, not the title.
        if (inventory.equals(AdminGUI)) {
            // Cancelling before closing keeps the boat in the menu.
            if (clicked.getType() == Material.OAK_BOAT) {
                event.setCancelled(true);
                player.closeInventory();
            } else if (clicked.getType() == Material.GRAY_STAINED_GLASS_PANE) {
                event.setCancelled(true);
            } else if (clicked.getType() == Material.BOOKSHELF) {
                event.setCancelled(true);
                // The click stays cancelled, so the bookshelf remains, and the view switches to
                // the channel menu.
                player.openInventory(ChannelsGUI.ChatChannels);
            } else {
                // Any other material is cancelled too, which keeps the whole view read-only.
                event.setCancelled(true);
            }
        }
    }
}
