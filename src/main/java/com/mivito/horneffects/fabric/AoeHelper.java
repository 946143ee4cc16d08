/*
 * Gives a configured status effect to the horn user and, when area mode is on, to nearby players
 * and non-hostile mobs. apply resolves the configured effect id through the built-in mob effect
 * registry, gives it to the user, and then gathers living entities around them using the global
 * area settings that ConfigManager.get() returns on each call.
 */
package com.mivito.horneffects.fabric;

import com.mivito.horneffects.core.ConfigManager;
import com.mivito.horneffects.core.HornConfig;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AoeHelper {

    private static final Logger LOGGER = LoggerFactory.getLogger("horn_effects");

    /**
     * Returns before giving anything if the id cannot be resolved. Targets come from a box query
     * inflated by the radius, then narrowed to a sphere by squared distance. For example, a radius
     * of 8 gives radiusSq 64, so an entity 7 blocks away (49) passes, but one near a box corner
     * about 11.3 blocks away (128) does not.
     */
    public static void apply(ServerPlayer player, HornConfig.HornEffect cfg) {
        Holder<MobEffect> effect = resolveEffect(cfg.effect);

        if (effect == null) {
            return;
        }

        HornConfig.AoeSettings aoe = ConfigManager.get().aoe_settings;

        give(player, effect, cfg);

        if (!aoe.enable_aoe) {
            return;
        }

        double radius = aoe.radius_blocks;
        double radiusSq = radius * radius;

        List<LivingEntity> nearby = player.level().getEntitiesOfClass(
                LivingEntity.class,
                player.getBoundingBox().inflate(radius),
                e -> e != player
                        && e.isAlive()
                        && e.distanceToSqr(player) <= radiusSq
        );

        // Players are handled first and then skipped with continue, so they never reach the mob
        // branch. Hostile mobs and living entities that are not Mob receive nothing.
        for (LivingEntity target : nearby) {
            if (target instanceof ServerPlayer) {
                if (aoe.affect_players) {
                    give(target, effect, cfg);
                }
                continue;
            }

            if (target instanceof Mob && !(target instanceof Enemy)) {
                if (aoe.affect_friendly_mobs) {
                    give(target, effect, cfg);
                }
            }
        }
    }

    private static void give(LivingEntity target, Holder<MobEffect> effect, HornConfig.HornEffect cfg) {
        // Duration is configured in seconds; effects take ticks
        target.addEffect(new MobEffectInstance(
                effect,
                cfg.duration_seconds * 20,
                cfg.amplifier
        ));
    }

    /**
     * Returns null both for a string that does not parse as an identifier and for an id missing
     * from the registry, logging a warning in each case. apply treats null as "apply nothing".
     */
    private static Holder<MobEffect> resolveEffect(String name) {
        Identifier id = Identifier.tryParse(name);

        if (id == null) {
            LOGGER.warn("Bad effect id in config: {}", name);
            return null;
        }

        Holder<MobEffect> effect = BuiltInRegistries.MOB_EFFECT.get(id).orElse(null);

        if (effect == null) {
            LOGGER.warn("Unknown effect in config: {}", name);
        }

        return effect;
    }
}
