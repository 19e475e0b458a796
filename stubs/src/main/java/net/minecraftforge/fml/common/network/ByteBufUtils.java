// Stand-in for Forge 1.12.2 (not the real Forge): writes/reads UTF-8 strings, NBT tags and item stacks over a netty ByteBuf.
package net.minecraftforge.fml.common.network;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class ByteBufUtils {
    private static void writeVarInt(ByteBuf buf, int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
    }

    private static int readVarInt(ByteBuf buf) {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
            if (shift >= 28) throw new IllegalArgumentException("VarInt too big");
        }
    }

    public static void writeUTF8String(ByteBuf buf, String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        // There is no length cap here; Forge's writeUTF8String refuses strings whose UTF-8 byte
        // length needs more than a two-byte VarInt.
        writeVarInt(buf, bytes.length);
        buf.writeBytes(bytes);
    }

    public static String readUTF8String(ByteBuf buf) {
        int length = readVarInt(buf);
        String s = buf.toString(buf.readerIndex(), length, StandardCharsets.UTF_8);
        buf.readerIndex(buf.readerIndex() + length);
        return s;
    }

    /** A presence byte, then the compound in binary NBT. */
    private static void writeTag(ByteBuf buf, NBTTagCompound tag) {
        buf.writeBoolean(tag != null);
        if (tag == null) return;
        try {
            CompressedStreamTools.func_74800_a(tag, new ByteBufOutputStream(buf));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static NBTTagCompound readTag(ByteBuf buf) {
        if (!buf.readBoolean()) return null;
        try {
            return CompressedStreamTools.func_74794_a(new DataInputStream(new ByteBufInputStream(buf)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Item registry name, count, metadata and the item's share tag (an empty stack is an empty name). */
    public static void writeItemStack(ByteBuf buf, ItemStack stack) {
        // Forge writes the stack through PacketBuffer instead: the numeric item id (-1 when
        // empty), a single count byte and the metadata. Here the registry name and a VarInt count
        // go out, so the bytes differ from Forge's.
        ResourceLocation name = stack.func_190926_b() ? null : ForgeRegistries.ITEMS.getKey(stack.func_77973_b());
        if (name == null) {
            writeUTF8String(buf, "");
            return;
        }
        writeUTF8String(buf, name.toString());
        writeVarInt(buf, stack.func_190916_E());
        buf.writeShort(stack.func_77960_j());
        writeTag(buf, stack.func_77973_b().getNBTShareTag(stack));
    }

    public static ItemStack readItemStack(ByteBuf buf) {
        String name = readUTF8String(buf);
        if (name.isEmpty()) return ItemStack.field_190927_a;
        int count = readVarInt(buf);
        int meta = buf.readShort();
        NBTTagCompound tag = readTag(buf);
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(name));
        if (item == null) return ItemStack.field_190927_a;
        ItemStack stack = new ItemStack(item, count, meta);
        item.readNBTShareTag(stack, tag);
        return stack;
    }
}
