// Stand-in for Forge 1.12.2 (not the real Forge): keeps registered fluids by name (water and lava built in) with their ids.
package net.minecraftforge.fluids;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public class FluidRegistry {
    private static final Map<String, Fluid> FLUIDS = new LinkedHashMap<String, Fluid>();
    private static final Set<Fluid> BUCKET_FLUIDS = new LinkedHashSet<Fluid>();
    private static boolean universalBucket;

    public static final Fluid WATER = new Fluid("water", new ResourceLocation("blocks/water_still"), new ResourceLocation("blocks/water_flow"));
    public static final Fluid LAVA = new Fluid("lava", new ResourceLocation("blocks/lava_still"), new ResourceLocation("blocks/lava_flow"));

    static {
        registerFluid(WATER);
        registerFluid(LAVA);
    }

    /** Registers the fluid unless one of that name exists; returns whether it was added. */
    public static boolean registerFluid(Fluid fluid) {
        if (FLUIDS.containsKey(fluid.getName())) return false;
        FLUIDS.put(fluid.getName(), fluid);
        return true;
    }

    public static Fluid getFluid(String name) {
        return FLUIDS.get(name);
    }

    /** The fluid's id (its place in registration order), or -1 if it is not registered. */
    public static int getFluidID(Fluid fluid) {
        return fluid == null ? -1 : new java.util.ArrayList<Fluid>(FLUIDS.values()).indexOf(FLUIDS.get(fluid.getName()));
    }

    public static Map<String, Fluid> getRegisteredFluids() {
        return java.util.Collections.unmodifiableMap(FLUIDS);
    }

    public static void enableUniversalBucket() {
        universalBucket = true;
    }

    /** Registers the fluid if needed and gives it a universal bucket; returns whether it was new to the bucket set. */
    public static boolean addBucketForFluid(Fluid fluid) {
        if (fluid == null) return false;
        registerFluid(fluid);
        return BUCKET_FLUIDS.add(fluid);
    }
}
