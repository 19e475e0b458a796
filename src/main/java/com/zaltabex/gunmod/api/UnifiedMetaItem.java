package com.zaltabex.gunmod.api;

import akka.japi.Pair;

import com.zaltabex.gunmod.api.models.ILayerProvider;
import com.zaltabex.gunmod.common.guns.bullet.ColorMaterialManager;
import com.zaltabex.gunmod.common.items.MetaItem;
import com.zaltabex.gunmod.util.References;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public class UnifiedMetaItem implements ILayerProvider<UnifiedMetaItem> {
    String[] ores;
    String displayName;
    ResourceLocation texture;
    MetaItem item;
    int meta;
    public UnifiedMetaItem(MetaItem item, ResourceLocation texture, String displayName, @Nonnull String ... oreTags){
        this.ores = oreTags;
        this.displayName = displayName;
        this.texture = texture;
        this.item = item;
        this.meta = item.items;
        References.locs.add(texture);
        item.registerMeta(this);
    }

    /**
     * Returns the type of animation that will be used on this item. Normal items use 'Block.EnumAction.NONE," which
     * allows items to be used and put away, much like swords. Food and potions will commonly specify "EAT" and
     * "DRINK." Default is  "Block.EnumAction.NONE."
     */
    public EnumAction getItemUseAction(ItemStack stack) {
        return EnumAction.NONE;
    }

    /**
     * Returns the display name of this meta item.
     */
    public String getItemStackDisplayName(ItemStack stack) {
        return displayName;
    }

    public String[] getOres() {
        return ores;
    }

    @Override
    public List<Pair<ResourceLocation, Integer>> getLayers(ItemStack stack) {
        List<Pair<ResourceLocation, Integer>> layers = new ArrayList<>();
        layers.add(new Pair<>(texture, ColorMaterialManager.getMatch(ores[0])));
        return layers;
    }

    public ItemStack getItemStack(){
        return new ItemStack(this.item, 1, this.meta);
    }
}
