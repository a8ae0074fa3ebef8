// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.block.state;

import net.minecraft.block.material.Material;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Declares only five of the many block-state methods that the game's interface has.
 */
public interface IBlockProperties {
    Material func_185904_a();

    float func_185887_b(World world, BlockPos pos);

    IBlockState func_185907_a(Rotation rot);

    IBlockState func_185902_a(Mirror mirror);

    AxisAlignedBB func_185918_c(World world, BlockPos pos);
}
