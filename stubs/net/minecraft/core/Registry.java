// Minecraft stand-in.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public record Registry<T>(Set<String> paths) {
	public Optional<Holder<T>> get(Identifier id) {
		// Only minecraft ids here; the game's registry also holds modded ones.
		return id.namespace().equals("minecraft") && paths.contains(id.getPath())
				? Optional.of(new Holder<>(new ResourceKey<>(id)))
				: Optional.empty();
	}
}
