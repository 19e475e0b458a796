// Stand-in for Minecraft 1.12.2 (not the real game): the vanilla items the mod (or Forge's ore entries) refers to, with their registry names.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.item.ItemDye;
import net.minecraft.item.ItemFood;
import net.minecraft.util.ResourceLocation;

/**
 * Builds and names each vanilla item the mod uses; unlike vanilla, the sword, buckets and seeds
 * are plain Item objects and the carrot and potato plain ItemFood, so they deal no extra damage,
 * move no liquid and cannot be planted.
 */
public class Items {
    public static final Item field_190931_a = item(new Item(), "air");
    public static final Item field_151016_H = item(new Item(), "gunpowder", "sulphur");
    public static final Item field_151032_g = item(new Item(), "arrow", "arrow");
    public static final Item field_151034_e = item(new ItemFood(4, 0.3F, false), "apple", "apple");
    public static final Item field_151040_l = item(new Item().func_77625_d(1).func_77656_e(250), "iron_sword", "swordIron");
    public static final Item field_151042_j = item(new Item(), "iron_ingot", "ingotIron");
    public static final Item field_151043_k = item(new Item(), "gold_ingot", "ingotGold");
    public static final Item field_151044_h = item(new Item().func_77627_a(true), "coal", "coal");
    public static final Item field_151065_br = item(new Item(), "blaze_powder", "blazePowder");
    public static final Item field_151072_bj = item(new Item(), "blaze_rod", "blazeRod");
    public static final Item field_151100_aR = item(new ItemDye(), "dye", "dyePowder");
    public static final Item field_151116_aA = item(new Item(), "leather", "leather");
    public static final Item field_151121_aF = item(new Item(), "paper", "paper");
    public static final Item field_151122_aG = item(new Item(), "book", "book");
    public static final Item field_151145_ak = item(new Item(), "flint", "flint");
    public static final Item field_151168_bH = item(new ItemFood(5, 0.6F, false), "baked_potato", "potatoBaked");
    public static final Item field_151172_bF = item(new ItemFood(3, 0.6F, false), "carrot", "carrots");
    public static final Item field_151174_bG = item(new ItemFood(1, 0.3F, false), "potato", "potato");
    public static final Item field_185164_cV = item(new Item(), "beetroot_seeds", "beetroot_seeds");
    public static final Item field_151055_y = item(new Item(), "stick", "stick");
    public static final Item field_151133_ar = item(new Item().func_77625_d(16), "bucket", "bucket");
    public static final Item field_151131_as = item(new Item().func_77625_d(1), "water_bucket", "bucketWater");
    public static final Item field_151129_at = item(new Item().func_77625_d(1), "lava_bucket", "bucketLava");

    private static Item item(Item item, String name) {
        item.setRegistryName(new ResourceLocation("minecraft", name));
        return item;
    }

    private static Item item(Item item, String name, String unlocalized) {
        return item(item.func_77655_b(unlocalized), name);
    }
}
