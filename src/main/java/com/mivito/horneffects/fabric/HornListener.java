/*
 * Hooks item use on the server so that blowing a goat horn applies the effect configured for that
 * horn and starts a cooldown. Each use by a server player holding a horn that is not on cooldown
 * maps the horn's instrument key to a name. That name is looked up in the config's horn_effects
 * map, and a match is passed to AoeHelper. The cooldown is then queued into a shared static list
 * that the end-of-tick handler drains. Every path returns PASS, so normal horn use continues.
 */
package com.mivito.horneffects.fabric;

import com.mivito.horneffects.core.ConfigManager;
import com.mivito.horneffects.core.HornConfig;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Instrument;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.InstrumentComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HornListener {

    private static final Logger LOGGER = LoggerFactory.getLogger("horn_effects");

    // Tasks deferred to the end of the server tick
    private static final List<Runnable> PENDING = new ArrayList<>();

    public static void register() {

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (PENDING.isEmpty()) {
                return;
            }

            // Copies the list and then clears it before running, so a task that queues more work
            // adds to the next tick's batch rather than modifying the list being iterated.
            List<Runnable> tasks = new ArrayList<>(PENDING);

            PENDING.clear();

            tasks.forEach(Runnable::run);
        });

        UseItemCallback.EVENT.register((player, level, hand) -> {
            if (!(player instanceof ServerPlayer serverPlayer)) {
                return InteractionResult.PASS;
            }

            ItemStack stack = player.getItemInHand(hand);

            if (!stack.is(Items.GOAT_HORN)) {
                return InteractionResult.PASS;
            }

            // This check is what stops the effects from being reapplied while the cooldown set
            // below is active.
            if (player.getCooldowns().isOnCooldown(stack)) {
                return InteractionResult.PASS;
            }

            String hornName = getHornName(stack);

            if (hornName == null) {
                return InteractionResult.PASS;
            }

            HornConfig.HornEffect cfg = ConfigManager.get().horn_effects.get(hornName);

            if (cfg == null) {
                return InteractionResult.PASS;
            }

            AoeHelper.apply(serverPlayer, cfg);

            // The global cooldown is in seconds and is converted to ticks, for example 5 seconds
            // becomes 100 ticks.
            int cooldownTicks = ConfigManager.get().global_cooldown_seconds * 20;

            // The cooldown is deferred to the end of the tick, so it is applied after the rest of
            // this use has been processed within the tick.
            PENDING.add(() -> serverPlayer.getCooldowns().addCooldown(stack, cooldownTicks));

            return InteractionResult.PASS;
        });
    }

    /**
     * Returns null when there is no instrument component, no holder, or no registry key. Otherwise
     * it strips "_goat_horn" from the key path, for example "ponder_goat_horn" becomes "ponder",
     * which must match a key in horn_effects.
     */
    private static String getHornName(ItemStack stack) {
        InstrumentComponent component = stack.get(DataComponents.INSTRUMENT);

        if (component == null) {
            return null;
        }

        Holder<Instrument> holder = component.instrument();

        if (holder == null) {
            return null;
        }

        return holder.unwrapKey()
                .map(key -> key.identifier().getPath().replace("_goat_horn", ""))
                .orElse(null);
    }
}
