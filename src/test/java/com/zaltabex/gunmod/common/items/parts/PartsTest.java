/*
 * Checks gun-part items after booting the server with a small addon pack written to disk. It
 * covers creative stacks' NBT, condition, dirt and tooltip lines, the durability bar of parts and
 * magazines, and the registration of addon magazine JSON. The @BeforeAll writes the files before
 * GameFixture.server() so the boot can read them, then deletes them whether or not the boot
 * succeeds. Tests therefore see only what that boot registered.
 */
package com.zaltabex.gunmod.common.items.parts;

import static org.junit.jupiter.api.Assertions.*;

import com.zaltabex.gunmod.GameFixture;
import com.zaltabex.gunmod.api.guns.bullet.CasingShape;
import com.zaltabex.gunmod.api.guns.parts.GunPart;
import com.zaltabex.gunmod.api.guns.parts.Magazine;
import com.zaltabex.gunmod.api.guns.parts.PartCompatability;
import com.zaltabex.gunmod.common.guns.Parts;
import com.zaltabex.gunmod.common.guns.bullet.Bullets;
import com.zaltabex.gunmod.common.guns.bullet.Cartridge;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PartsTest {
    /**
     * A relative path, resolved against the working directory.
     */
    static final File PACK = new File("mf/partstest");

    /** Writes an addon pack where Parts.init reads it (mf/ under the working directory), boots, then removes the files. */
    @BeforeAll
    static void bootWithAddonPack() throws Exception {
        File parts = new File(PACK, "parts");
        parts.mkdirs();
        try {
            // A valid magazine with capacity 10, AK74 compat, and only the 5.45x39 casing in fits.
            Files.write(new File(parts, "test_mag.json").toPath(), ("{\"version\": 0, \"type\": \"MAGAZINE\", \"registryname\": \"test_mag\","
                    + " \"compat\": \"AK74\", \"capacity\": 10, \"fits\": [\"_545x39\"], \"anims\": {}}").getBytes());
            // This definition must be rejected: the last test requires that no item named bad_mag
            // exists.
            Files.write(new File(parts, "bad.json").toPath(), ("{\"version\": 0, \"type\": \"MAGAZNE\", \"registryname\": \"bad_mag\","
                    + " \"compat\": \"AK74\", \"anims\": {}}").getBytes());
            GameFixture.server();
        } finally {
            // Only the JSON files are deleted; the mf/partstest/parts directories remain.
            for (File f : parts.listFiles()) f.delete();
        }
    }

    static ItemStack creative(Item item) {
        NonNullList<ItemStack> items = NonNullList.func_191196_a();
        item.func_150895_a(CreativeTabs.field_78037_j, items);
        // Only the first creative variant is used, so the tests depend on its NBT.
        return items.get(0);
    }

    static ItemStack cartridge545() {
        for (Cartridge c : Bullets.CARTRIDGE)
            if (c.getCasing().getShape() == CasingShape._545x39) return creative(c.getItem()).func_77946_l();
        throw new AssertionError("no 5.45x39 cartridge");
    }

    static List<String> tooltip(ItemStack s) {
        List<String> lines = new ArrayList<>();
        s.func_77973_b().func_77624_a(s, GameFixture.world, lines, null);
        return lines;
    }

    @Test
    void creativePartStackCarriesItsStateAndTooltip() {
        ItemGunPart item = Parts.AK74M.getItem();
        ItemStack s = creative(item);
        // The expected maximum condition is 6000 × 0.56 × 0.98 = 3292.8, and a creative stack
        // starts at that maximum.
        float max = 6000 * 0.56f * 0.98f;
        assertEquals("ingotSteel", s.func_77978_p().func_74779_i("material"));
        assertEquals("Rust Blued", s.func_77978_p().func_74779_i("coating"));
        assertEquals(max, GunPart.getMaxCondition(s), 0.01f);
        assertEquals(max, GunPart.getCondition(s), 0.01f);
        assertTrue(s.func_77978_p().func_74764_b("dirt"));
        // A part at full condition shows 0 on the durability bar.
        assertEquals(0, item.getDurabilityForDisplay(s), 1e-9);

        List<String> lines = tooltip(s);
        assertTrue(lines.contains("Part type: " + Parts.AK74M.getType()), lines.toString());
        assertTrue(lines.contains("Part compatability: AK74"), lines.toString());
        assertTrue(lines.contains("Part material: Steel"), lines.toString());
        assertTrue(lines.contains("Part coating: Rust Blued"), lines.toString());
        assertTrue(lines.contains(TextFormatting.DARK_GREEN + "PRISTINE"), lines.toString());
        assertTrue(lines.contains(TextFormatting.AQUA + "OILED"), lines.toString());
    }

    @Test
    void wornDirtyAndUntaggedPartsReadAsSuch() {
        ItemGunPart item = Parts.AK74_BARREL.getItem();
        ItemStack s = creative(item);
        // Condition is set to 37% of maximum (about 1218 for a maximum of 3292.8) and dirt to 2.5.
        // Together these must give the DAMGAGED and DIRTY labels.
        s.func_77978_p().func_74776_a("condition", GunPart.getMaxCondition(s) * 0.37f);
        s.func_77978_p().func_74776_a("dirt", 2.5f);
        List<String> lines = tooltip(s);
        assertTrue(lines.contains(TextFormatting.YELLOW + "DAMGAGED"), lines.toString());
        assertTrue(lines.contains(TextFormatting.GOLD + "DIRTY"), lines.toString());
        // At 37% condition the bar reads 0.7, not 1 − 0.37, so the bar is not a plain linear
        // condition fraction.
        assertEquals(0.7, item.getDurabilityForDisplay(s), 1e-6);

        // A bare stack without NBT gets no "Part " tooltip lines and reads 1 on the bar.
        assertTrue(tooltip(new ItemStack(item)).stream().noneMatch(l -> l.startsWith("Part ")));
        assertEquals(1, item.getDurabilityForDisplay(new ItemStack(item)), 1e-9);
    }

    @Test
    void magazineBarShowsItsFill() {
        ItemMagazine mag = (ItemMagazine) Parts.AK74_MAGAZINE.getItem();
        ItemStack s = creative(mag);
        assertEquals(1, mag.getDurabilityForDisplay(s), 1e-9);
        ItemStack round = cartridge545();
        // insertBullet returns 1 for each round accepted.
        for (int i = 0; i < 10; i++) assertEquals(1, ItemMagazine.insertBullet(s, round));
        assertEquals(10, ItemMagazine.getFilledAmount(s));
        // With 10 of 30 rounds in, the bar reads 1 − 10/30 ≈ 0.667. The 30 follows from the next
        // 20 inserts bringing it to 0.
        assertEquals(1 - 1 / 3d, mag.getDurabilityForDisplay(s), 1e-9);
        for (int i = 0; i < 20; i++) ItemMagazine.insertBullet(s, round);
        assertEquals(0, mag.getDurabilityForDisplay(s), 1e-9);
    }

    @Test
    void addonMagazineLoadsAndFitsTheAk74mMagazineSlot() {
        // The addon magazine is registered under the ngm namespace with the JSON registryname.
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("ngm:test_mag"));
        assertTrue(item instanceof ItemMagazine, String.valueOf(item));
        Magazine part = (Magazine) ((ItemMagazine) item).getPart();
        assertEquals(10, part.getCapacity());
        assertSame(PartCompatability.AK74, part.getCompat());
        assertTrue(part.isCompatable(cartridge545()));
        ItemStack stack = creative(item);
        // The addon magazine, with AK74 compat, fits slot 1 of the AK74M but not slot 1 of the
        // SG550.
        assertTrue(Parts.AK74M.getSlots().get(1).fits(stack));
        assertFalse(Parts.SG550.getSlots().get(1).fits(stack));
        assertNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("ngm:bad_mag")));
    }
}
