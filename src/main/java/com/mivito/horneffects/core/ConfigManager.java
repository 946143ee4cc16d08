/*
 * Owns the single in-memory `HornConfig` and its JSON file. `load` remembers the file path and
 * reads the file, or writes defaults when the file is absent. It repairs and clamps the loaded
 * values, then writes them back. `saveCurrent` and `resetToDefaults` reuse that remembered path,
 * so they only persist after `load` has run.
 */
package com.mivito.horneffects.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.mivito.horneffects.HornEffects;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(HornEffects.MOD_ID);
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Starts as defaults, so `get()` never returns null, even before `load` or after a failed
     * read.
     */
    private static HornConfig config = HornConfig.defaults();
    private static Path configFile;

    public static HornConfig get() {
        return config;
    }

    public static void load(Path file) {
        // Stored before any I/O so later saves target this file even if this read fails.
        configFile = file;
        try {
            if (Files.notExists(file)) {
                config = HornConfig.defaults();
                save(file);
                return;
            }
            try (Reader reader = Files.newBufferedReader(file)) {
                HornConfig loaded = GSON.fromJson(reader, HornConfig.class);
                // An empty file parses to null. In that case the current config is kept and the
                // file is not rewritten.
                if (loaded != null) {
                    fillMissing(loaded);
                    config = loaded;
                    // The file is rewritten so that repaired and clamped values, and newly added
                    // default horns, are persisted.
                    save(file);
                }
            }
        } catch (IOException | JsonParseException e) {
            // Catches malformed JSON as well as I/O errors. `config` is only replaced after a
            // successful parse.
            LOGGER.error("Could not read config, keeping previous settings", e);
        }
    }

    public static void saveCurrent() {
        try {
            if (configFile != null) {
                save(configFile);
            }
        } catch (IOException e) {
            LOGGER.error("Could not save config", e);
        }
    }

    public static void resetToDefaults() {
        config = HornConfig.defaults();
        saveCurrent();
    }

    private static void save(Path file) throws IOException {
        Files.createDirectories(file.getParent());
        try (Writer writer = Files.newBufferedWriter(file)) {
            GSON.toJson(config, writer);
        }
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Repairs a freshly parsed config in place. Missing sections get defaults, and default horns
     * absent from the file are added while extra horns are kept. Numbers are clamped, for example
     * a cooldown of 60 becomes 45 and an amplifier of 3 becomes 1.
     */
    private static void fillMissing(HornConfig c) {
        HornConfig defaults = HornConfig.defaults();
        if (c.aoe_settings == null) {
            c.aoe_settings = new HornConfig.AoeSettings();
        }
        if (c.horn_effects == null) {
            c.horn_effects = defaults.horn_effects;
        }
        defaults.horn_effects.forEach(c.horn_effects::putIfAbsent);

        c.global_cooldown_seconds = clamp(c.global_cooldown_seconds,
                HornConfig.MIN_COOLDOWN_SECONDS, HornConfig.MAX_COOLDOWN_SECONDS);
        c.permission_level_required = clamp(c.permission_level_required, 0, 4);

        c.aoe_settings.radius_blocks = Math.max(HornConfig.MIN_RADIUS_BLOCKS,
                Math.min(HornConfig.MAX_RADIUS_BLOCKS, c.aoe_settings.radius_blocks));

        c.horn_effects.forEach((name, h) -> {
            HornConfig.HornEffect def = defaults.horn_effects.get(name);
            if (h.effect == null || h.effect.isBlank()) {
                // A custom horn with no default falls back to a fixed effect id.
                h.effect = def != null ? def.effect : "minecraft:speed";
            }
            h.duration_seconds = clamp(h.duration_seconds,
                    HornConfig.MIN_EFFECT_SECONDS, HornConfig.MAX_EFFECT_SECONDS);
            h.amplifier = clamp(h.amplifier, 0, HornConfig.MAX_AMPLIFIER);
        });
    }
}
