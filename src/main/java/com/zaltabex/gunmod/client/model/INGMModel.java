/*
 * A baked model that draws itself for a stack through an NGMModelRenderer and also holds an
 * integer GL list id.
 */
package com.zaltabex.gunmod.client.model;

import com.zaltabex.gunmod.client.render.NGMModelRenderer;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.item.ItemStack;

public interface INGMModel extends IBakedModel {
    public int getGLList();
    public void setGLList(int list);
    public void draw(NGMModelRenderer ngmModelRenderer, ItemStack stack);
}
