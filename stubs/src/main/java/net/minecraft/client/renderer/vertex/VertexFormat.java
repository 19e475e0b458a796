// Stand-in for Minecraft 1.12.2 (not the real game): a vertex layout; only its identity matters here.
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
}
