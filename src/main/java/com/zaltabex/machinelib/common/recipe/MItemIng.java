package com.zaltabex.machinelib.common.recipe;

import com.zaltabex.machinelib.api.IMachineIngredient;

import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

/**
 * An item ingredient: any one of the alternatives, or any item of an ore dictionary name (looked
 * up at match time, so later registrations count). The stack must hold at least the
 * alternative's count. Strict also compares metadata and NBT; otherwise metadata counts only for
 * items with subtypes and ore entries with a fixed metadata (the wildcard matches all).
 */
public class MItemIng implements IMachineIngredient<ItemStack> {
    static final int WILDCARD = 32767;

    protected final boolean strict;
    private final List<ItemStack> alternatives;
    private final String oreName;

    public MItemIng(boolean strict, ItemStack... alternatives) {
        this.strict = strict;
        this.alternatives = Arrays.asList(alternatives);
        this.oreName = null;
    }

    public MItemIng(boolean strict, String oreName) {
        this.strict = strict;
        this.alternatives = null;
        this.oreName = oreName;
    }

    private List<ItemStack> getAlternatives() {
        return oreName != null ? OreDictionary.getOres(oreName) : alternatives;
    }

    /**
     * The alternative the stack serves, or null.
     */
    protected ItemStack getMatching(ItemStack stack) {
        if (stack == null || stack.func_190926_b()) return null;
        for (ItemStack alt : getAlternatives()) {
            if (alt == null || alt.func_190926_b() || alt.func_77973_b() != stack.func_77973_b()) continue;
            if (stack.func_190916_E() < alt.func_190916_E()) continue;
            if (!metaMatches(stack, alt)) continue;
            if (strict && !NBTMatches(stack, alt)) continue;
            return alt;
        }
        return null;
    }

    boolean metaMatches(ItemStack stack, ItemStack alt) {
        if (alt.func_77960_j() == WILDCARD) return true;
        if (strict || oreName != null || alt.func_77981_g()) return stack.func_77960_j() == alt.func_77960_j();
        return true;
    }

    /**
     * Default: the tags are equal (both absent counts as equal).
     */
    protected boolean NBTMatches(ItemStack stack, ItemStack ingredient) {
        return ItemStack.func_77970_a(stack, ingredient);
    }

    @Override
    public boolean matches(ItemStack stack) {
        return getMatching(stack) != null;
    }

    @Override
    public void Consume(ItemStack stack) {
        ItemStack alt = getMatching(stack);
        if (alt != null) stack.func_190918_g(alt.func_190916_E());
    }
}
