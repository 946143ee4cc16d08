// Minecraft stand-in.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;

public abstract class Screen {
	public int width, height;
	private final List<Object> children = new ArrayList<>();

	public List<Object> children() {
		return children;
	}

	/**
	 * Only adds to children; Minecraft also registers it for drawing.
	 */
	protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
		children.add(widget);
		return widget;
	}

	public void init(int width, int height) {
		this.width = width;
		this.height = height;
		init();
	}

	protected abstract void init();
}
