/*
 * Runs Host's start in the same JVM with a prepared config file and scripted stdin lines, captures
 * what it prints, and checks that output and the file left behind. Nothing resets the static event
 * listener lists, the Minecraft instance or the mod's loaded config between runs, so a later run
 * can see an earlier run's state, as the broken-file case shows.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.GsonBuilder;
import com.mivito.horneffects.core.HornConfig;
import com.mojang.brigadier.CommandDispatcher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;

import org.junit.jupiter.api.Test;

// Each job as the start runs it: a config file ("": none), host actions, what it prints and writes.
class HostTest {
	/**
	 * Relative to the working directory, matching the stub loader's config directory.
	 */
	private static final Path FILE = Path.of("config/horn_effects.json");
	/**
	 * The default config as Gson pretty-prints it; a fresh start must write exactly this text.
	 */
	private static final String DEFAULTS = new GsonBuilder().setPrettyPrinting().create().toJson(HornConfig.defaults());
	/**
	 * What Host prints after an entity holding speed for 200 ticks at amplifier 0.
	 */
	private static final String SPEED = " | minecraft:speed 200 ticks, amplifier 0\n";

	private static String run(String json, String... lines) throws Exception {
		Files.createDirectories(FILE.getParent());
		// Written even when empty so the delete below always finds a file, since Files.delete
		// throws when there is none; an empty json thus leaves no file.
		Files.writeString(FILE, json);
		if (json.isEmpty()) {
			Files.delete(FILE);
		}
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Lines are joined with no final newline, and readLine still returns the last one; with no
		// lines the start only initializes and ends.
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		System.setOut(new PrintStream(printed));
		try {
			Host.main(null);
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	void startWritesFillsAndClampsTheConfigOrKeepsItWhenBroken() throws Exception {
		// With no file, the start writes the defaults.
		run("");
		assertEquals(DEFAULTS, Files.readString(FILE));
		// For out-of-range and empty values the test expects cooldown 45, radius 1.0, the empty
		// sing effect replaced by speed, duration 20, amplifier 1, and a missing dream entry
		// filled in.
		run("{\"global_cooldown_seconds\": 100, \"aoe_settings\": {\"radius_blocks\": 0},"
				+ " \"horn_effects\": {\"sing\": {\"effect\": \"\", \"duration_seconds\": 99, \"amplifier\": 7}}}");
		assertTrue(Files.readString(FILE).matches("(?s).*: 45,.*: 1.0,.*\"sing\".*speed\",.*: 20,.*: 1\n.*\"dream\".*"));
		// An unreadable file is left untouched and the previous run's config stays in use: 20
		// seconds become 400 ticks at amplifier 1.
		assertTrue(run("{ broken", "horn sing").contains("Steve | minecraft:speed 400 ticks, amplifier 1\n"));
		assertEquals("{ broken", Files.readString(FILE));
	}

	@Test
	void hornGivesItsEffectAroundThenCooldownUnlessAoeIsOffOrTheEffectUnknown() throws Exception {
		// An unknown instrument does nothing, not even a cooldown; sing then reaches Steve, the
		// player at 4 and the mob at 6 but not the Monster at 3 or the mob at 15, and the later
		// call adds nothing under the 600-tick cooldown.
		String out = run("", "horn nosuch", "spawn player 4", "spawn mob 6", "spawn monster 3", "spawn mob 15", "horn sing", "horn call");
		assertTrue(out.startsWith("Steve\nSteve's goat horn cooldown: 0 ticks\n"));
		assertTrue(out.endsWith("Steve" + SPEED + "ServerPlayer at x=4.0" + SPEED + "Mob at x=6.0" + SPEED
				+ "Monster at x=3.0\nMob at x=15.0\nSteve's goat horn cooldown: 600 ticks\n"));
		// With AOE off, only the horn's user gets the effect.
		assertTrue(run("{\"aoe_settings\": {\"enable_aoe\": false}}", "spawn mob 6", "horn sing").endsWith("Steve" + SPEED + "Mob at x=6.0\nSteve's"
				+ " goat horn cooldown: 600 ticks\n"));
		// An unknown effect id gives no effect but still starts the cooldown.
		assertEquals("Steve\nSteve's goat horn cooldown: 600 ticks\n", run("{\"horn_effects\": {\"sing\": {\"effect\": \"minecraft:nosuch\"}}}", "horn sing"));
	}

	@Test
	void reloadRereadsTheFileAndItsPermissionLevel() throws Exception {
		run("");
		CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
		CommandRegistrationCallback.EVENT.listeners.forEach(callback -> callback.register(dispatcher, null, null));
		// Only the file changes; the loaded config keeps its level until the reload at level 2
		// reads the new one.
		Files.writeString(FILE, "{\"permission_level_required\": 0}");
		dispatcher.execute("horneffects reload", new CommandSourceStack(2, message -> {}));
		// After that reload, level 0 is enough.
		assertEquals(1, dispatcher.execute("horneffects reload", new CommandSourceStack(0, message -> {})));
	}

	@Test
	void configScreenSavesTheFileCancelsAndResetsWhileReloadNeedsItsLevel() throws Exception {
		// The after-init hook must move and narrow the buttons (the stub places Cancel at 427 / 2
		// - 154 = 59), 99 clamps to 45, the empty call effect returns as strength, reload fails at
		// op 0 and works at op 2, Cancel drops the edit to 10, and Reset to Default writes the
		// defaults even though Cancel follows.
		String out = run("{\"horn_effects\": {\"call\": {\"effect\": \"minecraft:regeneration\"}}}", "menu", "set Cooldown=99",
				"set sing/Effect id=minecraft:jump_boost", "set call/Effect id=", "press Save & Quit", "/horneffects reload", "op 2", "/horneffects reload",
				"menu", "set Cooldown=10", "press Cancel", "menu", "press Reset to Default", "press Cancel");
		assertTrue(out.matches("(?s)\\[Cancel] x=151 width=125\n\\[Save & Quit] x=282 width=125\n\\[Reset to Default] x=20 width=125\nGeneral: .*Unknown command.*reloaded"
				+ ".*Cooldown = 45,.*call = \\[Effect id = minecraft:strength.*jump_boost.*Cooldown = 10,.*Steve.*Cooldown = 45,.*Cooldown = 30,.*"));
		assertEquals(DEFAULTS, Files.readString(FILE));
	}
}
