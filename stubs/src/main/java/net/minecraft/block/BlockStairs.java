// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.block;

import java.util.Arrays;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;

/** Stairs: meta = (top ? 4 : 0) | (5 - facing index); the shape is not kept in the meta. */
public class BlockStairs extends Block {
    public static final PropertyDirection field_176309_a = BlockHorizontal.field_185512_D;
    public static final PropertyEnum<EnumHalf> field_176308_b = new PropertyEnum<>("half", EnumHalf.class, Arrays.asList(EnumHalf.values()));
    public static final PropertyEnum<EnumShape> field_176310_M = new PropertyEnum<>("shape", EnumShape.class, Arrays.asList(EnumShape.values()));

    /**
     * The game's constructor takes the state the stairs copy and gets its material from it, and
     * the game also overrides rotation and mirroring, which this stub leaves to Block.
     */
    protected BlockStairs(Material material) {
        super(material);
        func_180632_j(func_176203_a(3));
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, field_176309_a, field_176308_b, field_176310_M);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(field_176308_b, (meta & 4) != 0 ? EnumHalf.TOP : EnumHalf.BOTTOM)
                .func_177226_a(field_176309_a, EnumFacing.func_82600_a(5 - (meta & 3)))
                .func_177226_a(field_176310_M, EnumShape.STRAIGHT);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return (state.func_177229_b(field_176308_b) == EnumHalf.TOP ? 4 : 0) | (5 - state.func_177229_b(field_176309_a).func_176745_a());
    }

    public enum EnumHalf {
        TOP, BOTTOM
    }

    public enum EnumShape {
        STRAIGHT, INNER_LEFT, INNER_RIGHT, OUTER_LEFT, OUTER_RIGHT
    }
}
