// Stand-in for Minecraft 1.12.2 (not the real game): a screen: client, size, font, item renderer; drawing is a no-op.
package net.minecraft.client.gui;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.item.ItemStack;

public class GuiScreen extends Gui {
    public Minecraft field_146297_k;
    public int field_146294_l;
    public int field_146295_m;
    protected FontRenderer field_146289_q = new FontRenderer();
    protected RenderItem field_146296_j;

    /** Called by Minecraft.displayGuiScreen: sets the client and size, then initGui. */
    public void func_146280_a(Minecraft mc, int width, int height) {
        this.field_146297_k = mc;
        this.field_146296_j = mc == null ? null : mc.func_175599_af();
        this.field_146294_l = width;
        this.field_146295_m = height;
        this.func_73866_w_();
    }

    public void func_73866_w_() {
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
    }

    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
    }

    protected void func_146286_b(int mouseX, int mouseY, int state) {
    }

    /** Escape (key code 1) closes the screen. */
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == 1 && field_146297_k != null) {
            field_146297_k.func_147108_a(null);
        }
    }

    public void func_146274_d() throws IOException {
    }

    public void func_146281_b() {
    }

    public void func_146276_q_() {
    }

    protected void func_146285_a(ItemStack stack, int x, int y) {
    }
}
