/*
 * An optic with a zoom range, per-channel chromatic aberration offsets and a battery-dependent
 * reticle color. Range and offsets are per part instance and set through chaining setters. Zoom
 * progress, lens quality and reticle color are read from each stack's NBT, and the static setters
 * write those last two. OpticData reaches these values through the stack's ItemGunPart part.
 */
package com.zaltabex.gunmod.common.guns;

import com.zaltabex.gunmod.api.guns.parts.DeviceMode;
import com.zaltabex.gunmod.api.guns.parts.ICompatability;
import com.zaltabex.gunmod.api.guns.parts.Optic;
import com.zaltabex.gunmod.api.guns.parts.PartType;
import com.zaltabex.gunmod.common.items.parts.BatteryItem;
import com.zaltabex.gunmod.common.items.parts.ItemGunPart;

import java.awt.Color;

import javax.vecmath.Vector2d;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class MagnifiedOptic extends Optic {
    
    /**
     * Both default to 1, so an optic without setters never magnifies.
     */
    float maxZoom = 1, minZoom = 1;
    /**
     * Red, blue and green image offsets; all zero unless setChromAbr is called.
     */
    double rx = 0, ry = 0, bx = 0, by = 0, gx = 0, gy = 0;
    
    public MagnifiedOptic(String name, float weight, float baseDurability, PartType type, ICompatability cp) {
        
        super(name, weight, baseDurability, type, cp);
    }
    
    /**
     * Maps the "zoom" tag value linearly onto the range and clamps it. With min 1, max 4 and zoom
     * 0.5 the result is 1 + 0.5 × 3 = 2.5. A zoom of 2 clamps to 4, and a tagged stack without
     * "zoom" reads 0 and gives 1.
     */
    public float getMagnification(ItemStack stack) {
        if(stack.func_77942_o()) {
            float zoomProgress = stack.func_77978_p().func_74760_g("zoom");
            return Math.max(minZoom, Math.min(minZoom + zoomProgress * (maxZoom - minZoom), maxZoom));
        }
        return minZoom;
    }
    
    public MagnifiedOptic setMaxZoom(float zoom) {
        this.maxZoom = zoom;
        return this;
    }
    
    /**
     * The stack is not consulted; every stack of this part shares one maximum.
     */
    public float getMaxZoom(ItemStack stack) {
        return maxZoom;
    }
    
    public MagnifiedOptic setMinZoom(float zoom) {
        this.minZoom = zoom;
        return this;
    }
    
    /**
     * Static entry point for any stack: it returns a zero vector unless the stack's part is a
     * MagnifiedOptic.
     */
    public static Vector2d getChromAbrStatic(ItemStack stack, int color) {
        if(stack.func_77973_b() instanceof ItemGunPart && ((ItemGunPart)stack.func_77973_b()).getPart() instanceof MagnifiedOptic) {
            return ((MagnifiedOptic)((ItemGunPart)stack.func_77973_b()).getPart()).getChromAbr(stack, color);
        }
        return new Vector2d();
    }
    
    /**
     * Color 0, 1 and 2 select the red, green and blue offsets, scaled by "lensQuality" (1 without
     * that key). Any other value gives a zero vector.
     */
    public Vector2d getChromAbr(ItemStack stack, int color) {
        float quality = 1f;
        if(stack.func_77942_o() && stack.func_77978_p().func_74764_b("lensQuality")) {
            quality = stack.func_77978_p().func_74760_g("lensQuality");
        }
        switch(color) {
            case 0:
                return new Vector2d(rx * quality, ry * quality);
            case 1:
                return new Vector2d(gx * quality, gy * quality);
            case 2:
                return new Vector2d(bx * quality, by * quality);
        }
        return new Vector2d();
    }
    
    /**
     * Arguments come in red, green, blue order, each as an x, y pair.
     */
    public MagnifiedOptic setChromAbr(double rx, double ry, double gx, double gy, double bx, double by) {
        this.rx = rx;
        this.ry = ry;
        this.bx = bx;
        this.by = by;
        this.gx = gx;
        this.gy = gy;
        return this;
    }
    
    /**
     * Uses the tag color only when the stack has a tag, the mode is not OFF, and an immediate
     * child is a BatteryItem. In every other case, including a missing battery, it returns the
     * superclass color. Color(int) ignores alpha bits, so the stored color starts fully opaque.
     */
    @Override
    public Color getReticleColor(ItemStack stack) {
        
        DeviceMode mode = getMode(stack);
        if(stack.func_77942_o() && mode != DeviceMode.OFF) {
            Color c = new Color(stack.func_77978_p().func_74762_e("reticle_color"));
            
            ItemStack batt = findImmediateChild(stack, PartType.BATTERY);
            if(batt.func_77973_b() instanceof BatteryItem) {
                
                float charge = BatteryItem.getCharge(batt);
                if(charge > 0.2f)
                    return c;
                // below 20% charge the reticle fades out with the remaining charge
                float p = charge / 0.2f;
                // Alpha scales with charge / 0.2: a charge of 0.1 gives p = 0.5, so alpha 0.5.
                // Clamping keeps a negative charge at 0.
                return new Color(Math.min(1, Math.max(0, c.getRed() / 255f)), Math.min(1, Math.max(0, c.getGreen() / 255f)), Math.min(1, Math.max(0, c.getBlue() / 255f)), Math.min(1, Math.max(0, (c.getAlpha() * p / 255f))));
            }
        }
        return super.getReticleColor(stack);
    }
    
    /**
     * Creates a tag if the stack has none and sets it back on the stack; the int is read later as
     * an RGB color.
     */
    public static void setReticleColor(ItemStack lpvo, int color) {
        NBTTagCompound comp = lpvo.func_77942_o() ? lpvo.func_77978_p() : new NBTTagCompound();
        comp.func_74768_a("reticle_color", color);
        lpvo.func_77982_d(comp);
    }
    public static void setLensQuality(ItemStack lpvo, float quality) {
        NBTTagCompound comp = lpvo.func_77942_o() ? lpvo.func_77978_p() : new NBTTagCompound();
        comp.func_74776_a("lensQuality", quality);
        lpvo.func_77982_d(comp);
    }
}
