/*
 * Keeps a model's faces and turns them into two forms: getFaces bakes each into a Minecraft quad
 * with a sprite and caches the result, and loadVBO fan-triangulates every face into interleaved
 * floats and uploads them to a new OpenGL array buffer.
 */
package com.zaltabex.gunmod.api.models.custom;

import static org.lwjgl.opengl.GL15.*;

import akka.japi.Pair;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

import org.lwjgl.BufferUtils;
import org.lwjgl.util.vector.Vector2f;
import org.lwjgl.util.vector.Vector3f;

public class NGMModel {

	final List<UnbakedFace> faces = new ArrayList<UnbakedFace>();
	private List<BakedQuad> baked = null;
	
	public List<BakedQuad> getFaces(TextureAtlasSprite sprite){
		// After the first call the cached list is returned whatever sprite is passed, and faces
		// added later are left out.
		if(baked != null) return baked;
		List<BakedQuad> baked = new ArrayList<BakedQuad>();
		for(UnbakedFace face: faces) baked.add(face.bake(sprite));
		this.baked = baked;
		return baked;
	}
	
	public void addFace(UnbakedFace face) {
		faces.add(face);
	}
	
	/**
	 * Writes the eight floats of one vertex, matching the stride of 8 used to size the buffer in
	 * loadVBO.
	 */
	void putVert(FloatBuffer vboBuffer, Pair<Vertex, Pair<Vector2f, Vector3f>> vert) {
		vboBuffer.put(vert.first().x).put(vert.first().y).put(vert.first().z); // position
		vboBuffer.put(vert.second().first().x).put(vert.second().first().y); // uv
		vboBuffer.put(vert.second().second().x).put(vert.second().second().y).put(vert.second().second().z); // normal
	}
	
	public Pair<Integer, Integer> loadVBO(){
		int id = 0;
		
		int vertexCount = 0;
		// A face of n vertices yields n - 2 triangles of three vertices each, so a quad adds 6.
		for(UnbakedFace face:faces) vertexCount+=3*(face.verteces.size()-2);
		
		FloatBuffer vboBuffer = BufferUtils.createFloatBuffer(vertexCount*8); // 8 = 3 (pos) + 2 (uv) + 3(normal)
		
		for(UnbakedFace face:faces) {
			if(face.verteces.size() <= 0) continue;
			Pair<Vertex, Pair<Vector2f, Vector3f>> vert0 = face.verteces.get(0);
			int count = face.verteces.size();
			// Fan order: triangles (0,1,2), (0,2,3) and so on, all sharing the first vertex.
			for(int i = 1; i < count-1; i++) {
				Pair<Vertex, Pair<Vector2f, Vector3f>> vert1 = face.verteces.get(i);
				Pair<Vertex, Pair<Vector2f, Vector3f>> vert2 = face.verteces.get(i+1);
				putVert(vboBuffer, vert0);
				putVert(vboBuffer, vert1);
				putVert(vboBuffer, vert2);
			}
		}
		
		// Sets the limit to the floats written and the position to zero, so glBufferData uploads
		// exactly those floats.
		vboBuffer.flip();
		
		id = glGenBuffers();
		glBindBuffer(GL_ARRAY_BUFFER, id);
		glBufferData(GL_ARRAY_BUFFER, vboBuffer, GL_STATIC_DRAW);
		glBindBuffer(GL_ARRAY_BUFFER, 0);
		// The second value counts vertices, not floats.
		return new Pair<Integer, Integer>(id, vertexCount);
	}
}
