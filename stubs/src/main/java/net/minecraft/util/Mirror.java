// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.util;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    /** LEFT_RIGHT flips north and south (z), FRONT_BACK flips west and east (x). */
    public EnumFacing func_185803_b(EnumFacing facing) {
        EnumFacing.Axis flipped = this == LEFT_RIGHT ? EnumFacing.Axis.Z : this == FRONT_BACK ? EnumFacing.Axis.X : null;
        return facing.func_176740_k() == flipped ? facing.func_176734_d() : facing;
    }
}
