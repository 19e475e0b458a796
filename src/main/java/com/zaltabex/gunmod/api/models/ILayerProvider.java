package com.zaltabex.gunmod.api.models;

import akka.japi.Pair;

import com.zaltabex.gunmod.util.References;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

/**
 * Allows stackable layers to be stacked on top of each other
 *
 */
public interface ILayerProvider<T extends ILayerProvider<T>>  {
	/**
	 * Layers of each implementer - first element is texture, second element is color
	 */
	Map<ILayerProvider<?>, List<Pair<ResourceLocation, Integer>>> layers = new HashMap<>();
	/**
	 * Adds texture and color to a list of layers
	 * 
	 * @param loc
	 * @param color
	 * @return
	 */
	@SuppressWarnings("unchecked")
	default T addLayer(ResourceLocation loc, int color) {
		// Interface fields are static, so the shared map keeps one list per implementer.
		layers.computeIfAbsent(this, k -> new ArrayList<>()).add(new Pair<ResourceLocation, Integer>(loc, color));
		References.locs.add(loc);
		// The unchecked cast holds only when the implementer declares itself as T.
		return (T) this;
	}
	/**
	 * Retrieve the layers added to {@link ILayerProvider#layers layers}
	 * @param stack 
	 * @return this implementer's {@link ILayerProvider#layers layers}
	 */
	default List<Pair<ResourceLocation, Integer>> getLayers(ItemStack stack) {
		// The stack is ignored here. Overriding methods may vary the layers per stack.
		return layers.getOrDefault(this, new ArrayList<>());
	}
}
