// Stand-in for Minecraft 1.12.2 (not the real game): creative inventory tabs (label and icon).
package net.minecraft.creativetab;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public abstract class CreativeTabs {
    public static final CreativeTabs field_78031_c = simple("decorations");
    public static final CreativeTabs field_78027_g = simple("search");
    public static final CreativeTabs field_78039_h = simple("food");
    public static final CreativeTabs field_78037_j = simple("combat");
    public static final CreativeTabs field_78038_k = simple("brewing");

    private final String tabLabel;

    public CreativeTabs(String label) {
        this.tabLabel = label;
    }

    private static CreativeTabs simple(String label) {
        return new CreativeTabs(label) {
            @Override
            public ItemStack func_78016_d() {
                // Every tab made by simple shows this same icon item here, whereas the game gives
                // each built-in tab its own icon.
                return new ItemStack(Items.field_151042_j);
            }
        };
    }

    /** The stack shown as the tab's icon. */
    public abstract ItemStack func_78016_d();

    @Override
    public String toString() {
        return "CreativeTabs{" + tabLabel + "}";
    }
}
