// Minecraft stand-in.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class AbstractWidget {
	public Component message;
	/**
	 * No height field, unlike Minecraft's widget.
	 */
	public int x, y, width;

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	@Override
	public String toString() {
		return "[" + message.text() + "] x=" + x + " width=" + width;
	}
}
