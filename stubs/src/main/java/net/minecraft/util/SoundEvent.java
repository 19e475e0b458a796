// Stand-in for Minecraft 1.12.2 (not the real game): a named sound; every one created gets an id in field_187505_a.
package net.minecraft.util;

import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class SoundEvent extends IForgeRegistryEntry.Impl<SoundEvent> {
    /** Every sound event created, by name and by id (creation order), so ids can go over the network. */
    public static final RegistryNamespaced<ResourceLocation, SoundEvent> field_187505_a = new RegistryNamespaced<ResourceLocation, SoundEvent>();
    private static int nextId = 0;

    private final ResourceLocation soundName;

    public SoundEvent(ResourceLocation soundName) {
        this.soundName = soundName;
        field_187505_a.func_177775_a(nextId++, soundName, this);
    }

    @Override
    public String toString() {
        return "SoundEvent{" + soundName + "}";
    }
}
