// Stand-in for Minecraft 1.12.2 (not the real game): base of the NBT tag tree (type id, copy, binary write/read).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NBTBase {
    public abstract byte func_74732_a();

    public abstract NBTBase func_74737_b();

    public boolean func_82582_d() {
        return false;
    }

    abstract void write(DataOutput out) throws IOException;

    abstract void read(DataInput in, int depth) throws IOException;

    /**
     * Double (6), byte array (7), int array (11) and long array (12) tags are absent, and unknown
     * ids throw where the game gives null.
     */
    static NBTBase create(byte id) {
        switch (id) {
            case 0: return new NBTTagEnd();
            case 1: return new NBTPrimitive(1, (byte) 0);
            case 2: return new NBTPrimitive(2, (short) 0);
            case 3: return new NBTPrimitive(3, 0);
            case 4: return new NBTPrimitive(4, 0L);
            case 5: return new NBTPrimitive(5, 0f);
            case 8: return new NBTTagString("");
            case 9: return new NBTTagList();
            case 10: return new NBTTagCompound();
            default: throw new IllegalArgumentException("Unknown NBT type id " + id);
        }
    }
}
