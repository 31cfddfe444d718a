package org.bukkit.command;

/** Stand-in for the Bukkit API: a command declared in plugin.yml, run by the executor set for it. */
public class Command {
    private CommandExecutor executor;
    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
    public boolean execute(CommandSender sender, String label, String[] args) {
        // Skips Bukkit's permission and usage checks.
        return executor != null && executor.onCommand(sender, this, label, args);
    }
}
