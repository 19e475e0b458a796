/*
 * Computes ARGB tint colours for gun and ammo item stacks from their NBT tags. The base colour
 * starts as ColorMaterialManager's "guiColor" entry and is replaced in turn by the "material",
 * "coating" and "color" tags, so a later tag wins. A "dirt" float then blends the result toward a
 * fixed brown, and a stack with no tag compound gets opaque white.
 */
package com.zaltabex.gunmod.client.render;

import com.zaltabex.gunmod.common.guns.bullet.ColorMaterialManager;
import com.zaltabex.gunmod.common.items.bullet.BulletItem;
import com.zaltabex.gunmod.common.items.bullet.ItemCartridge;

import java.awt.Color;

import net.minecraft.client.renderer.color.ItemColors;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class CustomItemColors extends ItemColors
{
    /**
     * Blends the chosen colour toward 0x752409 with weights out of 200, where dirtyWeight is
     * dirt*100. For example, dirt 0.5 with a red channel of 200 gives (150*200 + 50*0x75)/200 =
     * 179.
     */
    public int func_186728_a(ItemStack item, int tintIndex)
    {
        String material = "guiColor";
        Integer gunColor = ColorMaterialManager.getMatch("guiColor");

        float dirty = 0;
        if (item.func_77942_o())
        {
            NBTTagCompound nbt = item.func_77978_p();
            if (nbt.func_74764_b("material"))
            {
                material = nbt.func_74779_i("material");
                gunColor = ColorMaterialManager.getMatch(material);
            }
            if (nbt.func_74764_b("coating"))
                gunColor = ColorMaterialManager.getMatch(nbt.func_74779_i("coating"));
            if (nbt.func_74764_b("color"))
                gunColor = nbt.func_74762_e("color");
            if (nbt.func_74764_b("dirt"))
                dirty = nbt.func_74760_g("dirt");

            int r = gunColor >> 16 & 0xFF;
            int g = gunColor >> 8 & 0xFF;
            int b = gunColor & 0xFF;

            int dirtyWeight = (int)(dirty*100);
            int myWeight = 200-dirtyWeight;

            r = (myWeight * r + dirtyWeight * 0x75);
            g = (myWeight * g + dirtyWeight * 0x24);
            b = (myWeight * b + dirtyWeight * 0x09);

            return 0xFF000000 | (r/200) << 16 | (g/200) << 8 | (b/200);
        }
        return 0xFFFFFFFF;
    }

    /**
     * Static variant that NGMModelRenderer uses for tinted quads. Cartridges ignore "color", and
     * bullets take "jacket" last. Dirt is shifted by 1.0 and squared into a brown weight gW
     * against a fixed 120: dirt 3.0 gives gW 40 and each channel (c*120 + d*40)/160, while dirt
     * exactly 1.0 leaves the colour unchanged.
     */
    public static int colorMultiplierS(ItemStack item, int tintIndex)
    {
        String material = "guiColor";
        Integer gunColor = ColorMaterialManager.getMatch("guiColor");

        float dirty = 0;
        if (item.func_77942_o())
        {
            NBTTagCompound nbt = item.func_77978_p();
            if (nbt.func_74764_b("material"))
            {
                material = nbt.func_74779_i("material");
                gunColor = ColorMaterialManager.getMatch(material);
            }
            if (nbt.func_74764_b("coating"))
                gunColor = ColorMaterialManager.getMatch(nbt.func_74779_i("coating"));
            if (nbt.func_74764_b("color") && !(item.func_77973_b() instanceof ItemCartridge))
                gunColor = nbt.func_74762_e("color");
            if (nbt.func_74764_b("jacket") && item.func_77973_b() instanceof BulletItem)
                gunColor = ColorMaterialManager.getMatch(nbt.func_74779_i("jacket"));
            if (nbt.func_74764_b("dirt"))
                dirty = nbt.func_74760_g("dirt")-1.0f;

            // The Integer goes through its decimal string and back through Color.decode, which
            // yields an opaque colour, so getRGB below always carries full alpha.
            Color myColor = Color.decode(gunColor.toString());
            Color dirtColor = new Color(Integer.decode("0x542b00"));

            int mW = 120;
            int gW = (int)(dirty*dirty*10);
            Color myDirty = new Color(
                    (myColor.getRed()*mW + dirtColor.getRed()*gW)/(mW+gW),
                    (myColor.getGreen()*mW + dirtColor.getGreen()*gW)/(mW+gW),
                    (myColor.getBlue()*mW + dirtColor.getBlue()*gW)/(mW+gW));

            return myDirty.getRGB();
        }
        return 0xFFFFFFFF;
    }
}
