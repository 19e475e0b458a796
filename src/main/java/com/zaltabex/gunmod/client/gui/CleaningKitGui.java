/*
 * Draws the client-side screen for a cleaning kit on a shared machine texture. The constructor
 * builds the matching CleaningKitContainer for the local player. The background pass draws the
 * texture and then three slot frames over it. The foreground pass labels the player inventory, and
 * drawScreen adds hover tooltips after the normal rendering.
 */
package com.zaltabex.gunmod.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public class CleaningKitGui extends GuiContainer {
	private final ResourceLocation GUI_TEXTURE = new ResourceLocation("ngm", "textures/gui/test_machine.png");
	
	/**
	 * The player's stuff, like the hotbar.
	 */
	private IInventory playerInventory;

	/**
	 * The cleaning kit stack.
	 */
	private ItemStack stackIn;

	public CleaningKitGui(IInventory playerInventory, ItemStack stackIn) {
		super(new CleaningKitContainer(playerInventory, stackIn, Minecraft.func_71410_x().field_71439_g));
		this.playerInventory = playerInventory;
		this.stackIn = stackIn;
	}

	@Override
	protected void func_146979_b(int mouseX, int mouseY) {
		String playerInvName = this.playerInventory.func_145748_c_().func_150260_c();
		// The label sits 94 pixels above the bottom edge of the GUI, just over the inventory rows.
		this.field_146289_q.func_78276_b(playerInvName, 8, this.field_147000_g - 96 + 2, 4210752);
	}
	
	/**
	 * Each 18 by 18 frame is cut from texture position 176, 83. Each frame is offset by -1 from
	 * the container slot positions (20,20), (20,40) and (60,20), so it surrounds the 16-pixel
	 * slot. partIn is not read.
	 */
	void addSlots(ItemStack partIn) {
		func_73729_b(field_147003_i + 19, field_147009_r + 19, 176, 83, 18, 18);
		func_73729_b(field_147003_i + 19, field_147009_r + 39, 176, 83, 18, 18);
		func_73729_b(field_147003_i + 59, field_147009_r + 19, 176, 83, 18, 18);
	}

	@Override
	protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
		// The texture must be bound before either the background or the slot frames are drawn.
		field_146297_k.func_110434_K().func_110577_a(GUI_TEXTURE);
		func_73729_b(field_147003_i, field_147009_r, 0, 0, field_146999_f, field_147000_g);
		addSlots(stackIn);
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		func_146276_q_();
		super.func_73863_a(mouseX, mouseY, partialTicks);
		// Tooltips are drawn last so they appear above the slots and items.
		func_191948_b(mouseX, mouseY);
	}
}
