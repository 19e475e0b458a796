// Stand-in for Forge 1.12.2 (not the real Forge): a registry that keeps and iterates what is registered.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistry<V> extends Iterable<V> {
    Class<V> getRegistrySuperType();

    void register(V value);

    void registerAll(V... values);

    V getValue(ResourceLocation key);

    ResourceLocation getKey(V value);
}
