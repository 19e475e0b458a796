// Stand-in for Forge 1.12.2 (not the real Forge): registers tile entity classes and shaped crafting recipes.
package net.minecraftforge.fml.common.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class GameRegistry {
    public static void registerTileEntity(Class<? extends TileEntity> tileEntityClass, ResourceLocation key) {
        TileEntity.func_190560_a(key.toString(), tileEntityClass);
    }

    /**
     * Adds a shaped recipe to ForgeRegistries.RECIPES. params: the pattern rows (strings or a String[]), then pairs of
     * a Character key and its ingredient (ItemStack, Item, Block or ore dictionary name).
     */
    public static void addShapedRecipe(ResourceLocation name, ResourceLocation group, ItemStack output, Object... params) {
        // The group argument is never read here, so the recipe gets no recipe-book group, while
        // Forge passes it to the recipe it builds. A leading Boolean, Forge's mirrored flag, is
        // not read either: no rows are collected and its cast to Character fails.
        List<String> rows = new ArrayList<String>();
        int i = 0;
        for (; i < params.length && (params[i] instanceof String || params[i] instanceof String[]); i++) {
            if (params[i] instanceof String[]) {
                for (String row : (String[]) params[i]) rows.add(row);
            } else {
                rows.add((String) params[i]);
            }
        }
        Map<Character, Object> keys = new HashMap<Character, Object>();
        for (; i + 1 < params.length; i += 2) {
            Object in = params[i + 1];
            if (in instanceof Item) in = new ItemStack((Item) in, 1, OreDictionary.WILDCARD_VALUE);
            if (in instanceof Block) in = new ItemStack((Block) in, 1, OreDictionary.WILDCARD_VALUE);
            keys.put((Character) params[i], in);
        }
        int width = 0;
        for (String row : rows) width = Math.max(width, row.length());
        Object[] grid = new Object[width * rows.size()];
        for (int y = 0; y < rows.size(); y++) {
            for (int x = 0; x < rows.get(y).length(); x++) {
                char c = rows.get(y).charAt(x);
                if (c != ' ' && !keys.containsKey(c)) throw new IllegalArgumentException("Pattern key '" + c + "' is not defined in " + name);
                grid[y * width + x] = keys.get(c);
            }
        }
        ForgeRegistries.RECIPES.register(new ShapedRecipe(width, rows.size(), grid, output).setRegistryName(name));
    }

    /** A shaped recipe; a cell holds null (empty), an ItemStack or an ore dictionary name. */
    private static class ShapedRecipe extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {
        private final int width;
        private final int height;
        private final Object[] grid;
        private final ItemStack output;

        ShapedRecipe(int width, int height, Object[] grid, ItemStack output) {
            this.width = width;
            this.height = height;
            this.grid = grid;
            this.output = output;
        }

        @Override
        public boolean func_77569_a(InventoryCrafting inv, World worldIn) {
            for (int dx = 0; dx <= inv.func_174922_i() - width; dx++) {
                for (int dy = 0; dy <= inv.func_174923_h() - height; dy++) {
                    if (matches(inv, dx, dy, false) || matches(inv, dx, dy, true)) return true;
                }
            }
            return false;
        }

        private boolean matches(InventoryCrafting inv, int dx, int dy, boolean mirror) {
            for (int x = 0; x < inv.func_174922_i(); x++) {
                for (int y = 0; y < inv.func_174923_h(); y++) {
                    int px = x - dx;
                    int py = y - dy;
                    Object want = null;
                    if (px >= 0 && py >= 0 && px < width && py < height) want = grid[py * width + (mirror ? width - 1 - px : px)];
                    if (!accepts(want, inv.func_70463_b(x, y))) return false;
                }
            }
            return true;
        }

        private static boolean accepts(Object want, ItemStack have) {
            if (want == null) return have.func_190926_b();
            if (have.func_190926_b()) return false;
            if (want instanceof ItemStack) return OreDictionary.itemMatches((ItemStack) want, have, false);
            return OreDictionary.containsMatch(false, OreDictionary.getOres((String) want), have);
        }

        @Override
        public ItemStack func_77572_b(InventoryCrafting inv) {
            return output.func_77946_l();
        }

        @Override
        public boolean func_194133_a(int w, int h) {
            return w >= width && h >= height;
        }

        @Override
        public ItemStack func_77571_b() {
            return output;
        }
    }
}
