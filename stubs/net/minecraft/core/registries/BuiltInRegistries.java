// Minecraft stand-in.
package net.minecraft.core.registries;

import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.world.effect.MobEffect;

public class BuiltInRegistries {
	public static final Registry<MobEffect> MOB_EFFECT = new Registry<>(Set.of("speed", "slowness", "haste", "mining_fatigue",
			"strength", "instant_health", "instant_damage", "jump_boost", "nausea", "regeneration", "resistance",
			"fire_resistance", "water_breathing", "invisibility", "blindness", "night_vision", "hunger", "weakness",
			"poison", "wither", "health_boost", "absorption", "saturation", "glowing", "levitation", "luck", "unluck",
			"slow_falling", "conduit_power", "dolphins_grace", "bad_omen", "hero_of_the_village", "darkness",
			"trial_omen", "raid_omen", "wind_charged", "weaving", "oozing", "infested", "breath_of_the_nautilus"));
}
