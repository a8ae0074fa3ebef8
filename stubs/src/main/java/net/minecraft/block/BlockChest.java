// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.world.World;

/** A chest facing a horizontal direction (meta = facing index 2-5) with a TileEntityChest. */
public class BlockChest extends BlockContainer {
    private static final PropertyDirection FACING = BlockHorizontal.field_185512_D;

    public BlockChest() {
        super(Material.field_151578_c);
        func_180632_j(func_176203_a(2));
    }

    @Override protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, FACING); }

    @Override
    public IBlockState func_176203_a(int meta) {
        EnumFacing facing = EnumFacing.func_82600_a(meta);
        return func_176223_P().func_177226_a(FACING, facing.func_176740_k() == EnumFacing.Axis.Y ? EnumFacing.NORTH : facing);
    }

    @Override public int func_176201_c(IBlockState state) { return state.func_177229_b(FACING).func_176745_a(); }
    @Override public TileEntity func_149915_a(World world, int meta) { return new TileEntityChest(); }
    /**
     * This stub renders chests as MODEL, unlike the game's BlockChest, which gives
     * ENTITYBLOCK_ANIMATED; it also never joins neighbouring chests into one double chest.
     */
    @Override public EnumBlockRenderType func_149645_b(IBlockState state) { return EnumBlockRenderType.MODEL; }

    @Override
    public IBlockState func_185499_a(IBlockState state, Rotation rot) {
        return state.func_177226_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
    }

    @Override
    public IBlockState func_185471_a(IBlockState state, Mirror mirror) {
        return state.func_177226_a(FACING, mirror.func_185803_b(state.func_177229_b(FACING)));
    }
}
