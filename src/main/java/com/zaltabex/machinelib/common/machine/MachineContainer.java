/*
 * Lays out a machine's container with the player's 36 slots first, then one slot per machine slot
 * definition in tool, input, output order, each bound to the tile entity's item handler at the
 * same index. Shift-clicks move player stacks into the tool and input range only, and machine
 * stacks back to the player. On the server, progress, maximum progress and each tank's fluid id
 * and amount are flattened into an int array. Only entries that changed since the last send are
 * sent as window properties. On the client, each property is written into the same array and
 * pushed back into the tile entity.
 */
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
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * The player's inventory (container slots 0-35) followed by the machine's tool, input and output
 * slots at their GUI positions. Progress and the tanks are sent to the client as window properties.
 */
public class MachineContainer extends MLContainer {
    /**
     * Player slots are added first, so this is also the offset from a container index to a machine
     * handler index.
     */
    public static final int PLAYER_SLOTS = 36;
    private final MachineTileEntity te;
    private final int inputEnd;
    /**
     * The last property values sent (server) or received (client); null until the first sync.
     */
    private int[] synced;

    public MachineContainer(InventoryPlayer playerInventory, MachineTileEntity te) {
        super(playerInventory, 8, 84, PLAYER_SLOTS);
        this.te = te;
        IMachine m = te.getMachine();
        List<MachineSlot> defs = new ArrayList<>(m.getToolSlots());
        defs.addAll(m.getInputSlots());
        // Tools plus inputs: with 1 tool and 2 inputs this is 3, so shift-click fills handler
        // slots 0 to 2 and never an output slot.
        inputEnd = defs.size();
        defs.addAll(m.getOutputSlots());
        ItemStackHandler inventory = te.getInventory();
        for (int i = 0; i < defs.size(); i++) {
            // The handler index is the position in defs, so the tile entity's inventory must
            // follow the same tool, input, output order.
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
            // Each insertion returns what did not fit, and that rest is offered to the next slot.
            for (int i = 0; i < inputEnd && !rest.func_190926_b(); i++) rest = inventory.insertItem(i, rest, false);
            slot.func_75215_d(rest);
        } else {
            // Container index 38 maps to handler slot 2.
            int machineSlot = index - PLAYER_SLOTS;
            ItemStack rest = stack.func_77946_l();
            player.field_71071_by.func_70441_a(rest);
            inventory.setStackInSlot(machineSlot, rest.func_190926_b() ? ItemStack.field_190927_a : rest);
        }
        // A stack whose count did not change reports that nothing moved.
        return slot.func_75211_c().func_190916_E() == before.func_190916_E() ? ItemStack.field_190927_a : before;
    }

    /**
     * The window properties: progress, maximum progress, then each tank's fluid id (-1 for none)
     * and amount.
     */
    private int[] properties() {
        List<FluidTank> tanks = te.getTanks();
        // Two tanks give 6 entries: progress, max, then fluid id and amount for tank 0 at 2 and 3,
        // and for tank 1 at 4 and 5.
        int[] values = new int[2 + 2 * tanks.size()];
        values[0] = te.getProgress();
        values[1] = te.getMaxProgress();
        for (int i = 0; i < tanks.size(); i++) {
            FluidStack fluid = tanks.get(i).getFluid();
            values[2 + 2 * i] = fluid == null ? -1 : FluidRegistry.getFluidID(fluid.getFluid());
            values[3 + 2 * i] = fluid == null ? 0 : fluid.amount;
        }
        return values;
    }

    @Override
    public void func_75142_b() {
        super.func_75142_b();
        int[] now = properties();
        for (IContainerListener listener : field_75149_d) {
            for (int i = 0; i < now.length; i++) {
                // With no earlier snapshot every value is sent; afterwards only the entries that
                // differ.
                if (synced == null || synced[i] != now[i]) listener.func_71112_a(this, i, now[i]);
            }
        }
        synced = now;
    }

    /**
     * Client side: one property from the server; the tile entity shows the progress and tanks.
     */
    @Override
    public void func_75137_b(int id, int data) {
        // Unsent entries start from the client's own tile entity values.
        if (synced == null) synced = properties();
        if (id < 0 || id >= synced.length) return;
        synced[id] = data;
        // Progress is reapplied on every property, since ids 0 and 1 may arrive separately.
        te.setProgress(synced[0], synced[1]);
        if (id < 2) return;
        // Id 5 gives tank 1, whose fluid id is at 4 and amount at 5; the tank is rebuilt from both
        // as currently known.
        int tank = (id - 2) / 2, fluidId = synced[2 + 2 * tank], amount = synced[3 + 2 * tank];
        Fluid fluid = null;
        // A linear search over the registered fluids; an id of -1 or an unknown id leaves fluid
        // null.
        for (Fluid f : FluidRegistry.getRegisteredFluids().values()) {
            if (FluidRegistry.getFluidID(f) == fluidId) fluid = f;
        }
        // No fluid or a non-positive amount empties the tank.
        te.getTanks().get(tank).setFluid(fluid == null || amount <= 0 ? null : new FluidStack(fluid, amount));
    }
}
