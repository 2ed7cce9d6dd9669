// Stand-in of the Bukkit API for the stand-in server in stubs/ (not the real API): see README.md.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
