// Stand-in for Minecraft 1.12.2 (not the real game): the display contexts of an item model.
package net.minecraft.client.renderer.block.model;

public class ItemCameraTransforms {
    public enum TransformType {
        THIRD_PERSON_RIGHT_HAND,
        FIRST_PERSON_LEFT_HAND,
        FIRST_PERSON_RIGHT_HAND,
        GUI,
        GROUND
    }
}
