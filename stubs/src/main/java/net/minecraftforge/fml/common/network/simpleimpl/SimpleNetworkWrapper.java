// Stand-in for Forge 1.12.2 (not the real Forge): a channel in one JVM. Each send encodes the message with toBytes,
// decodes a fresh instance with fromBytes and calls the receiving side's handler; a reply goes back the other way.
// Clients are the server players connected with connect(); the last one connected is the local client that sendToServer uses.
package net.minecraftforge.fml.common.network.simpleimpl;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
    private static final List<EntityPlayerMP> CLIENTS = new ArrayList<EntityPlayerMP>();

    private final String name;
    private final Map<Side, Map<Integer, IMessageHandler<IMessage, IMessage>>> handlers =
            new EnumMap<Side, Map<Integer, IMessageHandler<IMessage, IMessage>>>(Side.class);
    private final Map<Side, Map<Class<?>, Integer>> ids = new EnumMap<Side, Map<Class<?>, Integer>>(Side.class);

    public SimpleNetworkWrapper(String name) {
        this.name = name;
        for (Side side : Side.values()) {
            handlers.put(side, new HashMap<Integer, IMessageHandler<IMessage, IMessage>>());
            ids.put(side, new HashMap<Class<?>, Integer>());
        }
    }

    /** Connects the client of this server player (it then receives client-bound messages and is the sender of sendToServer). */
    public static void connect(EntityPlayerMP player) {
        synchronized (CLIENTS) {
            CLIENTS.remove(player);
            CLIENTS.add(player);
        }
    }

    public static void disconnect(EntityPlayerMP player) {
        synchronized (CLIENTS) {
            CLIENTS.remove(player);
        }
    }

    private static List<EntityPlayerMP> clients() {
        synchronized (CLIENTS) {
            return new ArrayList<EntityPlayerMP>(CLIENTS);
        }
    }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handlerClass,
            Class<REQ> messageType, int discriminator, Side side) {
        registerMessage((IMessageHandler<REQ, REPLY>) newInstance(handlerClass), messageType, discriminator, side);
    }

    @SuppressWarnings("unchecked")
    public synchronized <REQ extends IMessage, REPLY extends IMessage> void registerMessage(IMessageHandler<? super REQ, ? extends REPLY> handler,
            Class<REQ> messageType, int discriminator, Side side) {
        handlers.get(side).put(discriminator, (IMessageHandler<IMessage, IMessage>) handler);
        ids.get(side).put(messageType, discriminator);
    }

    public void sendToServer(IMessage message) {
        List<EntityPlayerMP> clients = clients();
        if (!clients.isEmpty()) deliver(message, Side.SERVER, clients.get(clients.size() - 1));
    }

    public void sendTo(IMessage message, EntityPlayerMP player) {
        if (clients().contains(player)) deliver(message, Side.CLIENT, player);
    }

    public void sendToAll(IMessage message) {
        for (EntityPlayerMP player : clients()) deliver(message, Side.CLIENT, player);
    }

    /** To the clients of the other players in the entity's world. */
    public void sendToAllTracking(IMessage message, Entity entity) {
        for (EntityPlayerMP player : clients()) {
            if (player != entity && player.field_70170_p == entity.field_70170_p) deliver(message, Side.CLIENT, player);
        }
    }

    private void deliver(IMessage message, Side to, EntityPlayerMP player) {
        IMessageHandler<IMessage, IMessage> handler;
        synchronized (this) {
            Integer id = ids.get(to).get(message.getClass());
            if (id == null) {
                if (!ids.get(to == Side.CLIENT ? Side.SERVER : Side.CLIENT).containsKey(message.getClass())) {
                    throw new IllegalArgumentException("Undefined discriminator for message type " + message.getClass().getName() + " in channel " + name);
                }
                return;
            }
            handler = handlers.get(to).get(id);
        }
        ByteBuf buf = Unpooled.buffer();
        message.toBytes(buf);
        // On a dedicated server no client runs in this JVM: the bytes go to a remote client.
        if (to == Side.CLIENT && net.minecraft.client.Minecraft.func_71410_x() == null) return;
        IMessage received = newInstance(message.getClass());
        received.fromBytes(buf);
        MessageContext ctx = new MessageContext(to, to == Side.SERVER ? player.field_71135_a : null);
        IMessage reply = handler.onMessage(received, ctx);
        if (reply != null) deliver(reply, to == Side.SERVER ? Side.CLIENT : Side.SERVER, player);
    }

    private static <T> T newInstance(Class<T> type) {
        try {
            Constructor<T> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }
}
