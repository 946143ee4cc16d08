// Cloth Config replacement.
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;

import net.minecraft.network.chat.Component;

public class ConfigEntryBuilder {
	public AbstractConfigListEntry<Integer> startIntSlider(Component name, int value, int min, int max) {
		// Typed text is clamped, e.g. 99 with max 45 gives 45; Cloth Config offers a slider.
		return new AbstractConfigListEntry<>(name, value, text -> Math.max(min, Math.min(max, Integer.parseInt(text))));
	}

	public AbstractConfigListEntry<Boolean> startBooleanToggle(Component name, boolean value) {
		return new AbstractConfigListEntry<>(name, value, Boolean::valueOf);
	}

	public AbstractConfigListEntry<String> startStrField(Component name, String value) {
		return new AbstractConfigListEntry<>(name, value, text -> text);
	}

	public SubCategoryBuilder startSubCategory(Component name) {
		return new SubCategoryBuilder(name);
	}
}
