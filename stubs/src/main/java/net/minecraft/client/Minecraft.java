// Stand-in for Minecraft 1.12.2 (not the real game): the client singleton; set by the launcher on the client side, null outside the game.
package net.minecraft.client;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.block.model.ModelManager;
import net.minecraft.client.renderer.color.ItemColors;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.SimpleReloadableResourceManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.shader.Framebuffer;
import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class Minecraft {
    private static volatile Minecraft instance;

    public EntityPlayerSP field_71439_g;
    public World field_71441_e;
    public GameSettings field_71474_y = new GameSettings();
    public GuiScreen field_71462_r;
    public boolean field_71454_w;
    public int field_71443_c = 854;
    public int field_71440_d = 480;
    public TextureManager field_71446_o = new TextureManager();
    public EntityRenderer field_71460_t = new EntityRenderer();
    public RenderGlobal field_71438_f = new RenderGlobal();
    private final IResourceManager resourceManager = new SimpleReloadableResourceManager();
    private final TextureMap textureMap = new TextureMap();
    private final ItemColors itemColors = new ItemColors();
    private final RenderItem renderItem = new RenderItem(field_71446_o, new ModelManager(), null);
    private final RenderManager renderManager = new RenderManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final Framebuffer framebuffer = new Framebuffer(854, 480, true);

    /** The launcher creates the client with this and installs it with setInstance. */
    public Minecraft() {
    }

    /**
     * Gives whatever setInstance last installed, or null before that, whereas the game sets its
     * instance in its own constructor.
     */
    public static Minecraft func_71410_x() {
        return instance;
    }

    /** Installs (or, with null, removes) the running client. */
    public static void setInstance(Minecraft mc) {
        instance = mc;
    }

    /**
     * Unlike the game, a null screen is never replaced by the main menu or death screen, and the
     * size passed is half the fixed display size instead of the scaled resolution.
     */
    public void func_147108_a(GuiScreen screen) {
        if (field_71462_r != null && field_71462_r != screen) {
            field_71462_r.func_146281_b();
        }
        field_71462_r = screen;
        if (screen != null) {
            screen.func_146280_a(this, field_71443_c / 2, field_71440_d / 2);
        }
    }

    public IResourceManager func_110442_L() {
        return resourceManager;
    }

    public TextureManager func_110434_K() {
        return field_71446_o;
    }

    public TextureMap func_147117_R() {
        return textureMap;
    }

    /** The item tint handlers (mods add theirs on ColorHandlerEvent.Item). */
    public ItemColors func_184125_al() {
        return itemColors;
    }

    public RenderItem func_175599_af() {
        return renderItem;
    }

    public RenderManager func_175598_ae() {
        return renderManager;
    }

    public ItemRenderer func_175597_ag() {
        return itemRenderer;
    }

    public Framebuffer func_147110_a() {
        return framebuffer;
    }

    public Entity func_175606_aa() {
        return field_71439_g;
    }
}
