// Stand-in for the Minecraft 1.8.8 server's API, see README.
package org.bukkit.event;

public abstract class Event {
	/**
	 * Every event can be cancelled here. In Bukkit only Cancellable events can.
	 */
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
