// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.block;

import java.util.Arrays;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.Rotation;

/** A log; meta 0 Y, 4 X, 8 Z, 12 none (bark all round). */
public abstract class BlockLog extends BlockRotatedPillar {
    public static final PropertyEnum<EnumAxis> field_176299_a = new PropertyEnum<>("axis", EnumAxis.class, Arrays.asList(EnumAxis.values()));

    public BlockLog() {
        // The game makes logs of wood, not this ground material.
        super(Material.field_151578_c);
        func_180632_j(func_176203_a(0));
    }

    @Override protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176299_a); }
    private static final EnumAxis[] BY_META = {EnumAxis.Y, EnumAxis.X, EnumAxis.Z, EnumAxis.NONE};

    /**
     * The game's log subclasses define this mapping and keep the wood variant in the low two bits,
     * which are ignored here.
     */
    @Override public IBlockState func_176203_a(int meta) { return func_176223_P().func_177226_a(field_176299_a, BY_META[(meta >> 2) & 3]); }
    @Override public int func_176201_c(IBlockState state) { return Arrays.asList(BY_META).indexOf(state.func_177229_b(field_176299_a)) << 2; }

    @Override
    public IBlockState func_185499_a(IBlockState state, Rotation rot) {
        if (rot != Rotation.CLOCKWISE_90 && rot != Rotation.COUNTERCLOCKWISE_90) return state;
        EnumAxis axis = state.func_177229_b(field_176299_a);
        return axis == EnumAxis.X ? state.func_177226_a(field_176299_a, EnumAxis.Z) : axis == EnumAxis.Z ? state.func_177226_a(field_176299_a, EnumAxis.X) : state;
    }

    public enum EnumAxis {
        X, Y, Z, NONE;

        public static EnumAxis func_176870_a(EnumFacing.Axis axis) {
            return axis == EnumFacing.Axis.X ? X : axis == EnumFacing.Axis.Y ? Y : axis == EnumFacing.Axis.Z ? Z : NONE;
        }
    }
}
