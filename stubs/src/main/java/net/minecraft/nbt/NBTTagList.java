// Stand-in for Minecraft 1.12.2 (not the real game): list of NBT tags all of one type.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NBTTagList extends NBTBase implements Iterable<NBTBase> {
    private final List<NBTBase> list = new ArrayList<NBTBase>();
    private byte tagType = 0;

    @Override
    public byte func_74732_a() {
        return 9;
    }

    /** Appends tag; tags of a different type than the list's are refused, as in the game. */
    public void func_74742_a(NBTBase tag) {
        // Mismatched and end tags are dropped silently; the game also logs a warning.
        if (tag.func_74732_a() == 0) {
            return;
        }
        if (tagType == 0) {
            tagType = tag.func_74732_a();
        } else if (tagType != tag.func_74732_a()) {
            return;
        }
        list.add(tag);
    }

    public void func_150304_a(int index, NBTBase tag) {
        if (index < 0 || index >= list.size()) {
            return;
        }
        if (tagType == 0) {
            tagType = tag.func_74732_a();
        } else if (tagType != tag.func_74732_a()) {
            return;
        }
        list.set(index, tag);
    }

    public NBTBase func_74744_a(int index) {
        return list.remove(index);
    }

    public NBTTagCompound func_150305_b(int index) {
        if (index >= 0 && index < list.size()) {
            NBTBase tag = list.get(index);
            if (tag instanceof NBTTagCompound) {
                return (NBTTagCompound) tag;
            }
        }
        return new NBTTagCompound();
    }

    public NBTBase func_179238_g(int index) {
        return index >= 0 && index < list.size() ? list.get(index) : new NBTTagEnd();
    }

    public int func_74745_c() {
        return list.size();
    }

    public int func_150303_d() {
        return tagType;
    }

    @Override
    public boolean func_82582_d() {
        return list.isEmpty();
    }

    @Override
    public Iterator<NBTBase> iterator() {
        return list.iterator();
    }

    @Override
    public NBTTagList func_74737_b() {
        NBTTagList copy = new NBTTagList();
        copy.tagType = tagType;
        for (NBTBase tag : list) {
            copy.list.add(tag.func_74737_b());
        }
        return copy;
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeByte(list.isEmpty() ? 0 : tagType);
        out.writeInt(list.size());
        for (NBTBase tag : list) {
            tag.write(out);
        }
    }

    @Override
    void read(DataInput in, int depth) throws IOException {
        // IOException here; the game throws a RuntimeException at this depth.
        if (depth > 512) {
            throw new IOException("NBT tree too deep");
        }
        list.clear();
        tagType = in.readByte();
        int n = in.readInt();
        // A type of 0 with a count above zero reads that many end tags here; the game rejects such
        // a list with a RuntimeException.
        for (int i = 0; i < n; i++) {
            NBTBase tag = create(tagType);
            tag.read(in, depth + 1);
            list.add(tag);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagList && list.equals(((NBTTagList) o).list);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }

    @Override
    public String toString() {
        return list.toString();
    }
}
