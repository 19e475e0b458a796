package com.zaltabex.machinelib.common.network;

import com.zaltabex.machinelib.common.util.Vec3dML;

import io.netty.buffer.ByteBuf;

import java.util.Map;
import java.util.function.IntFunction;

/**
 * Buffer helpers shared by packets.
 */
public class PacketUtils {

    public static void writeVec3d(ByteBuf buf, Vec3dML vec) {
        buf.writeDouble(vec.x);
        buf.writeDouble(vec.y);
        buf.writeDouble(vec.z);
    }

    public static Vec3dML readVec3d(ByteBuf buf) {
        double x = buf.readDouble();
        double y = buf.readDouble();
        return new Vec3dML(x, y, buf.readDouble());
    }

    /**
     * Writes the entry count, then each entry as the key's ordinal and the float.
     */
    public static <E extends Enum<E>> void writeEnumMap(Map<E, Float> map, ByteBuf buf) {
        buf.writeInt(map.size());
        for (Map.Entry<E, Float> e : map.entrySet()) {
            buf.writeInt(e.getKey().ordinal());
            buf.writeFloat(e.getValue());
        }
    }

    /**
     * Reads what writeEnumMap wrote into the given map, turning each ordinal back into its key.
     */
    public static <E> void readEnumMap(ByteBuf buf, Map<E, Float> into, IntFunction<E> byOrdinal) {
        int count = buf.readInt();
        for (int i = 0; i < count; i++) {
            E key = byOrdinal.apply(buf.readInt());
            into.put(key, buf.readFloat());
        }
    }
}
