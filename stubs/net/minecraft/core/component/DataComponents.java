// Minecraft stand-in: a component type is the class of its values.
package net.minecraft.core.component;

import net.minecraft.world.item.component.InstrumentComponent;

public class DataComponents {
	public static final Class<InstrumentComponent> INSTRUMENT = InstrumentComponent.class;
}
