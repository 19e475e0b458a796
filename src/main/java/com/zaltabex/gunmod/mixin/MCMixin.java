/*
 * Declares one operation taking the Minecraft client instance; the Minecraft mixin class declares
 * that it implements this interface.
 */
package com.zaltabex.gunmod.mixin;

import net.minecraft.client.Minecraft;

public interface MCMixin {
    void dofuckywucky(Minecraft mc);
}
