// Stand-in for Minecraft 1.12.2 (not the real game): a registry by name and id that has a default entry's name.
package net.minecraft.util.registry;

public class RegistryNamespacedDefaultedByKey<K, V> extends RegistryNamespaced<K, V> {
    protected final K defaultValueKey;

    public RegistryNamespacedDefaultedByKey(K defaultValueKey) {
        this.defaultValueKey = defaultValueKey;
    }
}
