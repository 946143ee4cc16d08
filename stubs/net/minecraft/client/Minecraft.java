// Minecraft stand-in: one screen at a time, 427 x 240.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public final Gui gui = new Gui();

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public static class Gui {
		public Screen screen;

		public void setScreen(Screen screen) {
			this.screen = screen;
			if (screen != null) {
				// Minecraft itself sizes screens by the scaled window.
				screen.init(427, 240);
			}
		}
	}
}
