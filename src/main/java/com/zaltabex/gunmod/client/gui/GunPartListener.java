/*
 * Container listener that acts only on single-slot updates. It first calls func_75142_b on the
 * container; then, for a GunPartContainer, it either appends slots for a reported part stack that
 * has its own item handler or rebuilds the whole layout. The other three callbacks are empty.
 */
package com.zaltabex.gunmod.client.gui;

import com.google.common.collect.Maps;
import com.zaltabex.gunmod.GunMod;
import com.zaltabex.gunmod.client.ClientProxy;
import com.zaltabex.gunmod.common.items.parts.ItemGunPart;
import com.zaltabex.gunmod.common.network.packet.TileEntityData;

import java.util.Map;

import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.items.CapabilityItemHandler;

public class GunPartListener implements IContainerListener {



    @Override
    public void func_71110_a(Container containerToSend, NonNullList<ItemStack> itemsList) {
    }

    @Override
    public void func_71111_a(Container containerToSend, int slotInd, ItemStack stack) {
        // Runs for any container this listener is attached to, before the type check.
        containerToSend.func_75142_b();

        if (containerToSend instanceof GunPartContainer) {


            // A reported part stack with its own handler has its slots appended to the current
            // layout without a rebuild; any other stack leads to a full updateSlots.
            if (stack.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null) && stack.func_77973_b() instanceof ItemGunPart) {
                ((GunPartContainer) containerToSend).addSlots(stack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null), ((ItemGunPart)stack.func_77973_b()).getPart());
            } else {
                ((GunPartContainer)containerToSend).updateSlots();
            }

        }

        // On the client proxy the method ends here.
        if (GunMod.proxy instanceof ClientProxy) {
            return;
        }

        Map<Integer, ItemStack> map = Maps.newHashMap();
        new TileEntityData<>(map, 0,0,0,0);
    }

    @Override
    public void func_71112_a(Container containerIn, int varToUpdate, int newValue) {
    }

    @Override
    public void func_175173_a(Container containerIn, IInventory inventory) {
    }
}
