// Stand-in for Minecraft 1.12.2 (not the real game): the vanilla sounds the mod plays.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

/**
 * Builds each vanilla sound directly, named after its id, not fetched from the registry.
 */
public class SoundEvents {
    public static final SoundEvent field_187576_at = sound("entity.generic.explode");
    public static final SoundEvent field_187677_b = sound("block.anvil.land");
    public static final SoundEvent field_187774_do = sound("block.lever.click");
    public static final SoundEvent field_187837_fU = sound("entity.item.pickup");
    public static final SoundEvent field_187907_gg = sound("block.wooden_trapdoor.open");
    public static final SoundEvent field_193779_I = sound("entity.generic.splash");

    private static SoundEvent sound(String name) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        SoundEvent event = new SoundEvent(id);
        event.setRegistryName(id);
        return event;
    }
}
