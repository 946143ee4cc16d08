/*
 * Data holder for the mod's settings, serialized field by field with Gson, which is why the fields
 * use snake_case names. It also defines the ranges that both the config screen sliders and
 * `ConfigManager`'s clamping rely on, and builds a default set of eight named horns.
 */
package com.mivito.horneffects.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class HornConfig {

    /**
     * Inclusive bounds, in seconds or blocks. The same constants bound the sliders and the
     * clamping done on load.
     */
    public static final int MIN_EFFECT_SECONDS = 3;
    public static final int MAX_EFFECT_SECONDS = 20;
    public static final int MIN_COOLDOWN_SECONDS = 3;
    public static final int MAX_COOLDOWN_SECONDS = 45;
    public static final int MIN_RADIUS_BLOCKS = 1;
    public static final int MAX_RADIUS_BLOCKS = 20;
    /**
     * Amplifier is zero-based, so a maximum of 1 means level II.
     */
    public static final int MAX_AMPLIFIER = 1;

    public int global_cooldown_seconds = 30;
    public int permission_level_required = 2;
    public AoeSettings aoe_settings = new AoeSettings();
    /**
     * Empty by default; `defaults()` fills it. Insertion order here sets the order of horn
     * subcategories on the config screen.
     */
    public Map<String, HornEffect> horn_effects = new LinkedHashMap<>();

    public static class AoeSettings {
        public boolean enable_aoe = true;
        /**
         * Stored as a double even though the config screen edits it in whole blocks.
         */
        public double radius_blocks = 10.0;
        public boolean affect_players = true;
        public boolean affect_friendly_mobs = true;
    }

    public static class HornEffect {
        public String effect;
        public int duration_seconds;
        public int amplifier;
    }

    private static HornEffect of(String effect, int seconds, int amp) {
        HornEffect e = new HornEffect();
        e.effect = effect;
        e.duration_seconds = seconds;
        e.amplifier = amp;
        return e;
    }

    /**
     * Each call returns a new, independent instance, so callers may mutate or keep the result
     * without affecting the live config.
     */
    public static HornConfig defaults() {
        HornConfig c = new HornConfig();
        c.horn_effects.put("seek", of("minecraft:fire_resistance", 12, 0));
        c.horn_effects.put("feel", of("minecraft:water_breathing", 20, 0));
        c.horn_effects.put("sing", of("minecraft:speed", 10, 0));
        c.horn_effects.put("ponder", of("minecraft:dolphins_grace", 15, 0));
        c.horn_effects.put("call", of("minecraft:strength", 6, 0));
        c.horn_effects.put("admire", of("minecraft:haste", 8, 1));
        c.horn_effects.put("yearn", of("minecraft:resistance", 6, 0));
        c.horn_effects.put("dream", of("minecraft:slow_falling", 10, 0));
        return c;
    }
}
