// Minecraft stand-in.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemStack {
	/**
	 * Holds no count, unlike Minecraft.
	 */
	public final Item item;
	public final Map<Class<?>, Object> components = new HashMap<>();

	public ItemStack(Item item) {
		this.item = item;
	}

	public boolean is(Item item) {
		return this.item == item;
	}

	public <T> T get(Class<T> type) {
		return type.cast(components.get(type));
	}
}
