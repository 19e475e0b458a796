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
		// Each normal component keeps only the top byte of its raw float bits: x in bits 24-31, y
		// in 16-23, z in 8-15. Bits 0-7 stay all ones.
		int leading = (Float.floatToRawIntBits(normal.x) | 0x00FFFFFF);
		int middle = ((Float.floatToRawIntBits(normal.y) >> 8) | 0xFF00FFFF);
		int trailing = ((Float.floatToRawIntBits(normal.z) >> 16) | 0xFFFF00FF);
		int packedNormal = leading & middle & trailing;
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
