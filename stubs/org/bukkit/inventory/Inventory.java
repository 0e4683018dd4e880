// Stand-in for the Minecraft 1.8.8 server's API, see README.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.entity.Player;

// A player's own inventory prints each change as an effect on that player.
public class Inventory {
	private final Player owner;
	private final String name;
	private final ItemStack[] slots;

	public Inventory(Player owner, int size, String name) {
		this.owner = owner;
		this.name = name;
		this.slots = new ItemStack[size];
	}

	public String getName() {
		return name;
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
		if (owner != null) {
			owner.effect("slot " + slot + " " + (item == null ? "empty" : item));
		}
	}

	/**
	 * Each item takes the first empty slot or is lost; Bukkit merges matching stacks and returns
	 * what did not fit.
	 */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			int slot = Arrays.asList(slots).indexOf(null);
			if (slot >= 0) {
				setItem(slot, item);
			}
		}
	}

	public void clear() {
		Arrays.fill(slots, null);
		if (owner != null) {
			owner.effect("inventory cleared");
		}
	}

	public String toString() {
		String text = name + " (" + slots.length + " slots)";
		for (int slot = 0; slot < slots.length; slot++) {
			if (slots[slot] != null) {
				text += ", slot " + slot + " " + slots[slot];
			}
		}
		return text;
	}
}
