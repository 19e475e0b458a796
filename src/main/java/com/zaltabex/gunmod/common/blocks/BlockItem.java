/*
 * Item form of a block, with a display name built from its name string.
 */
package com.zaltabex.gunmod.common.blocks;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;

public class BlockItem extends ItemBlock
{
    public BlockItem(Block block) {
        super(block);
    }

    // Builds a capitalized, space-separated display name from the unlocalized name
    @Override
    public String func_77653_i(ItemStack stack) {
        // Drops the first five characters, then splits on underscores, so "abcdeiron_ore" gives
        // iron and ore; shorter strings throw.
        String[] name= func_77658_a().substring("ngm".length()+2).split("_");
        String r = "";
        for(String s : name)
            if(s.length()>1)
                r+=String.valueOf(s.charAt(0)).toUpperCase() + s.substring(1) + " ";
        // Parts of one character are skipped and a trailing space remains, giving "Iron Ore ".
        return r;
    }
}
