// Stand-in for Minecraft 1.12.2 (not the real game): numeric NBT tags with conversions between number types.
package net.minecraft.nbt;

public abstract class NBTPrimitive extends NBTBase {
    abstract Number value();

    public long func_150291_c() {
        return value().longValue();
    }

    public int func_150287_d() {
        return value().intValue();
    }

    public short func_150289_e() {
        return value().shortValue();
    }

    public byte func_150290_f() {
        return value().byteValue();
    }

    public float func_150288_h() {
        return value().floatValue();
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && value().equals(((NBTPrimitive) o).value());
    }

    @Override
    public int hashCode() {
        return value().hashCode() * 31 + func_74732_a();
    }

    @Override
    public String toString() {
        return String.valueOf(value());
    }
}
