/*
 * Collects a map from slot index to item stack, plus cook and burn timers, from tile data, from an
 * item's inventory capability, or from an item handler. The helpers writeItemStack and read use a
 * recursive layout. Each stack is followed by a slot count and then that many nested stacks, and
 * the count is zero when the stack has no item handler.
 */
package com.zaltabex.gunmod.common.network.packet;

import com.google.common.collect.Maps;

import io.netty.buffer.ByteBuf;

import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class ContainerPacker implements IMessage, IMessageHandler<ContainerPacker, IMessage> {

    public Map<Integer, ItemStack> dataList;
    public int cookTime;
    public int maxCookTime;
    public int burnTime;
    public int maxBurnTime;

    /**
     * Entries are copied into a new map, so adding or removing keys in the source map later leaves
     * this one unchanged, though the stack objects are shared.
     */
    public ContainerPacker(TileEntityData<Integer, ItemStack> data) {
        dataList = Maps.newHashMap();
        for (Integer i : data.getDataList().keySet()) {
            dataList.put(i, data.getDataList().get(i));
        }
        if (dataList != null)
            System.out.println(dataList.size());
        this.cookTime = data.getCookTime();
        this.maxBurnTime = data.getMaxBurnTime();
        this.maxCookTime = data.getMaxCookTime();
        this.burnTime = data.getBurnTime();
    }

    public ContainerPacker(ItemStack data) {
        System.out.println(Thread.currentThread().getName());
        dataList = Maps.newHashMap();
        // The capability is cast to ItemStackHandler, so the item's handler must be that type. A
        // null capability leaves dataList empty.
        ItemStackHandler handler = (ItemStackHandler) data.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        if (handler != null)
            for (int i = 0; i < handler.getSlots(); i++) {
                dataList.put(i, handler.getStackInSlot(i));
            }
    }

    /**
     * A null handler gives an empty map. Otherwise slots 0 to getSlots()-1 are copied in order.
     */
    public ContainerPacker(IItemHandler handler) {
        dataList = Maps.newHashMap();
        if (handler != null)
            for (int i = 0; i < handler.getSlots(); i++) {
                dataList.put(i, handler.getStackInSlot(i));
            }
    }

    public ContainerPacker() {
        dataList = Maps.newHashMap();
    }

    @Override
    public ContainerPacker onMessage(ContainerPacker message, MessageContext ctx) {
        return null;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
    }

    @Override
    public void toBytes(ByteBuf buf) {
    }

    // writes the stack followed by its nested inventory, recursively
    void writeItemStack(ByteBuf buf, ItemStack itemStack) {
        IItemHandler hand = itemStack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        ByteBufUtils.writeItemStack(buf, itemStack);
        if (hand != null) {
            // The count comes before the children so that read knows how many to consume. For a
            // bag inside a bag, the inner bag's count and contents follow it straight away, depth
            // first.
            buf.writeInt(hand.getSlots());
            for(int i = 0; i < hand.getSlots(); i++)
                writeItemStack(buf, hand.getStackInSlot(i));
        } else
            buf.writeInt(0);
    }

    ItemStack read(ByteBuf buf) {
        ItemStack stack = ByteBufUtils.readItemStack(buf);
        int size = buf.readInt();
        // Decoded children go into the capability of the stack just read, filling slots 0 to
        // size-1 in order.
        ItemStackHandler hand = (ItemStackHandler) stack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        if (hand != null) {
            for(int i = 0; i < size; i++)
                hand.setStackInSlot(i, read(buf));
        }
        return stack;
    }
}
