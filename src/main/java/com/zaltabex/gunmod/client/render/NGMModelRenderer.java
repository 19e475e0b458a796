/*
 * Item renderer that draws the mod's own models and colours their tinted quads with
 * CustomItemColors.colorMultiplierS instead of the vanilla item colours. NGMTEIRenderer owns one
 * instance and calls renderModel, which passes this renderer to the model's own draw method. The
 * vanilla baked-model and entity-held entry points are overridden to do nothing, and the per-hand
 * transform resolves a gun colour from NBT and applies it as the GL colour.
 */
package com.zaltabex.gunmod.client.render;

import com.zaltabex.gunmod.client.model.INGMModel;
import com.zaltabex.gunmod.common.guns.bullet.ColorMaterialManager;

import java.awt.Color;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ModelManager;
import net.minecraft.client.renderer.color.ItemColors;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.texture.TextureUtil;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.client.model.pipeline.LightUtil;
import net.minecraftforge.common.ForgeModContainer;

public class NGMModelRenderer extends RenderItem
{

    public NGMModelRenderer(TextureManager textureManagerIn, ModelManager modelManagerIn, ItemColors itemColorsIn)
    {
        super(textureManagerIn, modelManagerIn, itemColorsIn);
    }
    
    /**
     * Borrows the model manager from the game's existing item renderer, so this can only run once
     * Minecraft's item renderer exists.
     */
    public NGMModelRenderer(TextureManager textureManagerIn, ItemColors itemColorsIn)
    {
        this(textureManagerIn, Minecraft.func_71410_x().func_175599_af().func_175037_a().func_178083_a(), itemColorsIn);
    }
    
    /**
     * Draws only while Forge's allowEmissiveItems option is on; otherwise the call does nothing.
     */
    public void renderModel(INGMModel model, ItemStack stack)
    {
        if (ForgeModContainer.allowEmissiveItems)
        {
            model.draw(this, stack);
        }
    }
    
    
    
    /**
     * Left empty, so a baked model handed to this renderer draws no geometry of its own.
     */
    @Override
    public void func_191961_a(IBakedModel model, ItemStack stack) {}
    
    /**
     * Draws each quad with the given colour, except when color is -1 on a non-empty stack. Tinted
     * quads then take colorMultiplierS for the stack, converted for anaglyph 3D when that mode is
     * on. The quad's tint index is passed along, but colorMultiplierS does not read it.
     */
    @Override
    public void func_191970_a(BufferBuilder renderer, List<BakedQuad> quads, int color, ItemStack stack)
    {
        boolean flag = color == -1 && !stack.func_190926_b();
        int i = 0;

        for (int j = quads.size(); i < j; ++i)
        {
            BakedQuad bakedquad = quads.get(i);
            int k = color;

            if (flag && bakedquad.func_178212_b())
            {
                k = CustomItemColors.colorMultiplierS(stack, bakedquad.func_178211_c());

                if (EntityRenderer.field_78517_a)
                {
                    k = TextureUtil.func_177054_c(k);
                }

                // -16777216 is 0xFF000000, which forces full alpha so the tint never makes the
                // quad transparent.
                k = k | -16777216;
            }

            LightUtil.renderQuadColor(renderer, bakedquad, k);
        }
    }
    
    /**
     * Turns and shifts the model for the hand: 185 degrees about Y with (1, -0.2, 3) for the left,
     * and 86 degrees with (3, -0.2, 0) for the right. These happen before the matrix push, so they
     * stay on the caller's matrix. The colour is then resolved from NBT with the same precedence
     * as CustomItemColors but without dirt.
     */
    protected void func_184394_a(ItemStack stack, IBakedModel bakedmodel, ItemCameraTransforms.TransformType transform, boolean leftHanded)
    {
        if (leftHanded)
        {
            GlStateManager.func_179114_b(185.0F, 0.0F, 1.0F, 0.0F);
            GlStateManager.func_179137_b(1.0, -0.2, 3.0);
        }
        else
        {
            GlStateManager.func_179114_b(86.0F, 0.0F, 1.0F, 0.0F);
            GlStateManager.func_179137_b(3.0, -0.2, 0.0);
        }
        String material = "guiColor";
        Integer gunColor = ColorMaterialManager.getMatch("guiColor");
        
        if (stack.func_77942_o())
        {
            NBTTagCompound nbt = stack.func_77978_p();
            if (nbt.func_74764_b("material"))
            {
                material = nbt.func_74779_i("material");
                gunColor = ColorMaterialManager.getMatch(material);
            }
            if (nbt.func_74764_b("coating"))
                gunColor = ColorMaterialManager.getMatch(nbt.func_74779_i("coating"));
            if (nbt.func_74764_b("color"))
                gunColor = nbt.func_74762_e("color");
        }

        
        // Matrix push/pop keeps the camera transform local to this draw; the colour is reset to
        // white after it.
        GlStateManager.func_179094_E();
        Minecraft.func_71410_x().field_71460_t.func_180436_i();
        // Splits the packed RGB into channels, scaled to 0..1 for the GL colour.
        Color color = Color.decode(gunColor.toString());
        GlStateManager.func_179124_c(color.getRed()/255.0f, color.getGreen()/255.0f, color.getBlue()/255.0f);
        // Forge applies the model's own transform for this view before drawing.
        bakedmodel = ForgeHooksClient.handleCameraTransforms(bakedmodel, transform, leftHanded);
        this.func_180454_a(stack, bakedmodel);
        GlStateManager.func_179124_c(1.0F, 1.0F, 1.0F);
        GlStateManager.func_179121_F();
    }
    
    /**
     * Held-item rendering for entities is disabled on this renderer.
     */
    @Override
    public void func_184392_a(ItemStack stack, EntityLivingBase entitylivingbaseIn,
            ItemCameraTransforms.TransformType transform, boolean leftHanded) {} //NOP;
    
}
