/*
 * Registers with JEI through its annotation and overrides no IModPlugin methods.
 */
package com.zaltabex.gunmod.common.recipe;

import mezz.jei.api.IModPlugin;

@mezz.jei.api.JEIPlugin
public class JEIPlugin implements IModPlugin {
}
