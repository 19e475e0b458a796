// Stand-in for Minecraft 1.12.2 (not the real game): client options: field of view and the vanilla key bindings.
package net.minecraft.client.settings;

public class GameSettings {
    public float field_74334_X = 70.0F;
    public KeyBinding field_74312_F = new KeyBinding("key.attack", -100, "key.categories.gameplay");
}
