// Stand-in for the Minecraft 1.8.8 server's API, see README.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
