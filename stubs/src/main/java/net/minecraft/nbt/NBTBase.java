// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.nbt;

public abstract class NBTBase {
    /** 1 byte, 2 short, 3 int, 8 string, 9 list, 10 compound, 11 int array. */
    public abstract byte func_74732_a();

    public abstract NBTBase func_74737_b();
}
