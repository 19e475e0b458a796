// Stand-in for Minecraft 1.12.2 (not the real game): the vanilla blocks the mod refers to (each solid one with its item form).
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBush;
import net.minecraft.block.BlockFlower;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockStaticLiquid;
import net.minecraft.block.material.Material;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.ResourceLocation;

/**
 * Builds and names each vanilla block the mod uses, with a same-named ItemBlock for all but water;
 * most are plain Block objects here, unlike vanilla, so they lack behaviour such as grass
 * spreading or log axes.
 */
public class Blocks {
    public static final Block field_150348_b = block(new Block(Material.field_151576_e), "stone", "stone", true);
    public static final Block field_150349_c = block(new Block(Material.field_151577_b), "grass", "grass", true);
    public static final Block field_150346_d = block(new Block(Material.field_151578_c), "dirt", "dirt", true);
    public static final Block field_150344_f = block(new Block(Material.field_151575_d), "planks", "wood", true);
    public static final Block field_150355_j = block(new BlockStaticLiquid(Material.field_151586_h), "water", "water", false);
    public static final Block field_150364_r = block(new Block(Material.field_151575_d), "log", "log", true);
    public static final Block field_150363_s = block(new Block(Material.field_151575_d), "log2", "log", true);
    public static final Block field_150362_t = block(new BlockLeaves(), "leaves", "leaves", true);
    public static final Block field_150361_u = block(new BlockLeaves(), "leaves2", "leaves", true);
    public static final Block field_150359_w = block(new Block(Material.field_151592_s), "glass", "glass", true);
    public static final Block field_150329_H = block(new BlockBush(), "tallgrass", "tallgrass", true);
    public static final Block field_150327_N = block(new BlockFlower(), "yellow_flower", "flower1", true);
    public static final Block field_150339_S = block(new Block(Material.field_151573_f), "iron_block", "blockIron", true);
    public static final Block field_150410_aZ = block(new Block(Material.field_151592_s), "glass_pane", "thinGlass", true);
    public static final Block field_150398_cm = block(new BlockBush(), "double_plant", "doublePlant", true);
    public static final Block field_185774_da = block(new Block(Material.field_151578_c), "grass_path", "grassPath", true);

    private static Block block(Block block, String name, String unlocalized, boolean withItem) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        block.setRegistryName(id);
        block.func_149663_c(unlocalized);
        if (withItem) {
            new ItemBlock(block).setRegistryName(id);
        }
        return block;
    }
}
