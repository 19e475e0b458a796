/*
 * Holds a vertex list, each vertex with its uv and normal, stored as passed until bake wraps it
 * with a sprite into a Face; NGMModel also reads the list directly.
 */
package com.zaltabex.gunmod.api.models.custom;

import akka.japi.Pair;

import java.util.List;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

import org.lwjgl.util.vector.Vector2f;
import org.lwjgl.util.vector.Vector3f;

public class UnbakedFace {

	public final List<Pair<Vertex, Pair<Vector2f, Vector3f>>> verteces;

	public UnbakedFace(List<Pair<Vertex, Pair<Vector2f, Vector3f>>> verteces) {
		this.verteces = verteces;
	}

	public Face bake(TextureAtlasSprite sprite) {
		return new Face(verteces, sprite);
	}
}
