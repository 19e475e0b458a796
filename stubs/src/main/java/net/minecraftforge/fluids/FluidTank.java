// Stand-in for Forge 1.12.2 (not the real Forge): holds up to a capacity of one fluid; fill and drain do the bookkeeping.
package net.minecraftforge.fluids;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fluids.capability.IFluidHandler;

public class FluidTank implements IFluidHandler {
    protected FluidStack fluid;
    protected int capacity;

    public FluidTank(int capacity) {
        this.capacity = capacity;
    }

    public FluidStack getFluid() {
        return fluid;
    }

    public void setFluid(FluidStack fluid) {
        this.fluid = fluid;
    }

    public int getFluidAmount() {
        return fluid == null ? 0 : fluid.amount;
    }

    public int getCapacity() {
        return capacity;
    }

    /** Returns how much was (or, without doFill, would be) accepted. */
    @Override
    public int fill(FluidStack resource, boolean doFill) {
        if (resource == null || resource.amount <= 0) return 0;
        if (fluid == null) {
            int filled = Math.min(capacity, resource.amount);
            if (doFill && filled > 0) fluid = new FluidStack(resource, filled);
            return filled;
        }
        if (!fluid.isFluidEqual(resource)) return 0;
        int filled = Math.min(capacity - fluid.amount, resource.amount);
        // Unlike Forge's FluidTank, filling here neither checks canFill nor calls
        // onContentsChanged or posts a fluid event; draining below skips the same steps.
        if (doFill) fluid.amount += filled;
        return filled;
    }

    @Override
    public FluidStack drain(FluidStack resource, boolean doDrain) {
        if (resource == null || !resource.isFluidEqual(fluid)) return null;
        return drain(resource.amount, doDrain);
    }

    /** Returns what was (or would be) drained, or null if nothing. */
    @Override
    public FluidStack drain(int maxDrain, boolean doDrain) {
        if (fluid == null || maxDrain <= 0) return null;
        int drained = Math.min(fluid.amount, maxDrain);
        FluidStack out = new FluidStack(fluid, drained);
        if (doDrain) {
            fluid.amount -= drained;
            if (fluid.amount <= 0) fluid = null;
        }
        return out;
    }

    public FluidTank readFromNBT(NBTTagCompound nbt) {
        fluid = nbt.func_74764_b("Empty") ? null : FluidStack.loadFluidStackFromNBT(nbt);
        return this;
    }

    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        if (fluid != null) {
            fluid.writeToNBT(nbt);
        } else {
            nbt.func_74778_a("Empty", "");
        }
        return nbt;
    }
}
