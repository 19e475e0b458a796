// Stand-in for Forge 1.12.2 (not the real Forge): a loader that claims model locations.
package net.minecraftforge.client.model;

import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

public interface ICustomModelLoader {
    void func_110549_a(IResourceManager resourceManager);

    boolean accepts(ResourceLocation modelLocation);

    IModel loadModel(ResourceLocation modelLocation) throws Exception;
}
