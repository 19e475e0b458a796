/*
 * Cleaning kit item that wraps a CleaningKit. Its tooltip lists the part types the kit cleans, and
 * a server-side right-click opens the cleaning kit GUI at the player's position.
 */
package com.zaltabex.gunmod.common.items.tools;

import com.zaltabex.gunmod.GunMod;
import com.zaltabex.gunmod.api.guns.parts.PartType;
import com.zaltabex.gunmod.api.tools.CleaningKit;
import com.zaltabex.gunmod.common.items.BaseItem;
import com.zaltabex.gunmod.util.References;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public class CleaningKitItem extends BaseItem
{
    CleaningKit kit;
    
    public CleaningKitItem(CleaningKit kit, String name, int damage, String... oreTag)
    {
        super(name, oreTag);
        this.func_77656_e(damage);
        // The kit supplies both the tooltip entries and, through getKit, the kit's data for other
        // code.
        this.kit = kit;
    }
    public CleaningKit getKit()
    {
        return this.kit;
    }

    @Override
    public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn)
    {
        tooltip.add("Use with paper");
        tooltip.add("Cleans:");

        // Adds one "-" line per part type returned by the kit, in the kit's order.
        for(PartType type : kit.getCleans()){
            tooltip.add("-"+type.toString());
        }
        super.func_77624_a(stack, worldIn, tooltip, flagIn);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        if (!worldIn.field_72995_K) {
            // The GUI is opened only on the server; player coordinates are truncated to int to
            // give a position.
            playerIn.openGui(GunMod.instance, References.GUI_CLEANING_KIT, worldIn, (int) playerIn.field_70165_t, (int) playerIn.field_70163_u, (int) playerIn.field_70161_v);
        }

        // The action result is left to the superclass, whatever the GUI call did.
        return super.func_77659_a(worldIn, playerIn, handIn);
    }
}
