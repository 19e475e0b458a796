/*
 * Draws a machine's screen and edits its text fields. The background pass draws the panel texture,
 * the progress bar, one texture strip per text field and a coloured fill per tank. The foreground
 * pass writes each field's text, adding a cursor to the focused field. A mouse click sets
 * `focused`, and the key handler then edits `te`'s text for that field, sending every change to
 * the server. Tank gauges depend on te.getTanks() listing input tanks before output tanks, which
 * is the order the definitions are joined in here.
 */
package com.zaltabex.machinelib.client.gui;

import com.zaltabex.machinelib.api.IMachine;
import com.zaltabex.machinelib.common.block.MachineTileEntity;
import com.zaltabex.machinelib.common.machine.MachineContainer;
import com.zaltabex.machinelib.common.machine.MachineGuiHandler;
import com.zaltabex.machinelib.common.machine.MachineTank;
import com.zaltabex.machinelib.common.machine.MachineTextInput;
import com.zaltabex.machinelib.common.machine.ProgressBar;
import com.zaltabex.machinelib.common.network.MachineTextPacket;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Gui;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.FluidTank;

/**
 * The screen of a machine: its background texture, the progress bar, tank gauges and text
 * fields. Clicking a text field focuses it; each edit is sent to the server.
 */
public class MachineGui extends GuiWrapper {
    /**
     * Gauge size in pixels; a tank's fill height is TANK_H scaled by how full it is.
     */
    private static final int TANK_W = 16, TANK_H = 60;
    /**
     * Key codes compared against keyCode in the key handler below.
     */
    private static final int KEY_ESCAPE = 1, KEY_BACKSPACE = 14, KEY_ENTER = 28;

    private final MachineTileEntity te;
    private final IMachine machine;
    /**
     * Index into machine.getTextFields() of the field being typed into, or -1 when no field has
     * focus.
     */
    private int focused = -1;

    public MachineGui(MachineContainer container, MachineTileEntity te) {
        super(te.getMachine().getDisplayName(), container, 8, 6, 176, 166);
        this.te = te;
        this.machine = te.getMachine();
    }

    @Override
    public ResourceLocation getBackground() {
        return machine.getBackground();
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        field_146297_k.func_110434_K().func_110577_a(getBackground());
        // Copies the panel from the texture's top-left corner at the screen position of the GUI.
        func_73729_b(field_147003_i, field_147009_r, 0, 0, field_146999_f, field_147000_g);
        ProgressBar bar = machine.getProgressBar();
        if (bar != null) {
            // The bar is cut to a width taken from the progress values, which the client gets
            // through setProgress.
            func_73729_b(field_147003_i + bar.x, field_147009_r + bar.y, bar.u, bar.v, bar.getWidth(te.getProgress(), te.getMaxProgress()), bar.h);
        }
        for (MachineTextInput f : machine.getTextFields()) {
            func_73729_b(field_147003_i + f.x, field_147009_r + f.y, f.u, f.v, MachineTextInput.WIDTH, MachineTextInput.HEIGHT);
        }
        // Joined in the same order as te.getTanks(), so definition i and tank i describe the same
        // tank.
        List<MachineTank> defs = new ArrayList<>(machine.getInputTanks());
        defs.addAll(machine.getOutputTanks());
        for (int i = 0; i < defs.size(); i++) {
            FluidTank tank = te.getTanks().get(i);
            // Integer division rounds down: 500 of 1000 mB gives 60 * 500 / 1000 = 30 pixels. A
            // capacity of zero or less draws nothing instead of dividing by zero.
            int fill = tank.getCapacity() <= 0 ? 0 : TANK_H * tank.getFluidAmount() / tank.getCapacity();
            int left = field_147003_i + defs.get(i).x, bottom = field_147009_r + defs.get(i).y + TANK_H;
            // The rectangle grows upward from the gauge's bottom edge.
            Gui.func_73734_a(left, bottom - fill, left + TANK_W, bottom, 0xC03070F0);
        }
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        super.func_146979_b(mouseX, mouseY);
        List<MachineTextInput> fields = machine.getTextFields();
        for (int i = 0; i < fields.size(); i++) {
            String text = te.getText(i) + (i == focused ? "_" : "");
            field_146289_q.func_78276_b(text, fields.get(i).x + 2, fields.get(i).y + 2, 0xFFFFFF);
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        // Every click first clears focus, so clicking outside all fields ends editing. Coordinates
        // are made relative to the panel before the test, and when fields overlap the last one in
        // the list wins.
        focused = -1;
        List<MachineTextInput> fields = machine.getTextFields();
        for (int i = 0; i < fields.size(); i++) {
            if (fields.get(i).isInside(mouseX - field_147003_i, mouseY - field_147009_r)) focused = i;
        }
    }

    /**
     * While a field has focus, typed characters and backspace edit it and enter leaves it;
     * escape and every key without focus behave as usual.
     */
    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // Escape is passed on even while a field has focus, so the screen can still close.
        if (focused < 0 || keyCode == KEY_ESCAPE) {
            super.func_73869_a(typedChar, keyCode);
            return;
        }
        String text = te.getText(focused);
        if (keyCode == KEY_ENTER) {
            // Enter only drops focus; the text has already been sent with each earlier edit.
            focused = -1;
            return;
        } else if (keyCode == KEY_BACKSPACE) {
            if (text.isEmpty()) return;
            text = text.substring(0, text.length() - 1);
        } else if (typedChar >= ' ' && typedChar != 127 && text.length() < MachineTextInput.MAX_LENGTH) {
            text = text + typedChar;
        } else {
            return;
        }
        // The text is updated locally first. The packet then carries the block position, field
        // index and whole new text, so the server replaces the text rather than applying a change.
        te.setText(focused, text);
        MachineGuiHandler.CHANNEL.sendToServer(new MachineTextPacket(te.func_174877_v(), focused, text));
    }
}
