package com.zaltabex.gunmod.api.models.custom;

import org.lwjgl.util.vector.Vector2f;
import org.lwjgl.util.vector.Vector3f;

public class Vertex {

	final float x, y, z;
	final float[] vertexGroups;
	
	public Vertex(float x, float y, float z, float[] vertexGroups) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.vertexGroups = vertexGroups;
	}
	
	public void getVertexData(int[] data, int index, Vector2f uv, Vector3f normal) {
		Vector3f pos = new Vector3f(x, y, z);

		// index is a vertex slot, so slot n starts at int n*7.
		index *= 7;
		// Each normal component is scaled to a signed byte (1 gives 127): x in bits 0-7, y in 8-15,
		// z in 16-23, as the item vertex format reads them. Bits 24-31 are padding and stay 0.
		int leading = ((byte) Math.round(normal.x * 127)) & 0xFF;
		int middle = (((byte) Math.round(normal.y * 127)) & 0xFF) << 8;
		int trailing = (((byte) Math.round(normal.z * 127)) & 0xFF) << 16;
		int packedNormal = leading | middle | trailing;
		data[index] = Float.floatToRawIntBits(pos.x);
		data[index+1] = Float.floatToRawIntBits(pos.y);
		data[index+2] = Float.floatToRawIntBits(pos.z);
		// Colour is set with all bits on.
		data[index+3] = 0xFFFFFFFF;
		data[index+4] = Float.floatToRawIntBits(uv.x);
		data[index+5] = Float.floatToRawIntBits(uv.y);
		data[index+6] = packedNormal;
	}
}
