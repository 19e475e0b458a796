// Stand-in for Minecraft 1.12.2 (not the real game): a player on the server, with its connection handler. It listens to
// the container it has open and, each tick, sends its changes to that window on its client when the client runs here.
package net.minecraft.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.util.NonNullList;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer implements IContainerListener {
    /** connection */
    public NetHandlerPlayServer field_71135_a = new NetHandlerPlayServer(this);

    public EntityPlayerMP(WorldServer worldIn) {
        super(worldIn);
    }

    public EntityPlayerMP(WorldServer worldIn, String name) {
        super(worldIn, name);
    }

    /** getServerWorld */
    public WorldServer func_71121_q() {
        return (WorldServer) field_70170_p;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_71070_bA != null) field_71070_bA.func_75142_b();
    }

    /** The container of the same window open on this player's client, if that client runs in this JVM. */
    private Container clientContainer(Container server) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc == null || mc.field_71439_g == null || !mc.field_71439_g.func_110124_au().equals(func_110124_au())) return null;
        Container client = mc.field_71439_g.field_71070_bA;
        return client != null && client.field_75152_c == server.field_75152_c ? client : null;
    }

    /** sendAllContents */
    @Override
    public void func_71110_a(Container container, NonNullList<ItemStack> items) {
        for (int i = 0; i < items.size(); i++) func_71111_a(container, i, items.get(i));
    }

    /** sendSlotContents */
    @Override
    public void func_71111_a(Container container, int slot, ItemStack stack) {
        Container client = clientContainer(container);
        if (client != null) client.func_75141_a(slot, stack.func_77946_l());
    }

    /** sendWindowProperty: the game's packet carries the value as a short. */
    @Override
    public void func_71112_a(Container container, int id, int value) {
        Container client = clientContainer(container);
        if (client != null) client.func_75137_b(id, (short) value);
    }

    /** sendAllWindowProperties: the stand-in's inventories have no fields to send. */
    @Override
    public void func_175173_a(Container container, IInventory inventory) {
    }
}
