/*
 * Routes /betterchat, which only players may use. The first argument is compared, ignoring case,
 * with each subcommand's name in list order, and the first match runs. With no argument or an
 * unknown name, the sender gets one line per subcommand instead.
 */
package org.valredex.betterchat.CommandManagers;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.valredex.betterchat.CommandManagers.Subcommands.AdminGUI;
import org.valredex.betterchat.CommandManagers.Subcommands.Update;
import org.valredex.betterchat.FileManager.Filemanager;
import org.valredex.betterchat.MSG;

/**
 * Executor of /betterchat: runs the subcommand named by the first argument, ignoring case, and
 * otherwise lists every subcommand's syntax and description.
 */
public class CommandManager implements CommandExecutor {

    /**
     * List order fixes both the order of the help lines and which subcommand wins if two names
     * match.
     */
    private final ArrayList<SubCommand> subcommands = new ArrayList<>();

    public CommandManager() {
        subcommands.add(new AdminGUI());
        subcommands.add(new Update());
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console senders get the language file's message instead, and true is returned so Bukkit
        // prints no usage text.
        if (!(sender instanceof Player)) {
            sender.sendMessage(MSG.chatColors(Filemanager.getInstance().getlang_format_Settings().getString("msg_not_a_player")));
            return true;
        }
        Player p = (Player) sender;
        if (args.length > 0) {
            for (SubCommand subcommand : subcommands) {
                // For example, "/betterchat ADMINGUI" matches "admingui".
                if (args[0].equalsIgnoreCase(subcommand.getName())) {
                    subcommand.perform(p, args);
                    return true;
                }
            }
        }
        // Reached for "/betterchat" and also for unknown names such as "/betterchat nothing".
        for (SubCommand subcommand : subcommands) {
            p.sendMessage(subcommand.getSyntax() + " - " + subcommand.getDescription());
        }
        return true;
    }
}
