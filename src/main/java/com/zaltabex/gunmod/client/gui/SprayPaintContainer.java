/*
 * Container for painting an item with a spray paint: slot 0 takes the item, slot 1 holds the
 * result, and the 36 player inventory slots follow. When a change leaves a part or cartridge in
 * slot 0 and slot 1 empty, onChanged writes the paint's colour into that stack's tag and moves it
 * to slot 1. A change reported for slot 1 calls func_77972_a(1, player) on the spray stack. On
 * close both slots go to the player, with one more such call if the output is not empty.
 */
package com.zaltabex.gunmod.client.gui;

import com.zaltabex.gunmod.api.guns.parts.AttachmentSlot;
import com.zaltabex.gunmod.api.guns.parts.PartCompatability;
import com.zaltabex.gunmod.api.guns.parts.PartType;
import com.zaltabex.gunmod.api.tools.SprayPaint;
import com.zaltabex.gunmod.common.items.bullet.ItemCartridge;
import com.zaltabex.gunmod.common.items.parts.ItemGunPart;
import com.zaltabex.gunmod.common.items.tools.SprayPaintItem;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.ItemStackHandler;

public class SprayPaintContainer extends BaseContainer {

    private ItemStackHandler handler;
    private ItemStack stack;
    private EntityPlayer player;
    private SprayPaint paint;

    public SprayPaintContainer(IInventory inventorySlotsIn, ItemStack stack, EntityPlayer player) {
        // numSlots - 1, that is 1, is the output slot index throughout.
        this.numSlots = 2;
        this.stack = stack;
        this.player = player;
        this.paint = ((SprayPaintItem) stack.func_77973_b()).getPaint();

        handler = new ItemStackHandler(2);


        AttachmentSlot slot;
        // The input slot accepts every PartType and whitelists ItemCartridge.
        slot = new AttachmentSlot(this, handler, 0, null, PartCompatability.ALL, 20, 20, false, false);
        for (PartType type : PartType.values()) {
            slot.addType(type);
        }
        slot.whiteList(ItemCartridge.class);
        func_75146_a(slot);

        slot = new AttachmentSlot(this, handler, 1, null, PartCompatability.ALL, 60, 20, true, false);
        func_75146_a(slot);

        //Player inventory rows
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 9; x++) {
                func_75146_a(new Slot(inventorySlotsIn, x + y * 9 + 9, 8 + x * 18, 84+y*18));
            }
        }
        //Player hotbar row
        for (int x = 0; x < 9; x++) {
            func_75146_a(new Slot(inventorySlotsIn, x, 8 + x * 18, 143));
        }
    }

    @Override
    public void onChanged(AttachmentSlot attachmentSlot) {

        if (attachmentSlot.getSlotIndex() == numSlots-1) {
            this.stack.func_77972_a(1, player);
        } else {
            // Painting happens only when match ends at 0: slot 0 holding a part or cartridge with
            // slot 1 empty gives 2 - 1 - 1 = 0, while an empty slot 0 with empty output gives 1,
            // and a filled output gives at least 1.
            int match = 2;
            for (int i = 0; i < numSlots; i++) {
                ItemStack stack = handler.getStackInSlot(i);
                if (stack.func_77973_b() instanceof ItemGunPart || stack.func_77973_b() instanceof ItemCartridge) {
                    match--;
                }
            }

            if (handler.getStackInSlot(numSlots-1).func_190926_b()) {
                System.out.println("match");
                match--;
            } else {
                match++;
            }

            System.out.println(match);
            if (match == 0) {
                ItemStack stack = handler.getStackInSlot(0);
                // Reuses any existing tag so its other data is kept; only the "color" key is set.
                NBTTagCompound comp = stack.func_77942_o() ? stack.func_77978_p() : new NBTTagCompound();
                comp.func_74768_a("color", paint.getColor());
                stack.func_77982_d(comp);

                // The same stack moves to the output and slot 0 is emptied, so the item ends up in
                // one slot only.
                handler.setStackInSlot(numSlots-1, stack);
                handler.setStackInSlot(0,ItemStack.field_190927_a);
            }
        }

        super.onChanged(attachmentSlot);
    }

    @Override
    public void func_75134_a(EntityPlayer playerIn) {
        if (!handler.getStackInSlot(numSlots-1).func_190926_b()) {
            this.stack.func_77972_a(1, player);
        }
        // Both slots, the input and the painted output, are handed back to the player.
        for (int i = 0; i < numSlots; i++) {
            ItemHandlerHelper.giveItemToPlayer(playerIn, handler.getStackInSlot(i));
        }


        super.func_75134_a(playerIn);
    }
}
