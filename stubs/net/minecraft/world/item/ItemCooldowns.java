// Minecraft stand-in.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
	/**
	 * Never counts down, unlike Minecraft.
	 */
	public final Map<Item, Integer> ticks = new HashMap<>();

	public boolean isOnCooldown(ItemStack stack) {
		return ticks.containsKey(stack.item);
	}

	public void addCooldown(ItemStack stack, int duration) {
		ticks.put(stack.item, duration);
	}
}
