/*
 * Checks what chat looks like to players in each case: the Global format, default chat when
 * formatting is off, the staff channel and its permission, and the /betterchat help listing and
 * subcommand routing. Players join a freshly started server, and assertions read each player's
 * last received message.
 */
package org.valredex.betterchat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.valredex.betterchat.FileManager.Filemanager;
import org.valredex.betterchat.Menus.AdminGui;

class ChatTest extends PluginTestBase {

    @Test
    void globalChatGoesToAllInTheFormatAndCountsTheMessage() throws Exception {
        // The expected line traces the format: "#ff0000" becomes "§x§f§f§0§0§0§0", "%player_name%"
        // becomes "Steve", "&7" becomes "§7", and the raw message follows.
        write("Chat_format.yml", "Chat_format:\n  Enable: true\n  Format: '#ff0000%player_name% &7> '\n");
        start();
        Player steve = server.join("Steve", false);
        Player alex = server.join("Alex", false);
        server.chat(steve, "hello");
        String line = "\u00a7x\u00a7f\u00a7f\u00a70\u00a70\u00a70\u00a70Steve \u00a77> hello";
        assertEquals(line, last(alex));
        // The sender is checked too, because the formatted line is broadcast to everyone instead
        // of being sent as normal chat.
        assertEquals(line, last(steve));
        // One chat message raises the player's Messages counter from nothing to 1.
        assertEquals(1.0, Filemanager.getInstance().getPlayerData().getDouble(steve.getUniqueId() + ".Messages"));
    }

    @Test
    void aDisabledFormatLeavesPlainChat() throws Exception {
        write("Chat_format.yml", "Chat_format:\n  Enable: false\n  Format: '&7%player_name%: '\n");
        start();
        Player steve = server.join("Steve", false);
        Player alex = server.join("Alex", false);
        server.chat(steve, "hello");
        // "<Steve> hello" is the server's own chat line, which shows the event was left
        // uncancelled.
        assertEquals("<Steve> hello", last(alex));
    }

    @Test
    void staffChatReachesHoldersOfThePermissionOnly() throws Exception {
        start();
        Player alex = server.join("Alex", false);
        alex.addPermission("Betterchat.staffchat");
        Player steve = server.join("Steve", false);
        // /staffchat toggles the channel, and the second call at the end of the test switches back
        // to global.
        server.chat(alex, "/staffchat");
        assertEquals("\u00a7aYou Switched to staffchat!", last(alex));
        server.chat(alex, "secret");
        assertEquals("\u00a78[\u00a7bStaffChat\u00a78] \u00a77Alex: secret", last(alex));
        // Steve lacks Betterchat.staffchat, so none of his messages may contain the text.
        assertFalse(steve.getMessages().stream().anyMatch(m -> m.contains("secret")));

        server.chat(alex, "/staffchat");
        assertEquals("\u00a7aYou Switched to global chat!", last(alex));
        server.chat(alex, "back");
        // Back in Global, the line reaches Steve in the default global format.
        assertEquals("\u00a77Alex: back", last(steve));
    }

    @Test
    void staffChatWithoutThePermissionGoesToNormalChat() throws Exception {
        start();
        Player steve = server.join("Steve", false);
        Player alex = server.join("Alex", false);
        server.chat(steve, "/staffchat");
        server.chat(steve, "hi");
        // Switching without the permission leaves chat uncancelled, so Alex sees the server's
        // plain line.
        assertEquals("<Steve> hi", last(alex));
    }

    @Test
    void betterchatListsItsSubcommandsOrRunsTheOneNamed() throws Exception {
        start();
        Player steve = server.join("Steve", false);
        Player op = server.join("Admin", true);
        // The two lines follow the order in which CommandManager adds its subcommands.
        List<String> listing = List.of("/betterchat admingui - Opens the Admin GUI",
                "/betterchat Update - Update all plugin files to the latest plugin version! Use this when a system is broken! (Warning) Use this command only if you think its needed!");
        server.chat(steve, "/betterchat");
        assertEquals(listing, steve.getMessages());
        steve.getMessages().clear();
        server.chat(steve, "/betterchat nothing");
        assertEquals(listing, steve.getMessages());

        server.chat(steve, "/betterchat admingui");
        assertEquals("\u00a7cYou do not have permission to do that!", last(steve));
        // The upper-case name still matches, and the op receives the very same shared inventory
        // object.
        server.chat(op, "/betterchat ADMINGUI");
        assertSame(AdminGui.AdminGUI, op.getOpenInventory());
    }
}
