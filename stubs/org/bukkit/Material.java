// Stand-in for the Bukkit API, not the real one: the pre-1.13 items that the plug-in and its config.yml name, by numeric id.
package org.bukkit;

/**
 * Far fewer than Bukkit's items.
 */
public enum Material {
	GRASS(2), WOOL(35), TNT(46), CHEST(54), NETHERRACK(87), GLOWSTONE(89), ENDER_STONE(121), COMMAND(137), DOUBLE_PLANT(175),
	IRON_SWORD(267), GOLDEN_APPLE(322), COMPASS(345), WATCH(347), BED(355), ENDER_PEARL(368), EYE_OF_ENDER(381), SKULL_ITEM(397), NAME_TAG(421);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}
}
