/*
 * Checks the chat games from outside: a YAML file enables one game type per server start, and
 * scheduler ticks drive the rounds. The rounds are observed through the static answer maps in
 * ChatGameStorage, the players' messages and the console log. The reward commands that appear in
 * the console show who won.
 */
package org.valredex.betterchat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CyclicBarrier;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.valredex.betterchat.ChatGames.ChatGames.ChatGameStorage;

class ChatGamesTest extends PluginTestBase {
    Player steve;

    /** The game's state is static, as in a server's one run; each test starts as a fresh server would. */
    @BeforeEach
    void freshGameState() {
        // Without clearing, an answer left from an earlier test's round would still be in the maps
        // and could be read as this round's answer.
        ChatGameStorage.getmathAnswer().clear();
        ChatGameStorage.getRandomAnswer().clear();
        ChatGameStorage.getReactionAnswer().clear();
    }

    /** Starts the server with only the given type enabled, a 100 s interval and a 2 s duration, and ticks the first round. */
    void startRound(String type) throws Exception {
        // The values give a 2 s round. At 20 ticks a second that is 40 ticks, and the later tests
        // count ticks against this.
        StringBuilder yml = new StringBuilder("ChatGames:\n  Interval: 100\n  Duration: 2\nTypes:\n");
        for (String each : new String[] {"Math", "Reaction", "Random"}) {
            // Only the named type gets "Enable: true", so "None" enables no type. The reward for
            // Math is "give {Winner} Math 1", which becomes "give Steve Math 1" in the console.
            yml.append("  ").append(each).append(":\n    Enable: ").append(each.equals(type))
                    .append("\n    Length: 5\n    Words: [Creeper]\n    Rewards: ['give {Winner} ").append(each).append(" 1']\n");
        }
        write("ChatGames.yml", yml.toString());
        start();
        steve = server.join("Steve", false);
        // A single tick is enough for the first round to start, as the checks made right after
        // startRound show.
        server.getScheduler().tick();
    }

    List<String> console() {
        return server.getConsoleSender().getMessages();
    }

    @Test
    void theFirstRightAnswerWinsTheRoundAndItsRewards() throws Exception {
        startRound("Math");
        assertTrue(steve.getMessages().contains("\u00a7bA Math chatgame has started!"));
        // Only Math is enabled, so the map's one value is this round's answer.
        int answer = ChatGameStorage.getmathAnswer().values().iterator().next();
        Player alex = server.join("Alex", false);

        // A non-number counts as invalid, while a wrong number counts as incorrect. Each gives its
        // own console line.
        server.chat(alex, "abc");
        server.chat(alex, String.valueOf(answer + 1));
        assertTrue(console().contains("Alex has given an invalid math answer."));
        assertTrue(console().contains("Alex has given an incorrect math answer."));

        server.chat(steve, String.valueOf(answer));
        // Alex sends the same right answer after Steve, and it must not be logged as correct.
        server.chat(alex, String.valueOf(answer));
        assertTrue(alex.getMessages().contains("\u00a7aSteve \u00a7bAnswered \u00a7e" + answer + " \u00a7bas first!"));
        assertTrue(alex.getMessages().stream().anyMatch(m -> m.matches("\u00a7bIn \u00a7e\\d+\\.\\d\\d Seconds")));
        // The reward command shows up only after a further tick, not during the chat call itself.
        server.getScheduler().tick();
        assertTrue(console().contains("Server ran command for CONSOLE: give Steve Math 1"));
        assertFalse(console().contains("Alex has given the correct math answer!"));

        // 40 ticks cover the full 2 s duration, so a timeout message would have appeared by now if
        // the win had not ended the round.
        for (int i = 0; i < 40; i++) {
            server.getScheduler().tick();
        }
        assertFalse(alex.getMessages().contains("\u00a7bNobody got it in the time!"));
    }

    @Test
    void twoRightAnswersSentAtOnceGiveOneWinner() throws Exception {
        startRound("Random");
        Player alex = server.join("Alex", false);
        for (int round = 0; round < 50; round++) {
            // The barrier releases both threads together, so Steve's and Alex's "Creeper" race
            // into the listener.
            CyclicBarrier together = new CyclicBarrier(2);
            Thread other = new Thread(() -> {
                try {
                    together.await();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                server.chat(alex, "Creeper");
            });
            other.start();
            together.await();
            server.chat(steve, "Creeper");
            other.join();
            // 2000 ticks are 100 s, the configured interval, so the next round has started before
            // the next race.
            for (int i = 0; i < 2000; i++) {
                server.getScheduler().tick();
            }
        }
        // 50 races must give exactly 50 correct answers, which means one winner per round.
        assertEquals(50, console().stream().filter(m -> m.endsWith("has given the correct random answer!")).count());
    }

    @Test
    void aRoundWithoutWinnerEndsAfterItsDuration() throws Exception {
        startRound("Random");
        // After 39 of the 40 ticks the round is still open, and the 40th tick ends it.
        for (int i = 0; i < 39; i++) {
            server.getScheduler().tick();
        }
        assertFalse(steve.getMessages().contains("\u00a7bNobody got it in the time!"));
        server.getScheduler().tick();
        assertTrue(steve.getMessages().contains("\u00a7bNobody got it in the time!"));
        // Once the round has ended, the right word no longer counts.
        server.chat(steve, "Creeper");
        assertFalse(console().contains("Steve has given the correct random answer!"));
    }

    @Test
    void reactionAndRandomAnswersMustMatchExactly() throws Exception {
        startRound("Reaction");
        String letters = ChatGameStorage.getReactionAnswer().get("Reaction");
        assertEquals(5, letters.length());
        // The letters come from "Length: 5", and a trailing space already makes the answer
        // incorrect.
        server.chat(steve, letters + " ");
        assertTrue(console().contains("Steve has given an incorrect random answer."));
        server.chat(steve, letters);
        assertTrue(steve.getMessages().contains("\u00a7aSteve Typed it as first!"));
        // Stopping here lets the second startRound bring up a fresh server with Random enabled.
        server.stop();

        startRound("Random");
        // The configured word is "Creeper", so the lower-case version is rejected.
        server.chat(steve, "creeper");
        assertFalse(console().contains("Steve has given the correct random answer!"));
        server.chat(steve, "Creeper");
        assertTrue(steve.getMessages().contains("\u00a7aSteve \u00a7bTyped the word \u00a7eCreeper \u00a7bas first!"));
        server.getScheduler().tick();
        assertTrue(console().contains("Server ran command for CONSOLE: give Steve Random 1"));
    }

    @Test
    void withNoTypeEnabledTheConsoleSaysSo() throws Exception {
        startRound("None");
        assertTrue(console().contains("ChatGames are not enabled!"));
    }
}
