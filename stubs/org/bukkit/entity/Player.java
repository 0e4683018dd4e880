// Stand-in for the Minecraft 1.8.8 server's API, see README.
package org.bukkit.entity;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.util.Vector;

// Each effect on a player is printed as one line: "[NAME] effect".
public abstract class Player implements CommandSender {
	private final String name;
	private final Set<String> permissions;
	private final Inventory inventory = new Inventory(this, 36, "Inventory");
	private Location location;
	private Inventory open;

	protected Player(String name, Collection<String> permissions, Location location) {
		this.name = name;
		this.permissions = new HashSet<String>(permissions);
		this.location = location;
	}

	public void effect(String text) {
		System.out.println("[" + name + "] " + text);
	}

	public String getName() {
		return name;
	}

	/**
	 * Only names given at join pass; in Bukkit an unset permission falls back to its default,
	 * which operators usually pass.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		effect(message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		effect("sound " + sound);
	}

	public void setGameMode(GameMode mode) {
		effect("gamemode " + mode);
	}

	public void setHealth(double health) {
		effect("health " + health);
	}

	public void setFoodLevel(int food) {
		effect("food " + food);
	}

	public void setVelocity(Vector velocity) {
		effect("velocity " + velocity);
	}

	public void hidePlayer(Player player) {
		effect("hides " + player.name);
	}

	public void showPlayer(Player player) {
		effect("shows " + player.name);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		effect("opens " + inventory);
	}

	public Inventory getOpenInventory() {
		return open;
	}

	public Location getLocation() {
		return location.clone();
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}
}
