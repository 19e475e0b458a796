/*
 * Builds CartridgeDetails from a cartridge stack and a barrel length and checks the resulting
 * pressure, velocity and projectile data. cartridge looks up a registered cartridge by casing
 * shape, caliber and bullet type, and round takes the first creative-tab stack of its item as a
 * ready round. The tests compare two pistol and rifle rounds, velocity against barrel length, a
 * hand-built shell with mixed pellets, and empty input.
 */
package com.zaltabex.gunmod.common.guns.bullet;

import static org.junit.jupiter.api.Assertions.*;

import com.zaltabex.gunmod.GameFixture;
import com.zaltabex.gunmod.api.guns.bullet.BulletCaliber;
import com.zaltabex.gunmod.api.guns.bullet.BulletType;
import com.zaltabex.gunmod.api.guns.bullet.CasingShape;
import com.zaltabex.gunmod.api.guns.parts.Barrel;
import com.zaltabex.gunmod.common.guns.Parts;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import org.junit.jupiter.api.Test;

class BallisticsTest {
    static Cartridge cartridge(CasingShape shape, BulletCaliber cal, BulletType type) {
        // Returns the first cartridge matching all three values; the failure message joins them
        // with no separators.
        for (Cartridge c : Bullets.CARTRIDGE)
            if (c.getCasing().getShape() == shape && c.getBullet().getCaliber() == cal && c.getBullet().getType() == type) return c;
        throw new AssertionError("no cartridge " + shape + cal + type);
    }

    /** A creative (loaded, powdered, primed) round of this cartridge. */
    static ItemStack round(Cartridge c) {
        NonNullList<ItemStack> items = NonNullList.func_191196_a();
        // Fills the list with the item's creative-tab stacks; items.get(0) throws if the list is
        // empty.
        c.getItem().func_150895_a(CreativeTabs.field_78037_j, items);
        return items.get(0);
    }

    @Test
    void nineMillimetreAndFiveFourFiveFlyDifferently() {
        GameFixture.server();
        Cartridge nine = cartridge(CasingShape._9x18_MAKAROV, BulletCaliber._9MM, BulletType.LEAD);
        Cartridge ak = cartridge(CasingShape._545x39, BulletCaliber._545, BulletType.LEAD);
        CartridgeDetails d9 = new CartridgeDetails(round(nine), ((Barrel) Parts.MAKAROV_BARREL).getLength());
        CartridgeDetails d5 = new CartridgeDetails(round(ak), ((Barrel) Parts.AK74_BARREL).getLength());
        // Both rounds must be valid, with positive pressure and velocity, before comparing them
        // means anything.
        assertTrue(d9.isValid() && d5.isValid());
        assertTrue(d9.getChamberPressure() > 0 && d5.getChamberPressure() > 0);
        assertTrue(d9.getVelocity() > 0 && d5.getVelocity() > 0);
        assertNotEquals(d9.getVelocity(), d5.getVelocity());
        assertEquals(1, d9.getBulletData().size());
        assertEquals(1, d5.getBulletData().size());
        // each projectile is the bullet that was loaded, not bullet 0
        assertEquals(nine.getBullet().getId(), d9.getBulletData().get(0).getId());
        assertEquals(ak.getBullet().getId(), d5.getBulletData().get(0).getId());
        // The projectile's id resolves back through Bullets.get to the 5.45 caliber.
        assertSame(BulletCaliber._545, Bullets.get(d5.getBulletData().get(0).getId()).getCaliber());
        assertNotEquals(d9.getBulletData().get(0).getWeight(), d5.getBulletData().get(0).getWeight());
    }

    @Test
    void barrelLengthShotShellsAndEmptyStacks() {
        GameFixture.server();
        ItemStack nine = round(cartridge(CasingShape._9mm_Luger, BulletCaliber._9MM, BulletType.LEAD));
        // pistol powder (rate 0.05) is half burnt in 10 and all burnt from 20 on
        float v10 = new CartridgeDetails(nine, 10).getVelocity();
        float v20 = new CartridgeDetails(nine, 20).getVelocity();
        // The tolerance is 1e-4 of v20: with v20 = 400, v10 must lie within 0.04 of 200, and v40
        // must match v20.
        assertEquals(v20 / 2, v10, v20 * 1e-4f);
        assertEquals(v20, new CartridgeDetails(nine, 40).getVelocity(), v20 * 1e-4f);

        // a shell holding two buckshot and a No. 4 pellet fires three projectiles, each the pellet loaded, weighing as it
        Cartridge shell = cartridge(CasingShape._12_gauge_brass, BulletCaliber._12_gauge_hull, BulletType.WAD);
        Bullet pellet = Bullets.get(BulletCaliber._00_buckshot, BulletType.LEAD), small = Bullets.get(BulletCaliber._no_4_pellet, BulletType.LEAD);
        // The shell stack starts bare; only three lead-filled bullets are added to it.
        ItemStack stack = new ItemStack(shell.getItem());
        for (Bullet b : new Bullet[] {pellet, pellet, small}) {
            ItemStack p = new ItemStack(b.getItem());
            Bullet.setFill(p, "ingotLead");
            Cartridge.addBullet(stack, p);
        }
        CartridgeDetails d = new CartridgeDetails(stack, 30);
        assertEquals(3, d.getBulletData().size());
        for (int i = 0; i < 3; i++) assertEquals(i < 2 ? pellet.getId() : small.getId(), d.getBulletData().get(i).getId());
        // Each projectile weighs (bullet weight - 0.2) × 1.6; a bullet weight of 5 would give 4.8
        // × 1.6 = 7.68.
        assertEquals(pellet.getWeight() * 1.6f - 0.2f * 1.6f, d.getBulletData().get(0).getWeight(), 1e-4f);
        assertEquals(small.getWeight() * 1.6f - 0.2f * 1.6f, d.getBulletData().get(2).getWeight(), 1e-4f);
        // The details' total weight must equal the sum of the three projectiles.
        assertEquals(2 * d.getBulletData().get(0).getWeight() + d.getBulletData().get(2).getWeight(), d.getWeight(), 1e-4f);

        // An empty stack gives invalid details, and the EMPTY constant carries no projectile data.
        assertFalse(new CartridgeDetails(ItemStack.field_190927_a, 20).isValid());
        assertTrue(CartridgeDetails.EMPTY.getBulletData().isEmpty());
    }
}
