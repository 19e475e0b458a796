/*
 * A 16x16 tile for one attachment point (PartConnection) in a ModGui. It draws the connection
 * type's background, and a click opens a SlotSelectorDDM listing an empty choice plus every
 * non-empty player inventory stack the connection accepts. The click also places this tile's route
 * in the gui's adr field, leaving the gui holding the route of the slot being filled.
 */
package com.zaltabex.gunmod.client.gui;

import com.zaltabex.gunmod.api.guns.parts.PartConnection;
import com.zaltabex.gunmod.client.modmenu.ModGui;
import com.zaltabex.machinelib.client.gui.GuiItem;
import com.zaltabex.machinelib.client.gui.IGuiComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import javax.vecmath.Vector2f;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class SlotGuiItem extends GuiItem {

    PartConnection con;
    int u, v;
    ModGui gui;
    /**
     * Route to this attachment point; on click the gui receives this same Stack object, not a
     * copy.
     */
    Stack<Integer> adr;

    public SlotGuiItem(ModGui parent, ItemStack stack, PartConnection con, Stack<Integer> route, int x, int y) {
        super(parent, stack, stack.func_190916_E(), x, y, 16, 16);
        // Background texture coordinates come from the connection type's x and y.
        this.u = con.getType().x;
        this.v = con.getType().y;
        this.con = con;
        this.gui = parent;
        this.adr = route;
    }

    public boolean onClicked(int mx, int my, int mouseButton) {
        List<IGuiComponent> buttons = new ArrayList<>();
        EntityPlayer p = parent.getMC().field_71439_g;
        // With no client player, no popup opens and the click is reported unhandled.
        if (p != null) {
            // sxp and syp are the next button position; sxm is the widest row seen, later used as
            // the popup width.
            int sxm = 0;
            int sxp = 0;
            int syp = 0;

            //Add empty
            buttons.add(new SelectableItem(this.gui, ItemStack.field_190927_a, sxp, syp));
            // The empty choice always takes the first cell.
            sxp += 18;

            for (int i = 0; i < p.field_71071_by.func_70302_i_(); i++) {
                if (this.con.fits(p.field_71071_by.func_70301_a(i)) && !p.field_71071_by.func_70301_a(i).func_190926_b()) {
                    buttons.add(new SelectableItem(this.gui, p.field_71071_by.func_70301_a(i), sxp, syp));
                    sxp += 18;
                    // Rows hold 7 buttons: after the seventh, at x = 108, sxp reaches 126, so sxm
                    // becomes 126 and the next button starts a row 18 lower.
                    if (sxp > 120) {
                        sxm = sxp;
                        sxp = 0;
                        syp += 18;
                    }
                }
            }

            // Covers the case where no row wrapped, so the width is that of the single row.
            sxm = Math.max(sxp, sxm);

            // The popup's right edge sits at the mouse x; its height is one row more than syp.
            SlotSelectorDDM ssddm = new SlotSelectorDDM(this.parent, this.parent.getMouseX()-sxm, this.parent.getMouseY(), sxm, syp+18);
            for (IGuiComponent c : buttons) {
                ssddm.addChild(c);
            }
            this.parent.setPopup(ssddm);
            gui.adr = adr;
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseClicked(int mx, int my, int mouseButton) {
        return super.mouseClicked(mx, my, mouseButton);
    }

    @Override
    public void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY, Vector2f absolute) {
        parent.getMC().field_71446_o.func_110577_a(parent.getBackground());

        GlStateManager.func_179124_c(1.0F, 1.0F, 1.0F);
        GlStateManager.func_179140_f();
        GlStateManager.func_179097_i();
        GlStateManager.func_179084_k();
        // Drawn one pixel up and left of the item so the 18x18 tile frames the 16x16 item.
        Gui.func_146110_a(this.x -1, this.y -1, this.u, this.v, 18, 18, 256.0F, 256.0F);
        GlStateManager.func_179145_e();
        GlStateManager.func_179126_j();
        GlStateManager.func_179147_l();

        super.drawGuiContainerBackgroundLayer(partialTicks, mouseX, mouseY, absolute);
    }
}
