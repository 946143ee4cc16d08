/*
 * Adds a horneffects reload command through Fabric's command registration event, so it exists in
 * every dispatcher that event is fired for. The permission check reads the level from whatever
 * config is loaded when the command runs, so a reload that changes the level applies from the next
 * command on.
 */
package com.mivito.horneffects.fabric;

import com.mivito.horneffects.HornEffects;
import com.mivito.horneffects.core.ConfigManager;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class HornCommand {

    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
                Commands.literal("horneffects")
                        .requires(source -> source.hasPermission(ConfigManager.get().permission_level_required))
                        .then(Commands.literal("reload").executes(context -> {
                            // Rereads the mod's JSON file in the config directory, so edits made
                            // to that file take effect without a restart.
                            ConfigManager.load(FabricLoader.getInstance().getConfigDir().resolve(HornEffects.MOD_ID + ".json"));
                            context.getSource().sendSuccess(() -> Component.literal("Horn Effects config reloaded"), true);
                            // Brigadier counts 1 as one success, which the test checks.
                            return 1;
                        }))));
    }
}
