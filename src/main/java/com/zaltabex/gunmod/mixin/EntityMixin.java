/*
 * Holds an empty private handler that takes a move type, x, y and z values and a mixin callback,
 * and does nothing with them.
 */
package com.zaltabex.gunmod.mixin;

import net.minecraft.entity.MoverType;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class EntityMixin {
    private void onMove(MoverType type, double x, double y, double z, CallbackInfo ci) {
    }
}
