// Stand-in for Minecraft 1.12.2 (not the real game): reads assets/<domain>/<path> from the classpath; a missing file throws IOException.
package net.minecraft.client.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import net.minecraft.util.ResourceLocation;

public class SimpleReloadableResourceManager implements IResourceManager {
    @Override
    public IResource func_110536_a(ResourceLocation location) throws IOException {
        // Only the classpath is searched, not the game's resource packs for each domain, but both
        // throw FileNotFoundException when nothing is found.
        String path = "assets/" + location.func_110624_b() + "/" + location.func_110623_a();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = SimpleReloadableResourceManager.class.getClassLoader();
        }
        final InputStream in = loader.getResourceAsStream(path);
        if (in == null) {
            throw new FileNotFoundException(location.toString());
        }
        return new IResource() {
            @Override
            public InputStream func_110527_b() {
                return in;
            }

            @Override
            public void close() throws IOException {
                in.close();
            }
        };
    }
}
