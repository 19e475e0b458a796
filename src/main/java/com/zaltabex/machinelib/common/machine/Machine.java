/*
 * Holds one machine's layout and the recipe handler for it. Builder calls append tool slots, input
 * and output slots, tanks and text fields, and their order within each list is the index order
 * used elsewhere. MachineTileEntity sizes its inventory, tanks and texts from these lists only
 * once, on first use, so the definition must be complete before any tile entity of the machine
 * reads it.
 */
package com.zaltabex.machinelib.common.machine;

import com.zaltabex.machinelib.api.IMachine;
import com.zaltabex.machinelib.api.IRecipeHandler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.ResourceLocation;

/**
 * A machine definition, filled by chained builder calls in slot order.
 */
public class Machine implements IMachine {
    private final String displayName;
    private final IRecipeHandler recipeHandler;
    private final ResourceLocation background;
    private final List<MachineSlot> toolSlots = new ArrayList<>();
    private final List<MachineSlot> inputSlots = new ArrayList<>();
    private final List<MachineSlot> outputSlots = new ArrayList<>();
    private final List<MachineTank> inputTanks = new ArrayList<>();
    private final List<MachineTank> outputTanks = new ArrayList<>();
    private final List<MachineTextInput> textFields = new ArrayList<>();
    /**
     * Stays null unless setProgressBar is called; MachineGui then draws no bar.
     */
    private ProgressBar progressBar;

    public Machine(String displayName, IRecipeHandler recipeHandler, ResourceLocation background) {
        this.displayName = displayName;
        this.recipeHandler = recipeHandler;
        this.background = background;
    }

    /**
     * Each adder appends to its own list and returns this for chaining. A slot's index within its
     * group is the order it was added in.
     */
    public Machine addItemToolinput(MachineSlot slot) {
        toolSlots.add(slot);
        return this;
    }

    public Machine addIinput(MachineSlot slot) {
        inputSlots.add(slot);
        return this;
    }

    public Machine addIoutput(MachineSlot slot) {
        outputSlots.add(slot);
        return this;
    }

    /**
     * Input tanks come before output tanks in a tile entity's tank list, whatever order the calls
     * are made in.
     */
    public Machine addFinput(MachineTank tank) {
        inputTanks.add(tank);
        return this;
    }

    public Machine addFoutput(MachineTank tank) {
        outputTanks.add(tank);
        return this;
    }

    public Machine setProgressBar(ProgressBar bar) {
        this.progressBar = bar;
        return this;
    }

    /**
     * Each field gets its own text in the tile entity, saved under the field's key.
     */
    public Machine addTextField(MachineTextInput field) {
        textFields.add(field);
        return this;
    }

    @Override
    public IRecipeHandler getRecipeHandler() {
        return recipeHandler;
    }

    @Override
    public List<MachineSlot> getToolSlots() {
        // Returns the list itself, not a copy, so changes to it change the definition.
        return toolSlots;
    }

    @Override
    public List<MachineSlot> getInputSlots() {
        return inputSlots;
    }

    @Override
    public List<MachineSlot> getOutputSlots() {
        return outputSlots;
    }

    @Override
    public List<MachineTank> getInputTanks() {
        return inputTanks;
    }

    @Override
    public List<MachineTank> getOutputTanks() {
        return outputTanks;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public List<MachineTextInput> getTextFields() {
        return textFields;
    }

    @Override
    public ResourceLocation getBackground() {
        return background;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }
}
