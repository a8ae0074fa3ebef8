// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.nbt;

public abstract class NBTPrimitive extends NBTBase {
    public abstract int func_150287_d();

    public short func_150289_e() { return (short) func_150287_d(); }

    public byte func_150290_f() { return (byte) func_150287_d(); }

    @Override public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((NBTPrimitive) o).func_150287_d() == func_150287_d();
    }

    @Override public int hashCode() { return func_150287_d() * 31 + func_74732_a(); }
    /**
     * Plain number; the game suffixes bytes b and shorts s.
     */
    @Override public String toString() { return String.valueOf(func_150287_d()); }
}
