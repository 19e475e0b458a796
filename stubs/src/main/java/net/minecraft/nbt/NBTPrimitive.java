// Stand-in for Minecraft 1.12.2 (not the real game): the numeric NBT tags (byte 1, short 2, int 3, long 4, float 5) with conversions between number types.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTPrimitive extends NBTBase {
    private final byte id;
    private Number value;

    NBTPrimitive(int id, Number value) {
        this.id = (byte) id;
        this.value = value;
    }

    @Override
    public byte func_74732_a() {
        return id;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTPrimitive(id, value);
    }

    @Override
    void write(DataOutput out) throws IOException {
        switch (id) {
            case 1: out.writeByte(value.byteValue()); break;
            case 2: out.writeShort(value.shortValue()); break;
            case 3: out.writeInt(value.intValue()); break;
            case 4: out.writeLong(value.longValue()); break;
            default: out.writeFloat(value.floatValue());
        }
    }

    @Override
    void read(DataInput in, int depth) throws IOException {
        switch (id) {
            case 1: value = in.readByte(); break;
            case 2: value = in.readShort(); break;
            case 3: value = in.readInt(); break;
            case 4: value = in.readLong(); break;
            default: value = in.readFloat();
        }
    }

    public long func_150291_c() {
        return value.longValue();
    }

    /**
     * For a float tag this truncates toward zero (-1.5 gives -1); the game's float tag floors it
     * (-2).
     */
    public int func_150287_d() {
        return value.intValue();
    }

    public short func_150289_e() {
        return value.shortValue();
    }

    public byte func_150290_f() {
        return value.byteValue();
    }

    public float func_150288_h() {
        return value.floatValue();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTPrimitive && id == ((NBTPrimitive) o).id && value.equals(((NBTPrimitive) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode() * 31 + id;
    }

    @Override
    public String toString() {
        // Prints the bare number; the game adds a type suffix such as b, s, L or f.
        return String.valueOf(value);
    }
}
