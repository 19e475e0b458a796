/*
 * Gives the texture location to use for a value of type T.
 */
package com.zaltabex.gunmod.client.model;

import net.minecraft.util.ResourceLocation;

public interface ITextureProvider<T> {
    public ResourceLocation getTextureLocation(T t);
}
