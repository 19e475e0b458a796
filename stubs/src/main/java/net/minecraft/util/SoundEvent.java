// Stand-in for Minecraft 1.12.2 (not the real game): a named sound; every one created gets an id in field_187505_a.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.registries.IForgeRegistryEntry;

public class SoundEvent extends IForgeRegistryEntry.Impl<SoundEvent> {
    /** Every sound event created, by name and by id (creation order), so ids can go over the network. */
    public static final Registry field_187505_a = new Registry();

    private final ResourceLocation soundName;

    public SoundEvent(ResourceLocation soundName) {
        this.soundName = soundName;
        field_187505_a.add(this);
    }

    @Override
    public String toString() {
        return "SoundEvent{" + soundName + "}";
    }

    /** Numeric ids of sound events: the id is the creation index. */
    public static class Registry {
        private final List<SoundEvent> byId = new ArrayList<SoundEvent>();

        synchronized void add(SoundEvent event) {
            byId.add(event);
        }

        /** getIDForObject (-1 when unknown) */
        public synchronized int func_148757_b(SoundEvent event) {
            for (int i = 0; i < byId.size(); i++) {
                if (byId.get(i) == event) {
                    return i;
                }
            }
            return -1;
        }

        /** getObjectById (null when unknown) */
        public synchronized SoundEvent func_148754_a(int id) {
            return id >= 0 && id < byId.size() ? byId.get(id) : null;
        }
    }
}
