// Cloth Config replacement.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;

import net.minecraft.network.chat.Component;

/**
 * A plain list here; Cloth Config's category is an interface.
 */
public class ConfigCategory extends ArrayList<AbstractConfigListEntry<?>> {
	public final Component name;

	public ConfigCategory(Component name) {
		this.name = name;
	}

	public ConfigCategory addEntry(AbstractConfigListEntry<?> entry) {
		add(entry);
		return this;
	}

	@Override
	public String toString() {
		return name.text() + ": " + super.toString();
	}
}
