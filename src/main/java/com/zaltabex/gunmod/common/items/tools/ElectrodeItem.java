/*
 * Electrode tool item. A server-side right-click opens the GUI with the spray paint id. It renders
 * as one electrode texture layer, tinted by a colour matched to the material stored on the stack,
 * and its inventory model is registered under the spray_paint model path.
 */
package com.zaltabex.gunmod.common.items.tools;

import akka.japi.Pair;

import com.zaltabex.gunmod.GunMod;
import com.zaltabex.gunmod.api.guns.parts.GunPart;
import com.zaltabex.gunmod.api.models.ILayerProvider;
import com.zaltabex.gunmod.api.tools.ToolElectrode;
import com.zaltabex.gunmod.common.guns.bullet.ColorMaterialManager;
import com.zaltabex.gunmod.util.References;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;

public class ElectrodeItem extends ToolItem implements ILayerProvider
{
	ToolElectrode tool;
    
    public ElectrodeItem(ToolElectrode tool, String name, int damage, String... oreTag)
    {
        // Passes true as the custom-model flag to ToolItem and sets the maximum damage there.
        super(name, damage, true, oreTag);
        this.tool = tool;
    }
    
    public ToolElectrode getTool()
    {
        return this.tool;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        if (!worldIn.field_72995_K) {
            // Asks for GUI id 3, the same id SprayPaintItem opens; the GUI handler opens it only for spray paint.
            playerIn.openGui(GunMod.instance, References.GUI_SPRAYPAINT, worldIn, (int) playerIn.field_70165_t, (int) playerIn.field_70163_u, (int) playerIn.field_70161_v);
        }

        return super.func_77659_a(worldIn, playerIn, handIn);
    }

    @Override
    public List<Pair<ResourceLocation, Integer>> getLayers(ItemStack stack) {
        List<Pair<ResourceLocation, Integer>> l1 = new ArrayList<>();
        // Only one layer is returned: the electrode texture with the material colour.
        l1.add(new Pair(this.getLayer0(stack), this.getColor0(stack)));
        return l1;
    }

    public ResourceLocation getLayer0(ItemStack stack){
        return References.electrode;
    }

    public int getColor0(ItemStack stack){
        // The tint is recomputed on each call from the material read off the given stack, so
        // stacks of different materials show different colours.
        return ColorMaterialManager.getMatch(GunPart.getMaterial(stack));
    }

    @Override
    public void registerModels() {
        // Registers metadata 0 only, using the item's unlocalized name under the ngm spray_paint
        // folder with the "inventory" variant.
        ModelLoader.setCustomModelResourceLocation(this, 0, new ModelResourceLocation("ngm:spray_paint/" + this.func_77658_a(), "inventory"));

    }
}
