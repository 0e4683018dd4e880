// Stand-in for the Minecraft 1.8.8 server's API, see README.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.Collection;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.entity.Player;

// The player class that the stand-in server creates.
public class CraftPlayer extends Player {
	private final EntityPlayer handle = new EntityPlayer();

	public CraftPlayer(String name, int ping, Collection<String> permissions, Location location) {
		super(name, permissions, location);
		handle.ping = ping;
	}

	public EntityPlayer getHandle() {
		return handle;
	}
}
