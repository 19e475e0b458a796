/*
 * Packs a list of vertices, each paired with a uv and a normal, into 28 ints through
 * Vertex.getVertexData, and passes that array with the sprite to BakedQuad, using tint -1 and a
 * fixed NORTH facing.
 */
package com.zaltabex.gunmod.api.models.custom;

import akka.japi.Pair;

import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.EnumFacing;

import org.lwjgl.util.vector.Vector2f;
import org.lwjgl.util.vector.Vector3f;

public class Face extends BakedQuad {

	public Face(List<Pair<Vertex, Pair<Vector2f, Vector3f>>> verteces, TextureAtlasSprite texture) {
		super(getData(verteces),  -1, EnumFacing.NORTH, texture, true, DefaultVertexFormats.field_176600_a);
	}

	private static int[] getData(List<Pair<Vertex, Pair<Vector2f, Vector3f>>> verteces) {
		// Seven ints for each of four corners; an empty list fails at get(0) and a fifth vertex
		// would index past the end.
		int[] data = new int[7*4];
		// Copies vertex 0 into the fourth slot first, so a triangle still fills all 28 ints with
		// its first corner repeated; a fourth vertex overwrites that slot.
		verteces.get(0).first().getVertexData(data, 3, verteces.get(0).second().first(), verteces.get(0).second().second());
		for(int i = 0; i < verteces.size(); i++) verteces.get(i).first().getVertexData(data, i, verteces.get(i).second().first(), verteces.get(i).second().second());
		return data;
	}

	public EnumFacing func_178210_d() {
		return EnumFacing.NORTH;
	}

	@Override
	public int[] func_178209_a() {
		return super.func_178209_a();
	}

	public VertexFormat getFormat() {
		return DefaultVertexFormats.field_176599_b;
	}

	@Override
	public boolean shouldApplyDiffuseLighting() {
		return super.shouldApplyDiffuseLighting();
	}

	@Override
	public boolean func_178212_b() {
		return true;
	}
	
	
}
