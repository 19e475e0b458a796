/*
 * Declares the version-specific operations for creating tool items and adding their crafting
 * recipes.
 */
package com.zaltabex.gunmod.compat;

public interface ICompat {
    IItem createToolItem(String name, int maxDamage, boolean customModel, String... oreTag);

    void addRecipe(String name,String[] shape,IItem item);
}
