/*
 * Gives every test class one lifecycle: before each test the plugins folder is deleted, files are
 * written into the data folder, and start() brings up a server with the plug-in. After each test
 * the server is stopped. The helpers read files back and return a player's latest message.
 */
package org.valredex.betterchat;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Starts the stand-in server with the plug-in loaded from the test class path, as a server loads its jar. */
abstract class PluginTestBase {
    /**
     * A relative path, so it is resolved against the working directory the tests run in.
     */
    static final File DATA = new File("plugins", "BetterChat");
    Server server;

    @BeforeEach
    void removeServerFiles() throws IOException {
        if (new File("plugins").exists()) {
            try (Stream<Path> files = Files.walk(new File("plugins").toPath())) {
                // Reverse order visits the children before their parent, so each directory is
                // already empty when it is deleted.
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
    }

    @AfterEach
    void stopServer() {
        // The field stays null for a test that fails before start().
        if (server != null) {
            server.stop();
        }
    }

    Server start() throws Exception {
        server = new Server();
        server.enable(PluginTestBase.class.getClassLoader());
        return server;
    }

    static void write(String path, String text) throws IOException {
        File file = new File(DATA, path);
        // Creates parent folders, for example for a path like "PlayerData/...".
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
    }

    static String read(String path) throws IOException {
        return Files.readString(new File(DATA, path).toPath());
    }

    static String last(Player player) {
        List<String> messages = player.getMessages();
        // Returns null when the player has received no messages, so tests compare against null
        // instead of failing with an index error.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
