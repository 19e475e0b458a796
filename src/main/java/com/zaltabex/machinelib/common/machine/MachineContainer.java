package com.zaltabex.machinelib.common.machine;

import com.zaltabex.machinelib.api.IMachine;
import com.zaltabex.machinelib.client.gui.MLContainer;
import com.zaltabex.machinelib.common.block.MachineTileEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * The player's inventory (container slots 0-35) followed by the machine's tool, input and output
 * slots at their GUI positions. Progress is sent to the client as window properties 0 and 1.
 */
public class MachineContainer extends MLContainer {
    public static final int PLAYER_SLOTS = 36;
    private final MachineTileEntity te;
    private final int inputEnd;
    private int sentProgress = -1, sentMax = -1;

    public MachineContainer(InventoryPlayer playerInventory, MachineTileEntity te) {
        super(playerInventory, 8, 84, PLAYER_SLOTS);
        this.te = te;
        IMachine m = te.getMachine();
        List<MachineSlot> defs = new ArrayList<>(m.getToolSlots());
        defs.addAll(m.getInputSlots());
        inputEnd = defs.size();
        defs.addAll(m.getOutputSlots());
        ItemStackHandler inventory = te.getInventory();
        for (int i = 0; i < defs.size(); i++) {
            func_75146_a(new SlotItemHandler(inventory, i, defs.get(i).x, defs.get(i).y));
        }
    }

    public MachineTileEntity getTileEntity() {
        return te;
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        BlockPos pos = te.func_174877_v();
        return te.func_145831_w() != null && te.func_145831_w().func_175625_s(pos) == te
                && player.func_70092_e(pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D) <= 64.0D;
    }

    /**
     * Shift-click: a player stack goes into the machine's tool and input slots, a machine stack
     * into the player's inventory. Returns the stack as it was when something moved, else empty.
     */
    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        Slot slot = field_75151_b.get(index);
        ItemStack stack = slot.func_75211_c();
        if (stack.func_190926_b()) return ItemStack.field_190927_a;
        ItemStack before = stack.func_77946_l();
        ItemStackHandler inventory = te.getInventory();
        if (index < PLAYER_SLOTS) {
            ItemStack rest = stack.func_77946_l();
            for (int i = 0; i < inputEnd && !rest.func_190926_b(); i++) rest = inventory.insertItem(i, rest, false);
            slot.func_75215_d(rest);
        } else {
            int machineSlot = index - PLAYER_SLOTS;
            ItemStack rest = stack.func_77946_l();
            player.field_71071_by.func_70441_a(rest);
            inventory.setStackInSlot(machineSlot, rest.func_190926_b() ? ItemStack.field_190927_a : rest);
        }
        return slot.func_75211_c().func_190916_E() == before.func_190916_E() ? ItemStack.field_190927_a : before;
    }

    @Override
    public void func_75142_b() {
        super.func_75142_b();
        for (IContainerListener listener : field_75149_d) {
            if (sentProgress != te.getProgress()) listener.func_71112_a(this, 0, te.getProgress());
            if (sentMax != te.getMaxProgress()) listener.func_71112_a(this, 1, te.getMaxProgress());
        }
        sentProgress = te.getProgress();
        sentMax = te.getMaxProgress();
    }

    @Override
    public void func_75137_b(int id, int data) {
        if (id == 0) te.setProgress(data, te.getMaxProgress());
        else if (id == 1) te.setProgress(te.getProgress(), data);
    }
}
