/*
 * Drives both menus the way a player would, by clicking slots. The admin menu leads to the
 * channels menu, a click there switches the player's channel, and the checks then confirm that
 * chat and the saved player data follow. The channels menu is built only once, so the test that
 * changes its contents runs first.
 */
package org.valredex.betterchat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.valredex.betterchat.FileManager.Filemanager;
import org.valredex.betterchat.Menus.AdminGui;
import org.valredex.betterchat.Menus.ChannelsGUI;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MenuTest extends PluginTestBase {

    /** Runs first: the channels menu is built once per load of the plug-in, at its first start. */
    @Test
    @Order(1)
    void aChannelWhoseItemNamesNoMaterialIsLeftOutOfTheMenu() throws Exception {
        // The shipped channel file comes from the class path, and the Trade channel is appended
        // with an unknown item in slot 13.
        String shipped = new String(MenuTest.class.getResourceAsStream("/Chatchannels.yml").readAllBytes());
        write("Chatchannels.yml", shipped + "Trade:\n  ChannelName: Trade\n  Permission: none\n  Item: NO_SUCH_ITEM\n  Slot: 13\n  ID: Trade\n");
        start();
        // Slot 13 keeps its filler pane, while the shipped channels still appear: Global as a book
        // in slot 11 and Staffchat as a beacon in slot 15.
        assertEquals(Material.GRAY_STAINED_GLASS_PANE, ChannelsGUI.ChatChannels.getItem(13).getType());
        assertEquals(Material.BOOK, ChannelsGUI.ChatChannels.getItem(11).getType());
        assertEquals(Material.BEACON, ChannelsGUI.ChatChannels.getItem(15).getType());
    }

    @Test
    void theMenusLeadToAChannelThatChatThenFollows() throws Exception {
        start();
        Player op = server.join("Admin", true);
        Player steve = server.join("Steve", false);
        server.chat(op, "/betterchat admingui");
        // Slot 3 is a filler pane and slot 10 is the bookshelf, and both clicks are cancelled.
        assertTrue(server.click(op, 3).isCancelled());
        assertTrue(server.click(op, 10).isCancelled());
        assertSame(ChannelsGUI.ChatChannels, op.getOpenInventory());
        assertEquals(Material.BEACON, op.getOpenInventory().getItem(15).getType());
        assertEquals("Staffchat", op.getOpenInventory().getItem(15).getItemMeta().getDisplayName());

        server.click(op, 15);
        assertEquals("\u00a7aYou switched to the Staffchat channel!", last(op));
        assertEquals("Staffchat", Filemanager.getInstance().getPlayerChannel(op.getUniqueId()));
        server.chat(op, "staff only");
        assertEquals("\u00a78[\u00a7bStaffChat\u00a78] \u00a77Admin: staff only", last(op));
        assertFalse(steve.getMessages().stream().anyMatch(m -> m.contains("staff only")));

        // Slot 35 leads back from the channels menu to the admin menu, where slot 35 holds the
        // quit item that closes it.
        server.click(op, 35);
        assertSame(AdminGui.AdminGUI, op.getOpenInventory());
        server.click(op, 35);
        assertNull(op.getOpenInventory());
    }

    @Test
    void aChannelNeedsItsPermissionUnlessItIsNone() throws Exception {
        start();
        Player steve = server.join("Steve", false);
        // The menu is opened directly here, so the permission check does not depend on access to
        // the admin menu.
        steve.openInventory(ChannelsGUI.ChatChannels);
        server.click(steve, 15);
        assertEquals("\u00a7cYou need permission to join the Staffchat channel!", last(steve));
        assertEquals("Global", Filemanager.getInstance().getPlayerChannel(steve.getUniqueId()));

        // The channel is changed only in memory, so the file containing "Channel: Global" proves
        // the click saved the data.
        Filemanager.getInstance().getPlayerData().set(steve.getUniqueId() + ".Channel", "Other");
        server.click(steve, 11);
        assertEquals("\u00a7aYou switched to the Global channel!", last(steve));
        assertTrue(read("PlayerData/PlayerData.yml").contains("Channel: Global"));
    }

    @Test
    void theOnlyChannelCannotBeTakenOutOfTheMenu() throws Exception {
        write("Chatchannels.yml", "Global:\n  ChannelName: Global\n  Permission: none\n  Item: BOOK\n  Slot: 11\n  ID: Global\n");
        start();
        Player steve = server.join("Steve", false);
        steve.openInventory(ChannelsGUI.ChatChannels);
        // The click is cancelled and the book stays, so even a menu with just one channel cannot
        // be emptied.
        assertTrue(server.click(steve, 11).isCancelled());
        assertEquals(Material.BOOK, ChannelsGUI.ChatChannels.getItem(11).getType());
    }
}
