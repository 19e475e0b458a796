/*
 * Client screen for viewing and editing a gun's component tree. Opening it registers the screen in
 * ClientProxy.gui and asks the server for the gun with FetchGunPacket; the reply reaches
 * setComponents, which only stores the stack and raises a flag under LOCK. The next background
 * draw sees the flag and re-runs the init method, which rebuilds the ComponentLayout and lays out
 * one SlotGuiItem per component. Clicking a slot leads to clickStack, which sends the chosen stack
 * and the slot's index path back with ModGunPacket. Mouse drags rotate a 3D preview of the gun
 * drawn above the panel.
 */
package com.zaltabex.gunmod.client.modmenu;

import com.zaltabex.gunmod.client.ClientProxy;
import com.zaltabex.gunmod.client.gui.SlotGuiItem;
import com.zaltabex.gunmod.common.guns.ComponentLayout;
import com.zaltabex.gunmod.common.network.NetworkWrapper;
import com.zaltabex.gunmod.common.network.packet.FetchGunPacket;
import com.zaltabex.gunmod.common.network.packet.ModGunPacket;
import com.zaltabex.machinelib.client.gui.GuiComponent;
import com.zaltabex.machinelib.client.gui.GuiWrapper;
import com.zaltabex.machinelib.client.gui.IGuiComponent;
import com.zaltabex.machinelib.client.gui.MLContainer;

import java.io.IOException;
import java.util.Stack;

import javax.vecmath.Matrix4f;
import javax.vecmath.Vector2f;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.client.ForgeHooksClient;

import org.lwjgl.input.Mouse;

public class ModGui extends GuiWrapper {

	/**
	 * Index path of the selected component, from the root down; clickStack sends nothing while it
	 * is null.
	 */
	public Stack<Integer> adr = null;
	/**
	 * Guards held, modified and components between setComponents and the draw and init code.
	 */
	Object LOCK = new Object();
	GuiComponent bg;
	GuiComponent slotContainer;
	IGuiComponent popup;
	ItemStack held = ItemStack.field_190927_a;
	ComponentLayout components;
	/**
	 * spin and tilt are the preview rotation in degrees; the offsets keep the rotation continuous
	 * when a new drag starts.
	 */
	float spin=0, spinOffset=0, tilt=0, tiltOffset = 0;
	boolean drag = false;
	/**
	 * Next free slot position, advanced by initSlots and reset at each init.
	 */
	int sx, sy;
	
	private final ResourceLocation GUI_TEXTURE = new ResourceLocation("ngm","textures/gui/modGui.png");
	private boolean modified = false;
	
	public ModGui(IInventory slots)
	{
		super(null, new MLContainer(slots, 0, 0, 0), 150, 50, 176, 207);
		ClientProxy.gui = this;
		NetworkWrapper.networkWrapper.sendToServer(new FetchGunPacket());
		
	}
	
	/**
	 * Places all direct children of layout first, then recurses into each child, so a node's slots
	 * come before its children's slots. Each slot gets a copy of currentStack with its own child
	 * index pushed, e.g. the second child of the first root child gets [0,1]. Slots are 18 px
	 * apart and wrap to a new row; with a width of 176, sx reaches 162 after nine slots and 170 >
	 * 168 starts the next row.
	 */
	public void initSlots(ComponentLayout layout, Stack<Integer> currentStack)
	{
		for(int i = 0; i < layout.children.length; i++)
		{
			ItemStack s1 = layout.children[i].stack;
			
			Stack<Integer> cpy = new Stack<Integer>();
			cpy.addAll(currentStack);
			cpy.push(i);
			slotContainer.addChild(new SlotGuiItem(this, s1, layout.children[i].conection, cpy, sx+8, sy));
			sx += 18;
			if(sx+8 > field_146999_f-8)
			{
				sx = 0;
				sy += 18;
			}
		}
		for(int i = 0; i < layout.children.length; i++)
		{
			Stack<Integer> cpy = new Stack<Integer>();
			cpy.addAll(currentStack);
			cpy.push(i);
			initSlots(layout.children[i], cpy);
		}
	}
	
	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();
		sx = 0;
		sy = 0;
		// The init method rebuilds the component tree from scratch, so old slots are dropped each
		// time it runs.
		bg = new GuiComponent(this, field_147003_i, field_147009_r, field_146999_f, field_147000_g);
		slotContainer = new GuiComponent(this, 0, 0, field_146999_f, field_147000_g);
		bg.addChild(slotContainer);
		synchronized(LOCK)
		{
			// Clearing modified inside the lock means a setComponents call arriving later is still
			// picked up on the next frame.
			if(modified)
			{
				modified = false;
				components = new ComponentLayout(held);
				
			}
			if(components != null)
			{
				initSlots(components, new Stack<Integer>());
			}
		}
	}
	
	@Override
	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException
	{
		super.func_73864_a(mouseX, mouseY, mouseButton);
		
		// An open popup gets the click first; if it does not consume it, the popup closes and the
		// click passes through to the slots.
		if(popup != null)
		{
			if(popup.mouseClicked(mouseX, mouseY, mouseButton))
				return;
			else popup = null;
		}
		bg.mouseClicked(mouseX, mouseY, mouseButton);
		// Starts a preview drag; the offsets are chosen so spin and tilt keep their current values
		// at the press point.
		drag = true;
		spinOffset = mouseX - spin;
		tiltOffset = mouseY - tilt;
	}
	
	@Override
	protected void func_146286_b(int mouseX, int mouseY, int state)
	{
		super.func_146286_b(mouseX, mouseY, state);
		if(popup != null)
			popup.mouseReleased(mouseX, mouseY, state);
		bg.mouseReleased(mouseX, mouseY, state);
		drag = false;
	}
	
	@Override
	public void func_146274_d() throws IOException
	{
		super.func_146274_d();
	}

	@Override
	public Minecraft getMC() {
		return Minecraft.func_71410_x();
	}

	@Override
	public ResourceLocation getBackground() {
		return GUI_TEXTURE;
	}

	public void buttonPressed(GuiButton button) 
	{
		
	}
	
	public void drawItem(int x, int y, int mx, int my, ItemStack stack, int count)
	{
		if (stack != null && field_146296_j != null)
		{
			drawItemBg(x, y, mx, my, stack, count);
			drawItemFg(x, y, mx, my, stack, count);
		}
	}

	/**
	 * Raises the z level to 200 for both the screen and the item renderer so the text draws above
	 * items, and restores 0 afterwards; three GL states are switched off around the draw and back
	 * on so later drawing sees them as before.
	 */
	public void drawString(String msg, int x, int y, int color)
	{
		field_73735_i = 200.0F;
		field_146296_j.field_77023_b = 200.0F;
		GlStateManager.func_179131_c(1, 1, 1, 1);
		GlStateManager.func_179140_f();
		GlStateManager.func_179097_i();
		GlStateManager.func_179084_k();
		field_146289_q.func_175063_a(msg, x, y, color);
		GlStateManager.func_179145_e();
		GlStateManager.func_179126_j();
		GlStateManager.func_179147_l();
		field_73735_i = 0.0F;
		field_146296_j.field_77023_b = 0.0F;
	}
	public void drawItemBg(int x, int y, int mx, int my, ItemStack stack, int count)
	{
		RenderHelper.func_74519_b();
		FontRenderer font = stack.func_77973_b().getFontRenderer(stack);
		field_73735_i = 200.0F;
		field_146296_j.field_77023_b = 200.0F;

		if (font == null) 
		{
			font = field_146289_q;
		} 
		String s = String.valueOf(count);
		field_146296_j.func_180450_b(stack, x, y);
		GlStateManager.func_179140_f();
		GlStateManager.func_179097_i();
		GlStateManager.func_179084_k();
		// The count is shown only when it isn't 1, right-aligned so its last character ends at
		// x+17.
		if(count != 1)
		{
			font.func_175063_a(s, x + 19 - 2 - font.func_78256_a(s), y + 6 + 3, 16777215);
		}
		GlStateManager.func_179145_e();
		GlStateManager.func_179126_j();
		GlStateManager.func_179147_l();
		field_73735_i = 0.0F;
		field_146296_j.field_77023_b = 0.0F;
	}
	
	public void drawItemFg(int x, int y, int mx, int my, ItemStack stack, int count)
	{
		RenderHelper.func_74519_b();
		FontRenderer font = stack.func_77973_b().getFontRenderer(stack);
		field_73735_i = 200.0F;
		field_146296_j.field_77023_b = 200.0F;

		if (font == null) 
		{
			font = field_146289_q;
		} 
		GlStateManager.func_179140_f();
		GlStateManager.func_179097_i();
		GlStateManager.func_179084_k();
		if(mx >= x && mx <= x+16 && my >= y && my <= y+16)
		{
			String s = String.valueOf(stack.func_82833_r());
		}
		GlStateManager.func_179145_e();
		GlStateManager.func_179126_j();
		GlStateManager.func_179147_l();
		field_73735_i = 0.0F;
		field_146296_j.field_77023_b = 0.0F;
		
	}
	@Override
	public void setPopup(IGuiComponent itemDropDown) 
	{
		this.popup = itemDropDown;
	}

	public void renderHoverTT(ItemStack stack, int mx, int my) 
	{
		func_146285_a(stack, mx, my);
	}
	
	@Override
	public int getMouseX()
    {
		// Scales the raw LWJGL event x into this screen's coordinates, matching getMouseY.
		return Mouse.getEventX() * this.field_146294_l / field_146297_k.field_71443_c;
    }
	@Override
	public int getMouseY()
	{
		// LWJGL's y axis starts at the bottom, so flip it
		return this.field_146295_m - Mouse.getEventY() * this.field_146295_m / this.field_146297_k.field_71440_d - 1;
	}

	protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
	{
		
		// Applies data delivered by setComponents by rebuilding the screen before drawing.
		synchronized(LOCK)
		{
			if(modified)
				func_73866_w_();
		}
		if(drag)
		{
			spin = mouseX-spinOffset;
			// Tilt is clamped to -40..40 degrees, while spin is unbounded.
			tilt = Math.max(-40, Math.min(40, mouseY-tiltOffset));
		}
		field_146297_k.func_110434_K().func_110577_a(GUI_TEXTURE);
        // The background is drawn from 40 px above the panel and 39 px taller, leaving space for
        // the gun preview at the top.
        this.func_73729_b(this.field_147003_i, this.field_147009_r-40, 0, 0, this.field_146999_f, this.field_147000_g+39);
        bg.drawGuiContainerBackgroundLayer(partialTicks, mouseX, mouseY, new Vector2f(0,0));
        bg.drawGuiContainerForegroundLayer(mouseX, mouseY, new Vector2f(0,0));
        
        synchronized(LOCK)
		{
	        if(components != null)
	        {
	        	ItemStack gunStack = components.stack;
	        	if(gunStack != null)
	        	{
		        	GlStateManager.func_179094_E();
					// Centres the preview horizontally, 20 px above the panel at z 200, and
					// doubles its size; rotations follow in Y (spin), X (tilt), then a fixed -45
					// degrees in Z, and the final translate recentres the 16 px item.
					GlStateManager.func_179109_b(field_147003_i + field_146999_f/2, field_147009_r-20, 200);
					GlStateManager.func_179152_a(2, 2, 2);
					Matrix4f mat = new Matrix4f();
		        	mat.setIdentity();
		        	mat.rotY((float)Math.toRadians(MathHelper.func_76142_g(spin)));
		        	ForgeHooksClient.multiplyCurrentGlMatrix(mat);
		        	
		        	mat.setIdentity();
		        	mat.rotX((float)Math.toRadians(MathHelper.func_76142_g(-tilt)));
		        	ForgeHooksClient.multiplyCurrentGlMatrix(mat);
		        	mat.setIdentity();
		        	mat.rotZ((float)Math.toRadians(-45));
		        	ForgeHooksClient.multiplyCurrentGlMatrix(mat);

		        	GlStateManager.func_179109_b(-20, -20, -345);
					drawItem(0, 0, mouseX, mouseY, gunStack, 1);
		        	
					GlStateManager.func_179121_F();
	        	}
	        }
	        
	        // The popup is drawn last so it appears over the slots and preview.
	        if(popup != null)
	        {
	        	popup.drawGuiContainerBackgroundLayer(partialTicks, mouseX, mouseY,new Vector2f(0,0));
	        	popup.drawGuiContainerForegroundLayer(mouseX, mouseY,new Vector2f(0,0));
	        }
		}
	}

	/**
	 * Only records the stack and flags it; the layout is rebuilt on the next frame, inside the
	 * same lock.
	 */
	public void setComponents(ItemStack held) 
	{
		synchronized(LOCK)
		{
			this.held = held;
			modified = true;
		}
	}

	public void clickStack(ItemStack stack) 
	{
		if(adr != null)
		{
			popup = null;
			NetworkWrapper.networkWrapper.sendToServer(new ModGunPacket(adr, stack));
		}
	}
}
