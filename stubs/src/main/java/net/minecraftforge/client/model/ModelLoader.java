// Stand-in for Forge 1.12.2 (not the real Forge): records the model location set for each item and metadata, and item variants.
package net.minecraftforge.client.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

/**
 * This stub only keeps the recorded locations and variants for lookup, whereas Forge uses them
 * when it bakes item models.
 */
public class ModelLoader {
    private static final Map<Item, Map<Integer, ModelResourceLocation>> LOCATIONS = new IdentityHashMap<Item, Map<Integer, ModelResourceLocation>>();
    private static final Map<Item, List<ResourceLocation>> VARIANTS = new IdentityHashMap<Item, List<ResourceLocation>>();

    public static void setCustomModelResourceLocation(Item item, int metadata, ModelResourceLocation model) {
        Map<Integer, ModelResourceLocation> byMeta = LOCATIONS.get(item);
        if (byMeta == null) {
            byMeta = new HashMap<Integer, ModelResourceLocation>();
            LOCATIONS.put(item, byMeta);
        }
        byMeta.put(metadata, model);
    }

    public static void registerItemVariants(Item item, ResourceLocation... names) {
        List<ResourceLocation> list = VARIANTS.get(item);
        if (list == null) {
            list = new ArrayList<ResourceLocation>();
            VARIANTS.put(item, list);
        }
        list.addAll(Arrays.asList(names));
    }

    /** The location set for the item and metadata, or null. */
    public static ModelResourceLocation getCustomModelResourceLocation(Item item, int metadata) {
        Map<Integer, ModelResourceLocation> byMeta = LOCATIONS.get(item);
        return byMeta == null ? null : byMeta.get(metadata);
    }
}
