// Stand-in for Forge 1.12.2 (not the real Forge): Forge's own config flags read by the mod.
package net.minecraftforge.common;

public class ForgeModContainer {
    public static boolean allowEmissiveItems = true;
}
