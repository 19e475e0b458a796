/*
 * Drives the AK-74 magazine through right-clicks as the game does. With rounds in the off hand,
 * each use loads one; with an empty off hand, each use unloads one into the inventory. join clears
 * the server player's inventory before each test. use() calls the held item's right-click and
 * ticks once so the use completes. The tests cover the 30-round limit, last-in-first-out
 * unloading, the client refusing an empty magazine, and rounds of another casing shape being
 * turned away.
 */
package com.zaltabex.gunmod.common.items.parts;

import static org.junit.jupiter.api.Assertions.*;

import com.zaltabex.gunmod.GameFixture;
import com.zaltabex.gunmod.TestGuns;
import com.zaltabex.gunmod.api.guns.bullet.CasingShape;
import com.zaltabex.gunmod.common.guns.Parts;
import com.zaltabex.gunmod.common.guns.bullet.Bullets;
import com.zaltabex.gunmod.common.guns.bullet.Cartridge;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MagazineTest {
    /**
     * The server player from GameFixture, set again by join before each test.
     */
    EntityPlayerMP p;

    static NonNullList<ItemStack> creative(Item item) {
        NonNullList<ItemStack> items = NonNullList.func_191196_a();
        item.func_150895_a(CreativeTabs.field_78037_j, items);
        return items;
    }

    /**
     * Returns the creative variants of the first cartridge whose casing has this shape. Indexes 0
     * and 5 serve below as two different loads.
     */
    static NonNullList<ItemStack> rounds(CasingShape shape) {
        for (Cartridge c : Bullets.CARTRIDGE)
            if (c.getCasing().getShape() == shape) return creative(c.getItem());
        throw new AssertionError("no cartridge for " + shape);
    }

    @BeforeEach
    void join() {
        GameFixture.client();
        p = GameFixture.player;
        p.field_71071_by.func_174888_l();
    }

    /** Right-click held with the magazine in the main hand; the item is used up after its one-tick use. */
    EnumActionResult use() {
        EnumActionResult r = p.func_184614_ca().func_77973_b().func_77659_a(GameFixture.world, p, EnumHand.MAIN_HAND).func_188397_a();
        GameFixture.tick(1);
        return r;
    }

    static NBTTagList contents(ItemStack mag) {
        // Type 10 is NBT's compound tag id, so only compound entries of the contents list are
        // returned.
        return mag.func_77978_p().func_74775_l("magazine").func_150295_c("contents", 10);
    }

    @Test
    void fillsByHandAndEmptiesLastInFirstOut() {
        ItemStack mag = creative(Parts.AK74_MAGAZINE.getItem()).get(0);
        ItemStack a = rounds(CasingShape._545x39).get(0).func_77946_l();
        a.func_190920_e(30);
        // a0 copies the 30-round load before loading shrinks a, so the final check can compare
        // against the original load.
        ItemStack a0 = a.func_77946_l();
        ItemStack b = rounds(CasingShape._545x39).get(5).func_77946_l();
        b.func_190920_e(3);
        p.func_184611_a(EnumHand.MAIN_HAND, mag);
        p.func_184611_a(EnumHand.OFF_HAND, a);
        // Thirty uses for thirty rounds: each successful use moves exactly one round, which leaves
        // the off hand empty.
        for (int i = 0; i < 30; i++) assertEquals(EnumActionResult.SUCCESS, use());
        assertTrue(p.func_184592_cb().func_190926_b());
        assertSame(mag, p.func_184614_ca());
        assertEquals(30, contents(mag).func_74745_c());
        assertEquals(30, ItemMagazine.getFilledAmount(mag));
        p.func_184611_a(EnumHand.OFF_HAND, b);
        // The magazine already holds 30, so this use leaves b at 3.
        use();
        assertEquals(3, b.func_190916_E(), "a full magazine takes no more");

        // One out, one of another load in: that one comes out first.
        p.func_184611_a(EnumHand.OFF_HAND, ItemStack.field_190927_a);
        // Empty off hand: one round comes out, leaving 29. Then b loads one of its rounds,
        // bringing the magazine back to 30 and b down to 2. The next unload must return that b
        // round.
        use();
        p.func_184611_a(EnumHand.OFF_HAND, b);
        use();
        assertEquals(2, b.func_190916_E());
        p.func_184611_a(EnumHand.OFF_HAND, ItemStack.field_190927_a);
        use();
        assertEquals(29, contents(mag).func_74745_c());
        // The b round lands in slot 2, apart from the earlier a round in slot 1, so different
        // loads don't merge.
        ItemStack first = p.field_71071_by.func_70301_a(2);
        assertEquals(1, first.func_190916_E());
        assertTrue(ItemStack.func_77970_a(b, first), "last in, first out: " + first.func_77978_p());
        // Unloading the remaining 29 puts them with the first a round: 1 + 29 = 30 in slot 1,
        // matching the saved copy a0.
        for (int i = 0; i < 29; i++) use();
        assertEquals(0, ItemMagazine.getFilledAmount(mag));
        assertEquals(30, p.field_71071_by.func_70301_a(1).func_190916_E());
        assertTrue(ItemStack.func_77970_a(a0, p.field_71071_by.func_70301_a(1)));
        // A use on an empty magazine must leave both inventory stacks unchanged.
        use();
        assertEquals(30, p.field_71071_by.func_70301_a(1).func_190916_E());
        assertEquals(1, p.field_71071_by.func_70301_a(2).func_190916_E());
    }

    @Test
    void clientStartsUnloadingOnlyAMagazineWithRounds() {
        GameFixture.clientPlayer.func_184611_a(EnumHand.OFF_HAND, ItemStack.field_190927_a);
        // The off hand is empty, so this is the unload path. It must FAIL on the client for n = 0
        // and succeed for n = 30.
        for (int n : new int[] {0, 30}) {
            ItemStack mag = TestGuns.magazine(Parts.AK74_MAGAZINE, CasingShape._545x39, n);
            GameFixture.clientPlayer.func_184611_a(EnumHand.MAIN_HAND, mag);
            assertEquals(n > 0 ? EnumActionResult.SUCCESS : EnumActionResult.FAIL,
                    mag.func_77973_b().func_77659_a(GameFixture.clientWorld, GameFixture.clientPlayer, EnumHand.MAIN_HAND).func_188397_a());
        }
    }

    @Test
    void wrongCaliberIsNotLoaded() {
        ItemStack mag = creative(Parts.AK74_MAGAZINE.getItem()).get(0);
        ItemStack nato = rounds(CasingShape._556x45).get(0).func_77946_l();
        nato.func_190920_e(5);
        p.func_184611_a(EnumHand.MAIN_HAND, mag);
        p.func_184611_a(EnumHand.OFF_HAND, nato);
        // A 5.56x45 round does not fit the 5.45x39 magazine. The use fails, all five rounds stay
        // in the off hand, and the magazine stays empty.
        assertEquals(EnumActionResult.FAIL, use());
        assertEquals(5, nato.func_190916_E());
        assertEquals(0, ItemMagazine.getFilledAmount(mag));
    }
}
