package com.zaltabex.gunmod.util;

/**
 * Two floats, used for camera rotations (pitch, yaw) sent with a trigger pull.
 */
public class Vec2f {
	public final float x;
	public final float y;

	public Vec2f(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
