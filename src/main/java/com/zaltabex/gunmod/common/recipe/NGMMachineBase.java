/*
 * A machine block base that always passes "ngm" as BasicMachine's first argument, with one full
 * constructor and one short constructor that fills in defaults.
 */
package com.zaltabex.gunmod.common.recipe;

import com.zaltabex.machinelib.api.IRecipeHandler;
import com.zaltabex.machinelib.common.block.MachineTileEntity;
import com.zaltabex.machinelib.common.machine.BasicMachine;
import com.zaltabex.machinelib.common.recipe.MachineRecipeHandler;

import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;

public class NGMMachineBase extends BasicMachine {
    public NGMMachineBase(String name, String realname, Material mat, SoundType st, AxisAlignedBB bb, IRecipeHandler recipeHandler, ResourceLocation bg, Class<? extends MachineTileEntity> te) {
        // This form passes null where the short form passes CreativeTabs.field_78031_c.
        super("ngm", name, realname, mat, st, null, bb, recipeHandler, bg, (Class) te);
    }

    public NGMMachineBase(String name, String realname, AxisAlignedBB bb, Class<? extends MachineTileEntity> te) {
        // The GUI background path is built from the name, so the name "press" gives
        // ngm:textures/gui/press.png. Each machine gets its own new MachineRecipeHandler.
        super("ngm", name, realname, Material.field_76233_E, SoundType.field_185852_e, CreativeTabs.field_78031_c, bb, new MachineRecipeHandler(), new ResourceLocation("ngm:textures/gui/" + name + ".png"), (Class) te);
    }
}
