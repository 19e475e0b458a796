// Stand-in for Forge 1.12.2 (not the real Forge): lifecycle event posted by the launcher.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent extends FMLEvent {
}
