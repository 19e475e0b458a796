/*
 * Boots the client fixture once. Then, for each machine, it places the block in the server world,
 * right-clicks it and reads back the screen the client now shows. open returns that screen, and te
 * reaches from the screen's container to the client-side tile entity; the server-side tile entity
 * comes from the player's open container. The first test checks that every Machine-typed field of
 * NewMachines gives two distinct tile entities at one position, one per world. The second checks
 * that tank, progress and slot values reach the client after ticks.
 */
package com.zaltabex.gunmod.common;

import static com.zaltabex.gunmod.GameFixture.clientWorld;
import static com.zaltabex.gunmod.GameFixture.player;
import static com.zaltabex.gunmod.GameFixture.world;
import static org.junit.jupiter.api.Assertions.*;

import com.zaltabex.gunmod.GameFixture;
import com.zaltabex.gunmod.api.guns.parts.PartType;
import com.zaltabex.machinelib.client.gui.MachineGui;
import com.zaltabex.machinelib.common.block.MachineTileEntity;
import com.zaltabex.machinelib.common.machine.BasicMachine;
import com.zaltabex.machinelib.common.machine.Machine;
import com.zaltabex.machinelib.common.machine.MachineContainer;
import java.lang.reflect.Field;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fluids.FluidRegistry;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Machine screens on a client with its integrated server: opened under the mod, and kept up to date by the server. */
class MachineScreensTest {
    /**
     * Next x coordinate. It is shared by both tests and never reset, so each call of open uses a
     * new block at y 65, z 2.
     */
    static int placed;

    @BeforeAll
    static void boot() {
        GameFixture.client();
    }

    /** Places the machine in the server world, right-clicks it with each stack, then with an empty hand; returns the client screen. */
    static MachineGui open(Machine m, ItemStack... first) {
        BlockPos pos = new BlockPos(placed++, 65, 2);
        // The cast to BasicMachine is what gives the block to place; a Machine of another kind
        // fails here with ClassCastException.
        world.func_175656_a(pos, ((BasicMachine) m).getBlock().func_176223_P());
        IBlockState state = world.func_180495_p(pos);
        // Each stack is held and used on the block before the screen opens, e.g. a water bucket
        // fills the tank first; every click must report success.
        for (ItemStack held : first) {
            player.func_184611_a(EnumHand.MAIN_HAND, held);
            assertTrue(state.func_177230_c().func_180639_a(world, pos, state, player, EnumHand.MAIN_HAND, EnumFacing.UP, 0, 0, 0));
        }
        // The last click, with an empty hand, opens the screen; the cast fails if the client then
        // shows anything other than a MachineGui.
        player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        assertTrue(state.func_177230_c().func_180639_a(world, pos, state, player, EnumHand.MAIN_HAND, EnumFacing.UP, 0, 0, 0));
        return (MachineGui) Minecraft.func_71410_x().field_71462_r;
    }

    /**
     * Client-side tile entity behind the screen, read through its container.
     */
    static MachineTileEntity te(MachineGui gui) {
        return ((MachineContainer) gui.field_147002_h).getTileEntity();
    }

    @Test
    void everyMachineOpensItsContainerAndScreen() throws Exception {
        int machines = 0;
        // getFields returns public fields only, and the exact type check skips fields declared
        // with any other type, so the count of 13 covers only fields typed exactly Machine.
        for (Field f : NewMachines.class.getFields()) {
            if (f.getType() != Machine.class) continue;
            MachineGui gui = open((Machine) f.get(null));
            // The server's copy comes from the player's open container and must be the one stored
            // in the server world; the screen's copy must be the client world's, and the two must
            // be different objects.
            MachineTileEntity server = ((MachineContainer) player.field_71070_bA).getTileEntity();
            assertSame(world.func_175625_s(server.func_174877_v()), server, f.getName());
            assertSame(clientWorld.func_175625_s(server.func_174877_v()), te(gui), f.getName());
            assertNotSame(server, te(gui));
            machines++;
        }
        assertEquals(13, machines);
    }

    @Test
    void serverSendsTanksProgressAndOutputsToTheOpenScreen() {
        MachineGui mixer = open(NewMachines.MIXER, new ItemStack(Items.field_151131_as));
        // One tick lets the server send the bucket's 1000 of water to the client tank.
        GameFixture.tick(1);
        assertEquals(FluidRegistry.WATER, te(mixer).getTanks().get(0).getFluid().getFluid());
        assertEquals(1000, te(mixer).getTanks().get(0).getFluidAmount());

        MachineGui lathe = open(NewMachines.LATHE, new ItemStack(Items.field_151131_as));
        MachineTileEntity server = ((MachineContainer) player.field_71070_bA).getTileEntity();
        server.getInventory().insertItem(0, MachinesTest.partPattern(g -> g.getType() == PartType.BARREL), false);
        server.getInventory().insertItem(1, new ItemStack(Items.field_151042_j), false);
        // After 51 ticks the client shows progress 50 of 200 with the iron still in slot 1, so the
        // input is only taken when the run ends.
        GameFixture.tick(51);
        assertEquals(200, te(lathe).getMaxProgress());
        assertEquals(50, te(lathe).getProgress());
        assertEquals(1, te(lathe).getInventory().getStackInSlot(1).func_190916_E());
        // 151 more ticks, 202 in all, pass the end of the 200-tick run: progress is back to 0, the
        // tank reads 990 so the lathe drew 10, slot 1 is empty, and the client's slot 2 equals the
        // server's product.
        GameFixture.tick(151);
        assertEquals(0, te(lathe).getProgress());
        assertEquals(990, te(lathe).getTanks().get(0).getFluidAmount());
        assertTrue(te(lathe).getInventory().getStackInSlot(1).func_190926_b());
        ItemStack made = server.getInventory().getStackInSlot(2);
        assertFalse(made.func_190926_b());
        assertTrue(ItemStack.func_77989_b(made, te(lathe).getInventory().getStackInSlot(2)));
    }
}
