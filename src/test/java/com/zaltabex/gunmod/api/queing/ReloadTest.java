/*
 * Checks reloading from the reload key through to the server tick queue. After each key press, a
 * fixed number of ticks runs before the gun is inspected. Three cases are covered: an empty
 * detachable magazine swapped for the fullest one in the inventory, a fixed magazine loaded one
 * cartridge per load time, and a gun with no magazine that takes a single chambered round. The
 * inventory is cleared before each test, so only the stacks given here are available.
 */
package com.zaltabex.gunmod.api.queing;

import static org.junit.jupiter.api.Assertions.*;

import com.zaltabex.gunmod.GameFixture;
import com.zaltabex.gunmod.TestGuns;
import com.zaltabex.gunmod.api.guns.BcgState;
import com.zaltabex.gunmod.api.guns.bullet.CasingShape;
import com.zaltabex.gunmod.api.guns.parts.PartType;
import com.zaltabex.gunmod.common.guns.GunState;
import com.zaltabex.gunmod.common.guns.Parts;
import com.zaltabex.gunmod.common.items.parts.ItemMagazine;

import net.minecraft.item.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** R -> ReloadPacket -> Reload on the server tick queue. */
class ReloadTest {
    /**
     * Index of the reload key in ClientProxy.keyBindings, as passed to TestGuns.press.
     */
    static final int R = 6;

    /** Into the first free inventory slot, kept as the same stack. */
    static void give(ItemStack s) {
        // The stack object itself goes into the first empty slot, so the test can watch its count
        // and contents change in place.
        GameFixture.player.field_71071_by.func_70299_a(GameFixture.player.field_71071_by.func_70447_i(), s);
    }

    @BeforeEach
    void emptyInventory() {
        GameFixture.client();
        // Clears the server player's inventory, so nothing left by earlier tests can be picked for
        // the reload.
        GameFixture.player.field_71071_by.func_174888_l();
    }

    static int filled(ItemStack gun) {
        return ItemMagazine.getFilledAmount(TestGuns.get(gun, PartType.MAGAZINE));
    }

    @Test
    void emptyMagazineIsSwappedForTheFullestAndARoundChambered() {
        ItemStack gun = TestGuns.ak74m(TestGuns.magazine(Parts.AK74_MAGAZINE, CasingShape._545x39, 0), false);
        TestGuns.hold(gun);
        ItemStack three = TestGuns.magazine(Parts.AK74_MAGAZINE, CasingShape._545x39, 3);
        give(three);
        give(TestGuns.magazine(Parts.AK74_MAGAZINE, CasingShape._545x39, 7));
        GameFixture.tick(2);
        TestGuns.press(R);
        GameFixture.tick(40);
        // The 7-round magazine went in and one round moved to the chamber: 7 - 1 = 6.
        assertEquals(6, filled(gun), "the 7-round magazine went in and fed the chamber");
        assertFalse(TestGuns.get(gun, PartType.CHAMBER).func_190926_b());
        assertEquals(BcgState.CLOSED, new GunState(gun).boltState);
        int mags = 0, empty = 0;
        for (ItemStack s : GameFixture.player.field_71071_by.field_70462_a) {
            if (!s.func_190926_b() && s.func_77973_b() instanceof ItemMagazine) {
                mags++;
                if (ItemMagazine.getFilledAmount(s) == 0) empty++;
            }
        }
        // Exactly two magazines stay in the inventory: the 3-round one, still untouched, and the
        // emptied one taken out of the gun.
        assertEquals(2, mags, "the 3-round one and the removed one; the 7-round one is in the gun");
        assertEquals(1, empty, "the removed magazine came back");
        assertEquals(3, ItemMagazine.getFilledAmount(three));
        assertTrue(GameFixture.clientPlayer.sentChatMessages.isEmpty(), "every clip played is in assets/ngm/");
    }

    @Test
    void fixedMagazineLoadsOneCartridgePerLoadTime() {
        ItemStack gun = TestGuns.mosin();
        TestGuns.hold(gun);
        ItemStack ammo = TestGuns.cartridges(CasingShape._762x54R, 5);
        give(ammo);
        GameFixture.tick(2);
        TestGuns.press(R);
        GameFixture.tick(1); // the server takes the packet on its next tick
        GameFixture.tick(26); // LOAD_SINGLE 25
        // After the packet tick plus 26 ticks, one cartridge has moved, so the 5-stack is down to
        // 4; every further 26 ticks adds one more, until 5 are loaded after 3 x 26 more and the
        // stack is empty.
        assertEquals(1, filled(gun));
        assertEquals(4, ammo.func_190916_E());
        GameFixture.tick(26);
        assertEquals(2, filled(gun));
        GameFixture.tick(26 * 3);
        assertEquals(5, filled(gun));
        assertTrue(ammo.func_190926_b());
    }

    @Test
    void gunWithoutMagazineGetsOneRoundInTheChamber() {
        ItemStack gun = TestGuns.ak74m(null, false);
        TestGuns.hold(gun);
        ItemStack ammo = TestGuns.cartridges(CasingShape._545x39, 10);
        give(ammo);
        GameFixture.tick(2);
        TestGuns.press(R);
        // Twenty-one ticks cover the 20-tick single load plus the tick on which the packet
        // arrives; one round from the 10-stack ends up in the chamber, leaving 9.
        GameFixture.tick(21); // LOAD_SINGLE 20
        assertFalse(TestGuns.get(gun, PartType.CHAMBER).func_190926_b());
        assertEquals(9, ammo.func_190916_E());
        // The bolt closes on the chambered round.
        assertEquals(BcgState.CLOSED, new GunState(gun).boltState);
    }
}
