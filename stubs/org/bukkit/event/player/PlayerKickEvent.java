// Stand-in for the Minecraft 1.8.8 server's API, see README.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerKickEvent extends PlayerEvent {
	private String message;

	public PlayerKickEvent(Player player) {
		super(player);
	}

	public String getLeaveMessage() {
		return message;
	}

	public void setLeaveMessage(String message) {
		this.message = message;
	}
}
