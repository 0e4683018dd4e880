// Stand-in for the Minecraft 1.8.8 server's API, see README.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location {
	double x, y, z;
	float yaw, pitch;

	public Location(double x, double y, double z, float yaw, float pitch) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public Location clone() {
		return new Location(x, y, z, yaw, pitch);
	}

	public Location subtract(double x, double y, double z) {
		this.x -= x;
		this.y -= y;
		this.z -= z;
		return this;
	}

	String key() {
		return Math.floor(x) + " " + Math.floor(y) + " " + Math.floor(z);
	}

	public Block getBlock() {
		return new Block(Bukkit.getServer().blocks.getOrDefault(key(), Material.AIR));
	}

	// Yaw 0 faces +z and pitch 90 faces down, as in Minecraft; 0.0 - keeps -0.0 out of the result.
	public Vector getDirection() {
		double yaw = Math.toRadians(this.yaw), pitch = Math.toRadians(this.pitch);
		return new Vector(0.0 - Math.sin(yaw) * Math.cos(pitch), 0.0 - Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}
}
