/*
 * Drives the mod's tools through real item use and container clicks on the server player. Pattern
 * recipes are found by testing every registered recipe against a 3x3 grid. The cleaning kit and
 * spray paint are opened by right-click and filled by shift-clicks from inventory slots.
 * emptyInventory closes any open container and clears the 36 main slots before each test, so slot
 * numbers and findInInventory see only what the test placed.
 */
package com.zaltabex.gunmod.common.items.tools;

import static org.junit.jupiter.api.Assertions.*;

import com.zaltabex.gunmod.GameFixture;
import com.zaltabex.gunmod.api.guns.parts.GunPart;
import com.zaltabex.gunmod.api.tools.PaternTool;
import com.zaltabex.gunmod.api.tools.Tools;
import com.zaltabex.gunmod.client.gui.CleaningKitContainer;
import com.zaltabex.gunmod.client.gui.SprayPaintContainer;
import com.zaltabex.gunmod.common.guns.Parts;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Patterns at the crafting table, the cleaning kit, spray paint and the electrode, used as the game does. */
class ToolsTest {
    /**
     * Server player shared by all tests, set once in boot.
     */
    static EntityPlayerMP player;

    @BeforeAll
    static void boot() {
        GameFixture.server();
        player = GameFixture.player;
    }

    @BeforeEach
    void emptyInventory() {
        // The container is closed before the slots are cleared, so items it returns on close are
        // cleared too.
        player.func_71053_j();
        for (int i = 0; i < 36; i++) player.field_71071_by.func_70299_a(i, ItemStack.field_190927_a);
    }

    /** The crafting table's result for blueprint, coal and paper in the given cells: the first registered recipe that matches. */
    static Item craft(int blueprint, int coal, int paper) {
        // A stub container that always allows use; the crafting grid needs one, but no real
        // container is opened.
        InventoryCrafting grid = new InventoryCrafting(new Container() {
            public boolean func_75145_c(EntityPlayer p) {
                return true;
            }
        }, 3, 3);
        grid.func_70299_a(blueprint, new ItemStack(Tools.BLUEPRINT));
        // A negative coal index leaves coal out, which is how the no-coal case is built.
        if (coal >= 0) grid.func_70299_a(coal, new ItemStack(Items.field_151044_h));
        grid.func_70299_a(paper, new ItemStack(Items.field_151121_aF));
        for (IRecipe r : ForgeRegistries.RECIPES) {
            // The first matching recipe wins. If an earlier recipe also matched a pattern's shape,
            // that pattern would never be returned here.
            if (r.func_77569_a(grid, GameFixture.world)) return r.func_77572_b(grid).func_77973_b();
        }
        return null;
    }

    static Item pattern(int index) {
        return (Item) Tools.PATERNS.get(index).getItem();
    }

    @Test
    void patternsAreCraftedFromBlueprintCoalAndPaperInTheirShape() {
        assertEquals(pattern(0), craft(0, 1, 2));
        assertEquals(pattern(0), craft(2, 1, 0), "the table matches a shape mirrored");
        assertNull(craft(0, -1, 2), "no coal, no pattern");
        // Every pattern has a shape of its own: none is shadowed by an earlier pattern's mirrored shape.
        Set<Item> craftable = new HashSet<Item>();
        // Every placement of the three ingredients in distinct cells: 9 × 8 × 7 = 504 grids. Grids
        // with no match add null, which equals no pattern item.
        for (int i = 0; i < 9; i++)
            for (int j = 0; j < 9; j++)
                for (int k = 0; k < 9; k++)
                    if (i != j && j != k && i != k) craftable.add(craft(i, j, k));
        for (PaternTool<?> tool : Tools.PATERNS) assertTrue(craftable.contains((Item) tool.getItem()), tool.name());
    }

    /** Shift-click of a player inventory slot (9-35) in a container with the given number of own slots. */
    static void shiftClick(int ownSlots, int inventorySlot) {
        // The container's own slots come first, followed by inventory slots 9 to 35 in order. For
        // example, 3 own slots and inventory slot 10 give container index 4.
        player.field_71070_bA.func_184996_a(ownSlots + inventorySlot - 9, 0, ClickType.QUICK_MOVE, player);
    }

    static ItemStack rightClick(Item item) {
        ItemStack held = new ItemStack(item);
        player.func_184611_a(EnumHand.MAIN_HAND, held);
        item.func_77659_a(GameFixture.world, player, EnumHand.MAIN_HAND);
        // Returns the same stack placed in the hand, so the test can later read the wear put on
        // it.
        return held;
    }

    static ItemStack part(GunPart part, float dirt) {
        ItemStack stack = new ItemStack(part.getItem());
        // Material is set to Steel so the tests can check that it survives cleaning and painting.
        GunPart.setMaterial(stack, "Steel");
        GunPart.setDirt(stack, dirt);
        return stack;
    }

    static ItemStack findInInventory(Item item) {
        for (int i = 0; i < 36; i++) {
            if (player.field_71071_by.func_70301_a(i).func_77973_b() == item) return player.field_71071_by.func_70301_a(i);
        }
        return ItemStack.field_190927_a;
    }

    @Test
    void cleaningKitCleansItsPartTypesWithPaper() {
        ItemStack kit = rightClick(Tools.CLEANING_ROD.getItem());
        assertTrue(player.field_71070_bA instanceof CleaningKitContainer);
        player.field_71071_by.func_70299_a(9, part(Parts.AK74_GRIP, 2f));
        player.field_71071_by.func_70299_a(10, new ItemStack(Items.field_151121_aF, 3));
        // A grip (dirt 2) and three paper go in by shift-click. Slot 2 stays empty, and on close
        // the grip comes back still at dirt 2 and the kit is not worn.
        shiftClick(3, 9);
        shiftClick(3, 10);
        Container c = player.field_71070_bA;
        assertTrue(c.func_75139_a(2).func_75211_c().func_190926_b(), "the rod does not clean grips");
        player.func_71053_j();
        assertEquals(2f, GunPart.getDirt(findInInventory(Parts.AK74_GRIP.getItem())), 1e-5);
        assertEquals(0, kit.func_77952_i());

        player.field_71071_by.func_70299_a(11, part(Parts.AK74_BARREL, 2f));
        // Right-clicking the same kit stack reopens the container for the barrel.
        kit.func_77973_b().func_77659_a(GameFixture.world, player, EnumHand.MAIN_HAND);
        c = player.field_71070_bA;
        shiftClick(3, 11);
        shiftClick(3, 10);
        // After the barrel and paper, output slot 2 holds the barrel with dirt lowered from 2 to
        // 0.8 and its material kept. Input slot 0 is empty, and slot 1 has 2 of the 3 paper left.
        ItemStack cleaned = c.func_75139_a(2).func_75211_c();
        assertEquals(Parts.AK74_BARREL.getItem(), cleaned.func_77973_b());
        assertEquals(0.8f, GunPart.getDirt(cleaned), 1e-5);
        assertEquals("Steel", GunPart.getMaterial(cleaned));
        assertTrue(c.func_75139_a(0).func_75211_c().func_190926_b());
        assertEquals(2, c.func_75139_a(1).func_75211_c().func_190916_E(), "one paper used");
        // Picking up the output puts it on the cursor, and that is when the kit takes wear.
        c.func_184996_a(2, 0, ClickType.PICKUP, player);
        assertEquals(cleaned, player.field_71071_by.func_70445_o());
        int wear = kit.func_77952_i();
        assertTrue(wear > 0, "taking the part wears the kit");
        // The cursor is emptied before closing, so only the paper is left for the close to return.
        player.field_71071_by.func_70437_b(ItemStack.field_190927_a);
        player.func_71053_j();
        assertEquals(2, findInInventory(Items.field_151121_aF).func_190916_E(), "closing hands back the paper");
        assertEquals(wear, kit.func_77952_i(), "closing with the output empty costs nothing");
    }

    @Test
    void sprayPaintColoursAPartAndClosingHandsItBack() {
        ItemStack can = rightClick(Tools.REDPAINT.getItem());
        assertTrue(player.field_71070_bA instanceof SprayPaintContainer);
        player.field_71071_by.func_70299_a(9, part(Parts.AK74_GRIP, 0f));
        // With 2 own slots, inventory slot 9 is container index 2. The painted result is then read
        // from slot 1 with no further click.
        shiftClick(2, 9);
        ItemStack painted = player.field_71070_bA.func_75139_a(1).func_75211_c();
        // The stored colour int must equal exactly 0xffff0000, and the material stays Steel.
        assertEquals(0xffff0000, painted.func_77978_p().func_74762_e("color"));
        assertEquals("Steel", GunPart.getMaterial(painted));
        player.func_71053_j();
        ItemStack back = findInInventory(Parts.AK74_GRIP.getItem());
        assertFalse(back.func_190926_b(), "the painted part left in the output comes back");
        assertEquals(0xffff0000, back.func_77978_p().func_74762_e("color"));
        // One use on the can: from closing with the painted part still in the output.
        assertEquals(1, can.func_77952_i(), "closing with a painted part costs the can one use");
    }

    @Test
    void electrodeRightClickOpensNothing() {
        // The electrode's right-click must not throw and must leave no container open.
        assertDoesNotThrow(() -> rightClick((Item) Tools.ELECTRODE.getItem()));
        assertNull(player.field_71070_bA);
    }
}
