/*
 * Client screen for SprayPaintContainer that draws the background texture, the player inventory
 * label and two 18x18 slot frames taken from texture position (176, 83).
 */
package com.zaltabex.gunmod.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public class SprayPaintGui extends GuiContainer {

    private final ResourceLocation GUI_TEXTURE = new ResourceLocation("ngm", "textures/gui/test_machine.png");
    private IInventory playerInventory;

    private ItemStack stackIn;


    public SprayPaintGui(IInventory playerInventory, ItemStack stackIn) {
        // The container gets its player from the client's Minecraft instance rather than from a
        // parameter.
        super(new SprayPaintContainer(playerInventory, stackIn, Minecraft.func_71410_x().field_71439_g));
        this.playerInventory = playerInventory;
        this.stackIn = stackIn;
    }



    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        String playerInvName = this.playerInventory.func_145748_c_().func_150260_c();
        this.field_146289_q.func_78276_b(playerInvName, 8, this.field_147000_g - 96 + 2, 4210752);
    }


    void addSlots(ItemStack partIn) {
        // Frames are drawn one pixel up and left of the container slots at (20, 20) and (60, 20),
        // so each 18x18 tile surrounds its 16x16 slot.
        this.func_73729_b(this.field_147003_i+19, this.field_147009_r+19, 176, 83, 18, 18);
        this.func_73729_b(this.field_147003_i+59, this.field_147009_r+19, 176, 83, 18, 18);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        this.field_146297_k.func_110434_K().func_110577_a(GUI_TEXTURE);
        this.func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);

        addSlots(stackIn);

    }


    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        this.func_191948_b(mouseX, mouseY);
    }
}
