/*
 * Base block that adds itself and a matching ItemBlock to RegistryHandler's block and item lists
 * when built, and later registers an inventory renderer through the proxy.
 */
package com.zaltabex.gunmod.common.blocks;

import com.zaltabex.gunmod.GunMod;
import com.zaltabex.gunmod.util.IHasModel;
import com.zaltabex.gunmod.util.registry.RegistryHandler;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;

public class BaseBlock extends Block implements IHasModel
{

    protected ItemBlock thisItem;
    public BaseBlock(Material materialIn, String name) {
        super(materialIn);
        this.func_149663_c(name);
        // The registry name must be set before getItemBlock runs, because the ItemBlock copies it.
        this.setRegistryName(name);
        this.func_149647_a(CreativeTabs.field_78038_k);
        this.func_149672_a(SoundType.field_185852_e);

        RegistryHandler.BLOCKS.add(this);
        thisItem = getItemBlock();
    }

    /**
     * The constructor calls this, so a subclass override runs before that subclass's own fields
     * are set.
     */
    protected ItemBlock getItemBlock(){
        thisItem = (ItemBlock) new ItemBlock(this).setRegistryName(this.getRegistryName());
        RegistryHandler.ITEMS.add((Item) thisItem);
        return  thisItem;
    }

    @Override
    public void registerModels() {
        GunMod.proxy.registerItemRenderer(Item.func_150898_a(this), 0, "inventory");
    }
}
