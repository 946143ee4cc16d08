// Minecraft stand-in.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
	public static Identifier tryParse(String id) {
		int colon = id.indexOf(':');
		return id.matches("([a-z0-9_.-]+:)?[a-z0-9_./-]+")
				? new Identifier(colon < 0 ? "minecraft" : id.substring(0, colon), id.substring(colon + 1)) : null;
	}

	/**
	 * No check here; the game throws on invalid characters.
	 */
	public static Identifier fromNamespaceAndPath(String namespace, String path) {
		return new Identifier(namespace, path);
	}

	public String getPath() {
		return path;
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
