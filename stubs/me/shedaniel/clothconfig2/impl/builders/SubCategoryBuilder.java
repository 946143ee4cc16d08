// Cloth Config replacement: a sub-category is an entry holding its entries.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.network.chat.Component;

public class SubCategoryBuilder extends ArrayList<AbstractConfigListEntry<?>> {
	private final Component name;

	public SubCategoryBuilder(Component name) {
		this.name = name;
	}

	public AbstractConfigListEntry<List<AbstractConfigListEntry<?>>> build() {
		// A plain entry holding this list; Cloth Config builds an expandable sub-category entry.
		return new AbstractConfigListEntry<List<AbstractConfigListEntry<?>>>(name, this, null)
				.setSaveConsumer(entries -> entries.forEach(AbstractConfigListEntry::save));
	}
}
