// Minecraft stand-in: entities stand on one line, so a box spans x only.
package net.minecraft.world.phys;

/**
 * Unlike Minecraft, swapped bounds are kept as given, not reordered.
 */
public record AABB(double minX, double maxX) {
	public AABB inflate(double d) {
		return new AABB(minX - d, maxX + d);
	}

	public boolean intersects(AABB other) {
		return minX < other.maxX && maxX > other.minX;
	}
}
