/*
 * Spray paint item that wraps a SprayPaint. A server-side right-click opens the spray paint GUI at
 * the player's position. It renders as two layers, the second tinted with the paint's colour, and
 * its inventory model is registered from the item's unlocalized name.
 */
package com.zaltabex.gunmod.common.items.tools;

import akka.japi.Pair;

import com.zaltabex.gunmod.GunMod;
import com.zaltabex.gunmod.api.models.ILayerProvider;
import com.zaltabex.gunmod.api.tools.SprayPaint;
import com.zaltabex.gunmod.common.items.BaseItem;
import com.zaltabex.gunmod.util.References;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;

public class SprayPaintItem extends BaseItem implements ILayerProvider
{
    SprayPaint paint;
    ResourceLocation loc1;
    ResourceLocation loc2;
    
    public SprayPaintItem(SprayPaint paint, String name, int damage, String... oreTag)
    {
        super(name, oreTag);
        // The damage value is the item's maximum damage, set after the base item is built.
        this.func_77656_e(damage);
        this.paint = paint;
        // Both locations use the ngm namespace and the item name; the second adds a "_label"
        // suffix.
        loc1 = new ResourceLocation("ngm", name);
        loc2 = new ResourceLocation("ngm", name+"_label");
    }
    
    public SprayPaint getPaint()
    {
        return this.paint;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        if (!worldIn.field_72995_K) {
            // The GUI is opened only on the server, at the player's position truncated to int.
            playerIn.openGui(GunMod.instance, References.GUI_SPRAYPAINT, worldIn, (int) playerIn.field_70165_t, (int) playerIn.field_70163_u, (int) playerIn.field_70161_v);
        }

        return super.func_77659_a(worldIn, playerIn, handIn);
    }

    @Override
    public void registerModels() {
        // Registers metadata 0 only, at ngm:spray_paint/ plus the unlocalized name, with the
        // "inventory" variant.
        ModelLoader.setCustomModelResourceLocation(this, 0, new ModelResourceLocation("ngm:spray_paint/" + this.func_77658_a(), "inventory"));

    }

    @Override
    public List<Pair<ResourceLocation, Integer>> getLayers(ItemStack stack) {
        List<Pair<ResourceLocation, Integer>> l1 = new ArrayList<>();
        // The base layer stays untinted (-1). Only the second layer takes the paint's colour.
        l1.add(new Pair(References.sprayPaint0, -1));
        // The paint colour is read on each call, so the tint follows the current SprayPaint value.
        l1.add(new Pair(References.sprayPaint1, paint.getColor()));
        return l1;
    }
}
