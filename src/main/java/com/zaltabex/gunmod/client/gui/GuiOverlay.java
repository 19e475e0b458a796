/*
 * Drives client-side gun rendering through Forge event handlers that share state in static fields.
 * Camera setup applies and decays recoil, and each hand render updates sway, inertia and noise
 * before drawing the held gun. The FOV handler blends in aim-down-sights zoom. At the end of each
 * render tick, an optic's magnified view is drawn into a framebuffer while drawingFBO is 2, and
 * the camera, hand and FOV handlers check that value to switch behaviour during that pass.
 * Vehicles are drawn after the world, and queued tasks are drained on every render tick.
 */
package com.zaltabex.gunmod.client.gui;

import com.zaltabex.gunmod.GunMod;
import com.zaltabex.gunmod.api.guns.parts.Reciever;
import com.zaltabex.gunmod.api.queing.IThingDoer;
import com.zaltabex.gunmod.client.Controls;
import com.zaltabex.gunmod.client.model.INGMModel;
import com.zaltabex.gunmod.client.model.ModelRegistry;
import com.zaltabex.gunmod.client.render.NGMTEIRenderer;
import com.zaltabex.gunmod.common.guns.ComponentLayout;
import com.zaltabex.gunmod.common.guns.MagnifiedOptic;
import com.zaltabex.gunmod.common.guns.OpticData;
import com.zaltabex.gunmod.common.items.IZoomHaver;
import com.zaltabex.gunmod.common.items.parts.ItemGunPart;
import com.zaltabex.gunmod.util.References;
import com.zaltabex.gunmod.util.Vec2f;
import com.zaltabex.machinelib.api.hitbox.BoxHitbox;
import com.zaltabex.machinelib.api.hitbox.IHitbox;
import com.zaltabex.machinelib.api.hitbox.IRigidBody;
import com.zaltabex.machinelib.api.hitbox.Quat;
import com.zaltabex.machinelib.common.util.Vec3dML;

import java.awt.Color;
import java.nio.FloatBuffer;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.vecmath.Matrix4f;
import javax.vecmath.Vector2d;

import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.RenderSpecificHandEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Quaternion;
import org.lwjgl.util.vector.Vector3f;

import scala.util.Random;

@SuppressWarnings(value = "deprecation")
public class GuiOverlay extends Gui {

	/**
	 * Tasks added through addThing and run by render; a concurrent queue lets producers add while
	 * the render thread polls.
	 */
	public static Queue<IThingDoer> thingsToDo = new ConcurrentLinkedQueue<>();
	/**
	 * Pass flag that the shown code sets to 0 for the normal frame or 2 while DualRenderer.genFBO
	 * draws the optic view.
	 */
	static long drawingFBO = 0;
	/**
	 * cameraRecoil is pending vertical kick decayed by recoilFunc, cameraRecoilx is horizontal
	 * kick, and cameraRecoilDampen is a smoothed sum of kicks used as extra pitch by
	 * applyRotations and getRotations.
	 */
	static float cameraRecoil, cameraRecoilx = 0, cameraRecoilDampen;

	/**
	 * x is the accumulated recoil pitch offset and y the yaw offset, rebuilt on each camera setup.
	 */
	static Vector3f cameraRot = new Vector3f(0, 0f, 0);
	/**
	 * x is a lateral-velocity roll term, y the smoothed sway noise and z the next Gaussian sample
	 * feeding y.
	 */
	static Vector3f inertia = new Vector3f(0, 0f, 0);
	/**
	 * Look angles in radians from the previous hand render, used for per-frame deltas.
	 */
	static Vec2f lastRot = new Vec2f(0, 0);
	static Vec3d lastPos = new Vec3d(0, 0, 0);
	/**
	 * Room for one 4x4 modelview matrix.
	 */
	static FloatBuffer savedMatrix = BufferUtils.createFloatBuffer(16);
	/**
	 * Weapon sway angles in radians, clamped to ±0.45 in renderItem.
	 */
	static float gunSwayLeft = 0, gunSwayVert = 0, gunSwayRoll = 0;
	static Vec2f smoothedRot = new Vec2f(0, 0);
	/**
	 * Swayed aim direction in radians written by renderItem and read by getRotations.
	 */
	static Vec2f prevSmoothedRot = new Vec2f(0, 0);
	private static float lastZoom = 1.0f;
	static {

		cameraRecoilDampen = 1.0f;
	}
	/**
	 * The second sway noise channel: y is the smoothed value and z the
	 * next Gaussian sample.
	 */
	public static Vec3d yawSwayNoise = Vec3d.field_186680_a;
	/**
	 * Aim-down-sights progress ramped by renderFov between 0 and 120; users clamp it to 90 before
	 * dividing, so 90 and above count as fully aimed.
	 */
	static float zoomLerp = 1.0f;

	/**
	 * Serializes framebuffer generation in renderTick with texture binding in bindLastFBO.
	 */
	private static Object FBO_LOCK = new Object();
	private static boolean init = false;

	static float getRecoilPitchOffset() {

		return cameraRot.x;
	}

	static float getRecoilYawOffset() {

		return cameraRot.y;
	}

	/**
	 * Binds under the same lock as genFBO so the texture is not bound while it is being
	 * regenerated.
	 */
	public static void bindLastFBO() {
		synchronized (FBO_LOCK) {
			DualRenderer.bindTexture();
		}

	}

	/**
	 * For the local player on the normal pass, adds the recoil yaw offset to the camera and
	 * advances the recoil state; in every other case the camera is handed to DualRenderer with the
	 * current sway values.
	 */
	@SubscribeEvent
	public static void cameraEvent(EntityViewRenderEvent.CameraSetup e) {
		Minecraft mc = Minecraft.func_71410_x();
		EntityPlayerSP player = mc.field_71439_g;
		if (e.getEntity() == player && drawingFBO != 2) {
			float partial = (float) e.getRenderPartialTicks();
			float yaw = e.getYaw();
			float pitch = e.getPitch();
			synchronized (prevSmoothedRot) {
				yaw += getRecoilYawOffset();
				// Offsets decay by 10% per partial tick and take the current kick; e.g. x=2,
				// cameraRecoil=4, partial=0.5 gives 2*0.95-2=-0.1.
				cameraRot = new Vector3f(
						cameraRot.x * (1.0f - 0.1f * partial) - cameraRecoil * partial,
						cameraRot.y * (1.0f - 0.1f * partial) + cameraRecoilx * partial,
						0);
				// An eighth of the kick goes into the player's real pitch, where negative is
				// upward, so part of the climb stays after the offset decays.
				player.field_70125_A -= cameraRecoil / 8 * partial;
				// Must follow the cameraRot update, which uses the kick from before this decay
				// step.
				cameraRecoil = recoilFunc(partial);
				cameraRecoilx = cameraRecoilx * (1.0f - 0.1f * partial);
			}
			// Exponential smoothing: with dampen 0, recoil 4 and partial 1, the result is
			// 0*0.8+4=4.
			cameraRecoilDampen *= (1.0f - 0.20f * partial);
			cameraRecoilDampen += cameraRecoil * partial;
			e.setPitch(pitch);
			e.setYaw(yaw);
		} else {
			DualRenderer.camEvent(e, inertia.y, zoomLerp, gunSwayLeft, gunSwayVert, gunSwayRoll);
		}
	}

	/**
	 * At the end of each normal render tick, renders the selected optic's magnified view when that
	 * optic asks for dual rendering.
	 */
	@SubscribeEvent
	public static void renderTick(TickEvent.RenderTickEvent e) {

		Minecraft mc = Minecraft.func_71410_x();
		if (e.phase == TickEvent.Phase.START) {
			EntityPlayerSP player = mc.field_71439_g;
		} else if (e.phase == TickEvent.Phase.END) {

			// Skips work while a secondary pass is already running.
			if (drawingFBO == 0) {
				if (!mc.field_71454_w) {
					EntityPlayerSP player = mc.field_71439_g;
					if (player != null) {

						ItemStack stack = References.getGunStack(player);
						if (stack.func_77973_b() instanceof ItemGunPart) {

							ComponentLayout layout = new ComponentLayout(stack);
							OpticData data = layout.getOpticData();
							int optic = Controls.settings.getOptic();
							ItemStack opticStack = data.getStack(optic);
							Vec3d offset = data.getOffset(optic);
							float zoom = data.getZoom(optic);

							boolean shouldDR = data.dualRender(optic);
							Color reticleColor = data.getReticleColor(optic);

							// One aberration offset per colour channel, passed through to the
							// framebuffer shader pass.
							Vector2d redAbr = MagnifiedOptic.getChromAbrStatic(opticStack, 0);
							Vector2d greenAbr = MagnifiedOptic.getChromAbrStatic(opticStack, 1);
							Vector2d blueAbr = MagnifiedOptic.getChromAbrStatic(opticStack, 2);

							// render the optic's magnified view into the framebuffer
							if (shouldDR) {
								synchronized (FBO_LOCK) {
									// Set to 2 so camera, hand and FOV handlers switch to optic
									// mode during genFBO, then reset to 0.
									drawingFBO = 2;
									// Framebuffers are created lazily on the first dual render.
									if (!init) {
										initFBOS();
										init = true;
									}
									DualRenderer.genFBO(zoomLerp, zoom, e.renderTickTime, reticleColor, redAbr,
											greenAbr, blueAbr);
									drawingFBO = 0;

								}
							}

						}

					}

				}
			}

		}
	}

	/**
	 * After the world renders, draws every vehicle held by the current world's vehicle manager.
	 */
	@SubscribeEvent
	public static void worldRender(RenderWorldLastEvent e) {
		if (GunMod.proxy.getVehicleManager(Minecraft.func_71410_x().field_71441_e) != null)
			for (IRigidBody vehicle : GunMod.proxy.getVehicleManager(Minecraft.func_71410_x().field_71441_e).getVehicles()) {

				drawVehicle(vehicle);
			}
	}

	/**
	 * Draws each box hitbox of the vehicle as the baked test model, scaled to the box size and
	 * tinted red, at the vehicle position and rotation with world lighting.
	 */
	private static void drawVehicle(IRigidBody vehicle) {

		Minecraft mc = Minecraft.func_71410_x();
		INGMModel model = ModelRegistry.getBaked("test_heli");
		mc.field_71446_o.func_110577_a(References.PPSH_TEXTURE);

		double x = vehicle.getPosition().x;
		double y = vehicle.getPosition().y;
		double z = vehicle.getPosition().z;
		mc.field_71460_t.func_180436_i();
		mc.field_71460_t.func_191514_d(false);
		// Packed light value; the low 16 bits and high 16 bits become the two lightmap coordinates
		// at the lightmap call below.
		int light = mc.field_71441_e.func_175626_b(new BlockPos(x, y, z), 0);
		GlStateManager.func_179145_e();
		GlStateManager.func_179126_j();
		boolean cameraInWater = mc.field_71439_g.func_70055_a(Material.field_151586_h);
		if (!cameraInWater) {

			GlStateManager.func_179084_k();
			GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA,
					GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
		} else {
			GlStateManager.func_179084_k();
			GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA,
					GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
		}
		GlStateManager.func_179094_E();
		Vec3dML rot = vehicle.getRotation();
		// Subtracts the render manager's position fields and then adds the vehicle position.
		GlStateManager.func_179137_b(-mc.func_175598_ae().field_78730_l, -mc.func_175598_ae().field_78731_m,
				-mc.func_175598_ae().field_78728_n);
		GlStateManager.func_179137_b(x, y,
				z);

		// Euler rotation converted to a quaternion for the GL rotation.
		Quat quat = Quat.fromEuler(rot);
		GlStateManager.func_187444_a(new Quaternion((float) quat.x, (float) quat.y, (float) quat.z, (float) quat.w));
		GlStateManager.func_179127_m();
		OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, (light) & 0xFFFF,
				light >> 16);

		for (IHitbox hitbox : vehicle.getCollisionBoxes()) {
			if (hitbox instanceof BoxHitbox) {

				BoxHitbox bx = (BoxHitbox) hitbox;

				// Each box gets its own push/pop so its translate, rotate and scale do not carry
				// over to the next box.
				GlStateManager.func_179094_E();

				GlStateManager.func_179137_b(bx.pos.x, bx.pos.y, bx.pos.z);

				GlStateManager.func_179114_b(-90.0f, 0, 1, 0);
				GlStateManager.func_179139_a((bx).size.x, (bx).size.y, (bx).size.z);
				mc.field_71446_o.func_110577_a(References.PPSH_TEXTURE);
				GlStateManager.func_179131_c(1f, .1f, .1f, 1f);
				model.draw(null, null);
				GlStateManager.func_179121_F();
			}

		}

		// Restores lighting, blend and fog state; the final pop matches the push made before the
		// vehicle transforms.
		mc.field_71460_t.func_175072_h();
		GlStateManager.func_179106_n();
		GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA,
				GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
		GlStateManager.func_179121_F();
	}

	/**
	 * Replaces vanilla hand rendering for gun items; during the optic pass the hand is cancelled
	 * and nothing is drawn.
	 */
	@SubscribeEvent
	public static void renderItem(RenderSpecificHandEvent e) {
		Minecraft mc = Minecraft.func_71410_x();
		EntityPlayerSP player = mc.field_71439_g;
		if (player != null) {
			ItemStack stack = e.getItemStack();
			if (stack.func_77973_b() instanceof ItemGunPart) {
				e.setCanceled(true);
				if (drawingFBO == 2) {
					return;
				}
				float partialTicks = e.getPartialTicks();

				ComponentLayout layout = new ComponentLayout(stack);

				GlStateManager.func_179094_E();

				Vec3d ppos = player.func_174791_d();
				Vec2f py = new Vec2f(player.func_189653_aC().field_189982_i,
						player.func_189653_aC().field_189983_j);
				float pyr = (float) Math.toRadians(py.y);
				float pxr = (float) Math.toRadians(py.x);

				// Sideways movement since the last frame: the position delta rotated by yaw, x
				// component.
				float pvx = (float) ppos.func_178788_d(lastPos).func_178785_b(pyr).field_72450_a;

				float lastGasx = inertia.y;
				float nextGasx = inertia.z;
				// Low-pass filter toward the previous Gaussian sample; e.g. old 0 and sample 1
				// gives 0.001.
				inertia.y = lastGasx * 0.999f + nextGasx * (1 - 0.999f);
				inertia.z = (float) new Random().nextGaussian();

				float lastGasy = (float) yawSwayNoise.field_72448_b;
				float nextGasy = (float) yawSwayNoise.field_72449_c;
				yawSwayNoise = new Vec3d(yawSwayNoise.field_72450_a, lastGasy * 0.999f + nextGasy * (1 - 0.999f),
						(float) new Random().nextGaussian());

				float dy = -gunSwayLeft;
				float dx = -gunSwayVert;
				float dz = -gunSwayRoll;

				float msl = 0.45f;
				float mslSmth = 0.85f;
				float msv = 0.45f;
				float msvSmth = 0.85f;
				float msr = 0.45f;
				float msrSmth = 0.76f;
				float maxLookBox = 0.05f;
				float lrDy = pyr - lastRot.y;
				float lrDx = pxr - lastRot.x;
				// Sway moves opposite to the look change at a fifth of its size; turning 0.1 rad
				// in yaw shifts gunSwayLeft by -0.02, then clamps to ±0.45.
				gunSwayLeft = Math.min(msl, Math.max(-msl, gunSwayLeft + -lrDy / 5));
				gunSwayRoll = Math.min(msr, Math.max(-msr, gunSwayRoll + lrDy / 5 + -inertia.getX()));
				gunSwayVert = Math.min(msv, Math.max(-msv, gunSwayVert + -lrDx / 5));
				// Lateral velocity feeds roll inertia, clamped to ±0.45 and then scaled by 0.76
				// each frame so it settles.
				inertia.setX(Math.max(-msr, Math.min(msr, inertia.getX()
						+ pvx / 10)) * msrSmth);
				// Applies recoil and sway transforms using this frame's sway before the look-box
				// shrink below.
				applyRotations(1);
				// When aiming, up to 95% of look sway is removed once zoomLerp reaches 90, and
				// slow noise scaled by 1/115 is added.
				if (Controls.ads) {
					float adsFactor = Math.min(90, zoomLerp) / 90;
					dx = dx * (1 - adsFactor * 0.95f) + inertia.y / 115.0f;
					dy = (float) (dy * (1 - adsFactor * 0.95) + yawSwayNoise.field_72448_b / 115.0f);
					dz = 0;
				}

				// Sway beyond 0.05 shrinks by the smoothing factor per frame but not below 0.05;
				// 0.2 becomes 0.17 and 0.055 snaps to 0.05.
				if (Math.abs(gunSwayLeft) > maxLookBox) {
					float n = Math.abs(gunSwayLeft * mslSmth);
					if (n <= maxLookBox) {
						n = maxLookBox;
					}
					gunSwayLeft = gunSwayLeft < 0 ? -n : n;
				}
				if (Math.abs(gunSwayVert) > maxLookBox) {
					float n = Math.abs(gunSwayVert * msvSmth);
					if (n <= maxLookBox) {
						n = maxLookBox;
					}
					gunSwayVert = gunSwayVert < 0 ? -n : n;
				}
				if (Math.abs(gunSwayRoll) > maxLookBox) {
					float n = Math.abs(gunSwayRoll * msrSmth);
					if (n <= maxLookBox) {
						n = maxLookBox;
					}
					gunSwayRoll = gunSwayRoll < 0 ? -n : n;
				}
				synchronized (prevSmoothedRot) {
					// Half the sway added to the look angles; getRotations converts this to
					// degrees.
					prevSmoothedRot = new Vec2f(dx / 2 + pxr, dy / 2 + pyr);
				}
				lastRot = new Vec2f(pxr, pyr);
				lastPos = ppos;

				OpticData data = layout.getOpticData();
				int optic = Controls.settings.getOptic();
				Vec3d offset = data.getOffset(optic);
				if (Controls.ads) {
					// Shifts by the negative optic offset, moving the offset point to the origin.
					GlStateManager.func_179137_b(-offset.field_72450_a, -offset.field_72448_b, -offset.field_72449_c);
				}

				GlStateManager.func_179103_j(GL11.GL_SMOOTH);
				if (Controls.ads) {
					// Walk bob: distance and camera sway values interpolated by partialTicks drive
					// a sine and cosine translate and tilt, applied only while aiming.
					float walkDelta = player.field_70140_Q - player.field_70141_P;
					float swaySpeed = -(player.field_70140_Q + walkDelta * partialTicks);
					float swayAmount = player.field_71107_bF
							+ (player.field_71109_bG - player.field_71107_bF) * partialTicks;
					float pitchFactor = player.field_70727_aS
							+ (player.field_70726_aT - player.field_70727_aS) * partialTicks;
					GlStateManager.func_179137_b(0.85D * -MathHelper.func_76126_a(swaySpeed * 3.1415927F)
							* swayAmount * 0.5D, 0.85D * Math.abs(MathHelper.func_76134_b(swaySpeed * 3.1415927F) * swayAmount),
							0.0D);

					GlStateManager.func_179114_b(-MathHelper.func_76126_a(swaySpeed * 3.1415927F)
							* swayAmount * 3.0F, 0.0F, 0.0F, 1.0F);
					GlStateManager.func_179114_b(-Math.abs(MathHelper.func_76134_b(swaySpeed * 3.1415927F - 0.2F)
							* swayAmount) * 5.0F, 1.0F, 0.0F, 0.0F);
					GlStateManager.func_179114_b(-pitchFactor, 1.0F, 0.0F, 0.0F);
				}

				// Flag is true only during this item render call.
				NGMTEIRenderer.FP = true;
				mc.func_175597_ag().func_187457_a(player, partialTicks, e.getInterpolatedPitch(), e.getHand(), 1.0F,
						player.func_184586_b(e.getHand()), 0.0F);
				NGMTEIRenderer.FP = false;
				GlStateManager.func_179121_F();
			}

		}
	}

	/**
	 * Sets the FOV for gun receivers held in the main hand: a narrow fixed view for the optic
	 * pass, otherwise a zoom that eases in while aiming.
	 */
	@SubscribeEvent
	public static void renderFov(EntityViewRenderEvent.FOVModifier e) {

		Entity ent = e.getEntity();
		if (ent instanceof EntityPlayer) {

			EntityPlayer player = (EntityPlayer) ent;
			ItemStack stack = player.func_184614_ca();
			if (stack.func_77973_b() instanceof ItemGunPart) {
				if (((ItemGunPart) stack.func_77973_b()).getPart() instanceof Reciever) {
					if (drawingFBO == 2) {
						ComponentLayout layout = new ComponentLayout(stack);
						OpticData data = layout.getOpticData();
						int optic = Controls.settings.getOptic();
						Vec3d offset = data.getOffset(optic);
						float zoom = data.getZoom(optic);
						// Optic pass FOV is 22 divided by magnification; zoom 4 gives 5.5.
						e.setFOV(22 / zoom);
					} else {

						float ref = e.getFOV();
						// A reported FOV of exactly 70 is replaced by the game's FOV setting as
						// the reference.
						if (e.getFOV() == 70) {
							ref = Minecraft.func_71410_x().field_71474_y.field_74334_X;
						}
						if (Controls.ads) {
							e.setFOV(ref);
						}

						// Full aim gives a factor of 1.55, so 70 becomes about 45.2; zoom-capable
						// items use their own divisor instead.
						float adsFactor = 1 + .55f * (Math.min(90, zoomLerp) / 90);
						if (stack.func_77973_b() instanceof IZoomHaver) {
							e.setFOV(e.getFOV() / (((IZoomHaver) stack.func_77973_b()).getZoom(stack)));

						} else {
							e.setFOV(e.getFOV() / adsFactor);
						}
						if (Controls.ads) {
							// Ramps 4 per partial tick, reaching 90 (full effect) after 22.5
							// ticks, capped at 120; releasing aim ramps down to 0.
							zoomLerp = (float) Math.min(120, zoomLerp + e.getRenderPartialTicks() * 4);
						} else {
							zoomLerp = (float) Math.max(0, zoomLerp - e.getRenderPartialTicks() * 4);
						}

					}
				}
			}
		}

	}

	@SubscribeEvent
	public static void renderPlayer(RenderPlayerEvent.Post e) {

	}

	@SubscribeEvent
	public static void renderPlayer(RenderPlayerEvent.Pre e) {

	}

	/**
	 * Lowest priority and receiving cancelled events, so it decides last; hides the crosshair
	 * while a gun part is held.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
	public static void renderGameOverlay(RenderGameOverlayEvent.Pre e) {
		if (e.getType() == RenderGameOverlayEvent.ElementType.CROSSHAIRS) {
			ItemStack handPrim = References.getGunStack(Minecraft.func_71410_x().field_71439_g);
			if (handPrim.func_77973_b() instanceof ItemGunPart) {
				e.setCanceled(true);
			}
		}
		if (e.getType() == RenderGameOverlayEvent.ElementType.ALL) {
		}
	}

	@SubscribeEvent
	public static void render(TickEvent.RenderTickEvent e) {
		// poll may still return null, so each item is checked before running.
		while (!thingsToDo.isEmpty()) {
			IThingDoer thing = thingsToDo.poll();
			if (thing != null) {
				thing.doThingsClient();
			}
		}
	}

	public static void addThing(IThingDoer thing) {
		thingsToDo.add(thing);
	}

	/**
	 * Adds vertical kick plus a random horizontal kick; recoil 2 with a Gaussian of 1 adds 1.
	 */
	public static void cameraRecoil(float recoil) {
		cameraRecoil += recoil;
		cameraRecoilx += recoil * (new Random().nextGaussian() / 2);
	}

	public static Vec2f getRotations() {
		Vec2f ret = null;
		synchronized (prevSmoothedRot) {
			// Radians to degrees, plus recoil offsets, minus the smoothed recoil pitch.
			ret = new Vec2f((prevSmoothedRot.x) * 57.2957795f + getRecoilPitchOffset() - cameraRecoilDampen,
					(prevSmoothedRot.y) * 57.2957795f + getRecoilYawOffset());
		}
		return ret;
	}

	/**
	 * Multiplies the current GL matrix: recoil pitch, a step of -1 on z, a second pitch of twice
	 * the recoil, recoil yaw, a step back of 1+adsFactor, then sway pitch, yaw and roll in
	 * radians.
	 */
	private static void applyRotations(int unuse) {

		float dy = -gunSwayLeft;
		float dx = -gunSwayVert;
		float dz = -gunSwayRoll;
		float adsFactor = Math.min(90, zoomLerp) / 90;

		if (Controls.ads) {
			dx = dx * (1 - adsFactor * 0.95f) + inertia.y / 115.0f;
			dy = (float) (dy * (1 - adsFactor * 0.95) + yawSwayNoise.field_72448_b / 115.0f);
			dz = 0;
		}
		Matrix4f mat = new Matrix4f();
		mat.setIdentity();
		mat.rotX((float) Math.toRadians(cameraRecoilDampen));
		ForgeHooksClient.multiplyCurrentGlMatrix(mat);
		// The translate pair makes the second recoil pitch and the yaw pivot about a point one
		// unit along z.
		GlStateManager.func_179109_b(0.0f, 0.0f, -1.0f);
		mat.setIdentity();
		mat.rotX((float) Math.toRadians(cameraRecoilDampen * 2));
		ForgeHooksClient.multiplyCurrentGlMatrix(mat);
		mat.setIdentity();
		mat.rotY((float) Math.toRadians(-cameraRecoilx));
		ForgeHooksClient.multiplyCurrentGlMatrix(mat);
		GlStateManager.func_179109_b(0.0f, 0.0f, 1 + 1 * (adsFactor));
		mat = new Matrix4f();
		mat.setIdentity();
		mat.rotX(-dx);
		ForgeHooksClient.multiplyCurrentGlMatrix(mat);
		mat.setIdentity();
		mat.rotY(-dy);
		ForgeHooksClient.multiplyCurrentGlMatrix(mat);
		mat.setIdentity();
		mat.rotZ(dz);
		ForgeHooksClient.multiplyCurrentGlMatrix(mat);

	}

	/**
	 * Firing time from 0 to 50; longer sustained recoil makes recoilFunc decay the kick faster.
	 */
	private static float recoilTime = 0;

	private static float recoilFunc(float partialTicks) {
		if (cameraRecoil > 0.1f) {
			recoilTime = Math.min(50, recoilTime + partialTicks);
		} else {
			recoilTime = Math.max(0, recoilTime - partialTicks * 0.8f);

		}
		// With recoilTime 0 and partial 1 the kick is multiplied by 1-10/300≈0.967; at 50 it is
		// multiplied by 0.8.
		return cameraRecoil *= (1 - Math.min(1, (recoilTime + 10) / 300) * partialTicks);
	}

	/**
	 * Reads the current modelview matrix into savedMatrix for loadMatrix to restore.
	 */
	public static void saveMatrix() {
		savedMatrix.clear();
		GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, savedMatrix);
	}

	public static void loadMatrix() {
		// Rewinds so GL reads from the start of the buffer.
		savedMatrix.rewind();
		if (savedMatrix.hasRemaining()) {
			GL11.glLoadMatrix(savedMatrix);
		}
	}

	/**
	 * Called once, under FBO_LOCK, from renderTick before the first genFBO.
	 */
	public static void initFBOS() {
		DualRenderer.initFrameBuffers(-1f, 400, 1024, 1024);
	}
}
