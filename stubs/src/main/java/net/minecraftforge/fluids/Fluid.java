// Stand-in for Forge 1.12.2 (not the real Forge): a fluid type with its name and textures.
package net.minecraftforge.fluids;

import net.minecraft.util.ResourceLocation;

public class Fluid {
    protected final String fluidName;
    protected final ResourceLocation still;

    public Fluid(String fluidName, ResourceLocation still, ResourceLocation flowing) {
        this.fluidName = fluidName.toLowerCase(java.util.Locale.ENGLISH);
        this.still = still;
    }

    public final String getName() {
        return fluidName;
    }

    public ResourceLocation getStill() {
        return still;
    }

    @Override
    public String toString() {
        return "Fluid[" + fluidName + "]";
    }
}
