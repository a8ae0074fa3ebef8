// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;

/** A block facing one of the four horizontal directions; meta = horizontal index (S, W, N, E). */
public abstract class BlockHorizontal extends Block {
    public static final PropertyDirection field_185512_D = new PropertyDirection("facing", EnumFacing.field_176754_o);

    protected BlockHorizontal(Material material) {
        super(material);
    }

    /**
     * In the game this class declares only the facing property and constructors, and subclasses
     * define the state container and meta mapping.
     */
    @Override protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_185512_D); }
    @Override public IBlockState func_176203_a(int meta) { return func_176223_P().func_177226_a(field_185512_D, EnumFacing.func_176731_b(meta)); }
    @Override public int func_176201_c(IBlockState state) { return state.func_177229_b(field_185512_D).func_176736_b(); }

    @Override
    public IBlockState func_185499_a(IBlockState state, Rotation rot) {
        return state.func_177226_a(field_185512_D, rot.func_185831_a(state.func_177229_b(field_185512_D)));
    }

    @Override
    public IBlockState func_185471_a(IBlockState state, Mirror mirror) {
        return state.func_177226_a(field_185512_D, mirror.func_185803_b(state.func_177229_b(field_185512_D)));
    }
}
