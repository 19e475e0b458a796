// Stand-in for Minecraft 1.12.2 (not the real game): a player with an inventory (36 slots and the off hand),
// held items per hand, sneaking, the chat messages sent to it, and GUIs opened through the mod's IGuiHandler.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;

public class EntityPlayer extends EntityLivingBase {
    private static int nextWindowId = 0;

    /** inventory */
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    /** openContainer: the container of the GUI open now, or null */
    public Container field_71070_bA;
    public float field_71107_bF;
    public float field_71109_bG;
    /** Chat messages sent to this player, oldest first. */
    public final List<ITextComponent> receivedMessages = new ArrayList<ITextComponent>();
    private final String name;

    public EntityPlayer(World worldIn) {
        this(worldIn, "Player");
    }

    public EntityPlayer(World worldIn, String name) {
        super(worldIn);
        this.name = name;
        func_70105_a(0.6F, 1.8F);
    }

    @Override
    public String func_70005_c_() {
        return name;
    }

    /** canUseCommand: a player here owns the game, so it may run every command */
    @Override
    public boolean func_70003_b(int permLevel, String commandName) {
        return true;
    }

    /** sendMessage */
    @Override
    public void func_145747_a(ITextComponent component) {
        receivedMessages.add(component);
    }

    @Override
    public float func_70047_e() {
        return func_70093_af() ? 1.54F : 1.62F;
    }

    /** getHeldItem: the selected hotbar slot, or the off-hand slot */
    @Override
    public ItemStack func_184586_b(EnumHand hand) {
        if (hand == EnumHand.OFF_HAND) {
            return field_71071_by.field_184439_c.get(0);
        }
        return field_71071_by.func_70448_g();
    }

    /** setHeldItem */
    @Override
    public void func_184611_a(EnumHand hand, ItemStack stack) {
        if (hand == EnumHand.OFF_HAND) {
            field_71071_by.field_184439_c.set(0, stack);
        } else {
            field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack);
        }
    }

    /** dropItem: throws the stack into the world in front of the player */
    public EntityItem func_71019_a(ItemStack stack, boolean traceItem) {
        if (stack == null || stack.func_190926_b()) {
            return null;
        }
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + func_70047_e() - 0.3D, field_70161_v, stack);
        if (field_70170_p != null) {
            field_70170_p.func_72838_d(item);
        }
        return item;
    }

    /**
     * Opens a mod GUI through the IGuiHandler that the mod (its instance or mod id; anything else is refused)
     * registered. On the server the handler's container becomes openContainer, a running client then opens the
     * handler's client screen for its own player (as the game does after the open-window message), and a server
     * player listens to the container. On the client the client screen is opened directly.
     */
    public void openGui(Object mod, int modGuiId, World world, int x, int y, int z) {
        IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler(mod);
        if (handler == null) {
            return;
        }
        if (world != null && world.field_72995_K) {
            openClientGui(handler, modGuiId, x, y, z, 0);
            return;
        }
        Object element = handler.getServerGuiElement(modGuiId, this, world, x, y, z);
        if (!(element instanceof Container)) {
            return;
        }
        func_71053_j();
        Container container = (Container) element;
        container.field_75152_c = ++nextWindowId;
        field_71070_bA = container;
        openClientGui(handler, modGuiId, x, y, z, container.field_75152_c);
        if (this instanceof IContainerListener) container.func_75132_a((IContainerListener) this);
    }

    private static void openClientGui(IGuiHandler handler, int modGuiId, int x, int y, int z, int windowId) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc == null || mc.field_71439_g == null) {
            return;
        }
        EntityPlayer clientPlayer = mc.field_71439_g;
        Object element = handler.getClientGuiElement(modGuiId, clientPlayer, mc.field_71441_e, x, y, z);
        if (element instanceof GuiScreen) {
            mc.func_147108_a((GuiScreen) element);
            if (element instanceof GuiContainer) {
                Container container = ((GuiContainer) element).field_147002_h;
                if (container != null && windowId != 0) {
                    container.field_75152_c = windowId;
                }
                clientPlayer.field_71070_bA = container;
            }
        }
    }

    /** closeScreen: the open container is told it closed (it may hand items back) and is dropped. */
    public void func_71053_j() {
        if (field_71070_bA != null) {
            Container open = field_71070_bA;
            field_71070_bA = null;
            open.func_75134_a(this);
        }
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        field_71109_bG = field_71107_bF;
        field_70726_aT = field_70727_aS;
    }
}
