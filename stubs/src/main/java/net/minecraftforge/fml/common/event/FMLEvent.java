// Stand-in for Forge 1.12.2 (not the real Forge): base of the lifecycle events given to @Mod.EventHandler methods.
package net.minecraftforge.fml.common.event;

public class FMLEvent {
}
