package com.zaltabex.machinelib.api;

import com.zaltabex.machinelib.common.machine.MachineSlot;
import com.zaltabex.machinelib.common.machine.MachineTank;
import com.zaltabex.machinelib.common.machine.MachineTextInput;
import com.zaltabex.machinelib.common.machine.ProgressBar;

import java.util.List;

import net.minecraft.util.ResourceLocation;

/**
 * The layout and recipes of a machine, shared by all its tile entities. The lists keep the order
 * of definition, which is the slot order.
 */
public interface IMachine {
    IRecipeHandler getRecipeHandler();

    List<MachineSlot> getToolSlots();

    List<MachineSlot> getInputSlots();

    List<MachineSlot> getOutputSlots();

    List<MachineTank> getInputTanks();

    List<MachineTank> getOutputTanks();

    /**
     * Null when the machine has none.
     */
    ProgressBar getProgressBar();

    List<MachineTextInput> getTextFields();

    ResourceLocation getBackground();

    /**
     * The name shown to players.
     */
    String getDisplayName();
}
