// Stand-in for Forge 1.12.2 (not the real Forge): keeps the registered custom model loaders.
package net.minecraftforge.client.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ModelLoaderRegistry {
    private static final List<ICustomModelLoader> LOADERS = new ArrayList<ICustomModelLoader>();

    public static void registerLoader(ICustomModelLoader loader) {
        LOADERS.add(loader);
    }

    /** The loaders registered so far, in order. */
    public static List<ICustomModelLoader> getLoaders() {
        return Collections.unmodifiableList(LOADERS);
    }
}
