/*
 * Supplies the baked quads to draw for a given item stack.
 */
package com.zaltabex.gunmod.api.models;

import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.item.ItemStack;

public interface IBakedModelProvider {
	List<BakedQuad> getQuads(ItemStack stack);
}
