/*
 * Draws fluid and energy gauges on a container screen by binding a texture and then blitting
 * regions. The fluid gauge tiles the fluid's still sprite and then hides the empty top with part
 * of the shared GUI sheet. The energy gauge draws a 62-pixel frame and fills it from the bottom.
 */
package com.zaltabex.gunmod.util;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidTank;

public class GuiUtils {
	
	private static final ResourceLocation TEXTURES = new ResourceLocation("ngm:textures/gui/test_machine.png");
	
	public static void drawFluidTank(GuiContainer container, FluidTank tank, int x, int y, int fluidHeight) {
		// Draws nothing when the tank is empty or its fluid name isn't in the registry.
		if (tank.getFluid() == null) return;
		String name = tank.getFluid().getFluid().getName();
		if (FluidRegistry.getFluid(name) == null) return;
		int amt = tank.getFluidAmount();
		// Fraction full: 500 of 1000 gives 0.5, and with fluidHeight 48 that makes height 24.
		float scaledAmt = (float)amt/tank.getCapacity();
		int height = (int)(fluidHeight*scaledAmt);
		ResourceLocation texture = FluidRegistry.getFluid(name).getStill();
		container.field_146297_k.func_110434_K().func_110577_a(TextureMap.field_110575_b);
		// Tiles only whole 16-pixel squares, fluidHeight/16 of them, down from the top of the
		// gauge.
		for (int i = 0; i < fluidHeight/16; i++) {
			container.func_175175_a(x + 1, y + 1 + 16 * i, Minecraft.func_71410_x().func_147117_R().func_110572_b(texture.toString()), 16, 16);
		}
		container.field_146297_k.func_110434_K().func_110577_a(TEXTURES);
		// The cover height works out to fluidHeight minus height, so 48*24/48 = 24 pixels hide the
		// upper half.
		container.func_73729_b(x + 1, y + 1, 207, 0, 16, fluidHeight*(fluidHeight-height)/fluidHeight);
	}
	public static void drawEnergyTank(GuiContainer container, float percent, int currentX, int currentY) {
		// Fill height out of 62 pixels; percent 0.5 gives 31, drawn from currentY+31 so it rises
		// from the bottom.
		int height = (int)(62f*percent);
		container.field_146297_k.func_110434_K().func_110577_a(TEXTURES);
		container.func_73729_b(currentX, currentY-1, 176, 83, 18, 1);
		container.func_73729_b(currentX, currentY, 206, 0, 18, 62);
		container.func_73729_b(currentX, currentY+62, 176, 100, 18, 1);
		container.func_73729_b(currentX+1, currentY+(62-height), 176, 101, 16, height);
	}
}
