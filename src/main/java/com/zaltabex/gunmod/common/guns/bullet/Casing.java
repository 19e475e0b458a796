/*
 * Describes one cartridge casing built on a Shape, from which it takes its calibers, normal energy
 * and normal pressure. It also registers two texture locations and creates its own ItemCasing.
 * CartridgeDetails reads the normal pressure and energy to scale chamber pressure, and uses name
 * to send the casing over the network.
 */
package com.zaltabex.gunmod.common.guns.bullet;

import com.zaltabex.gunmod.api.guns.bullet.Caliber;
import com.zaltabex.gunmod.api.guns.bullet.Shape;
import com.zaltabex.gunmod.api.guns.parts.GunPart;
import com.zaltabex.gunmod.api.models.IResourceLocation;
import com.zaltabex.gunmod.common.items.bullet.ItemCasing;
import com.zaltabex.gunmod.util.References;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public class Casing implements IResourceLocation {
    Shape shape;
    List<Caliber> caliber;
    ItemCasing item;
    String name;
    ResourceLocation location;
    ResourceLocation locationDecal;

    public Casing(String name, Shape shape) {
        this.shape = shape;
        this.caliber = shape.getCaliber();
        this.name = name;
        // Texture paths come from the shape's lowercase string form: a shape whose string is Rifle
        // gives ngm:items/caserifle and ngm:items/caserifle_decal.
        this.location = new ResourceLocation("ngm", "items/case" + shape.toString().toLowerCase());
        this.locationDecal = new ResourceLocation("ngm", "items/case" + shape.toString().toLowerCase() + "_decal");
        References.locs.add(location);
        References.locs.add(locationDecal);
        // The item is built last, after every field above is set, and receives this casing.
        item = new ItemCasing(this, name, shape);

    }

    public Shape getShape() {
        return shape;
    }

    public List<Caliber> getCaliber() {
        return caliber;
    }

    public ItemCasing getItem() {
        return item;
    }

    public String getName() {
        return name;
    }

    /**
     * Both texture getters ignore the stack, so every stack of this casing shares the same two
     * textures.
     */
    @Override
    public ResourceLocation getLoctation(ItemStack stack) {
        return location;
    }

    @Override
    public ResourceLocation getLoctation2(ItemStack stack) {
        return locationDecal;
    }

    public static void setMaterial(ItemStack casing, ItemStack stack) {
        GunPart.setMaterial(casing, stack);
    }

    public static void setMaterial(ItemStack casing, String string) {
        GunPart.setMaterial(casing, string);
    }

    public float getNormalEnergy() {
        return shape.getNormalEnergy();
    }

    public float getNormalPressure() {
        return shape.getPressure();
    }
}
