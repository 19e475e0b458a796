// Stand-in for Minecraft 1.12.2 (not the real game): holds baked models; none are baked here.
package net.minecraft.client.renderer.block.model;

public class ModelManager {
}
