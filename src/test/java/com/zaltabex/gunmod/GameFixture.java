package com.zaltabex.gunmod;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.Launcher;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Boots the mod through the launcher (once per test JVM) and acts as the host: a server world with a
 * connected server player, and on the client also the client world and player in the Minecraft singleton.
 */
public final class GameFixture {
    public static WorldServer world;
    public static EntityPlayerMP player;
    public static World clientWorld;
    public static EntityPlayerSP clientPlayer;

    private GameFixture() {
    }

    /** Dedicated server: CommonProxy. */
    public static void server() {
        Launcher.boot(Side.SERVER);
        join();
    }

    /** Client with its integrated server: ClientProxy. */
    public static void client() {
        Launcher.boot(Side.CLIENT);
        join();
        if (clientWorld == null) {
            clientWorld = new World(true);
            clientPlayer = new EntityPlayerSP(clientWorld);
            sameProfile(clientPlayer, player);
            clientPlayer.func_70012_b(0, 64, 0, 0, 0);
            clientWorld.func_72838_d(clientPlayer);
            Minecraft.func_71410_x().field_71441_e = clientWorld;
            Minecraft.func_71410_x().field_71439_g = clientPlayer;
        }
    }

    private static void join() {
        if (world != null) return;
        world = new WorldServer();
        Launcher.SERVER_WORLDS.add(world);
        player = new EntityPlayerMP(world, "Tester");
        player.func_70012_b(0, 64, 0, 0, 0);
        world.func_72838_d(player);
        SimpleNetworkWrapper.connect(player);
    }

    /** The client's player and the server's player are one profile: the same UUID, as in the game. */
    private static void sameProfile(Entity client, Entity server) {
        try {
            Field id = Entity.class.getDeclaredField("field_96093_i");
            id.setAccessible(true);
            id.set(client, server.func_110124_au());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs n game ticks. */
    public static void tick(int n) {
        for (int i = 0; i < n; i++) Launcher.tick();
    }
}
