// Cloth Config replacement; it draws nothing.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class AbstractConfigListEntry<T> {
	public final Component name;
	public T value;
	private final Function<String, T> parser;
	private Consumer<T> saveConsumer;

	public AbstractConfigListEntry(Component name, T value, Function<String, T> parser) {
		this.name = name;
		this.value = value;
		this.parser = parser;
	}

	/**
	 * Ignores the default, which Cloth Config keeps so the entry can be reset to it.
	 */
	public AbstractConfigListEntry<T> setDefaultValue(T defaultValue) {
		return this;
	}

	public AbstractConfigListEntry<T> setTextGetter(Function<T, Component> textGetter) {
		return this;
	}

	public AbstractConfigListEntry<T> setSaveConsumer(Consumer<T> saveConsumer) {
		this.saveConsumer = saveConsumer;
		return this;
	}

	public AbstractConfigListEntry<T> build() {
		return this;
	}

	public void setValue(String text) {
		value = parser.apply(text);
	}

	public void save() {
		saveConsumer.accept(value);
	}

	@Override
	public String toString() {
		return name.text() + " = " + value;
	}
}
