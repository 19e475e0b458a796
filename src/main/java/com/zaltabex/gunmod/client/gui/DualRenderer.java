/*
 * Renders a scope view into three offscreen Framebuffer objects and offers the last one as a
 * texture. genFBO is throttled to the rate given to initFrameBuffers. It first renders the world
 * into the objective buffer, with the game's main framebuffer fields and display size pointed at
 * that buffer. It then draws the reticle models into the reticle buffer, and finally composites
 * both into dro_frame using colour-shifted passes, a vignette and a shadow. genFBO draws nothing
 * until initFrameBuffers has created all three buffers, and both share them with bindTexture under
 * LOCK; camEvent turns the camera by an offset scaled by the zoom genFBO last stored.
 */
package com.zaltabex.gunmod.client.gui;

import com.zaltabex.gunmod.client.Controls;
import com.zaltabex.gunmod.client.model.INGMModel;
import com.zaltabex.gunmod.client.model.ModelRegistry;
import com.zaltabex.gunmod.util.Vec2f;

import java.awt.Color;

import javax.vecmath.Vector2d;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.shader.Framebuffer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.client.event.EntityViewRenderEvent;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL30;

public class DualRenderer {
	
	/**
	 * Guards the three buffer references and the size fields shared by initFrameBuffers, genFBO
	 * and bindTexture; the throttle fields outside genFBO's synchronized block are not covered.
	 */
	private static Object LOCK = new Object();
	/**
	 * Objective buffer size; initFrameBuffers sets width and height from one value, so every
	 * buffer is square.
	 */
	private static int width=512;
	private static int height=512;
	private static int frameWidth = 1024;
	private static int frameHeight = 1024;
	private static int reticleWidth = 1024;
	private static int reticleHeight = 1024;
	private static float lastZoom = 1;
	/**
	 * Any value of zero or below turns off throttling, because genFBO only checks when fps is
	 * above zero.
	 */
	private static float fps=-1;
	private static long lastDrawMili=System.currentTimeMillis();

	@SuppressWarnings("deprecation")
	public static void genFBO(float zoomLerp, float zoom, float partialTicks, Color reticleColor, Vector2d chr, Vector2d crg, Vector2d chb) {
		
		long time=System.currentTimeMillis();
		// With fps at 30 the gap is 1000/30, about 33.3 ms, so a call less than that after the
		// last accepted one returns at once.
		if(fps>0) {
			if(lastDrawMili>(time-(1000f/fps)))
				return;
		}
		// This is set before the lock and null checks, so a call that then finds no buffers still
		// restarts the throttle interval.
		lastDrawMili=time;
		
		synchronized(LOCK) {
			
			// Holds until initFrameBuffers has run once.
			if(dro_frame==null || objective==null || reticle==null)
				return;
			
			Minecraft mc = Minecraft.func_71410_x();
			
			EntityPlayer player=mc.field_71439_g;
			if (!mc.field_71454_w && mc.field_71441_e!=null) {

				// Read by camEvent, so the camera offset follows the zoom of the last rendered
				// frame, or 1 before any.
				lastZoom=zoom;
				// zoomLerp 0 gives 1, 45 gives 0.5, and 90 or more gives 0; renderLens uses it to
				// push the shadow sideways.
				float t1 = 1f-(Math.min(90f, zoomLerp)/90);
				float f = player.field_70140_Q - player.field_70141_P;
		        float f1 = -(player.field_70140_Q + f * partialTicks);
		        float f2 = player.field_71107_bF + (player.field_71109_bG - player.field_71107_bF) * partialTicks;
		        // x is sin(f1·π)·f2·0.5 and y is |cos(f1·π)·f2| plus cos(f1·π)·f2/4; with f1 at 0
		        // and f2 at 0.1, x is 0 and y is 0.125. Both only move the shadow in renderLens.
		        float x=MathHelper.func_76126_a(f1 * (float)Math.PI)*f2*0.5f;
		        float y=Math.abs(MathHelper.func_76134_b(f1 * (float)Math.PI) * f2) + MathHelper.func_76134_b(f1 * (float)Math.PI) * f2 / 4.0F;
				
		        // The FOV setting is replaced by the zoom for the objective render and restored at
		        // the end of this block. No return exists between the two, and any added one would leave the
		        // player's FOV changed.
		        float mcfov=mc.field_71474_y.field_74334_X;
				mc.field_71474_y.field_74334_X = zoom;
				
				// Save the main framebuffer state; renderObjective redirects it to the objective buffer
				int mcbuff=mc.func_147110_a().field_147616_f;
				int mcbuff_tex=mc.func_147110_a().field_147617_g;
				int mcbuff_w=mc.func_147110_a().field_147621_c;
				int mcbuff_h=mc.func_147110_a().field_147618_d;
				int mcbuff_f=mc.func_147110_a().field_147623_j;
				int mcbuff_th=mc.func_147110_a().field_147620_b;
				int mcbuff_tw=mc.func_147110_a().field_147622_a;
				int mcbuff_d=mc.func_147110_a().field_147624_h;
				
				// Looked up by name on every call; bdcU goes to renderReticle's unlit parameter
				// and bdcL to lit.
				INGMModel bdcL=ModelRegistry.getBaked("ar_bdc_8_lit");
				INGMModel bdcU=ModelRegistry.getBaked("ar_bdc_8_unlit");
				
				// Must run before the reticle and lens passes, because it points the main
				// framebuffer fields at the objective buffer, and those stay redirected until the
				// restore below.
				renderObjective(objective, partialTicks, f1, f2);
				
				// This saves projection and modelview, because renderLens loads identity into
				// both. The pops after renderLens undo them in reverse order, so every push must keep a matching
				// pop.
				GL11.glMatrixMode(GL11.GL_PROJECTION);
		        GlStateManager.func_179094_E();
		        GL11.glLoadIdentity();
		        // The reticle pass draws in the reticle buffer's pixel space; renderLens later
		        // replaces this projection with one sized to the frame.
		        GL11.glOrtho(0, reticleWidth, 0, reticleHeight, -1, 1);
		        GL11.glMatrixMode(GL11.GL_MODELVIEW);
		        GlStateManager.func_179094_E();
		        GlStateManager.func_179096_D();
		        
				renderReticle(reticle, zoom, reticleColor, bdcU, bdcL);
				
				renderLens(dro_frame, reticle, objective, zoom, x, y, t1, chr, crg, chb);
				
				GL11.glMatrixMode(GL11.GL_MODELVIEW);
		        GlStateManager.func_179121_F();
		        
		        GL11.glMatrixMode(GL11.GL_PROJECTION);
		        GlStateManager.func_179121_F();
		        
				
	            GlStateManager.func_179126_j();
				GlStateManager.func_179145_e();
				GlStateManager.func_179089_o();
				// Binds framebuffer 0, the window's default, before the saved main framebuffer
				// fields are written back.
				GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, 0);
				
				// These are the same eight fields renderObjective overwrote, so the main
				// framebuffer is left as it was found.
				mc.func_147110_a().field_147616_f=mcbuff;
				mc.func_147110_a().field_147617_g=mcbuff_tex;
				mc.func_147110_a().field_147621_c=mcbuff_w;
				mc.func_147110_a().field_147618_d=mcbuff_h;
				mc.func_147110_a().field_147623_j=mcbuff_f;
				mc.func_147110_a().field_147620_b=mcbuff_th;
				mc.func_147110_a().field_147622_a=mcbuff_tw;
				mc.func_147110_a().field_147624_h=mcbuff_d;
				mc.field_71474_y.field_74334_X = mcfov;
				mc.field_71438_f.func_174979_m();
			}
		}
	}
	
	/**
	 * Draws the bound texture over frameWidth by frameHeight, tinted to one colour and shifted by
	 * chr·5000·zoom pixels; chr.x of 0.0001 at zoom 4 moves it 2 pixels. The pushes and pops keep
	 * the shift to this draw.
	 */
	private static void drawWithCHABR(float r, float g, float b, float a, float zoom, int frameWidth, int frameHeight, Vector2d chr) {
		GlStateManager.func_179094_E();
		GlStateManager.func_179137_b(chr.x*5000*zoom, chr.y*5000*zoom, 0);
		GlStateManager.func_179131_c(r, g, b, a);
		Gui.func_146110_a(0, 0, 0, 0, frameWidth, frameHeight, frameWidth, frameHeight);
		GlStateManager.func_179121_F();
	}
	
	/**
	 * Composite output read by bindTexture; null until initFrameBuffers, which frees and replaces
	 * it on each call.
	 */
	private static Framebuffer dro_frame=null;
	private static Framebuffer objective=null;
	private static Framebuffer reticle=null;

	/**
	 * Builds the final image in dro_frame from the objective and reticle textures. It loads
	 * identity into modelview and projection without pushing, which genFBO's surrounding push and
	 * pop undo.
	 */
	private static void renderLens(Framebuffer dro_frame, Framebuffer reticle, Framebuffer objective, float zoom, float x, float y, float t1, Vector2d chr, Vector2d crg, Vector2d chb) {
		
		Minecraft mc=Minecraft.func_71410_x();
		
        dro_frame.func_147614_f();
        dro_frame.func_147610_a(true);
        
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GlStateManager.func_179096_D();
        GlStateManager.func_179129_p();
        GlStateManager.func_179131_c(1, 1, 1, 1);
		GlStateManager.func_179084_k();
		GlStateManager.func_179097_i();
        
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        // Uses the static frame size; the locals just below read dro_frame's own size, which
        // matches because initFrameBuffers creates dro_frame with these fields.
        GL11.glOrtho(0, frameWidth, 0, frameHeight, -1, 1);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, objective.field_147617_g);
        int frameWidth=dro_frame.field_147621_c;
		int frameHeight=dro_frame.field_147618_d;
		
        // An opaque black fill, so the additive passes below start from black.
        Gui.func_73734_a(0, 0, frameWidth, frameHeight, 0xFF000000);
        GlStateManager.func_179147_l();
        // With SRC_ALPHA, ONE blending each pass adds 0.6 of one channel. Where chr, crg and chb
        // are equal the three copies line up; different offsets split the colours, more so at
        // higher zoom.
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
		drawWithCHABR(1, 0, 0, 0.6f, zoom, frameWidth, frameHeight, chr);
		drawWithCHABR(0, 1, 0, 0.6f, zoom, frameWidth, frameHeight, crg);
		drawWithCHABR(0, 0, 1, 0.6f, zoom, frameWidth, frameHeight, chb);
		GlStateManager.func_179084_k();
		
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, reticle.field_147617_g);
        GlStateManager.func_179131_c(0, 0, 0, 1);
        Gui.func_146110_a(0, 0, 0, 0, frameWidth, frameHeight, frameWidth, frameHeight);
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
		// The reticle copies pass zoom 1, so their shift is only chr·5000 pixels; chr.x of 0.0001
		// gives 0.5 pixels.
		drawWithCHABR(1, 0, 0, 0.6f, 1, frameWidth, frameHeight, chr);
		drawWithCHABR(0, 1, 0, 0.6f, 1, frameWidth, frameHeight, crg);
		drawWithCHABR(0, 0, 1, 0.6f, 1, frameWidth, frameHeight, chb);
		
		GlStateManager.func_179094_E();
        // ZERO, ONE_MINUS_SRC_COLOR multiplies what is drawn by one minus the source colour, so
        // the vignette only darkens; the 0.5 grey halves its darkening.
        GlStateManager.func_179112_b(GL11.GL_ZERO, GL11.GL_ONE_MINUS_SRC_COLOR);
        mc.func_110434_K().func_110577_a(new ResourceLocation("textures/misc/vignette.png"));
        float s=1;
        // Translate to the centre, scale, translate back, so any scaling is about the frame
        // centre; with s at 1, x and y are unchanged.
        GlStateManager.func_179109_b(frameWidth/2, frameHeight/2, 0);
        GlStateManager.func_179152_a(s, s, 0);
        GlStateManager.func_179109_b(-frameWidth/2, -frameHeight/2, 0);
        GlStateManager.func_179131_c(0.5f, 0.5f, 0.5f, 0.1f+(zoom/64f));
        Gui.func_146110_a(0, 0, 0, 0, frameWidth, frameHeight, frameWidth, frameHeight);
        // This stays in effect until the pop below, so it shifts only the shadow. When not aiming, t1
        // is 1 and the shadow moves 110 pixels sideways.
        GlStateManager.func_179109_b(((100*x)*zoom)+(110*t1), (100*y)*zoom, 0);
        
        mc.func_110434_K().func_110577_a(new ResourceLocation("textures/misc/shadow.png"));
        GlStateManager.func_179109_b(frameWidth/2, frameHeight/2, 0);
        // Shrinks the shadow to 95 percent about the centre before it is added at alpha 0.25.
        GlStateManager.func_179139_a(0.95, 0.95, 0);
        GlStateManager.func_179109_b(-frameWidth/2, -frameHeight/2, 0);
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
        GlStateManager.func_179131_c(1, 1, 1, 0.25f);
        Gui.func_146110_a(0, 0, 0, 0, frameWidth, frameHeight, frameWidth, frameHeight);
        GlStateManager.func_179121_F();
		
		dro_frame.func_147609_e();
        
	}
	
	
	/**
	 * Draws the reticle models into the reticle buffer on top of the modelview genFBO set up, so
	 * the scale and translate calls below build up without their own push.
	 */
	private static void renderReticle(Framebuffer reticle, float zoom, Color reticleColor, INGMModel unlit, INGMModel lit) {
		

		Minecraft mc=Minecraft.func_71410_x();
		EntityPlayer player=mc.field_71439_g;
		// Divided by zoom because the zoom scale is applied first; for a 1024 buffer at zoom 4
		// this gives 128, which the scale turns back into 512, the centre.
		float reticleCenterX=reticle.field_147621_c/(2f*zoom);
		float reticleCenterY=reticle.field_147618_d/(2f*zoom);
		
		reticle.func_147614_f();
		reticle.func_147610_a(true);
		
		mc.field_71460_t.func_175072_h();
		OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240, 240);
		
		
		// One model unit spans an eighth of the smaller side, 128 pixels for 1024, before the zoom
		// scale.
		float scale=Math.min(reticle.field_147621_c, reticle.field_147618_d)/8f;
		

		GlStateManager.func_179152_a(zoom, zoom, 1);
		GlStateManager.func_179109_b(reticleCenterX, reticleCenterY, 0);
		GlStateManager.func_179152_a(scale, scale, 1);
		

        GlStateManager.func_179147_l();
        GlStateManager.func_179141_d();
        GlStateManager.func_179129_p();
        
        
        // Light level at the player's eye position over 15, giving 0 to 1 for levels 0 to 15.
        float env=((mc.field_71441_e.func_175699_k(new BlockPos(player.field_70165_t, player.field_70163_u+player.func_70047_e(), player.field_70161_v))))/15f;
        // One minus the light, clamped to 0.5 through 1, times the colour's alpha; at light 12,
        // env is 0.8, 1 minus that is 0.2, and the clamp raises it to 0.5.
        float envLight=(reticleColor.getAlpha()/255f)*Math.min(1f, Math.max(0.5f, (1f-(env))));
        
        
        
        float r=(reticleColor.getRed()/255f);
        float g=(reticleColor.getGreen()/255f);
        float b=(reticleColor.getBlue()/255f);
        
        
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GlStateManager.func_179090_x();
        GlStateManager.func_179094_E();
        // Two pushes here and one below are balanced by the three pops that follow.
        GlStateManager.func_179094_E();
        //Light mask
        GlStateManager.func_179131_c(r*envLight, g*envLight, b*envLight, 1);
        // These first draws use whichever blend function is current; the additive one is only set
        // further down.
        unlit.draw(null, null);
        //Draw lit parts alpha mask
        lit.draw(null, null);
        //Shadow mask
        GlStateManager.func_179131_c(0,0,0,1);
        // A shift of 0.001 model units, which at scale 128 and zoom 4 is about half a pixel right
        // and down, as the ortho projection puts y 0 at the bottom.
        GlStateManager.func_179109_b(0.001f, -0.001f, 0);
        unlit.draw(null, null);
        //Draw lit parts mask
        lit.draw(null, null);
        GlStateManager.func_179121_F();
        // From here the lit parts are added on top; three draws at alpha envLight add three times
        // r·envLight to red, and likewise for green and blue.
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
        GlStateManager.func_179094_E();
        //Light mask
        GlStateManager.func_179131_c(r, g, b, envLight);
        lit.draw(null, null);
        lit.draw(null, null);
        //Draw lit parts alpha mask
        lit.draw(null, null);
        GlStateManager.func_179121_F();
        GlStateManager.func_179121_F();
        GlStateManager.func_179098_w();
		
		// Leaves the reticle texture ready for renderLens to sample.
		reticle.func_147609_e();
		
	}
	
	
	/**
	 * Renders the world from the player's view into objectiveBuffer, temporarily changing the main
	 * framebuffer fields, the display size and the view entity's Y, and restoring the latter two
	 * itself.
	 */
	private static void renderObjective(Framebuffer objectiveBuffer, float partialTicks, float f1, float f2) {
		
		Minecraft mc=Minecraft.func_71410_x();
		EntityPlayer player=mc.field_71439_g;
		
		Vec3d skyColor=(mc.field_71441_e.func_72833_a(mc.func_175606_aa(), partialTicks));
		GlStateManager.func_179082_a((float)skyColor.field_72450_a, (float)skyColor.field_72448_b, (float)skyColor.field_72449_c, 1);
		
		objectiveBuffer.func_147614_f();
		
		objectiveBuffer.func_147610_a(true);
		// The world render draws through the main framebuffer's fields, so copying the objective
		// buffer's ids and sizes in makes it draw here; genFBO writes the saved values back.
		mc.func_147110_a().field_147616_f=objectiveBuffer.field_147616_f;
		mc.func_147110_a().field_147617_g=objectiveBuffer.field_147617_g;
		mc.func_147110_a().field_147621_c=objectiveBuffer.field_147621_c;
		mc.func_147110_a().field_147618_d=objectiveBuffer.field_147618_d;
		mc.func_147110_a().field_147623_j=objectiveBuffer.field_147623_j;
		mc.func_147110_a().field_147624_h=objectiveBuffer.field_147624_h;
		mc.func_147110_a().field_147622_a=objectiveBuffer.field_147622_a;
		mc.func_147110_a().field_147620_b=objectiveBuffer.field_147620_b;
		
		// The display size is swapped to the buffer size for the world render and restored at
		// the end of this method.
		int sh=mc.field_71440_d;
		int sw=mc.field_71443_c;
		mc.field_71440_d=objectiveBuffer.field_147618_d;
		mc.field_71443_c=objectiveBuffer.field_147621_c;
		
		
		// Saves current and previous coordinates on all three axes; only Y is changed, but all six
		// are written back.
		double px=mc.func_175606_aa().field_70165_t;
		double lpx=mc.func_175606_aa().field_70142_S;
		
		double py=mc.func_175606_aa().field_70163_u;
		double lpy=mc.func_175606_aa().field_70137_T;
		
		double pz=mc.func_175606_aa().field_70161_v;
		double lpz=mc.func_175606_aa().field_70136_U;
		
		float mult=1;
		Vec3d v=new Vec3d(mult*(MathHelper.func_76126_a(f1*(float)Math.PI)*f2*0.5f), 0, 0);
		v=v.func_178785_b((float) Math.toRadians(-mc.func_175606_aa().field_70177_z));
		// |cos(f1·π)·f2|; with f1 at 0 and f2 at 0.1 the eye is lowered by 0.1.
		float yamt=(mult*Math.abs(MathHelper.func_76134_b(f1 * (float)Math.PI) * f2));
		
		// Both the current and previous Y are lowered by the same amount, so the partialTicks
		// interpolation keeps the full offset. Every coordinate is restored after the
		// world render.
		mc.func_175606_aa().field_70163_u-=yamt;
		mc.func_175606_aa().field_70137_T-=yamt;
		
		GlStateManager.func_179126_j();
		GlStateManager.func_179145_e();
		GlStateManager.func_179141_d();
		GlStateManager.func_179131_c(1, 1, 1, 1);
		
		// Both the entity offset and the display size must still be in place during this call,
		// which is why the restore follows it.
		mc.field_71460_t.func_78471_a(partialTicks, System.nanoTime());
		
		mc.func_175606_aa().field_70165_t=px;
		mc.func_175606_aa().field_70142_S=lpx;
		mc.func_175606_aa().field_70163_u=py;
		mc.func_175606_aa().field_70137_T=lpy;
		mc.func_175606_aa().field_70161_v=pz;
		mc.func_175606_aa().field_70136_U=lpz;
		mc.field_71440_d=sh;
		mc.field_71443_c=sw;
		
		objectiveBuffer.func_147609_e();
	}

	/**
	 * Takes one size per buffer, so the objective, frame and reticle are square;
	 * initFrameBuffers(30, 512, 1024, 1024) gives 512, 1024 and 1024 pixel buffers drawn at most
	 * about every 33 ms. Buffers from an earlier call are released before the new ones are made.
	 */
	public static void initFrameBuffers(float frameRate, int objW, int frW, int retW) {
		
		synchronized(LOCK) {
			
			fps=frameRate;
			width=objW;
			height=objW;
			frameWidth=frW;
			frameHeight=frW;
			reticleHeight=retW;
			reticleWidth=retW;
			
			if(dro_frame!=null) {
				dro_frame.func_147609_e();
				dro_frame.func_147608_a();
			}

			if(objective!=null) {
				objective.func_147609_e();
				objective.func_147608_a();
			}
			
			if(reticle!=null) {
				reticle.func_147609_e();
				reticle.func_147608_a();
			}
			
			reticle = new Framebuffer(reticleWidth, reticleHeight, true);
			dro_frame = new Framebuffer(frameWidth, frameHeight, true);
			objective = new Framebuffer(width, height, true);
			
		}
		
	}
	
	/**
	 * Binds the composite texture for the caller; does nothing before initFrameBuffers has run.
	 */
	public static void bindTexture() {
		synchronized(LOCK) {
			if(dro_frame!=null)
				GL11.glBindTexture(GL11.GL_TEXTURE_2D, dro_frame.field_147617_g);
		}
	}

	/**
	 * Sets the camera from GuiOverlay's rotations, with 180 added to yaw, plus a sway scaled by
	 * lastZoom from the last genFBO.
	 */
	public static void camEvent(EntityViewRenderEvent.CameraSetup e, float inertia, float zoomLerp, float gunSwayLeft, float gunSwayVert, float gunSwayRoll) {
		EntityPlayer player=Minecraft.func_71410_x().field_71439_g;
		
		float dy=-gunSwayLeft;
		float dx=-gunSwayVert;
		float dz=-gunSwayRoll;
		
		float partialTicks=(float) e.getRenderPartialTicks();
        float t1 = 1f-(Math.min(90f, zoomLerp)/90);
        float f = player.field_70140_Q - player.field_70141_P;
        float f1 = -(player.field_70140_Q + f * partialTicks);
        float f2 = player.field_71107_bF + (player.field_71109_bG - player.field_71107_bF) * partialTicks;
        // x2 is a player value interpolated by partialTicks and becomes the yaw offset.
        float f3 = player.field_70727_aS + (player.field_70726_aT - player.field_70727_aS) * partialTicks;
        float x2 = f3;
        // With f1 at 0 and f2 at 0.1 this is about −0.49, as cos(−0.2) is 0.98; at lastZoom 4
        // pitch then gets about −1.96 added.
        float y2 = -(Math.abs(MathHelper.func_76134_b(f1 * (float)Math.PI-0.2f) * f2)*5F);
        
        if(Controls.ads) {
        	dx*=(0.005f+(inertia/2f));
        	dy*=(0.005f+(inertia/2f));
        	dz=0;
        }
        
		e.getYaw();
		e.getPitch();

		Vec2f rec=GuiOverlay.getRotations();
		e.setPitch(rec.x+(y2*lastZoom));
		e.setYaw(rec.y+180F+(x2*lastZoom));
	}

}
