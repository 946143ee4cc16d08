// Minecraft stand-in: entities stand on one line, at x.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class LivingEntity {
	public final double x;
	public final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
	private final Level level;

	public LivingEntity(Level level, double x) {
		this.level = level;
		this.x = x;
	}

	public Level level() {
		return level;
	}

	public AABB getBoundingBox() {
		return new AABB(x - 0.3, x + 0.3);
	}

	public boolean isAlive() {
		return level.entities.contains(this);
	}

	public double distanceToSqr(LivingEntity other) {
		return (x - other.x) * (x - other.x);
	}

	public void addEffect(MobEffectInstance effect) {
		// Overwrites an existing instance; Minecraft merges the two instead.
		effects.put(effect.effect(), effect);
	}
}
