package org.valredex.betterchat.CommandManagers;

import org.bukkit.entity.Player;

/**
 * A subcommand of /betterchat, picked by its name as the first argument.
 */
public abstract class SubCommand {

    public abstract String getName();

    public abstract String getDescription();

    public abstract String getSyntax();

    public abstract void perform(Player player, String[] args);
}
