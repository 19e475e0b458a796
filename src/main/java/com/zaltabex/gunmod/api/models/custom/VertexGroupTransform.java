/*
 * Stores four vector references in final fields (origin, originRotation, rotation and offset) and
 * performs no computation on them.
 */
package com.zaltabex.gunmod.api.models.custom;

import org.lwjgl.util.vector.Vector3f;

public class VertexGroupTransform {

	public final Vector3f origin, originRotation, rotation, offset;
	
	public VertexGroupTransform(Vector3f origin, Vector3f originRotation, Vector3f rotation, Vector3f offset) {
		this.origin = origin;
		this.originRotation = originRotation;
		this.offset = offset;
		this.rotation = rotation;
	}
	
}
