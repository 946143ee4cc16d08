// Minecraft stand-in.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public record CommandSourceStack(int permissionLevel, Consumer<Component> output) {
	public boolean hasPermission(int level) {
		return permissionLevel >= level;
	}

	/**
	 * Ignores broadcast, which Minecraft uses to tell operators.
	 */
	public void sendSuccess(Supplier<Component> message, boolean broadcast) {
		output.accept(message.get());
	}
}
