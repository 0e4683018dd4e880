// Stand-in for the Minecraft 1.8.8 server's API, see README.
package org.bukkit.util;

public class Vector {
	private double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector multiply(double factor) {
		x *= factor;
		y *= factor;
		z *= factor;
		return this;
	}

	public Vector setY(double y) {
		this.y = y;
		return this;
	}

	/**
	 * Spaces separate the parts here; Bukkit's Vector uses commas.
	 */
	public String toString() {
		return x + " " + y + " " + z;
	}
}
