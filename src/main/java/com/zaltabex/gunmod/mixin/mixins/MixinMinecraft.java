/*
 * Declares a mixin targeting the Minecraft class that adds the MCMixin interface to it, with no
 * method bodies given here.
 */
package com.zaltabex.gunmod.mixin.mixins;

import com.zaltabex.gunmod.mixin.MCMixin;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Minecraft.class)
public abstract class MixinMinecraft implements MCMixin {
}
