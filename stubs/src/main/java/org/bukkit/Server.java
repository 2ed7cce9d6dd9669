// Stand-in of the Minecraft server for running and testing the plug-in (not a real server): see README.md.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * The stand-in server: loads plug-ins as a server does, keeps the players, and runs chat, commands,
 * menu clicks and the scheduler's ticks. Run as a program it reads typed lines (see README.md).
 */
public class Server {
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<UUID, Player> playedBefore = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    public Server() {
        Bukkit.server = this;
    }

    /** Loads and enables every jar in the folder, as a server does at start. */
    public void loadPlugins(File folder) throws Exception {
        File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            enable(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
    }

    /** Loads the plug-in whose plugin.yml and classes the class loader holds, then enables it. */
    public JavaPlugin enable(ClassLoader loader) throws Exception {
        YamlConfiguration yml;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            yml = YamlConfiguration.loadConfiguration(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        PluginDescriptionFile description = new PluginDescriptionFile(yml.getString("name"), yml.getString("main"),
                yml.getString("version"), yml.getString("description"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, description, loader);
        if (yml.isConfigurationSection("commands")) {
            for (String name : yml.getConfigurationSection("commands").getKeys(false)) {
                commands.put(name.toLowerCase(), new Command(name));
            }
        }
        plugins.add(plugin);
        console.sendMessage("Enabling " + description.getName() + " v" + description.getVersion());
        plugin.onEnable();
        return plugin;
    }

    public void stop() {
        for (JavaPlugin plugin : plugins) {
            console.sendMessage("Disabling " + plugin.getDescription().getName());
            plugin.onDisable();
        }
        plugins.clear();
        scheduler.shutdown();
    }

    public Player join(String name, boolean op) {
        Player player = new Player(name, op);
        players.put(name.toLowerCase(), player);
        playedBefore.put(player.getUniqueId(), player);
        console.sendMessage(name + " joined the game");
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(String name) {
        players.remove(name.toLowerCase());
        console.sendMessage(name + " left the game");
    }

    /** The player types a line: a command when it starts with "/", else a chat message. */
    public void chat(Player player, String text) {
        if (text.startsWith("/")) {
            dispatchCommand(player, text.substring(1));
            return;
        }
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            for (Player receiver : players.values()) {
                receiver.sendMessage("<" + player.getName() + "> " + text);
            }
        }
    }

    /**
     * The player clicks a slot of the menu they have open; gives the click, or null with no menu open.
     * A click that no handler cancels picks the item up, out of the menu.
     */
    public InventoryClickEvent click(Player player, int slot) {
        Inventory inventory = player.getOpenInventory();
        if (inventory == null) {
            return null;
        }
        InventoryClickEvent event = new InventoryClickEvent(player, inventory, inventory.getItem(slot));
        pluginManager.callEvent(event);
        if (!event.isCancelled() && event.getCurrentItem() != null) {
            inventory.setItem(slot, null);
            console.sendMessage(player.getName() + " took " + event.getCurrentItem().getType() + " out of slot " + slot);
        }
        return event;
    }

    public void broadcastMessage(String message) {
        console.sendMessage(message);
        for (Player player : players.values()) {
            player.sendMessage(message);
        }
    }

    /** Runs a plug-in's command; a command that no plug-in owns is printed as run by the server. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null || command.getExecutor() == null) {
            console.sendMessage("Server ran command for " + sender.getName() + ": " + commandLine);
            return false;
        }
        return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public Command getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public Player getPlayer(UUID id) {
        return players.values().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    /** A player who has joined before, or else one who never played here. */
    public OfflinePlayer getOfflinePlayer(UUID id) {
        Player player = playedBefore.get(id);
        return player != null ? player : new OfflinePlayer() {
            public boolean hasPlayedBefore() {
                return false;
            }

            public String getName() {
                return null;
            }
        };
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Logger getLogger() {
        return Logger.getLogger("Server");
    }

    /** One typed line of the program (see README.md). */
    void type(String line) {
        String[] words = line.trim().split(" +");
        if (words[0].equals("join") && words.length > 1) {
            join(words[1], words.length > 2 && words[2].equals("op"));
        } else if (words[0].equals("quit") && words.length > 1) {
            quit(words[1]);
        } else if (words[0].equals("perm") && words.length > 2 && getPlayer(words[1]) != null) {
            getPlayer(words[1]).addPermission(words[2]);
        } else if (words[0].equals("click") && words.length > 2 && getPlayer(words[1]) != null) {
            click(getPlayer(words[1]), Integer.parseInt(words[2]));
        } else if (words[0].endsWith(":") && getPlayer(words[0].substring(0, words[0].length() - 1)) != null) {
            chat(getPlayer(words[0].substring(0, words[0].length() - 1)), line.substring(line.indexOf(':') + 1).trim());
        } else if (!line.isBlank()) {
            dispatchCommand(console, line);
        }
    }

    /** Starts the server in the working directory with the plug-ins of plugins/, ticking 20 times a second. */
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.loadPlugins(new File("plugins"));
        Thread ticker = new Thread(() -> {
            while (!server.scheduler.isShutdown()) {
                server.scheduler.tick();
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        ticker.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            String typed = line;
            server.scheduler.runTask(null, () -> server.type(typed));
        }
        server.scheduler.runTask(null, server::stop);
        ticker.join();
    }
}
