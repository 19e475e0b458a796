package com.zaltabex.gunmod.common.items;

import static org.junit.jupiter.api.Assertions.*;

import com.zaltabex.gunmod.GameFixture;
import com.zaltabex.gunmod.common.machines.Machines;
import com.zaltabex.gunmod.util.registry.RegistryHandler;

import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Canned food: opened with the can opener in the other hand, eaten, and smelted, as the game drives item use. */
class CansTest {
    static EntityPlayerMP player;

    @BeforeAll
    static void boot() {
        GameFixture.server();
        player = GameFixture.player;
    }

    /** The sealed can the mod registered for the food. */
    static ItemStack sealed(Item food) {
        for (Map.Entry<ItemStack, Item> e : RegistryHandler.Cans.entrySet()) {
            if (e.getValue() == food) return e.getKey().func_77946_l();
        }
        throw new AssertionError("no can of " + food);
    }

    /** Right-click with the stack in the main hand, then hold it until the game finishes the use. */
    static EnumActionResult use(ItemStack stack, ItemStack offHand) {
        player.func_184611_a(EnumHand.MAIN_HAND, stack);
        player.func_184611_a(EnumHand.OFF_HAND, offHand);
        EnumActionResult result = stack.func_77973_b().func_77659_a(GameFixture.world, player, EnumHand.MAIN_HAND).func_188397_a();
        GameFixture.tick(stack.func_77988_m() + 1);
        return result;
    }

    static int count(Item item, int meta) {
        int n = 0;
        for (int i = 0; i < 36; i++) {
            ItemStack s = player.field_71071_by.func_70301_a(i);
            if (s.func_77973_b() == item && s.func_77960_j() == meta) n += s.func_190916_E();
        }
        return n;
    }

    @Test
    void openEatAndSmeltACan() {
        ItemStack can = sealed(Items.field_151174_bG);
        ItemStack opener = new ItemStack(Machines.can_opener);
        assertEquals(EnumActionResult.SUCCESS, use(can, opener));
        assertTrue(player.func_184614_ca().func_190926_b(), "the sealed can is used up");
        assertEquals(1, opener.func_77952_i(), "the opener wears");
        ItemStack opened = Can.open(can);
        assertTrue(Can.isOpened(opened));
        assertEquals(Items.field_151174_bG, Can.getContents(opened));
        assertEquals(1, count(Machines.cannedFood, opened.func_77960_j()), "the opened can goes to the inventory");

        assertEquals(Items.field_151168_bH, FurnaceRecipes.func_77602_a().func_151395_a(opened).func_77973_b(), "an opened can of raw potato smelts");

        assertEquals(EnumActionResult.SUCCESS, use(opened.func_77946_l(), ItemStack.field_190927_a));
        assertTrue(player.func_184614_ca().func_190926_b(), "eaten");
        assertEquals(1, count(Machines.cannedFood, Can.getEmpty().func_77960_j()), "the empty can is handed back");

        // A sealed can without the opener, and an opened empty can, do not start being used.
        assertEquals(EnumActionResult.FAIL, use(sealed(Items.field_151174_bG), ItemStack.field_190927_a));
        assertEquals(EnumActionResult.FAIL, use(Can.getEmpty(), ItemStack.field_190927_a));
    }
}
