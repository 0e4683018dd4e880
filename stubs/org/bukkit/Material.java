// Stand-in for the Minecraft 1.8.8 server's API, see README.
package org.bukkit;

public enum Material {
	AIR, STONE, GOLD_PLATE, REDSTONE_BLOCK, BLAZE_ROD, NETHER_STAR
}
