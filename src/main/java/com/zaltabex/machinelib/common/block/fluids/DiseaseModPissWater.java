package com.zaltabex.machinelib.common.block.fluids;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;

/**
 * A plain fluid registered under its name as soon as it is built, with a bucket, using the
 * textures modid:blocks/fluids/&lt;name&gt;_still and _flow.
 */
public class DiseaseModPissWater extends Fluid {

    public DiseaseModPissWater(String modid, String name) {
        super(name, new ResourceLocation(modid, "blocks/fluids/" + name + "_still"),
                new ResourceLocation(modid, "blocks/fluids/" + name + "_flow"));
        FluidRegistry.registerFluid(this);
        FluidRegistry.addBucketForFluid(this);
    }
}
