// Stand-in for Forge 1.12.2 (not the real Forge): keeps each loaded mod's one GUI handler and makes network channels.
package net.minecraftforge.fml.common.network;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.fml.Launcher;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public class NetworkRegistry {
    public static final NetworkRegistry INSTANCE = new NetworkRegistry();

    private final Map<Object, IGuiHandler> guiHandlers = new LinkedHashMap<Object, IGuiHandler>();

    /** The key is a loaded mod's instance or mod id; a second handler for the mod replaces the first. */
    public synchronized void registerGuiHandler(Object mod, IGuiHandler handler) {
        guiHandlers.put(loadedMod(mod), handler);
    }

    /** The GUI handler registered for the loaded mod (instance or mod id), or null. */
    public synchronized IGuiHandler getGuiHandler(Object mod) {
        return guiHandlers.get(loadedMod(mod));
    }

    private static Object loadedMod(Object key) {
        Object mod = Launcher.findMod(key);
        if (mod == null) throw new IllegalArgumentException("Not a loaded mod: " + key);
        return mod;
    }

    public synchronized SimpleNetworkWrapper newSimpleChannel(String name) {
        return new SimpleNetworkWrapper(name);
    }
}
