// Minecraft stand-in.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	public ItemStack mainHand;
	private final ItemCooldowns cooldowns = new ItemCooldowns();

	public Player(Level level, double x) {
		super(level, x);
	}

	/**
	 * Ignores the hand; Minecraft also has an off hand.
	 */
	public ItemStack getItemInHand(InteractionHand hand) {
		return mainHand;
	}

	public ItemCooldowns getCooldowns() {
		return cooldowns;
	}
}
