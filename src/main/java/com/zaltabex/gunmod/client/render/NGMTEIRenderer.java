/*
 * Renders gun items as a tree of parts: the root stack is drawn, then each nested stack its item
 * reports, each placed by its bone's offset and, in first person or the animation editor, by a
 * keyframe. First-person mode, held in the static FP flag, adds the player's hand models around
 * receivers and a multi-pass lens for magnified optics. Drawing goes through a private
 * NGMModelRenderer, and matrix and attribute pushes around each part keep transforms local to it.
 */
package com.zaltabex.gunmod.client.render;

import akka.japi.Pair;

import com.zaltabex.gunmod.api.guns.parts.IBone;
import com.zaltabex.gunmod.api.guns.parts.PartConnection;
import com.zaltabex.gunmod.api.guns.parts.Reciever;
import com.zaltabex.gunmod.client.Controls;
import com.zaltabex.gunmod.client.event.ClientEventHandler;
import com.zaltabex.gunmod.client.gui.GuiOverlay;
import com.zaltabex.gunmod.client.model.INGMModel;
import com.zaltabex.gunmod.client.model.ITextureProvider;
import com.zaltabex.gunmod.client.model.ModelRegistry;
import com.zaltabex.gunmod.client.model.animation.Keyframe;
import com.zaltabex.gunmod.client.model.animation.editor2.EditorPanel;
import com.zaltabex.gunmod.common.guns.MagnifiedOptic;
import com.zaltabex.gunmod.common.guns.bullet.Bullet;
import com.zaltabex.gunmod.common.guns.bullet.Casing;
import com.zaltabex.gunmod.common.items.INestedItemHandler;
import com.zaltabex.gunmod.common.items.bullet.ItemCartridge;
import com.zaltabex.gunmod.common.items.bullet.ItemCasing;
import com.zaltabex.gunmod.common.items.parts.ItemGunPart;
import com.zaltabex.gunmod.proxy.CommonProxy;
import com.zaltabex.gunmod.util.References;

import java.nio.FloatBuffer;

import javax.annotation.Nullable;
import javax.vecmath.Matrix4f;
import javax.vecmath.Quat4f;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.tileentity.TileEntityItemStackRenderer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.client.ForgeHooksClient;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector3f;

public class NGMTEIRenderer extends TileEntityItemStackRenderer
{
    /**
     * Created lazily by getInstance and reused afterwards.
     */
    private static TileEntityItemStackRenderer instance;

    public static TileEntityItemStackRenderer getInstance()
    {
        if (instance != null)
            return instance;

        instance = new NGMTEIRenderer();
        return instance;
    }
    /**
     * Static and shared: when true, parts get first-person behaviour (keyframe animation, hand
     * models, optic lens, lightmap left on). This class only reads it.
     */
    public static boolean FP = false;
    

    /**
     * Built when this renderer is constructed, so Minecraft's texture manager and item renderer
     * must already exist. Its CustomItemColors supplies the NBT-based quad colours.
     */
    private final NGMModelRenderer itemRenderer = new NGMModelRenderer(Minecraft.func_71410_x().func_110434_K(), new CustomItemColors());
    
    
    /**
     * Looks up the stack's baked model from the game's model manager, then lets the model's
     * override list pick the variant for this stack, world and entity.
     */
    public IBakedModel getItemModelWithOverrides(ItemStack stack, @Nullable World worldIn, @Nullable EntityLivingBase entitylivingbaseIn) {
        IBakedModel bakedModel = Minecraft.func_71410_x().func_175599_af().func_175037_a().func_178089_a(stack);
        return bakedModel.func_188617_f().handleItemState(bakedModel, stack, worldIn, entitylivingbaseIn);
    }
    
    /**
     * Draws one part, then recurses into its nested parts. A stack is drawn only if it is a gun
     * part, a cartridge or casing, or, in first person, any item with a registered model; anything
     * else returns with no GL changes. Callers push and pop around it because the offset and
     * keyframe transforms go straight onto the current matrix.
     */
    protected void renderItemPart(ItemStack stack, IBone bone, float partialTicks)
    {
        boolean isGunPart = stack.func_77973_b() instanceof ItemGunPart;
        boolean hasFirstPersonModel = FP && ModelRegistry.getModel(stack.func_77973_b()) != null;
        boolean isAmmo = stack.func_77973_b() instanceof ItemCartridge || stack.func_77973_b() instanceof ItemCasing;
        boolean shouldDraw = isGunPart || hasFirstPersonModel || isAmmo;
        if (shouldDraw)
        {
            EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
            
            Minecraft mc = Minecraft.func_71410_x();
            ResourceLocation loc = References.PPSH_TEXTURE;
            // Texture precedence is the item's own provider first, then the player's skin for the
            // hand items, else the default gun texture.
            if (stack.func_77973_b() instanceof ITextureProvider)
                loc = ((ITextureProvider)stack.func_77973_b()).getTextureLocation(stack);
            else
                if (stack.func_77973_b() == CommonProxy.LEFT_HAND || stack.func_77973_b() == CommonProxy.RIGHT_HAND)
                    loc = mc.field_71439_g.func_110306_p();
            
            mc.field_71446_o.func_110577_a(loc);
            // The keyframe is chosen by bone and wall-clock time, not partialTicks. The bone's
            // static offset is applied before any keyframe transform.
            Keyframe offset = ClientEventHandler.getOffset(bone, System.currentTimeMillis());
            GlStateManager.func_179137_b(bone.getOffset().field_72450_a, bone.getOffset().field_72448_b, bone.getOffset().field_72449_c);
            Matrix4f mat = new Matrix4f();
            mat.setIdentity();

            // <editor-fold defaultstate="collapsed" desc="Animation editor hook">
            if (EditorPanel.RUNNING)
            {
                // While the editor runs, its keyframe replaces the timed one even outside first
                // person; a null keyframe leaves only the bone offset.
                offset = EditorPanel.getKeyFrame(bone);
                if (offset != null)
                {
                    Vector3f rot = offset.rotation;
                    GlStateManager.func_179109_b(offset.position.x, offset.position.y, offset.position.z);

                    // rotX, rotY and rotZ each overwrite mat, so every axis is multiplied onto the
                    // GL matrix before the next one, in X, Y, Z order after the translation.
                    mat.rotX(rot.x);
                    ForgeHooksClient.multiplyCurrentGlMatrix(mat);
                    mat.rotY(rot.y);
                    ForgeHooksClient.multiplyCurrentGlMatrix(mat);
                    mat.rotZ(rot.z);
                    ForgeHooksClient.multiplyCurrentGlMatrix(mat);
                }
            }
// </editor-fold>
            else if (FP && offset != null)
            {
                // Version 0 keyframes rotate first and translate after, so their position is in
                // the rotated frame; their rotation is read as a quaternion's x, y, z with w fixed
                // at 1. Other versions translate first and use X, Y, Z angles like the editor
                // path.
                if (offset.version == 0)
                {
                    Quat4f q = new Quat4f(offset.rotation.x, offset.rotation.y, offset.rotation.z, 1);
                    mat.setRotation(q);
                    ForgeHooksClient.multiplyCurrentGlMatrix(mat);
                    GlStateManager.func_179109_b(offset.position.x, offset.position.y, offset.position.z);
                }
                else
                {
                    Vector3f rot = offset.rotation;
                    GlStateManager.func_179109_b(offset.position.x, offset.position.y, offset.position.z);

                    mat.rotX(rot.x);
                    ForgeHooksClient.multiplyCurrentGlMatrix(mat);
                    mat.rotY(rot.y);
                    ForgeHooksClient.multiplyCurrentGlMatrix(mat);
                    mat.rotZ(rot.z);
                    ForgeHooksClient.multiplyCurrentGlMatrix(mat);
                }
            }
            INGMModel model = null;
            INGMModel bulletModel = null;
            ItemStack bulletStack = ItemStack.field_190927_a;
            // Casings draw their ".case" model. Cartridges draw their casing's ".case" model plus
            // the bullet's ".bullet" model on a bullet stack given the cartridge's tag compound,
            // so colour tags such as "jacket" reach the bullet. Everything else uses its registry
            // name.
            if (stack.func_77973_b() instanceof ItemCasing)
            {
                model = ModelRegistry.getBaked(stack.func_77973_b().getRegistryName() + ".case");
            }
            else if (stack.func_77973_b() instanceof ItemCartridge)
            {
                Casing c = ItemCartridge.getCartridge(stack).getCasing();
                Bullet b = ItemCartridge.getCartridge(stack).getBullet();
                bulletStack = new ItemStack(b.getItem());
                bulletStack.func_77982_d(stack.func_77978_p());
                model = ModelRegistry.getBaked(c.getItem().getRegistryName() + ".case");
                bulletModel = ModelRegistry.getBaked(b.getItem().getRegistryName() + ".bullet");
            }
            else
                model = ModelRegistry.getBaked(stack.func_77973_b().getRegistryName().toString());
            
            mc.field_71460_t.func_180436_i();
            // Light is sampled at the player's eye block, not at the part. The packed value's low
            // 16 bits and its bits above 16 become the two lightmap coordinates.
            int lightValue = mc.field_71441_e.func_175626_b(new BlockPos(player.field_70165_t + 0.5, player.field_70163_u + player.func_70047_e(), player.field_70161_v + 0.5), 0);
            OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, (float) (lightValue & 0xFFFF), (float) (lightValue >> 16));
            // A missing baked model skips only the drawing; nested parts below are still
            // processed.
            if (model != null)
                this.itemRenderer.renderModel(model, stack);
            if (bulletModel != null)
                this.itemRenderer.renderModel(bulletModel, bulletStack);
            // Magnified optics in first person draw the lens three times: opaque black without
            // lighting, then additively while aiming, then as a faint specular layer. The calls
            // after the last pass restore blending, depth, culling and lighting for the parts that
            // follow.
            if (stack.func_77973_b() instanceof ItemGunPart
                    && ((ItemGunPart)stack.func_77973_b()).getPart() instanceof MagnifiedOptic && FP)
            {
                INGMModel lens = ModelRegistry.getBaked("lens");
                
                if (lens != null)
                {
                    GL11.glDisable(GL11.GL_CULL_FACE);
                    GlStateManager.func_179094_E();
                    // Push, save and pop hand the current matrix to GuiOverlay without changing
                    // the stack; the next push brackets the lens passes.
                    GuiOverlay.saveMatrix();
                    GlStateManager.func_179121_F();
                    GlStateManager.func_179094_E();
                    GlStateManager.func_179106_n();
                    GlStateManager.func_179129_p();
                    mc.field_71460_t.func_175072_h();
                    GlStateManager.func_179140_f();
                    // Lightmap coordinates 240, 240 are full brightness, so the black pass ignores
                    // world light.
                    OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240.0f, 240.0f);
                    GlStateManager.func_179124_c(0.0f, 0.0f, 0.0f);
                    lens.draw(null, null);
                    GlStateManager.func_179147_l();
                    GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
                    GlStateManager.func_179103_j(GL11.GL_FLAT);
                    // With SRC_ALPHA, ONE blending, this pass adds onto the black base after
                    // GuiOverlay.bindLastFBO; it runs only while Controls.ads is set.
                    GuiOverlay.bindLastFBO();
                    GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
                    if (Controls.ads)
                        lens.draw(null, null);
                    GlStateManager.func_179103_j(GL11.GL_SMOOTH);
                    mc.field_71446_o.func_110577_a(References.PPSH_TEXTURE);
                    GlStateManager.func_179145_e();
                    GlStateManager.func_179085_a(0);
                    GlStateManager.func_179085_a(1);
                    GlStateManager.func_179142_g();
                    // flip moves the position back to 0 after the put, so glMaterial reads all
                    // four values.
                    FloatBuffer specular = BufferUtils.createFloatBuffer(4).put(new float[]{
                            0.4f, 0.4f, 0.4f, 1.0f
                    });
                    specular.flip();
                    FloatBuffer diffuse = BufferUtils.createFloatBuffer(4).put(new float[]{
                            0.3f, 0.3f, 0.3f, 1.0f
                    });
                    diffuse.flip();
                    GL11.glMaterial(GL11.GL_FRONT, GL11.GL_SPECULAR, specular);
                    GL11.glMaterial(GL11.GL_FRONT, GL11.GL_DIFFUSE, diffuse);
                    GL11.glMaterialf(GL11.GL_FRONT, GL11.GL_SHININESS, 64);
                    GlStateManager.func_179147_l();
                    GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
                    GlStateManager.func_179131_c(0.1f, 0.1f, 0.1f, 0.25f);
                    lens.draw(null, null);
                    // Restores the world lightmap coordinates computed above, which the
                    // full-bright pass replaced.
                    OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, (float) (lightValue & 0xFFFF), (float) (lightValue >> 16));
                    GlStateManager.func_179084_k();
                    GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
                    GlStateManager.func_179084_k();
                    GlStateManager.func_179118_c();
                    GlStateManager.func_179103_j(GL11.GL_SMOOTH);
                    GlStateManager.func_179126_j();
                    GlStateManager.func_179089_o();
                    GlStateManager.func_179121_F();
                    GlStateManager.func_179145_e();
                    GL11.glEnable(GL11.GL_CULL_FACE);
                }
            }
            // Each nested part gets its own push and pop. Children build on this part's transform,
            // but one child's offsets and keyframe do not carry into its siblings.
            if (stack.func_77973_b() instanceof INestedItemHandler)
            {
                for (Pair<PartConnection, ItemStack> partPair : ((INestedItemHandler)stack.func_77973_b()).getItems(stack))
                {
                    GlStateManager.func_179094_E();
                    renderItemPart(partPair.second(), partPair.first(), partialTicks);
                    GlStateManager.func_179121_F();
                }
            }
            // Outside first person, the lightmap turned on above is switched off again; in first
            // person it is left on.
            if (!FP)
                mc.field_71460_t.func_175072_h();
        }
    }


    /**
     * Wraps the root part in saved GL attributes and a matrix push. For a receiver in first
     * person, it first draws the left and right hand items on bones named "lhand" and "rhand",
     * each from a fresh copy of the entry matrix. In third person, a receiver is instead shifted
     * by its _3pOffset. Culling is enabled before the attribute push, so it stays enabled after
     * the pop.
     */
    private void renderHands(ItemStack stack, IBone bone, float partialTicks)
    {
        GL11.glEnable(GL11.GL_CULL_FACE);
        GlStateManager.func_179123_a();
        GlStateManager.func_179094_E();
        if (stack.func_77973_b() instanceof ItemGunPart
                && ((ItemGunPart)stack.func_77973_b()).getPart() instanceof Reciever && FP)
        {
            renderItemPart(new ItemStack(CommonProxy.LEFT_HAND), new IBone()
            {
                
                @Override
                public String getName()
                {
                    return "lhand";
                }
            }, partialTicks);
            GlStateManager.func_179121_F();
            GlStateManager.func_179094_E();
            renderItemPart(new ItemStack(CommonProxy.RIGHT_HAND), new IBone()
            {
                
                @Override
                public String getName()
                {
                    return "rhand";
                }
            }, partialTicks);
            // The gun starts from the same matrix as the hands.
            GlStateManager.func_179121_F();
            GlStateManager.func_179094_E();
        }
        else
            if (stack.func_77973_b() instanceof ItemGunPart
                    && ((ItemGunPart)stack.func_77973_b()).getPart() instanceof Reciever)
            {
                GlStateManager.func_179137_b(((Reciever)((ItemGunPart)stack.func_77973_b()).getPart())._3pOffset.x,
                        ((Reciever)((ItemGunPart)stack.func_77973_b()).getPart())._3pOffset.y,
                        ((Reciever)((ItemGunPart)stack.func_77973_b()).getPart())._3pOffset.z);
            }
        renderItemPart(stack, bone, partialTicks);
        GlStateManager.func_179121_F();
        GlStateManager.func_179099_b();
    }
    
    /**
     * Entry point for item-stack rendering. It draws only non-empty stacks whose item is an
     * INestedItemHandler, only once a client player exists, and starts from a root bone named
     * "frame".
     */
    @Override
    public void func_192838_a(ItemStack stack, float partialTicks)
    {
        EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
        if (!stack.func_190926_b() && player != null && stack.func_77973_b() instanceof INestedItemHandler)
        {
            if (FP && player.func_184605_cv() > 0)
            {
                
            }
            renderHands(stack, new IBone()
            {
                
                @Override
                public String getName()
                {
                    return "frame";
                }
            }, partialTicks);
        }
    }
}
