// Stand-in for Forge 1.12.2 (not the real Forge): the ore dictionary, names mapped to item stacks, posting OreRegisterEvent.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * Keeps ore names mapped to ids and to lists of item stacks, fills a few entries once when the
 * class is first used, and posts an event for each new stack.
 */
public class OreDictionary {
    public static final int WILDCARD_VALUE = Short.MAX_VALUE;

    private static final List<String> ID_TO_NAME = new ArrayList<String>();
    private static final Map<String, Integer> NAME_TO_ID = new HashMap<String, Integer>();
    private static final List<NonNullList<ItemStack>> ID_TO_STACKS = new ArrayList<NonNullList<ItemStack>>();

    // Forge's own vanilla entries that the mod reads, registered (with events) when the class is first used.
    static {
        // Only these five vanilla entries are registered, where Forge registers many more.
        registerOre("logWood", new ItemStack(Blocks.field_150364_r, 1, WILDCARD_VALUE));
        registerOre("logWood", new ItemStack(Blocks.field_150363_s, 1, WILDCARD_VALUE));
        registerOre("stickWood", Items.field_151055_y);
        registerOre("ingotIron", Items.field_151042_j);
        registerOre("ingotGold", Items.field_151043_k);
    }

    public static class OreRegisterEvent extends Event {
        private final String name;
        private final ItemStack ore;

        public OreRegisterEvent(String name, ItemStack ore) {
            this.name = name;
            this.ore = ore;
        }

        public String getName() {
            return name;
        }

        public ItemStack getOre() {
            return ore;
        }
    }

    private static int getOreID(String name) {
        Integer id = NAME_TO_ID.get(name);
        if (id == null) {
            id = ID_TO_NAME.size();
            ID_TO_NAME.add(name);
            NAME_TO_ID.put(name, id);
            ID_TO_STACKS.add(NonNullList.<ItemStack>func_191196_a());
        }
        return id;
    }

    public static String getOreName(int id) {
        return id >= 0 && id < ID_TO_NAME.size() ? ID_TO_NAME.get(id) : "Unknown";
    }

    public static String[] getOreNames() {
        return ID_TO_NAME.toArray(new String[0]);
    }

    /**
     * Returns the live, modifiable list and adds the name if it is new, unlike Forge, which
     * returns a read-only list.
     */
    public static NonNullList<ItemStack> getOres(String name) {
        return ID_TO_STACKS.get(getOreID(name));
    }

    /** Ids of every name under which this stack (its item, and its metadata or the wildcard) is registered. */
    public static int[] getOreIDs(ItemStack stack) {
        // An empty stack gives an empty array here, where Forge throws IllegalArgumentException.
        if (stack == null || stack.func_190926_b()) return new int[0];
        List<Integer> ids = new ArrayList<Integer>();
        for (int id = 0; id < ID_TO_STACKS.size(); id++) {
            for (ItemStack ore : ID_TO_STACKS.get(id)) {
                if (itemMatches(ore, stack, false)) {
                    ids.add(id);
                    break;
                }
            }
        }
        int[] out = new int[ids.size()];
        for (int i = 0; i < out.length; i++) out[i] = ids.get(i);
        return out;
    }

    public static boolean containsMatch(boolean strict, NonNullList<ItemStack> inputs, ItemStack... targets) {
        for (ItemStack input : inputs) {
            for (ItemStack target : targets) {
                if (itemMatches(target, input, strict)) return true;
            }
        }
        return false;
    }

    /** Same item, and same metadata unless (not strict) the target has the wildcard. */
    public static boolean itemMatches(ItemStack target, ItemStack input, boolean strict) {
        if (target == null || input == null) return target == input;
        if (target.func_77973_b() != input.func_77973_b()) return false;
        return (target.func_77960_j() == WILDCARD_VALUE && !strict) || target.func_77960_j() == input.func_77960_j();
    }

    public static void registerOre(String name, Item ore) {
        registerOre(name, new ItemStack(ore));
    }

    public static void registerOre(String name, Block ore) {
        registerOre(name, new ItemStack(ore));
    }

    /** Adds a copy of the stack under the name; an identical entry is not added twice (and posts no event). */
    public static void registerOre(String name, ItemStack ore) {
        if (name == null || name.isEmpty() || ore == null || ore.func_190926_b()) return;
        NonNullList<ItemStack> ores = getOres(name);
        for (ItemStack existing : ores) {
            if (existing.func_77973_b() == ore.func_77973_b() && existing.func_77960_j() == ore.func_77960_j()) return;
        }
        ItemStack copy = ore.func_77946_l();
        ores.add(copy);
        MinecraftForge.EVENT_BUS.post(new OreRegisterEvent(name, copy));
    }
}
