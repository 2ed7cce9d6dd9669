// Stand-in of the Bukkit API for the stand-in server in stubs/ (not the real API): see README.md.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** An online player: prints what they receive as "[Name] text" and keeps it for tests. */
public class Player implements CommandSender, OfflinePlayer {
    private final String name;
    private final boolean op;
    private final Set<String> permissions = new HashSet<>();
    private final List<String> messages = new CopyOnWriteArrayList<>();
    private Inventory openInventory;

    public Player(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    @Override
    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean hasPlayedBefore() {
        return true;
    }

    /** An op holds every permission; nodes are compared ignoring case. */
    public boolean hasPermission(String node) {
        return op || permissions.contains(node.toLowerCase());
    }

    public void addPermission(String node) {
        permissions.add(node.toLowerCase());
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }

    public List<String> getMessages() {
        return messages;
    }

    /** Opens the menu and prints its title and its items by slot. */
    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        System.out.println("[" + name + "] opened menu \"" + inventory.getTitle() + "\"");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                System.out.println("    slot " + slot + ": " + item.getType() + " \"" + item.getItemMeta().getDisplayName()
                        + "\" " + item.getItemMeta().getLore());
            }
        }
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void closeInventory() {
        openInventory = null;
        System.out.println("[" + name + "] closed the menu");
    }
}
