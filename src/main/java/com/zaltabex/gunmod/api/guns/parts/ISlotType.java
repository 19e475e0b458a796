package com.zaltabex.gunmod.api.guns.parts;

import com.zaltabex.gunmod.api.guns.bullet.CasingShape;
import com.zaltabex.gunmod.api.guns.bullet.Shape;

public interface ISlotType {
	/**
	 * @return The type this item fits into
	 */
	PartType getType();
	/**
	 * @return The casing this item fits into
	 */
	default Shape getCasing() {
		// Keeping NONCASING lets PartConnection skip the caliber check for items that hold no
		// ammunition.
		return CasingShape.NONCASING;
	}
	/**
	 * @return The compatibility category this item falls into
	 */
	default ICompatability getCompat() {
		return PartCompatability.ALL;
	}
}
