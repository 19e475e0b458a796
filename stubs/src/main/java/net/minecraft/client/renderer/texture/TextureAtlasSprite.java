// Stand-in for Minecraft 1.12.2 (not the real game): a named sprite of the texture atlas covering the whole atlas.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
    private final String iconName;

    protected TextureAtlasSprite(String iconName) {
        this.iconName = iconName;
    }

    @Override
    public String toString() {
        return "TextureAtlasSprite{name='" + iconName + "'}";
    }
}
