// Stand-in for Minecraft 1.12.2 (not the real game): a screen over a Container: size, position, slot clicks passed to the container.
package net.minecraft.client.gui.inventory;

import java.io.IOException;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;

public abstract class GuiContainer extends GuiScreen {
    public Container field_147002_h;
    protected int field_146999_f = 176;
    protected int field_147000_g = 166;
    protected int field_147003_i;
    protected int field_147009_r;

    public GuiContainer(Container container) {
        this.field_147002_h = container;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        this.field_147003_i = (this.field_146294_l - this.field_146999_f) / 2;
        this.field_147009_r = (this.field_146295_m - this.field_147000_g) / 2;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146976_a(partialTicks, mouseX, mouseY);
        super.func_73863_a(mouseX, mouseY, partialTicks);
        this.func_146979_b(mouseX, mouseY);
    }

    protected void func_146979_b(int mouseX, int mouseY) {
    }

    protected abstract void func_146976_a(float partialTicks, int mouseX, int mouseY);

    protected void func_191948_b(int mouseX, int mouseY) {
    }

    /** Finds the slot under the mouse (16x16 at guiLeft+x, guiTop+y) and clicks it. */
    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        // Unlike the game, every button gives a plain PICKUP, and shift-clicks, drags and clicks
        // outside the window do nothing.
        for (Slot slot : this.field_147002_h.field_75151_b) {
            int x = this.field_147003_i + slot.field_75223_e;
            int y = this.field_147009_r + slot.field_75221_f;
            if (mouseX >= x - 1 && mouseX < x + 17 && mouseY >= y - 1 && mouseY < y + 17) {
                this.func_184098_a(slot, slot.field_75222_d, mouseButton, ClickType.PICKUP);
                return;
            }
        }
    }

    protected void func_184098_a(Slot slot, int slotId, int mouseButton, ClickType type) {
        if (this.field_146297_k != null && this.field_146297_k.field_71439_g != null) {
            // The game sends the click through the player controller, which also informs the
            // server, but here the container is clicked directly.
            this.field_147002_h.func_184996_a(slotId, mouseButton, type, this.field_146297_k.field_71439_g);
        }
    }

    @Override
    public void func_146281_b() {
        super.func_146281_b();
        if (this.field_146297_k != null && this.field_146297_k.field_71439_g != null) {
            this.field_147002_h.func_75134_a(this.field_146297_k.field_71439_g);
        }
    }
}
