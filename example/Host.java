// The start: plays Fabric Loader, a server level with Steve, and Mod Menu; one host action a line.
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.InstrumentComponent;
import net.minecraft.world.level.Level;

public class Host {
	public static void main(String[] args) throws Exception {
		// Sets the slf4j-simple level of the logger named horn_effects to info, so that logger's
		// info messages are shown.
		System.setProperty("org.slf4j.simpleLogger.log.horn_effects", "info");
		// Each entrypoint list in fabric.mod.json names the class create builds; the main
		// initializer runs before the client one, each once.
		JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(Host.class.getResourceAsStream("/fabric.mod.json")))
				.getAsJsonObject().getAsJsonObject("entrypoints");
		((ModInitializer) create(entrypoints, "main")).onInitialize();
		((ClientModInitializer) create(entrypoints, "client")).onInitializeClient();
		// Only built here; its screen factory is asked for a new screen on each menu line.
		ModMenuApi modMenu = (ModMenuApi) create(entrypoints, "modmenu");
		CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
		// Commands exist only once the initializers have run: the listeners added to the event by
		// then are replayed into this fresh dispatcher, with null registry access and environment.
		for (CommandRegistrationCallback callback : CommandRegistrationCallback.EVENT.listeners) {
			callback.register(dispatcher, null, null);
		}
		// A one-axis world with Steve at x=0; being in the entity list is what makes him alive and
		// listed below.
		Level level = new Level();
		ServerPlayer steve = new ServerPlayer(level, 0);
		level.entities.add(steve);
		Minecraft.Gui gui = Minecraft.getInstance().gui;
		// Permission level of typed commands; it starts at 0 and changes only on an op line,
		// affecting later commands.
		int op = 0;

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			// Drops the first word and one space, so "spawn mob 6" gives "mob 6" and "horn sing"
			// gives "sing".
			String arg = line.replaceFirst("^\\S+ ?", "");
			if (line.startsWith("spawn")) {
				// The second word is the position: "mob 6" gives x = 6.0.
				double x = Double.parseDouble(arg.split(" ")[1]);
				// Any kind word other than player or mob spawns a Monster.
				level.entities.add(arg.startsWith("player") ? new ServerPlayer(level, x)
						: arg.startsWith("mob") ? new Mob(level, x) : new Monster(level, x));
			} else if (line.startsWith("horn")) {
				// A new goat horn each time, with instrument id argument plus _goat_horn; "sing"
				// becomes minecraft:sing_goat_horn because tryParse supplies the namespace.
				ItemStack horn = new ItemStack(Items.GOAT_HORN);
				horn.components.put(DataComponents.INSTRUMENT,
						new InstrumentComponent(new Holder<>(new ResourceKey<>(Identifier.tryParse(arg + "_goat_horn")))));
				// One horn line is one main-hand use followed by one end of server tick, in that
				// order, with no server object.
				steve.mainHand = horn;
				UseItemCallback.EVENT.listeners.forEach(callback -> callback.interact(steve, level, InteractionHand.MAIN_HAND));
				ServerTickEvents.END_SERVER_TICK.listeners.forEach(callback -> callback.onEndTick(null));
			} else if (line.startsWith("op")) {
				op = Integer.parseInt(arg);
			} else if (line.startsWith("menu")) {
				// No parent, so closing the screen sets it to null and the world listing resumes.
				gui.setScreen(modMenu.getModConfigScreenFactory().create(null));
			} else if (line.startsWith("set")) {
				// Needs an open config screen; the path is the text before the first equals sign
				// and the value everything after it, possibly empty, as in "set call/Effect id=".
				find(((ClothConfigScreen) gui.screen).listWidget.children(), arg.split("=")[0]).setValue(arg.replaceFirst("^[^=]*=", ""));
			} else if (line.startsWith("press")) {
				// Presses every button on the current screen whose label equals the argument
				// exactly, such as "Save & Quit".
				for (Object child : gui.screen.children()) {
					if (child instanceof Button button && button.message.text().equals(arg)) {
						button.onPress.onPress(button);
					}
				}
			} else {
				try {
					// Any other line is a command with its first character, the slash, dropped;
					// replies and errors both print after "> ", so an unknown command is printed
					// and the run goes on.
					dispatcher.execute(line.substring(1), new CommandSourceStack(op, message -> System.out.println("> " + message.text())));
				} catch (Exception e) {
					System.out.println("> " + e.getMessage());
				}
			}

			// While a config screen is open, only its buttons and list entries are printed and the
			// world listing is skipped.
			if (gui.screen instanceof ClothConfigScreen screen) {
				screen.children().forEach(System.out::println);
				screen.listWidget.children().forEach(System.out::println);
				continue;
			}
			for (var e : level.entities) {
				// Concatenation binds before the conditional, so Steve prints with no position
				// while others print like "Mob at x=6.0".
				System.out.print(e == steve ? "Steve" : e.getClass().getSimpleName() + " at x=" + e.x);
				e.effects.values().forEach(i -> System.out.print(" | " + i.effect().key().identifier() + " " + i.duration() + " ticks, amplifier " + i.amplifier()));
				System.out.println();
			}
			// A horn never used shows 0 ticks.
			System.out.println("Steve's goat horn cooldown: " + steve.getCooldowns().ticks.getOrDefault(Items.GOAT_HORN, 0) + " ticks");
		}
	}

	/**
	 * The only spawnable kind that is an Enemy, so hostile mobs can be told apart from the rest.
	 */
	static class Monster extends Mob implements Enemy {
		Monster(Level level, double x) {
			super(level, x);
		}
	}

	/**
	 * Builds the first class named under the key through its no-argument constructor.
	 */
	private static Object create(JsonObject entrypoints, String key) throws Exception {
		return Class.forName(entrypoints.getAsJsonArray(key).get(0).getAsString()).getDeclaredConstructor().newInstance();
	}

	// the entry at a path such as "Cooldown" or "sing/Duration", in the categories
	private static AbstractConfigListEntry<?> find(List<?> items, String path) {
		// Depth-first in list order; the first match wins and null means no entry has the path.
		for (Object item : items) {
			String name = item instanceof AbstractConfigListEntry<?> entry ? entry.name.text() : "";
			// A category is a list and is searched with the same path, so category names never
			// appear in paths; a sub-category entry named like the first segment holds its list as
			// value and is searched with the rest, so "sing/Duration" finds sing, then Duration.
			// Non-entries such as the search field count as nameless.
			Object found = item instanceof List<?> category ? find(category, path) : path.equals(name) ? item
					: path.startsWith(name + "/") ? find((List<?>) ((AbstractConfigListEntry<?>) item).value, path.substring(name.length() + 1)) : null;
			if (found != null) {
				return (AbstractConfigListEntry<?>) found;
			}
		}
		return null;
	}
}
