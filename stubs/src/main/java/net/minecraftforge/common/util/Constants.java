// Stand-in for Forge 1.12.2, not Forge: only what the mod calls.
package net.minecraftforge.common.util;

public class Constants {

    /** NBT tag type ids, as getTagList asks for them. */
    public static class NBT {
        public static final int TAG_COMPOUND = 10;
    }

    /** Flags for World.setBlockState. */
    public static class BlockFlags {
        public static final int SEND_TO_CLIENTS = 2;
        public static final int DEFAULT = 3;
        public static final int DEFAULT_AND_RERENDER = 11;
    }
}
