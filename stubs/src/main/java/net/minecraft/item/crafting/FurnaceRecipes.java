// Stand-in for Minecraft 1.12.2 (not the real game): the smelting table (input stack -> result).
package net.minecraft.item.crafting;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class FurnaceRecipes {
    private static final FurnaceRecipes INSTANCE = new FurnaceRecipes();

    private final Map<ItemStack, ItemStack> smeltingList = new LinkedHashMap<ItemStack, ItemStack>();

    /** The vanilla smelting of the stand-in's foods: potato -> baked potato. */
    private FurnaceRecipes() {
        func_151394_a(new ItemStack(Items.field_151174_bG), new ItemStack(Items.field_151168_bH), 0.35F);
    }

    public static FurnaceRecipes func_77602_a() {
        return INSTANCE;
    }

    /** Adds a recipe (experience is not kept here); an input that already has a result is ignored. */
    public void func_151394_a(ItemStack input, ItemStack stack, float experience) {
        if (!func_151395_a(input).func_190926_b()) {
            return;
        }
        smeltingList.put(input, stack);
    }

    public ItemStack func_151395_a(ItemStack stack) {
        for (Map.Entry<ItemStack, ItemStack> e : smeltingList.entrySet()) {
            if (matches(stack, e.getKey())) {
                return e.getValue();
            }
        }
        return ItemStack.field_190927_a;
    }

    private static boolean matches(ItemStack a, ItemStack b) {
        return b.func_77973_b() == a.func_77973_b() && (b.func_77960_j() == 32767 || b.func_77960_j() == a.func_77960_j());
    }
}
