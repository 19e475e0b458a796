// Stand-in for Forge 1.12.2 (not the real Forge): keeps entries in registration order, by registry name where they have one.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Class<V> type;
    private final List<V> entries = new ArrayList<V>();
    private final Map<ResourceLocation, V> byName = new LinkedHashMap<ResourceLocation, V>();

    public ForgeRegistry(Class<V> type) {
        this.type = type;
    }

    @Override
    public Class<V> getRegistrySuperType() {
        return type;
    }

    /** Adds the value; a value under a name already taken overrides the old one (in its place). */
    @Override
    public synchronized void register(V value) {
        if (value == null) throw new NullPointerException("Can't register null in " + type.getSimpleName() + " registry");
        if (entries.contains(value)) return;
        ResourceLocation name = getKey(value);
        V old = name == null ? null : byName.get(name);
        if (old != null) {
            entries.set(entries.indexOf(old), value);
        } else {
            entries.add(value);
        }
        if (name != null) byName.put(name, value);
    }

    @Override
    public void registerAll(V... values) {
        for (V value : values) register(value);
    }

    @Override
    public synchronized V getValue(ResourceLocation key) {
        return byName.get(key);
    }

    /** The value's own registry name, or null if it has none. */
    @Override
    public ResourceLocation getKey(V value) {
        return value instanceof IForgeRegistryEntry ? ((IForgeRegistryEntry<?>) value).getRegistryName() : null;
    }

    @Override
    public synchronized Iterator<V> iterator() {
        return new ArrayList<V>(entries).iterator();
    }
}
