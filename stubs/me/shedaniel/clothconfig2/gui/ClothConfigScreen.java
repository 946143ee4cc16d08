// Cloth Config replacement.
package me.shedaniel.clothconfig2.gui;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.widget.SearchFieldEntry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ClothConfigScreen extends Screen {
	public final ListWidget listWidget = new ListWidget();
	public final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
	public Screen parent;
	public Runnable savingRunnable;
	public Consumer<Screen> afterInitConsumer;

	@Override
	protected void init() {
		listWidget.children().add(new SearchFieldEntry());
		// Every category goes into one list, where Cloth Config shows one category per tab.
		listWidget.children().addAll(categories.values());
		addRenderableWidget(Button.builder(Component.literal("Cancel"), button -> close())
				.bounds(width / 2 - 154, height - 26, 150, 20).build());
		addRenderableWidget(Button.builder(Component.literal("Save & Quit"), button -> {
			categories.values().forEach(category -> category.forEach(AbstractConfigListEntry::save));
			savingRunnable.run();
			close();
		}).bounds(width / 2 + 4, height - 26, 150, 20).build());
		afterInitConsumer.accept(this);
	}

	private void close() {
		Minecraft.getInstance().gui.setScreen(parent);
	}

	public static class ListWidget {
		private final List<Object> children = new ArrayList<>();

		public List<Object> children() {
			return children;
		}
	}
}
