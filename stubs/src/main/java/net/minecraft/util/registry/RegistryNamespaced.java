// Stand-in for Minecraft 1.12.2 (not the real game): a registry of objects by name and by numeric id.
package net.minecraft.util.registry;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class RegistryNamespaced<K, V> {
    private final Map<V, K> names = new IdentityHashMap<V, K>();
    private final Map<V, Integer> ids = new IdentityHashMap<V, Integer>();
    private final List<V> byId = new ArrayList<V>();

    /** register */
    public void func_177775_a(int id, K name, V value) {
        names.put(value, name);
        ids.put(value, id);
        while (byId.size() <= id) {
            byId.add(null);
        }
        byId.set(id, value);
    }

    /** getNameForObject */
    public K func_177774_c(V value) {
        return names.get(value);
    }

    /** getIDForObject (-1 when not registered) */
    public int func_148757_b(V value) {
        Integer id = ids.get(value);
        return id == null ? -1 : id;
    }

    /** getObjectById (null when unknown) */
    public V func_148754_a(int id) {
        return id >= 0 && id < byId.size() ? byId.get(id) : null;
    }
}
