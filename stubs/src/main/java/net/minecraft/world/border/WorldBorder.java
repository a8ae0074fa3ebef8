// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.world.border;

import net.minecraft.util.math.BlockPos;

/** A square border centred on 0,0, 60 million blocks across. */
public class WorldBorder {
    private final double halfSize = 30000000.0D;

    public boolean func_177746_a(BlockPos pos) {
        return pos.func_177958_n() + 1 > -halfSize && pos.func_177958_n() < halfSize
                && pos.func_177952_p() + 1 > -halfSize && pos.func_177952_p() < halfSize;
    }
}
