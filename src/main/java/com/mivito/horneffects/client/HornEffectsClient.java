/*
 * Client-side entry point whose initializer is empty.
 */
package com.mivito.horneffects.client;

import net.fabricmc.api.ClientModInitializer;

public class HornEffectsClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
	}
}
