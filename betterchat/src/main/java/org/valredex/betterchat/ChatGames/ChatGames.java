/*
 * Runs timed chat games on a Bukkit server. A repeating task picks one enabled game type (a math
 * problem, a word from the config, or random letters), broadcasts the challenge and schedules a
 * timeout. onChat checks chat against the stored answer and announces the first correct player
 * with the elapsed time, and RewardWinner runs the configured console commands for that player.
 * The round state lives in static maps in ChatGameStorage and in gameStartedMap, each under a
 * fixed key, so every instance sees the same round. Rounds only start after StartGame is called,
 * and onChat only gets events once the instance is registered as a listener.
 */
package org.valredex.betterchat.ChatGames;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.valredex.betterchat.BetterChat;
import org.valredex.betterchat.MSG;

public class ChatGames implements Listener{

    /**
     * Plugin instance, used as the owner of every task this class schedules.
     */
    BetterChat BetterChat = org.valredex.betterchat.BetterChat.getBetterChat();
    /**
     * Config loaded once when the object is built. Field order matters here: the interval,
     * duration, math bound and word array below read this field while the object is being built,
     * so any of them declared above it would see null.
     */
    FileConfiguration ChatGames = org.valredex.betterchat.FileManager.Filemanager.getInstance().getChatGames();
    /**
     * Seconds between rounds. It is read once at construction, so later config edits do not change
     * a running instance. StartGame multiplies it by 20 to get server ticks.
     */
    int interval = ChatGames.getInt("ChatGames.Interval");
    /**
     * Seconds a round stays open before its timeout task runs. It is turned into ticks with 20 per
     * second, so 30 gives 600 ticks.
     */
    int duration = ChatGames.getInt("ChatGames.Duration");
    /**
     * Exclusive upper bound for math operands. It must be at least 1 for Random.nextInt, and at
     * least 2 whenever a division is drawn, because the divisor uses nextInt(MathLength - 1). With
     * 10, operands run 0–9 and the divisor runs 1–9.
     */
    int MathLength = ChatGames.getInt("Types.Math.Length");



    //method for getting the value of the chatgame type
    public String getChatGameTypeMath(){
        // The comparison ignores case, so "TRUE" or "True" both enable the type. Any other text
        // gives null, and the type is then left out of the random pick.
        if (ChatGames.getString("Types.Math.Enable").equalsIgnoreCase("true")) {
            return "Math";
        }
        return null;
    }

    public String getChatGameTypeReaction(){
        // Same rule as the math switch, applied to Types.Reaction.Enable.
        if (ChatGames.getString("Types.Reaction.Enable").equalsIgnoreCase("true")) {
            return "Reaction";
        }
        return null;
    }

    public String getChatGameTypeRandom(){
        // Same rule, applied to Types.Random.Enable. This type takes its word from
        // Types.Random.Words.
        if (ChatGames.getString("Types.Random.Enable").equalsIgnoreCase("true")) {
            return "Random";
        }
        return null;
    }

    /**
     * Shared generator, used both to pick the game type and to draw the math operands.
     */
    private final Random random = new Random();


    /**
     * Types are added in a fixed order: Math, Reaction, Random. The list is empty when none is
     * enabled, and getRandomGameType turns that into null.
     */
    private List<String> getEnabledChatGameTypes() {
        List<String> enabledTypes = new ArrayList<>();
        String mathType = getChatGameTypeMath();
        String reactionType = getChatGameTypeReaction();
        String randomType = getChatGameTypeRandom();

        // Add enabled types to the list
        if (mathType != null) {
            enabledTypes.add(mathType);
        }
        if (reactionType != null) {
            enabledTypes.add(reactionType);
        }
        if (randomType != null) {
            enabledTypes.add(randomType);
        }

        return enabledTypes;
    }


    private String getRandomGameType() {
        List<String> enabledTypes = getEnabledChatGameTypes();
        if (enabledTypes.isEmpty()) {
            return null;
        }
        // Uniform pick among the enabled types only. With Math and Random enabled the list is
        // [Math, Random], and each has a 1 in 2 chance. A disabled type takes no slot.
        int index = random.nextInt(enabledTypes.size());
        return enabledTypes.get(index);
    }

    /**
     * Word list copied into an array once, at construction, so words added to the config later are
     * not seen. It must hold at least one word whenever the Random type can be chosen, because
     * nextInt(0) throws IllegalArgumentException.
     */
    private final String[] RandomGameWords = ChatGames.getStringList("Types.Random.Words").toArray(new String[0]);

    private final Random RandomGame = new Random();

    private String getRandomGameWord() {
        // Index from 0 to length - 1; three words give 0, 1 or 2 with equal odds.
        int index = RandomGame.nextInt(RandomGameWords.length);
        return RandomGameWords[index];
    }

    /**
     * Public wrapper around the private pick. Each call draws again, so two calls can return
     * different types.
     */
    public String randomGameType(){
        return getRandomGameType();
    }

    /**
     * Each call schedules its own repeating timer, so calling it twice runs two independent round
     * cycles.
     */
    public void StartGame(){
        // A delay of 0 starts the first round at once, then a new one every 20 * interval ticks.
        // An interval of 300 gives 6000 ticks, about five minutes at 20 ticks per second.
        new BukkitRunnable(){
            @Override
            public void run() {
                // null only when no type is enabled. The round then just logs, and the timer waits
                // for its next run.
                if(randomGameType() == null){
                    Bukkit.getConsoleSender().sendMessage("ChatGames are not enabled!");
                } else {
                    // A second draw; this is the type the round actually uses. It is stored under
                    // "GameID" so RewardWinner can read the rewards from Types.<type>.Rewards.
                    String GameType = randomGameType();
                    ChatGameStorage.getGameID().put("GameID", GameType);
                    Bukkit.getConsoleSender().sendMessage("BetterChat Debug, Custom ChatGame Started: " + GameType);

                    if(GameType.equalsIgnoreCase("Math")){
                        Bukkit.getConsoleSender().sendMessage("BetterChat Debug, Math Game Started:");

                        // The problem, its answer, the round flag and the timeout are all set up
                        // inside generateRandomMathProblem. The start time is recorded only after
                        // that method returns.
                        generateRandomMathProblem();

                        // Milliseconds are cut to int. onChat cuts the answer time the same way,
                        // so the int difference still gives the elapsed milliseconds for any round
                        // shorter than about 24 days.
                        ChatGameStorage.getGameTime().put("StartedTime", (int) System.currentTimeMillis());

                    } else if(GameType.equalsIgnoreCase("Reaction")){
                        // Letter count comes from Types.Reaction.Length, read each round.
                        String randomLetters = generateRandomLetters();
                        Bukkit.getConsoleSender().sendMessage("BetterChat Debug, Reaction Game Started:" + randomLetters);
                        ChatGameStorage.getGameTime().put("StartedTime", (int) System.currentTimeMillis());
                        // onChat recognises a reaction round by the "Reaction" key in this map.
                        // Setting Ended to "False" tells the timeout task that nobody has won yet.
                        ChatGameStorage.getReactionAnswer().put("Reaction", randomLetters);
                        ChatGameStorage.getGameEnded().put("Ended", "False");
                        for(Player p : Bukkit.getOnlinePlayers()){
                            p.sendMessage(MSG.chatColors(""));
                            p.sendMessage(MSG.chatColors("#13edfb&l✧ #2de5f7&lC#47ddf4&lh#61d6f0&la#7bceec&lt#95c6e9&lG#afbee5&la#c9b7e1&lm#e3afde&le #fda7da&l✧"));
                            p.sendMessage(MSG.chatColors(""));
                            p.sendMessage(MSG.chatColors("&bA Reaction chatgame has started!"));
                            p.sendMessage(MSG.chatColors("&bSay &e"+ randomLetters + " &bas first to win!"));
                            p.sendMessage(MSG.chatColors(""));
                        }
                        // Fixed id shared with onChat and the timeout task. While its flag is
                        // false, onChat ignores every message.
                        String gameId = "ChatGame";
                        startGame(gameId);
                        // Timeout task, run duration seconds later. It clears the round flag and
                        // drops the answer, then broadcasts a miss only if no winner has set Ended
                        // to "True" first.
                        new BukkitRunnable(){
                            @Override
                            public void run() {
                                Bukkit.getConsoleSender().sendMessage("The game has ended!");
                                endGame(gameId);
                                ChatGameStorage.getReactionAnswer().clear();
                                // A winner sets Ended to "True", so nothing is broadcast in that
                                // case. Setting it to "True" here as well means the miss is
                                // announced at most once per round.
                                if(ChatGameStorage.getGameEnded().get("Ended").equalsIgnoreCase("False")) {
                                    for(Player p : Bukkit.getOnlinePlayers()){
                                        p.sendMessage(MSG.chatColors(""));
                                        p.sendMessage(MSG.chatColors("#13edfb&l✧ #2de5f7&lC#47ddf4&lh#61d6f0&la#7bceec&lt#95c6e9&lG#afbee5&la#c9b7e1&lm#e3afde&le #fda7da&l✧"));
                                        p.sendMessage(MSG.chatColors(""));
                                        p.sendMessage(MSG.chatColors("&bThe chatgame has ended!"));
                                        p.sendMessage(MSG.chatColors("&bNobody got it in the time!"));
                                        p.sendMessage(MSG.chatColors(""));
                                    }
                                    ChatGameStorage.getGameEnded().put("Ended", "True");
                                }
                            }
                        }.runTaskLater(BetterChat, 20L * duration);
                    } else if(GameType.equalsIgnoreCase("Random")){
                        // Draws from the word array built at construction.
                        String GameWord = getRandomGameWord();
                        Bukkit.getConsoleSender().sendMessage("BetterChat Debug, Random Game Started: " + GameWord);
                        // The "Random" key is how onChat tells this round apart from the others.
                        // Start time and Ended are set before the broadcast, so the elapsed time
                        // counts from just before players see the word.
                        ChatGameStorage.getRandomAnswer().put("Random", GameWord);
                        ChatGameStorage.getGameEnded().put("Ended", "False");
                        ChatGameStorage.getGameTime().put("StartedTime", (int) System.currentTimeMillis());
                        for(Player p : Bukkit.getOnlinePlayers()){
                            p.sendMessage(MSG.chatColors(""));
                            p.sendMessage(MSG.chatColors("#13edfb&l✧ #2de5f7&lC#47ddf4&lh#61d6f0&la#7bceec&lt#95c6e9&lG#afbee5&la#c9b7e1&lm#e3afde&le #fda7da&l✧"));
                            p.sendMessage(MSG.chatColors(""));
                            p.sendMessage(MSG.chatColors("&bA Random chatgame has started!"));
                            p.sendMessage(MSG.chatColors("&bSay &e"+ GameWord + " &bas first to win!"));
                            p.sendMessage(MSG.chatColors(""));
                        }
                        String gameId = "ChatGame";
                        startGame(gameId);
                        // Same timeout as the reaction round, but it drops the random-word answer
                        // instead.
                        new BukkitRunnable(){
                            @Override
                            public void run() {
                                Bukkit.getConsoleSender().sendMessage("De game has ended!");
                                endGame(gameId);
                                ChatGameStorage.getRandomAnswer().clear();
                                if(ChatGameStorage.getGameEnded().get("Ended").equalsIgnoreCase("False")) {
                                    for(Player p : Bukkit.getOnlinePlayers()){
                                        p.sendMessage(MSG.chatColors(""));
                                        p.sendMessage(MSG.chatColors("#13edfb&l✧ #2de5f7&lC#47ddf4&lh#61d6f0&la#7bceec&lt#95c6e9&lG#afbee5&la#c9b7e1&lm#e3afde&le #fda7da&l✧"));
                                        p.sendMessage(MSG.chatColors(""));
                                        p.sendMessage(MSG.chatColors("&bThe chatgame has ended!"));
                                        p.sendMessage(MSG.chatColors("&bNobody got it in the time!"));
                                        p.sendMessage(MSG.chatColors(""));
                                    }
                                    ChatGameStorage.getGameEnded().put("Ended", "True");
                                }
                            }
                        }.runTaskLater(BetterChat, 20L * duration);
                    }

                }

            }
        }.runTaskTimer(BetterChat, 0L,20L * interval);
    }

    /**
     * Operation names. The pick among them is uniform, so each comes up about a quarter of the
     * time. The chosen name becomes the key in mathAnswer that onChat looks for.
     */
    private final String[] MathGameWords = {"Plus", "Min", "Keer", "Delen"};
    private final Random randomMathGame = new Random();

    private String getMathGameWord() {
        // Separate generator from the one used for operands and the game type.
        int index = randomMathGame.nextInt(MathGameWords.length);
        return MathGameWords[index];
    }

    /**
     * Draws an operation and two operands, stores the answer under the operation's name and
     * broadcasts the problem. It then marks the round started, sets Ended to "False" and schedules
     * the timeout. Exactly one of the four branches runs, because the word always comes from the
     * array of four names.
     */
    private void generateRandomMathProblem() {
        String randomMathGameWord = getMathGameWord();
        if(randomMathGameWord.equalsIgnoreCase("Plus")){
            int num1 = random.nextInt(MathLength); // Generate a random number between 0 and MathLength - 1 for the first number
            int num2 = random.nextInt(MathLength); // Generate a random number between 0 and MathLength - 1 for the second number
            // With MathLength 10, 7 + 9 stores 16; the largest possible sum is 18.
            int answer = num1 + num2; // Calculate the answer
            Bukkit.getConsoleSender().sendMessage("Math Game: What is " + num1 + " + " + num2 + "? Answer: " + answer);
            ChatGameStorage.getmathAnswer().put("Plus", answer);
            for(Player p : Bukkit.getOnlinePlayers()){
                p.sendMessage(MSG.chatColors(""));
                p.sendMessage(MSG.chatColors("#13edfb&l✧ #2de5f7&lC#47ddf4&lh#61d6f0&la#7bceec&lt#95c6e9&lG#afbee5&la#c9b7e1&lm#e3afde&le #fda7da&l✧"));
                p.sendMessage(MSG.chatColors(""));
                p.sendMessage(MSG.chatColors("&bA Math chatgame has started!"));
                p.sendMessage(MSG.chatColors("&bAnswer: &e" + num1 + " + " + num2 + " &bas first to win a reward!"));
                p.sendMessage(MSG.chatColors(""));
            }
        } else if(randomMathGameWord.equalsIgnoreCase("Min")){
            int num1 = random.nextInt(MathLength); // Generate a random number between 0 and MathLength - 1 for the first number
            int num2 = random.nextInt(MathLength); // Generate a random number between 0 and MathLength - 1 for the second number
            // The result can be negative: 3 - 8 stores -5. Integer.parseInt in onChat accepts
            // "-5", so a negative answer can be typed.
            int answer = num1 - num2; // Calculate the answer
            Bukkit.getConsoleSender().sendMessage("Math Game: What is " + num1 + " - " + num2 + "? Answer: " + answer);
            ChatGameStorage.getmathAnswer().put("Min", answer);
            for(Player p : Bukkit.getOnlinePlayers()){
                p.sendMessage(MSG.chatColors(""));
                p.sendMessage(MSG.chatColors("#13edfb&l✧ #2de5f7&lC#47ddf4&lh#61d6f0&la#7bceec&lt#95c6e9&lG#afbee5&la#c9b7e1&lm#e3afde&le #fda7da&l✧"));
                p.sendMessage(MSG.chatColors(""));
                p.sendMessage(MSG.chatColors("&bA Math chatgame has started!"));
                p.sendMessage(MSG.chatColors("&bAnswer: &e" + num1 + " - " + num2 + " &bas first to win a reward!"));
                p.sendMessage(MSG.chatColors(""));
            }
        } else if(randomMathGameWord.equalsIgnoreCase("Keer")){
            int num1 = random.nextInt(MathLength); // Generate a random number between 0 and MathLength - 1 for the first number
            int num2 = random.nextInt(MathLength); // Generate a random number between 0 and MathLength - 1 for the second number
            // The largest product is (MathLength - 1) squared, which is 81 for a bound of 10.
            int answer = num1 * num2; // Calculate the answer
            Bukkit.getConsoleSender().sendMessage("Math Game: What is " + num1 + " * " + num2 + "? Answer: " + answer);
            ChatGameStorage.getmathAnswer().put("Keer", answer);
            for(Player p : Bukkit.getOnlinePlayers()){
                p.sendMessage(MSG.chatColors(""));
                p.sendMessage(MSG.chatColors("#13edfb&l✧ #2de5f7&lC#47ddf4&lh#61d6f0&la#7bceec&lt#95c6e9&lG#afbee5&la#c9b7e1&lm#e3afde&le #fda7da&l✧"));
                p.sendMessage(MSG.chatColors(""));
                p.sendMessage(MSG.chatColors("&bA Math chatgame has started!"));
                p.sendMessage(MSG.chatColors("&bAnswer: &e" + num1 + " * " + num2 + " &bas first to win a reward!"));
                p.sendMessage(MSG.chatColors(""));
            }
        } else if(randomMathGameWord.equalsIgnoreCase("Delen")){
            int num1 = random.nextInt(MathLength); // Generate a random number between 0 and MathLength - 1 for the first number
            int num2 = random.nextInt(MathLength - 1) + 1; // Generate a random number between 1 and MathLength - 1, so the divisor is never zero
            // Integer division truncates, so 7 / 2 stores 3 and 0 over any divisor stores 0.
            // Players must answer with the whole part only.
            int answer = num1 / num2; // Calculate the answer
            Bukkit.getConsoleSender().sendMessage("Math Game: What is " + num1 + " / " + num2 + "? Answer: " + answer);
            ChatGameStorage.getmathAnswer().put("Delen", answer);
            for(Player p : Bukkit.getOnlinePlayers()){
                p.sendMessage(MSG.chatColors(""));
                p.sendMessage(MSG.chatColors("#13edfb&l✧ #2de5f7&lC#47ddf4&lh#61d6f0&la#7bceec&lt#95c6e9&lG#afbee5&la#c9b7e1&lm#e3afde&le #fda7da&l✧"));
                p.sendMessage(MSG.chatColors(""));
                p.sendMessage(MSG.chatColors("&bA Math chatgame has started!"));
                p.sendMessage(MSG.chatColors("&bAnswer: &e" + num1 + " / " + num2 + " &bas first to win a reward!"));
                p.sendMessage(MSG.chatColors(""));
            }
        }
        // The same fixed id onChat checks.
        String gameId = "ChatGame";
        startGame(gameId);
        // Set only after the answer is stored and broadcast. The timeout task relies on this value
        // to decide whether to announce a miss.
        ChatGameStorage.getGameEnded().put("Ended", "False");
        // Timeout for the math round. It clears the flag, removes whichever operation key is left,
        // and broadcasts a miss only while Ended is still "False".
        new BukkitRunnable(){
            @Override
            public void run() {
                Bukkit.getConsoleSender().sendMessage("De game has ended!");
                endGame(gameId);
                ChatGameStorage.getmathAnswer().clear();
                if(ChatGameStorage.getGameEnded().get("Ended").equalsIgnoreCase("False")){
                    for(Player p : Bukkit.getOnlinePlayers()){
                        p.sendMessage(MSG.chatColors(""));
                        p.sendMessage(MSG.chatColors("#13edfb&l✧ #2de5f7&lC#47ddf4&lh#61d6f0&la#7bceec&lt#95c6e9&lG#afbee5&la#c9b7e1&lm#e3afde&le #fda7da&l✧"));
                        p.sendMessage(MSG.chatColors(""));
                        p.sendMessage(MSG.chatColors("&bThe chatgame has ended!"));
                        p.sendMessage(MSG.chatColors("&bNobody got it in the time!"));
                        p.sendMessage(MSG.chatColors(""));
                    }
                    ChatGameStorage.getGameEnded().put("Ended", "True");
                }
        }
        }.runTaskLater(BetterChat, 20L * duration);
    }

    /**
     * Builds a string of Types.Reaction.Length letters. Each letter is upper or lower case with
     * equal odds, so length 3 could give "qJx". A length of 0 or less gives an empty string.
     */
    private String generateRandomLetters() {
        Random random = new Random();
        StringBuilder result = new StringBuilder();
        // Generate the configured number of random letters
        int length = ChatGames.getInt("Types.Reaction.Length");
        for (int i = 0; i < length; i++) {
            char randomLetter;
            if (random.nextBoolean()) {
                // Append uppercase letter
                randomLetter = (char) (random.nextInt(26) + 'A');
            } else {
                // Append lowercase letter
                randomLetter = (char) (random.nextInt(26) + 'a');
            }
            result.append(randomLetter);
        }
        return result.toString();
    }

    /**
     * Static, so every ChatGames instance shares one flag per id. The code only ever uses the id
     * "ChatGame".
     */
    private static HashMap<String, Boolean> gameStartedMap = new HashMap<>();

    public static void startGame(String gameId) {
        gameStartedMap.put(gameId, true);
    }

    public static void endGame(String gameId) {
        gameStartedMap.put(gameId, false);
    }

    public static boolean isGameStarted(String gameId) {
        // An id that was never set counts as not started.
        return gameStartedMap.getOrDefault(gameId, false);
    }

    /**
     * AsyncPlayerChatEvent normally fires off the main server thread. This is why RewardWinner
     * hops back to the main thread before it runs commands. Chat threads check the answer one at a
     * time, so two right answers sent at once give one winner.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public synchronized void onChat(AsyncPlayerChatEvent event){
        Player player = event.getPlayer();
        String message = event.getMessage();
        String gameId = "ChatGame";
        // All three answer maps are fetched. The branch that runs depends on which key is present,
        // checked in the order Delen, Keer, Plus, Min, Random, Reaction, so at most one branch
        // handles a message.
        HashMap<String, Integer> GameAnswer = ChatGameStorage.getmathAnswer();
        HashMap<String, String> RandomAnswer = ChatGameStorage.getRandomAnswer();
        HashMap<String, String> ReactionAnswer = ChatGameStorage.getReactionAnswer();
        // Outside a round every message is ignored, even if an answer map still holds a key.
        if(isGameStarted(gameId)){
            if (GameAnswer != null && GameAnswer.containsKey("Delen")) {
                Integer mathAnswer = GameAnswer.get("Delen");
                if (mathAnswer != null) {
                    try {
                        // The whole message must be an integer. "12" is accepted, but "12 " or
                        // "twelve" throws NumberFormatException and is only logged.
                        int playerAnswer = Integer.parseInt(message);
                        if (playerAnswer == mathAnswer) {
                            Bukkit.getConsoleSender().sendMessage(player.getName() + " has given the correct math answer!");
                            // Order matters. The flag and the answer are cleared first, so a later
                            // message finds no open round; onChat is synchronized, so the next
                            // message sees this. The winner is stored before RewardWinner, which
                            // reads it.
                            endGame(gameId);
                            ChatGameStorage.getmathAnswer().clear();
                            ChatGameStorage.getWinner().put("Winner", player.getUniqueId());
                            RewardWinner();
                            // Marks the round won, so the timeout task does not announce a miss.
                            ChatGameStorage.getGameEnded().put("Ended", "True");
                            int AnswerTime = (int) System.currentTimeMillis();
                            int StartedTime = ChatGameStorage.getGameTime().get("StartedTime");
                            // Both stamps were truncated to int the same way, so their difference
                            // is the elapsed milliseconds.
                            int TotalMilliTime = AnswerTime - StartedTime;
                            double TotalSecondTime = TotalMilliTime / 1000.0;
                            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                            // FLOOR truncates instead of rounding: 3456 ms becomes 3.456 s, shown
                            // as "3.45 Seconds".
                            decimalFormat.setRoundingMode(java.math.RoundingMode.FLOOR);
                            String TotalTime = decimalFormat.format(TotalSecondTime) + " Seconds";
                            for(Player p : Bukkit.getOnlinePlayers()){
                                p.sendMessage(MSG.chatColors(""));
                                p.sendMessage(MSG.chatColors("#13edfb&l✧ #2de5f7&lC#47ddf4&lh#61d6f0&la#7bceec&lt#95c6e9&lG#afbee5&la#c9b7e1&lm#e3afde&le #fda7da&l✧"));
                                p.sendMessage(MSG.chatColors(""));
                                p.sendMessage(MSG.chatColors("&a" + player.getName() + " &bAnswered &e" + mathAnswer + " &bas first!"));
                                p.sendMessage(MSG.chatColors("&bIn &e" + TotalTime));
                                p.sendMessage(MSG.chatColors(""));
                            }
                        } else {
                            Bukkit.getConsoleSender().sendMessage(player.getName() + " has given an incorrect math answer.");
                        }
                    } catch (NumberFormatException e) {
                        Bukkit.getConsoleSender().sendMessage(player.getName() + " has given an invalid math answer.");
                    }
                }
            } else if (GameAnswer != null && GameAnswer.containsKey("Keer")) {
                // Same steps as the division branch, for a multiplication answer.
                Integer mathAnswer = GameAnswer.get("Keer");
                if (mathAnswer != null) {
                    try {
                        int playerAnswer = Integer.parseInt(message);
                        if (playerAnswer == mathAnswer) {
                            Bukkit.getConsoleSender().sendMessage(player.getName() + " has given the correct math answer!");
                            endGame(gameId);
                            ChatGameStorage.getmathAnswer().clear();
                            ChatGameStorage.getWinner().put("Winner", player.getUniqueId());
                            RewardWinner();
                            ChatGameStorage.getGameEnded().put("Ended", "True");
                            int AnswerTime = (int) System.currentTimeMillis();
                            int StartedTime = ChatGameStorage.getGameTime().get("StartedTime");
                            int TotalMilliTime = AnswerTime - StartedTime;
                            double TotalSecondTime = TotalMilliTime / 1000.0;
                            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                            decimalFormat.setRoundingMode(java.math.RoundingMode.FLOOR);
                            String TotalTime = decimalFormat.format(TotalSecondTime) + " Seconds";
                            for(Player p : Bukkit.getOnlinePlayers()){
                                p.sendMessage(MSG.chatColors(""));
                                p.sendMessage(MSG.chatColors("#13edfb&l✧ #2de5f7&lC#47ddf4&lh#61d6f0&la#7bceec&lt#95c6e9&lG#afbee5&la#c9b7e1&lm#e3afde&le #fda7da&l✧"));
                                p.sendMessage(MSG.chatColors(""));
                                p.sendMessage(MSG.chatColors("&a" + player.getName() + " &bAnswered &e" + mathAnswer + " &bas first!"));
                                p.sendMessage(MSG.chatColors("&bIn &e" + TotalTime));
                                p.sendMessage(MSG.chatColors(""));
                            }
                        } else {
                            Bukkit.getConsoleSender().sendMessage(player.getName() + " has given an incorrect math answer.");
                        }
                    } catch (NumberFormatException e) {
                        Bukkit.getConsoleSender().sendMessage(player.getName() + " has given an invalid math answer.");
                    }
                }
            } else if (GameAnswer != null && GameAnswer.containsKey("Plus")) {
                // Same steps, for an addition answer.
                Integer mathAnswer = GameAnswer.get("Plus");
                if (mathAnswer != null) {
                    try {
                        int playerAnswer = Integer.parseInt(message);
                        if (playerAnswer == mathAnswer) {
                            Bukkit.getConsoleSender().sendMessage(player.getName() + " has given the correct math answer!");
                            endGame(gameId);
                            ChatGameStorage.getmathAnswer().clear();
                            ChatGameStorage.getWinner().put("Winner", player.getUniqueId());
                            RewardWinner();
                            ChatGameStorage.getGameEnded().put("Ended", "True");
                            int AnswerTime = (int) System.currentTimeMillis();
                            int StartedTime = ChatGameStorage.getGameTime().get("StartedTime");
                            int TotalMilliTime = AnswerTime - StartedTime;
                            double TotalSecondTime = TotalMilliTime / 1000.0;
                            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                            decimalFormat.setRoundingMode(java.math.RoundingMode.FLOOR);
                            String TotalTime = decimalFormat.format(TotalSecondTime) + " Seconds";
                            for(Player p : Bukkit.getOnlinePlayers()){
                                p.sendMessage(MSG.chatColors(""));
                                p.sendMessage(MSG.chatColors("#13edfb&l✧ #2de5f7&lC#47ddf4&lh#61d6f0&la#7bceec&lt#95c6e9&lG#afbee5&la#c9b7e1&lm#e3afde&le #fda7da&l✧"));
                                p.sendMessage(MSG.chatColors(""));
                                p.sendMessage(MSG.chatColors("&a" + player.getName() + " &bAnswered &e" + mathAnswer + " &bas first!"));
                                p.sendMessage(MSG.chatColors("&bIn &e" + TotalTime));
                                p.sendMessage(MSG.chatColors(""));
                            }
                        } else {
                            Bukkit.getConsoleSender().sendMessage(player.getName() + " has given an incorrect math answer.");
                        }
                    } catch (NumberFormatException e) {
                        Bukkit.getConsoleSender().sendMessage(player.getName() + " has given an invalid math answer.");
                    }
                }
            } else if (GameAnswer != null && GameAnswer.containsKey("Min")) {
                // Same steps, for a subtraction answer, which may be negative.
                Integer mathAnswer = GameAnswer.get("Min");
                if (mathAnswer != null) {
                    try {
                        int playerAnswer = Integer.parseInt(message);
                        if (playerAnswer == mathAnswer) {
                            Bukkit.getConsoleSender().sendMessage(player.getName() + " has given the correct math answer!");
                            endGame(gameId);
                            ChatGameStorage.getmathAnswer().clear();
                            ChatGameStorage.getWinner().put("Winner", player.getUniqueId());
                            RewardWinner();
                            ChatGameStorage.getGameEnded().put("Ended", "True");
                            int AnswerTime = (int) System.currentTimeMillis();
                            int StartedTime = ChatGameStorage.getGameTime().get("StartedTime");
                            int TotalMilliTime = AnswerTime - StartedTime;
                            double TotalSecondTime = TotalMilliTime / 1000.0;
                            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                            decimalFormat.setRoundingMode(java.math.RoundingMode.FLOOR);
                            String TotalTime = decimalFormat.format(TotalSecondTime) + " Seconds";
                            for(Player p : Bukkit.getOnlinePlayers()){
                                p.sendMessage(MSG.chatColors(""));
                                p.sendMessage(MSG.chatColors("#13edfb&l✧ #2de5f7&lC#47ddf4&lh#61d6f0&la#7bceec&lt#95c6e9&lG#afbee5&la#c9b7e1&lm#e3afde&le #fda7da&l✧"));
                                p.sendMessage(MSG.chatColors(""));
                                p.sendMessage(MSG.chatColors("&a" + player.getName() + " &bAnswered &e" + mathAnswer + " &bas first!"));
                                p.sendMessage(MSG.chatColors("&bIn &e" + TotalTime));
                                p.sendMessage(MSG.chatColors(""));
                            }
                        } else {
                            Bukkit.getConsoleSender().sendMessage(player.getName() + " has given an incorrect math answer.");
                        }
                    } catch (NumberFormatException e) {
                        Bukkit.getConsoleSender().sendMessage(player.getName() + " has given an invalid math answer.");
                    }
                }
            } else if (RandomAnswer != null && RandomAnswer.containsKey("Random")) {
                String randomAnswer = RandomAnswer.get("Random");
                if (randomAnswer != null) {
                    try {
                        // Exact, case-sensitive match of the whole message. A configured word
                        // "Apple" is not won by "apple" or by "Apple!".
                        if (message.equals(randomAnswer)) {
                            Bukkit.getConsoleSender().sendMessage(player.getName() + " has given the correct random answer!");
                            endGame(gameId);
                            // Clearing the answer before RewardWinner keeps a second correct
                            // message from winning the same round.
                            ChatGameStorage.getRandomAnswer().clear();
                            ChatGameStorage.getWinner().put("Winner", player.getUniqueId());
                            RewardWinner();
                            ChatGameStorage.getGameEnded().put("Ended", "True");
                            int AnswerTime = (int) System.currentTimeMillis();
                            int StartedTime = ChatGameStorage.getGameTime().get("StartedTime");
                            int TotalMilliTime = AnswerTime - StartedTime;
                            double TotalSecondTime = TotalMilliTime / 1000.0;
                            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                            decimalFormat.setRoundingMode(java.math.RoundingMode.FLOOR);
                            String TotalTime = decimalFormat.format(TotalSecondTime) + " Seconds";
                            for(Player p : Bukkit.getOnlinePlayers()){
                                p.sendMessage(MSG.chatColors(""));
                                p.sendMessage(MSG.chatColors("#13edfb&l✧ #2de5f7&lC#47ddf4&lh#61d6f0&la#7bceec&lt#95c6e9&lG#afbee5&la#c9b7e1&lm#e3afde&le #fda7da&l✧"));
                                p.sendMessage(MSG.chatColors(""));
                                p.sendMessage(MSG.chatColors("&a" + player.getName() + " &bTyped the word &e" + randomAnswer + " &bas first!"));
                                p.sendMessage(MSG.chatColors("&bIn &e" + TotalTime));
                                p.sendMessage(MSG.chatColors(""));
                            }
                        } else {
                            Bukkit.getConsoleSender().sendMessage(player.getName() + " has given an incorrect random answer.");
                        }
                    } catch (NumberFormatException e) {
                        Bukkit.getConsoleSender().sendMessage(player.getName() + " has given an invalid math answer.");
                    }
                }
            } else if (ReactionAnswer != null && ReactionAnswer.containsKey("Reaction")) {
                String reactionAnswer = ReactionAnswer.get("Reaction");
                if (reactionAnswer != null) {
                    try {
                        // Reaction letters mix cases, so "qJx" has to be typed with the same
                        // capitals.
                        if (message.equals(reactionAnswer)) {
                            Bukkit.getConsoleSender().sendMessage(player.getName() + " has given the correct random answer!");
                            endGame(gameId);
                            // Same win steps as the other branches; the reaction answer is removed
                            // before the reward runs.
                            ChatGameStorage.getReactionAnswer().clear();
                            ChatGameStorage.getWinner().put("Winner", player.getUniqueId());
                            RewardWinner();
                            ChatGameStorage.getGameEnded().put("Ended", "True");
                            int AnswerTime = (int) System.currentTimeMillis();
                            int StartedTime = ChatGameStorage.getGameTime().get("StartedTime");
                            int TotalMilliTime = AnswerTime - StartedTime;
                            double TotalSecondTime = TotalMilliTime / 1000.0;
                            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                            decimalFormat.setRoundingMode(java.math.RoundingMode.FLOOR);
                            String TotalTime = decimalFormat.format(TotalSecondTime) + " Seconds";
                            for(Player p : Bukkit.getOnlinePlayers()){
                                p.sendMessage(MSG.chatColors(""));
                                p.sendMessage(MSG.chatColors("#13edfb&l✧ #2de5f7&lC#47ddf4&lh#61d6f0&la#7bceec&lt#95c6e9&lG#afbee5&la#c9b7e1&lm#e3afde&le #fda7da&l✧"));
                                p.sendMessage(MSG.chatColors(""));
                                p.sendMessage(MSG.chatColors("&a" + player.getName() + " Typed it as first!"));
                                p.sendMessage(MSG.chatColors("&bIn &e" + TotalTime));
                                p.sendMessage(MSG.chatColors(""));
                            }
                        } else {
                            Bukkit.getConsoleSender().sendMessage(player.getName() + " has given an incorrect random answer.");
                        }
                    } catch (NumberFormatException e) {
                        Bukkit.getConsoleSender().sendMessage(player.getName() + " has given an invalid math answer.");
                    }
                }
            }

        }

    }

    /**
     * Static maps holding the current round's state, each under one fixed key: an operation name,
     * "Random", "Reaction", "Winner", "GameID", "StartedTime" and "Ended". Because they are static
     * they are shared by all instances. The getters return the live maps, so callers change them
     * directly.
     */
    public static class ChatGameStorage {
        /**
         * Holds one operation key per round. It is emptied on a win or when the round times out.
         */
        public static HashMap<String, Integer> mathAnswer = new HashMap<>();
        public static HashMap<String, String> RandomAnswer = new HashMap<>();
        public static HashMap<String, String> ReactionAnswer = new HashMap<>();
        /**
         * Set by onChat just before RewardWinner reads it; a new winner replaces the old entry.
         */
        public static HashMap<String, UUID> Winner = new HashMap<>();
        public static HashMap<String, String> GameID = new HashMap<>();
        /**
         * Start stamp as milliseconds truncated to int, set when a round starts.
         */
        public static HashMap<String, Integer> GameTime = new HashMap<>();
        /**
         * "False" while a round is open, and "True" after a win or after a timeout has announced
         * the miss. It is compared ignoring case.
         */
        public static HashMap<String,String> GameEnded = new HashMap<>();
        public static HashMap<String, Integer> getmathAnswer(){
            return mathAnswer;
        }
        public static HashMap<String, String> getRandomAnswer(){
            return RandomAnswer;
        }
        public static HashMap<String, String> getReactionAnswer(){
            return ReactionAnswer;
        }
        public static HashMap<String, UUID> getWinner(){
            return Winner;
        }
        public static HashMap<String, String> getGameID(){
            return GameID;
        }
        public static HashMap<String, Integer> getGameTime(){
            return GameTime;
        }
        public static HashMap<String, String> getGameEnded(){
            return GameEnded;
        }
    }

    /**
     * Returns a name only for players the server has seen before, and null otherwise. RewardWinner
     * treats null as a reason to skip the reward.
     */
    public static String getUsernameFromUUID(UUID uuid) {
        OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(uuid);
        if (offlinePlayer.hasPlayedBefore()) {
            return offlinePlayer.getName();
        }
        return null;
    }

    public void RewardWinner(){
        // Type saved when the round started. For example, "Math" makes the rewards come from
        // Types.Math.Rewards.
        String Game = ChatGameStorage.getGameID().get("GameID");
        UUID winnerUUID = ChatGameStorage.getWinner().get("Winner");
        if (winnerUUID != null) {
            // Online lookup made on the calling thread; it is null if the player has already left.
            Player winnerPlayer = Bukkit.getPlayer(winnerUUID);
            // The name lookup runs off the main thread. The offline path may have to resolve the
            // player from the UUID.
            Bukkit.getScheduler().runTaskAsynchronously(BetterChat, () -> {
                String user = null;
                if (winnerPlayer != null) {
                    user = winnerPlayer.getName();
                } else {
                    user = getUsernameFromUUID(winnerUUID);
                }
                if (user != null) {
                    // Effectively final copy, so the lambda below can capture it.
                    String finalUser = user;
                    Bukkit.getScheduler().runTask(BetterChat, () -> {
                        // Each configured command runs as the console. getStringList returns an
                        // empty list when the key is missing, so nothing is dispatched in that
                        // case.
                        for (String commandString : ChatGames.getStringList("Types." + Game + ".Rewards")) {
                            // "{Winner}" is replaced by the player's name, so "give {Winner}
                            // diamond 1" becomes "give Steve diamond 1".
                            String command = commandString.replace("{Winner}", finalUser);
                            Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), command);
                            Bukkit.getConsoleSender().sendMessage("BetterChat Debug, Sent command for chatgame win to " + finalUser + ": " + command);
                            String gameId = "ChatGame";
                            // Clears the shared round flag again after each dispatched command.
                            endGame(gameId);
                        }
                    });
                } else {
                    Bukkit.getConsoleSender().sendMessage("BetterChat Debug, Unable to retrieve username for winner.");
                }
            });
        } else {
            // Reached only when onChat has not stored a winner before the call.
            Bukkit.getConsoleSender().sendMessage("BetterChat Debug, Winner UUID is null.");
        }
    }



}
