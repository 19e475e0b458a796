/*
 * Client screen for a gun part's container, drawing the background texture, the player inventory
 * label, and one row of slot tiles for the part stack and for each nested attachment that has
 * slots. Tile textures come from each slot's PartType coordinates. Each background pass resets
 * currentY and walks the part tree depth-first, adding one row per part drawn.
 */
package com.zaltabex.gunmod.client.gui;

import com.zaltabex.gunmod.api.guns.parts.GunPart;
import com.zaltabex.gunmod.api.guns.parts.PartFunction;
import com.zaltabex.gunmod.api.guns.parts.PartType;
import com.zaltabex.gunmod.common.items.parts.ItemGunPart;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class GunPartGui extends GuiContainer {

    private final ResourceLocation GUI_TEXTURE = new ResourceLocation("ngm", "textures/gui/gun_gui.png");
    private IInventory playerInventory;
    private ItemStack stackIn;
    /**
     * Vertical cursor for tile rows; reset to 1 each background pass and raised by 18 per drawn
     * row.
     */
    int currentY = field_147009_r;

    public GunPartGui(IInventory playerInventory, ItemStackHandler handlerIn, ItemStack stackIn, EntityPlayer playerIn) {
        // The container is built from the same stack this screen draws, so the slots and the drawn
        // rows come from one part tree.
        super(new GunPartContainer(playerInventory, stackIn, playerIn));
        this.playerInventory = playerInventory;
        this.stackIn = stackIn;

        currentY = field_147009_r;
    }



    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        String playerInvName = this.playerInventory.func_145748_c_().func_150260_c();
        this.field_146289_q.func_78276_b(playerInvName, 8, this.field_147000_g - 96 + 2, 4210752);
    }


    /**
     * The item must be an ItemGunPart and its capability an ItemStackHandler, since both are cast
     * without checks.
     */
    void addSlots(ItemStack partIn, int currentYoff) {

        if (partIn == null || !partIn.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null)) {
            return;
        }

        ItemGunPart itemPart = (ItemGunPart) partIn.func_77973_b();
        GunPart part = itemPart.getPart();
        ItemStackHandler handler  = (ItemStackHandler) partIn.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);

        // Parts with HIDE_SLOTS draw no row and their attachments are not visited.
        if (part.getSlots().size() <= 0 || part.hasFunction(PartFunction.HIDE_SLOTS)) {
            return;
        }

        currentY += 18;

        for (int i = 0; i < handler.getSlots() ; i++) {
            PartType type = part.getSlots().get(i).getType();
            // Tile i sits at x = field_147003_i + 4 + 18 * i; for the root row currentY is 19 (1 +
            // 18), so y = field_147009_r - 36.
            func_73729_b(field_147003_i+4+i*18,currentY+(field_147009_r-55), type.x, type.y, 18, 18);
        }

        for (int i = 0; i < handler.getSlots(); i++) {
            if (handler.getStackInSlot(i).hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null)) {
                addSlots(handler.getStackInSlot(i), currentY);
            }
        }


    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        this.field_146297_k.func_110434_K().func_110577_a(GUI_TEXTURE);
        this.func_73729_b(this.field_147003_i, this.field_147009_r-40, 0, 0, this.field_146999_f, this.field_147000_g+39);

        // Reset every frame so repeated draws do not push the rows further down.
        currentY = 1;
        addSlots(stackIn, currentY);
    }


    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);

        this.func_191948_b(mouseX, mouseY);
    }
}
