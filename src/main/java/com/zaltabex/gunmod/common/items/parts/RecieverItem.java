/*
 * Receiver item that defers construction and capabilities to BaseItem; its target lookup returns
 * null.
 */
package com.zaltabex.gunmod.common.items.parts;

import com.zaltabex.gunmod.common.items.BaseItem;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public class RecieverItem extends BaseItem
{
    public RecieverItem(String name, String oreTag)
    {
        super(name, oreTag);


    }


    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, NBTTagCompound nbt)
    {
        return super.initCapabilities(stack, nbt);
    }

    /**
     * Always returns null, so callers get no hit from this item.
     */
    public RayTraceResult getTarget(EntityPlayer exclude, World worldIn){
        return null;
    }
}
