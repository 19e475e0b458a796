/*
 * Represents one penetrator shape. It registers a texture named after the shape and creates the
 * PenetratorItem that refers back to it. Both texture getters return that one texture for any
 * stack.
 */
package com.zaltabex.gunmod.common.guns.bullet;

import com.zaltabex.gunmod.api.guns.bullet.PenetratorShape;
import com.zaltabex.gunmod.api.guns.parts.GunPart;
import com.zaltabex.gunmod.api.models.IResourceLocation;
import com.zaltabex.gunmod.common.items.PenetratorItem;
import com.zaltabex.gunmod.util.References;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public class Penetrator implements IResourceLocation {
    private PenetratorItem item;
    private PenetratorShape shape;
    private ResourceLocation texture;

    public Penetrator(PenetratorShape shape) {
        // The path is the lowercase value of shape.name() under ngm:items/, and it is added to the
        // shared location list.
        this.texture = new ResourceLocation("ngm", "items/" + shape.name().toLowerCase());
        References.locs.add(this.texture);
        // The item receives the shape's name, this penetrator, and the listAllPenetrator tag.
        this.item = new PenetratorItem(shape.name(), this, "listAllPenetrator");
        this.shape = shape;
    }

    @Override
    public ResourceLocation getLoctation(ItemStack stack) {
        return this.texture;
    }

    @Override
    public ResourceLocation getLoctation2(ItemStack stack) {
        return this.texture;
    }

    public PenetratorShape getShape() {
        return this.shape;
    }

    public PenetratorItem getItem() {
        return this.item;
    }

    /**
     * Delegates to GunPart.setMaterial, as Casing does.
     */
    public static void setMaterial(ItemStack output, ItemStack stack) {
        GunPart.setMaterial(output, stack);
    }
}
