/*
 * Loads a Wavefront OBJ mesh, either from the mod's "ngm:objs/" resources or from a plain file
 * path, and turns it into an NGMModel of UnbakedFace entries. parse reads every line first, then
 * sorts "v", "vt" and "vn" lines into position, UV and normal lists and "f" lines into Face
 * records of 1-based indices. Once all lines are read, the faces are resolved against those lists,
 * so a face may refer to data declared after it. Faces must use the full "v/vt/vn" form with three
 * or four corners.
 */
package com.zaltabex.gunmod.client.model.parsers;

import akka.japi.Pair;

import com.zaltabex.gunmod.api.models.custom.NGMModel;
import com.zaltabex.gunmod.api.models.custom.UnbakedFace;
import com.zaltabex.gunmod.api.models.custom.Vertex;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.util.vector.Vector2f;
import org.lwjgl.util.vector.Vector3f;

public class OBJParser {
	
	/**
	 * Holds one position and builds a Vertex with an empty extra-data array; parse creates its
	 * Vertex objects directly instead.
	 */
	static class VertBuilder {
		Vector3f pos;
		public VertBuilder(float x, float y, float z) {
			pos = new Vector3f(x, y, z);
		}
		public Vertex build() {
			return new Vertex(pos.x, pos.y, pos.z, new float[0]);
		}
	}
	
	/**
	 * One parsed "f" line as raw 1-based OBJ indices: position (v), texture (uv) and normal (vn)
	 * for up to four corners. vCount is 3 or 4, and for triangles the fourth slot repeats the
	 * third.
	 */
	static class Face {
		public final int v1, v2, v3, v4;
		public final int vn1, vn2, vn3, vn4;
		public final int uv1, uv2, uv3, uv4;
		public final int vCount;
		public Face(int v1, int v2, int v3, int v4, int uv1, int uv2, int uv3, int uv4,
				int vn1, int vn2, int vn3, int vn4, int vCount) {
			this.v1 = v1; this.v2 = v2; this.v3 = v3; this.v4 = v4;
			this.vn1 = vn1; this.vn2 = vn2; this.vn3 = vn3; this.vn4 = vn4;
			this.uv1 = uv1; this.uv2 = uv2; this.uv3 = uv3; this.uv4 = uv4;
			this.vCount = vCount;
		}
	}
	
	/**
	 * Returns null when the stream cannot be opened; malformed numbers or out-of-range indices are
	 * thrown to the caller as exceptions.
	 */
	public static NGMModel parse(String filename, boolean mcPth) throws Exception {
		InputStream stream;
		try {
			if(mcPth)
				stream = Minecraft.func_71410_x().func_110442_L().func_110536_a(new ResourceLocation("ngm:objs/" + filename)).func_110527_b();
			else stream = new FileInputStream(new File(filename));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		NGMModel model = new NGMModel();
		Scanner sc = new Scanner(stream);
		List<Face> faces = new java.util.ArrayList<Face>();
		List<Vector2f> uvs = new ArrayList<Vector2f>();
		List<Vector3f> verts = new ArrayList<Vector3f>();
		List<Vector3f> normals = new ArrayList<Vector3f>();
		List<String> lines = new ArrayList<String>();
		while(sc.hasNextLine()) {
			String line = sc.nextLine();
			lines.add(line);
		}
		sc.close();
		// Lines are split on single spaces, so the first token is the record type and the rest are
		// its values.
		for(String line : lines) {
			String[] strs = line.split(" ");
			if("v".equals(strs[0])) {
			    verts.add(new Vector3f(Float.parseFloat(strs[1]), Float.parseFloat(strs[2]), Float.parseFloat(strs[3])));
			}else if("vt".equals(strs[0])) {
				uvs.add(new Vector2f(Float.parseFloat(strs[1]), Float.parseFloat(strs[2])));			
			}else if("vn".equals(strs[0])) {
				normals.add(new Vector3f(Float.parseFloat(strs[1]), Float.parseFloat(strs[2]), Float.parseFloat(strs[3])));
			}else if("f".equals(strs[0])) {
				// strs holds the "f" keyword plus one token per corner, so only 4 (triangle) or 5
				// (quad) tokens are accepted; anything else is reported and skipped, not fatal.
				if(strs.length > 5 || strs.length < 4) {
					System.out.println("INVALID FACE ON fILE: " + filename);
					System.out.println("BREAKING");
					continue;
				}
				int[] v = new int[4];
				int[] vt = new int[4];
				int[] vn = new int[4];
				for(int i = 1; i < strs.length; i++) {
					// Each corner must be "v/vt/vn"; for example "f 1/2/3 4/5/6 7/8/9" yields
					// v={1,4,7}, vt={2,5,8}, vn={3,6,9}.
					String[] nums = strs[i].split("/");
				    v[i - 1] = Integer.parseInt(nums[0]);
					vt[i - 1] = Integer.parseInt(nums[1]);
					vn[i - 1] = Integer.parseInt(nums[2]);
				}
				// Triangles copy the third corner into the fourth slot so Face always gets four
				// indices, e.g. v becomes {1,4,7,7} with vCount 3.
				if(strs.length < 5) {
					v[3] = v[2];
					vt[3] = vt[2];
					vn[3] = vn[2];
					faces.add(new Face(v[0], v[1], v[2], v[3], vt[0], vt[1], vt[2], vt[3], vn[0], vn[1], vn[2], vn[3], 3));
					continue;
				}
				faces.add(new Face(v[0], v[1], v[2], v[3], vt[0], vt[1], vt[2], vt[3], vn[0], vn[1], vn[2], vn[3], 4));
			}
		}
		// One shared Vertex per "v" line, so faces that reuse an index share the same Vertex
		// object.
		Vertex[] vertexArray = new Vertex[verts.size()];
	    for (int i = 0; i < verts.size(); i++) { //for each vertex
	        Vector3f vert = verts.get(i); //get the vertex
	        vertexArray[i] = new Vertex(vert.x, vert.y, vert.z, null); //save the vertex on the vertex array
	    }
	    for (Face face : faces) {
	    	List<Pair<Vertex, Pair<Vector2f, Vector3f>>> faceVerts = new ArrayList<Pair<Vertex,Pair<Vector2f,Vector3f>>>();
	    	// OBJ indices start at 1, hence the -1 on every lookup; each corner pairs its Vertex
	    	// with its UV and normal.
	    	faceVerts.add(new Pair<Vertex, Pair<Vector2f,Vector3f>>(vertexArray[face.v1 - 1], new Pair<Vector2f, Vector3f>(uvs.get(face.uv1 - 1), normals.get(face.vn1 - 1))));
	    	faceVerts.add(new Pair<Vertex, Pair<Vector2f,Vector3f>>(vertexArray[face.v2 - 1], new Pair<Vector2f, Vector3f>(uvs.get(face.uv2 - 1), normals.get(face.vn2 - 1))));
	    	faceVerts.add(new Pair<Vertex, Pair<Vector2f,Vector3f>>(vertexArray[face.v3 - 1], new Pair<Vector2f, Vector3f>(uvs.get(face.uv3 - 1), normals.get(face.vn3 - 1))));
		    if (face.vCount > 3) //if it has more than 3 elements, add the 4th one
		    	faceVerts.add(new Pair<Vertex, Pair<Vector2f,Vector3f>>(vertexArray[face.v4 - 1], new Pair<Vector2f, Vector3f>(uvs.get(face.uv4 - 1), normals.get(face.vn4 - 1))));
		    model.addFace(new UnbakedFace(faceVerts));
		}
		return model;	
	}

}
