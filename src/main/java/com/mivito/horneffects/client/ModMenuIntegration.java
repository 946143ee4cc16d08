/*
 * Builds the Mod Menu config screen with Cloth Config. It has a "General" category and one
 * subcategory per horn, and every entry edits the live `HornConfig` returned by
 * `ConfigManager.get()`. After the screen initializes, `customizeScreen` removes the search field
 * and adds a "Reset to Default" button. It then spreads that button and the two existing footer
 * buttons evenly across the bottom row.
 */
package com.mivito.horneffects.client;

import com.mivito.horneffects.core.ConfigManager;
import com.mivito.horneffects.core.HornConfig;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import me.shedaniel.clothconfig2.gui.widget.SearchFieldEntry;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ModMenuIntegration implements ModMenuApi {

	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return this::createScreen;
	}

	/**
	 * Called again from the reset button, so each call reads the current config and builds fresh
	 * entries bound to that object.
	 */
	private Screen createScreen(Screen parent) {
		HornConfig cfg = ConfigManager.get();
		HornConfig defaults = HornConfig.defaults();

		// The saving runnable only writes to disk. The save consumers below have already written
		// the values into `cfg`, which is the shared instance.
		ConfigBuilder builder = ConfigBuilder.create()
				.setParentScreen(parent)
				.setTitle(Component.literal("Horn Effects"))
				.setSavingRunnable(ConfigManager::saveCurrent)
				.setAfterInitConsumer(screen -> customizeScreen(screen, parent));

		ConfigEntryBuilder eb = builder.entryBuilder();

		ConfigCategory general = builder.getOrCreateCategory(Component.literal("General"));
		general.addEntry(eb.startIntSlider(Component.literal("Cooldown"),
						cfg.global_cooldown_seconds, HornConfig.MIN_COOLDOWN_SECONDS, HornConfig.MAX_COOLDOWN_SECONDS)
				.setDefaultValue(defaults.global_cooldown_seconds)
				.setTextGetter(v -> Component.literal(v + " s"))
				.setSaveConsumer(v -> cfg.global_cooldown_seconds = v)
				.build());

		general.addEntry(eb.startBooleanToggle(Component.literal("Enable AoE"), cfg.aoe_settings.enable_aoe)
				.setDefaultValue(defaults.aoe_settings.enable_aoe)
				.setSaveConsumer(v -> cfg.aoe_settings.enable_aoe = v)
				.build());

		// The radius is stored as a double, but the slider is integer. A value like 10.6 shows as
		// 11 and is saved back as a whole number. The default uses a cast, which truncates instead
		// of rounding.
		general.addEntry(eb.startIntSlider(Component.literal("AoE radius"),
						(int) Math.round(cfg.aoe_settings.radius_blocks), HornConfig.MIN_RADIUS_BLOCKS, HornConfig.MAX_RADIUS_BLOCKS)
				.setDefaultValue((int) defaults.aoe_settings.radius_blocks)
				.setTextGetter(v -> Component.literal(v + " blocks"))
				.setSaveConsumer(v -> cfg.aoe_settings.radius_blocks = v)
				.build());

		general.addEntry(eb.startBooleanToggle(Component.literal("Affect other players"), cfg.aoe_settings.affect_players)
				.setDefaultValue(defaults.aoe_settings.affect_players)
				.setSaveConsumer(v -> cfg.aoe_settings.affect_players = v)
				.build());

		general.addEntry(eb.startBooleanToggle(Component.literal("Affect friendly mobs"), cfg.aoe_settings.affect_friendly_mobs)
				.setDefaultValue(defaults.aoe_settings.affect_friendly_mobs)
				.setSaveConsumer(v -> cfg.aoe_settings.affect_friendly_mobs = v)
				.build());

		ConfigCategory horns = builder.getOrCreateCategory(Component.literal("Horns"));
		cfg.horn_effects.forEach((name, horn) -> {
			// A horn that is not among the defaults uses its own current values as its default, so
			// resetting this entry leaves it unchanged.
			HornConfig.HornEffect def = defaults.horn_effects.getOrDefault(name, horn);
			SubCategoryBuilder sub = eb.startSubCategory(Component.literal(name));

			sub.add(eb.startStrField(Component.literal("Effect id"), horn.effect)
					.setDefaultValue(def.effect)
					.setSaveConsumer(v -> horn.effect = (v == null || v.isBlank()) ? def.effect : v.trim())
					.build());
			sub.add(eb.startIntSlider(Component.literal("Duration"), horn.duration_seconds,
							HornConfig.MIN_EFFECT_SECONDS, HornConfig.MAX_EFFECT_SECONDS)
					.setDefaultValue(def.duration_seconds)
					.setTextGetter(v -> Component.literal(v + " s"))
					.setSaveConsumer(v -> horn.duration_seconds = v)
					.build());
			sub.add(eb.startIntSlider(Component.literal("Level"), horn.amplifier, 0, HornConfig.MAX_AMPLIFIER)
					.setDefaultValue(def.amplifier)
					.setTextGetter(v -> Component.literal(v == 0 ? "I" : "II"))
					.setSaveConsumer(v -> horn.amplifier = v)
					.build());

			horns.addEntry(sub.build());
		});

		return builder.build();
	}

	/**
	 * Runs after the Cloth screen has laid out its widgets, so the footer buttons already exist
	 * with their final positions.
	 */
	private void customizeScreen(Screen screen, Screen parent) {
		if (screen instanceof ClothConfigScreen cloth) {
			cloth.listWidget.children().removeIf(e -> (Object) e instanceof SearchFieldEntry);
		}

		List<Button> bar = new ArrayList<>();
		for (Object child : screen.children()) {
			// Footer buttons are recognized by sitting exactly 26 pixels above the bottom edge.
			// Sorting them by x then gives a left-to-right order.
			if (child instanceof Button b && b.getY() == screen.height - 26) {
				bar.add(b);
			}
		}
		bar.sort(Comparator.comparingInt(AbstractWidget::getX));

		Button reset = Button.builder(Component.literal("Reset to Default"), press -> {
			ConfigManager.resetToDefaults();
			// The screen is rebuilt because the existing entries are bound to the config object
			// that `resetToDefaults` just replaced.
			Minecraft.getInstance().gui.setScreen(createScreen(parent));
		}).bounds(10, screen.height - 26, 100, 20).build();

		addWidget(screen, reset);

		// The three-button layout is applied only when exactly two footer buttons were found;
		// otherwise the reset button stays at x = 10 and width 100.
		if (bar.size() == 2) {
			int w = Math.min(150, (screen.width - 52) / 3);
			// Example with width 480: w = min(150, 428 / 3) = 142, and startX = 240 − (426 + 12) /
			// 2 = 21. The buttons then start at x = 21, 169 and 317, with 6-pixel gaps between
			// them.
			int startX = screen.width / 2 - (3 * w + 12) / 2;
			reset.setX(startX);
			reset.setWidth(w);
			bar.get(0).setX(startX + w + 6);
			bar.get(0).setWidth(w);
			bar.get(1).setX(startX + 2 * w + 12);
			bar.get(1).setWidth(w);
		}
	}

	/**
	 * `addRenderableWidget` is reached by reflection and matched by name and arity. If no method
	 * matches or the call throws, the button is silently not added.
	 */
	private static void addWidget(Screen screen, Button button) {
		try {
			for (Method m : Screen.class.getDeclaredMethods()) {
				if (m.getName().equals("addRenderableWidget") && m.getParameterCount() == 1) {
					m.setAccessible(true);
					m.invoke(screen, button);
					return;
				}
			}
		} catch (ReflectiveOperationException ignored) {
		}
	}
}
