// Cloth Config replacement.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigBuilder {
	private final ClothConfigScreen screen = new ClothConfigScreen();

	public static ConfigBuilder create() {
		return new ConfigBuilder();
	}

	public ConfigBuilder setParentScreen(Screen parent) {
		screen.parent = parent;
		return this;
	}

	/**
	 * Drops the title, which Cloth Config shows on the screen.
	 */
	public ConfigBuilder setTitle(Component title) {
		return this;
	}

	public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
		screen.savingRunnable = savingRunnable;
		return this;
	}

	public ConfigBuilder setAfterInitConsumer(Consumer<Screen> afterInitConsumer) {
		screen.afterInitConsumer = afterInitConsumer;
		return this;
	}

	public ConfigEntryBuilder entryBuilder() {
		return new ConfigEntryBuilder();
	}

	public ConfigCategory getOrCreateCategory(Component name) {
		return screen.categories.computeIfAbsent(name.text(), key -> new ConfigCategory(name));
	}

	public Screen build() {
		return screen;
	}
}
