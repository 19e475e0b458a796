/*
 * A named bone with an offset that defaults to a fixed Vec3d constant; getOffsetF copies
 * getOffset's three components into a float Vector3f.
 */
package com.zaltabex.gunmod.api.guns.parts;

import net.minecraft.util.math.Vec3d;

import org.lwjgl.util.vector.Vector3f;

public interface IBone {
	String getName();

	default Vec3d getOffset() {
		return Vec3d.field_186680_a;
	}

	default Vector3f getOffsetF() {
		Vec3d off = getOffset();
		return new Vector3f((float) off.field_72450_a, (float) off.field_72448_b, (float) off.field_72449_c);
	}
}
