/*
 * Builds the slot layout for a gun part item's inventory: 36 player inventory slots, then one
 * AttachmentSlot per slot of the part's item handler, recursing into attached items that carry
 * their own item handler. updateSlots rebuilds the whole list from nothing and runs around the
 * overridden slot methods, so the layout follows whatever is attached at that moment. The stack
 * given to the constructor stays the root of every rebuild. A GunPartListener is registered at
 * construction, and on close a server-side player is sent a ContainerPacker built from the root
 * stack's handler.
 */
package com.zaltabex.gunmod.client.gui;

import com.google.common.collect.Maps;
import com.zaltabex.gunmod.api.guns.parts.AttachmentSlot;
import com.zaltabex.gunmod.api.guns.parts.GunPart;
import com.zaltabex.gunmod.api.guns.parts.ICompatability;
import com.zaltabex.gunmod.api.guns.parts.PartFunction;
import com.zaltabex.gunmod.api.guns.parts.PartType;
import com.zaltabex.gunmod.common.items.parts.ItemGunPart;
import com.zaltabex.gunmod.common.network.NetworkWrapper;
import com.zaltabex.gunmod.common.network.packet.ContainerPacker;
import com.zaltabex.gunmod.common.network.packet.TileEntityData;

import java.util.List;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

public class GunPartContainer extends BaseContainer {
    private ItemGunPart itemPart;
    private GunPart part;
    /**
     * Vertical offset for attachment rows; updateSlots resets it to 0 and addSlots raises it by 18
     * for each part that adds a row.
     */
    private int currentYoff = 0;

    private EntityPlayer playerIn;
    /**
     * Root part stack; its item handler is read again on every rebuild, so changes to its contents
     * appear after the next updateSlots.
     */
    private ItemStack stackIn;
    private IInventory inventorySlotsIn;

    /**
     * The stack must expose an item handler capability and hold an ItemGunPart, since the loop
     * below uses the handler without a null check and the item is cast.
     */
    public GunPartContainer(IInventory inventorySlotsIn, ItemStack stackIn, EntityPlayer playerIn) {
        this.playerIn = playerIn;
        this.stackIn = stackIn;
        IItemHandler handlerIn = this.stackIn.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        for (int i = 0; i < handlerIn.getSlots() ; i++) {
            System.out.println(handlerIn.getStackInSlot(i).func_82833_r() + " check");
        }


        this.itemPart = (ItemGunPart) stackIn.func_77973_b();
        this.part = itemPart.getPart();

        this.inventorySlotsIn = inventorySlotsIn;

        System.out.println(handlerIn.getSlots() + "s");



        // Must come after the fields are set, because updateSlots reads inventorySlotsIn, stackIn
        // and part.
        updateSlots();

        // The listener rebuilds or extends the slot list whenever a single slot's content is
        // reported to it.
        func_75132_a(new GunPartListener());
        System.out.println("after");
    }

    @Override
    public void func_75142_b() {

        // Rebuilding on both sides means the inherited pass sees the current layout and any layout
        // change it causes is picked up at once.
        updateSlots();
        super.func_75142_b();
        updateSlots();
    }

    @Override
    public Slot func_75139_a(int slotId) {
        // Rebuild first so slotId indexes the current layout rather than a stale one.
        updateSlots();
        return super.func_75139_a(slotId);
    }

    @Override
    public void func_75137_b(int id, int data) {
        super.func_75137_b(id, data);
        updateSlots();
    }

    @Override
    public Slot func_75147_a(IInventory inv, int slotIn) {
        updateSlots();
        return super.func_75147_a(inv, slotIn);
    }

    @Override
    public boolean func_75145_c(EntityPlayer playerIn) {
        Map<Integer, ItemStack> map = Maps.newHashMap();
        new TileEntityData<>(map, 0,0,0,0);

        // Always returns true, whatever the player.
        return true;
    }

    @Override
    public boolean func_94531_b(Slot slotIn) {
        System.out.println("canDrag");
        return super.func_94531_b(slotIn);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_190896_a(List<ItemStack> stacks) {
        System.out.println("update");
        // Each write can attach a part that adds slots, so the layout is rebuilt before each
        // lookup and after each write so that later indices land on the right slots.
        for (int i = 0; i < stacks.size() ; i++) {
            updateSlots();
            this.func_75139_a(i).func_75215_d(stacks.get(i));
            updateSlots();
        }
    }

    @Override
    public void func_75141_a(int slotID, ItemStack stack) {
        System.out.println("STACKK"+stack.func_77973_b()+"  "+slotID);
        updateSlots();
        super.func_75141_a(slotID, stack);
        updateSlots();
    }

    public void updateSlots() {
        // Both counters reset so repeated rebuilds start from the same positions instead of
        // drifting.
        currentYoff = 0;
        numSlots = 0;

        field_75151_b.clear();
        //Player inventory rows
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 9; x++) {
                // Main inventory uses indices 9..35; for example x = 2, y = 1 gives index 20 at
                // pixel (44, 103).
                func_75146_a(new Slot(inventorySlotsIn, x + y * 9 + 9, 8 + x * 18, 85+y*18));
            }
        }
        //Player hotbar row
        for (int x = 0; x < 9; x++) {
            func_75146_a(new Slot(inventorySlotsIn, x, 8 + x * 18, 143));
        }

        IItemHandler handlerIn = this.stackIn.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        if (handlerIn != null) {
            for (int i = 0; i < handlerIn.getSlots() ; i++) {
            }
        }

        // part is the root GunPart; addSlots returns early if it or the handler is null.
        addSlots(handlerIn, part);

    }

    /**
     * Slot i takes its type and compatibility from partIn's slot list at the same index, so that
     * list needs at least handler.getSlots() entries. Parts with no slots or with NO_PATTERN add
     * nothing and their attachments are not visited.
     */
    void addSlots(IItemHandler handler, GunPart partIn) {

        if (partIn == null || handler == null) {
            return;
        }

        ItemGunPart itemPart = partIn.getItem();


        if (partIn.getSlots().size() <= 0 || partIn.hasFunction(PartFunction.NO_PATTERN)) {
            return;
        }

        // Each part that adds a row moves one 18-pixel row down; the root row lands at y = 18 - 53
        // = -35 and the next visited part at -17.
        currentYoff += 18;

        for (int i = 0; i < handler.getSlots() ; i++) {
            PartType type = partIn.getSlots().get(i).getType();
            ICompatability compat = partIn.getSlots().get(i).getCompat();
            // x steps 18 pixels per slot from 5, so slot 2 sits at x = 41.
            func_75146_a(new AttachmentSlot(this, itemPart.getPart().getSlots().get(i), handler, i, type, compat, 5 + i * 18, currentYoff - 53));
            super.addSlot();
        }


        //Recurse into attached parts that carry their own slots
        int size = handler.getSlots();
        for (int i = 0; i < size; i++) {
            // Only stacks with an item handler capability are recursed into, and the cast on the
            // next line expects such a stack's item to be an ItemGunPart.
            if (handler.getStackInSlot(i).hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null)) {
                addSlots(handler.getStackInSlot(i).getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null),((ItemGunPart)handler.getStackInSlot(i).func_77973_b()).getPart());
            }
        }

    }

    @Override
    public void func_75134_a(EntityPlayer playerIn) {
        super.func_75134_a(playerIn);

        // Only a server-side player gets the packet; otherwise nothing is sent after the inherited
        // close.
        if (playerIn instanceof EntityPlayerMP) {
            System.out.println("sentPAcket");

            System.out.println("CONTAINER");

            IItemHandler handlerIn = stackIn.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
            if (handlerIn != null) {
                for (int i = 0; i < handlerIn.getSlots() ; i++) {
                    System.out.println(handlerIn.getStackInSlot(i));
                }
            }
            // The packet is skipped when the root stack has no item handler.
            if (handlerIn != null && playerIn != null) {
                NetworkWrapper.networkWrapper.sendTo(new ContainerPacker(handlerIn), (EntityPlayerMP)playerIn);
            } else {
                System.out.println("NULL");
            }
        }

    }

    @Override
    public void onChanged(AttachmentSlot attachmentSlot) {
        super.onChanged(attachmentSlot);

        IItemHandler handlerIn = stackIn.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        // The root stack must expose an item handler here, as it is used without a null check.
        for (int i = 0; i < handlerIn.getSlots() ; i++) {
            System.out.println(handlerIn.getStackInSlot(i).func_82833_r());
        }


    }

    @Override
    public void onChangedPost(AttachmentSlot attachmentSlot) {
        super.onChangedPost(attachmentSlot);

    }
}
