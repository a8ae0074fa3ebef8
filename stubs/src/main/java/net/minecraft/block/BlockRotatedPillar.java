// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.Rotation;

/** A block lying along an axis; meta 0 Y, 4 X, 8 Z. */
public class BlockRotatedPillar extends Block {
    public static final PropertyEnum<EnumFacing.Axis> field_176298_M =
            new PropertyEnum<>("axis", EnumFacing.Axis.class, java.util.Arrays.asList(EnumFacing.Axis.values()));

    protected BlockRotatedPillar(Material material) {
        super(material);
        func_180632_j(func_176203_a(0));
    }

    @Override protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176298_M); }

    @Override
    public IBlockState func_176203_a(int meta) {
        int a = meta & 12;
        return func_176223_P().func_177226_a(field_176298_M, a == 4 ? EnumFacing.Axis.X : a == 8 ? EnumFacing.Axis.Z : EnumFacing.Axis.Y);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        EnumFacing.Axis axis = state.func_177229_b(field_176298_M);
        return axis == EnumFacing.Axis.X ? 4 : axis == EnumFacing.Axis.Z ? 8 : 0;
    }

    /** A quarter turn swaps X and Z. */
    @Override
    public IBlockState func_185499_a(IBlockState state, Rotation rot) {
        if (rot != Rotation.CLOCKWISE_90 && rot != Rotation.COUNTERCLOCKWISE_90) return state;
        EnumFacing.Axis axis = state.func_177229_b(field_176298_M);
        return axis == EnumFacing.Axis.Y ? state : state.func_177226_a(field_176298_M, axis == EnumFacing.Axis.X ? EnumFacing.Axis.Z : EnumFacing.Axis.X);
    }
}
