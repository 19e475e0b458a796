/*
 * Generic pattern tool item wrapping a PaternTool. It renders from the tool's background and
 * foreground textures and exposes the value the tool gives on use.
 */
package com.zaltabex.gunmod.common.items.tools;

import akka.japi.Pair;

import com.zaltabex.gunmod.api.models.ILayerProvider;
import com.zaltabex.gunmod.api.tools.PaternTool;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public class PaternItem<T> extends ToolItem implements ILayerProvider
{
    private PaternTool<T> tool;
    
    public PaternItem(String name, PaternTool<T> tool, int maxDamage, String... oreTag)
    {
        super(name, maxDamage, true, oreTag);
        this.tool = tool;
    }
    
    /**
     * Delegates to the tool's getOnUse on every call and does not cache the result.
     */
    public T getPart()
    {
        return tool.getOnUse();
    }
    
    public PaternTool<T> getTool()
    {
        return tool;
    }

    @Override
    public List<Pair<ResourceLocation, Integer>> getLayers(ItemStack stack)
    {
        List<Pair<ResourceLocation, Integer>> l1 = new ArrayList<>();
        // Both layers are untinted (-1), with the background listed before the foreground.
        l1.add(new Pair(tool.getBg(), -1));
        l1.add(new Pair(tool.getFg(), -1));
        return l1;
    }
}
