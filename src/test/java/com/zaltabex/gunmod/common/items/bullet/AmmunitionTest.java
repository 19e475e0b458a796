/*
 * Checks the creative variants of the lead 9 mm Luger cartridge: each stack's NBT, powder load,
 * energy, name and render layers. It then checks the naming of an unprimed and a renamed stack,
 * and of the ninth-grain pistol powder item. cartridge() walks Bullets.CARTRIDGE in order and
 * fails the test when no entry matches all three keys.
 */
package com.zaltabex.gunmod.common.items.bullet;

import static org.junit.jupiter.api.Assertions.*;

import akka.japi.Pair;
import com.zaltabex.gunmod.GameFixture;
import com.zaltabex.gunmod.api.guns.bullet.BulletCaliber;
import com.zaltabex.gunmod.api.guns.bullet.BulletType;
import com.zaltabex.gunmod.api.guns.bullet.CasingShape;
import com.zaltabex.gunmod.common.guns.bullet.Bullets;
import com.zaltabex.gunmod.common.guns.bullet.Cartridge;
import com.zaltabex.gunmod.common.guns.bullet.ColorMaterialManager;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import org.junit.jupiter.api.Test;

class AmmunitionTest {
    static Cartridge cartridge(CasingShape shape, BulletCaliber cal, BulletType type) {
        for (Cartridge c : Bullets.CARTRIDGE)
            if (c.getCasing().getShape() == shape && c.getBullet().getCaliber() == cal && c.getBullet().getType() == type) return c;
        throw new AssertionError("no cartridge " + shape + cal + type);
    }

    @Test
    void creativeCartridgesAreLoadedNamedAndTinted() {
        GameFixture.server();
        Cartridge c = cartridge(CasingShape._9mm_Luger, BulletCaliber._9MM, BulletType.LEAD);
        NonNullList<ItemStack> items = NonNullList.func_191196_a();
        c.getItem().func_150895_a(CreativeTabs.field_78037_j, items);
        // Six stacks, one for each bullet/case colour pair in the set checked after the loop.
        assertEquals(6, items.size());
        Set<String> pairs = new HashSet<>();
        // The largest allowed load is the casing's powder multiplier times the calibre's normal
        // charge.
        float maxPowder = CasingShape._9mm_Luger.getPowderMult() * BulletCaliber._9MM.getNormalPowderCharge();
        for (ItemStack s : items) {
            pairs.add(Cartridge.getBulletColor(s) + "/" + Cartridge.getCaseColor(s));
            assertEquals(1, s.func_77978_p().func_74762_e("bullets"));
            float grains = Cartridge.getPowderAMT(s);
            // The load must lie within one ninth of a grain below that maximum, with a small float
            // margin. For a maximum of 4.0, any value above about 3.889 passes.
            assertTrue(grains <= maxPowder && grains > maxPowder - 1f / 9 - 1e-4f, "grains " + grains);
            // Energy per grain must match the pistol powder's energy to within 1.
            assertEquals(Bullets.PISTOL_POWDER.getEnergy(), Cartridge.getPowderEPG(s), 1f);
            assertFalse(s.func_82833_r().startsWith("Unprimed"), s.func_82833_r());
            List<Pair<ResourceLocation, Integer>> layers = c.getItem().getLayers(s);
            // Three render layers. The first has the bullet texture location and bullet colour,
            // the second the case colour, and the bullet tint may not be -1.
            assertEquals(3, layers.size());
            assertEquals(c.getBullet().getLoctation(s), layers.get(0).first());
            assertEquals(ColorMaterialManager.getMaterialDetails(Cartridge.getBulletColor(s)).getColor(), (int) layers.get(0).second());
            assertEquals(ColorMaterialManager.getMaterialDetails(Cartridge.getCaseColor(s)).getColor(), (int) layers.get(1).second());
            assertNotEquals(-1, (int) layers.get(0).second());
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("Copper/Brass", "Copper/Steel", "Lead/Brass", "Lead/Steel",
                "Steel/Brass", "Steel/Steel")), pairs);

        ItemStack unprimed = items.get(0).func_77946_l();
        // Removing only the primer tag is enough to make the display name start with "Unprimed ".
        unprimed.func_77978_p().func_82580_o("primer");
        assertTrue(unprimed.func_82833_r().startsWith("Unprimed "), unprimed.func_82833_r());
        // A custom name replaces the whole display name, so the Unprimed prefix goes as well.
        Cartridge.setCustomName(unprimed, "My Load");
        assertEquals("My Load", unprimed.func_82833_r());
        assertEquals("Pistol Powder Tiny (" + (1f / 9) + " grain)",
                Bullets.PISTOL_POWDER.item9thgrain.func_77653_i(new ItemStack(Bullets.PISTOL_POWDER.item9thgrain)));
    }
}
