/*
 * Sets the mod up at startup by loading the JSON config from the loader's config directory,
 * creating it if it is absent, and then registering the horn listener and the command. The `id`
 * helper builds identifiers in this mod's namespace.
 */
package com.mivito.horneffects;

import com.mivito.horneffects.core.ConfigManager;
import com.mivito.horneffects.fabric.HornCommand;
import com.mivito.horneffects.fabric.HornListener;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HornEffects implements ModInitializer {
	public static final String MOD_ID = "horn_effects";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// The config is loaded first, so `ConfigManager.get()` returns the file's settings by the
		// time the listener and command are registered.
		ConfigManager.load(FabricLoader.getInstance().getConfigDir().resolve(MOD_ID + ".json"));
		HornListener.register();

        LOGGER.info("Hello Fabric world!");
		HornCommand.register();
    }

	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}
}
