// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;

/** A block facing any of the six directions; meta = facing index (D, U, N, S, W, E). */
public abstract class BlockDirectional extends Block {
    /**
     * The game's class declares only this facing property; each subclass there supplies its own
     * state container and meta mapping.
     */
    public static final PropertyDirection field_176387_N = new PropertyDirection("facing", EnumFacing.field_82609_l);

    protected BlockDirectional(Material material) {
        super(material);
    }

    @Override protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176387_N); }
    @Override public IBlockState func_176203_a(int meta) { return func_176223_P().func_177226_a(field_176387_N, EnumFacing.func_82600_a(meta)); }
    @Override public int func_176201_c(IBlockState state) { return state.func_177229_b(field_176387_N).func_176745_a(); }

    @Override
    public IBlockState func_185499_a(IBlockState state, Rotation rot) {
        return state.func_177226_a(field_176387_N, rot.func_185831_a(state.func_177229_b(field_176387_N)));
    }

    @Override
    public IBlockState func_185471_a(IBlockState state, Mirror mirror) {
        return state.func_177226_a(field_176387_N, mirror.func_185803_b(state.func_177229_b(field_176387_N)));
    }
}
