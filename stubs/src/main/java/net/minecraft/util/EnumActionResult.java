// Stand-in for Minecraft 1.12.2 (not the real game): outcome of an item/block action.
package net.minecraft.util;

public enum EnumActionResult {
    SUCCESS,
    PASS,
    FAIL
}
