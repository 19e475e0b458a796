package com.zaltabex.gunmod.client.render;

import static org.junit.jupiter.api.Assertions.*;

import com.zaltabex.gunmod.GameFixture;
import com.zaltabex.gunmod.api.guns.parts.GunPart;
import com.zaltabex.gunmod.common.guns.Parts;
import com.zaltabex.gunmod.common.guns.bullet.ColorMaterialManager;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import org.junit.jupiter.api.Test;

/** Item tints on a client: CustomItemColors by material, coating, paint and dirt; the mod's handler on the colour event. */
class ItemColorsTest {
    static int opaque(int rgb) {
        return 0xFF000000 | rgb;
    }

    @Test
    void partTintFollowsMaterialCoatingPaintAndDirt() {
        GameFixture.client();
        ItemStack part = new ItemStack(Parts.AK74_GRIP.getItem());
        assertEquals(0xFFFFFFFF, CustomItemColors.colorMultiplierS(part, 0), "no tags: untinted");

        GunPart.setMaterial(part, "ingotLead");
        assertEquals(opaque(ColorMaterialManager.getMatch("Lead")), CustomItemColors.colorMultiplierS(part, 0));
        GunPart.setCoating(part, "Blued");
        assertEquals(opaque(ColorMaterialManager.getMatch("Blued")), CustomItemColors.colorMultiplierS(part, 0), "coating beats material");
        part.func_77978_p().func_74768_a("color", 0xff00ff00);
        assertEquals(0xff00ff00, CustomItemColors.colorMultiplierS(part, 0), "paint beats coating");
        // dirt 3 mixes 120 parts of the colour with 40 of brown 0x542b00
        GunPart.setDirt(part, 3f);
        assertEquals(opaque((0x54 * 40 / 160) << 16 | ((0xff * 120 + 0x2b * 40) / 160) << 8), CustomItemColors.colorMultiplierS(part, 0));
    }

    @Test
    void itemColourHandlersGiveThePaintedColour() {
        GameFixture.client();
        ItemStack part = new ItemStack(Parts.AK74_GRIP.getItem());
        part.func_77982_d(new NBTTagCompound());
        part.func_77978_p().func_74768_a("color", 0xC08040);
        // the mod's handler on the colour event, asked as the game asks it for a tinted quad
        assertEquals(0xC08040, Minecraft.func_71410_x().func_184125_al().func_186728_a(part, 0));
        assertEquals(0xFFC08040, new CustomItemColors().func_186728_a(part, 0));
    }
}
