package alvenor;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.gen.structure.template.PlacementSettings;
import net.minecraftforge.common.util.Constants;

/**
 * A box of blocks taken from the world: each block keeps its position relative to the box's low
 * corner, its state and its tile entity data. It lives in an item's tag and is placed again
 * mirrored and rotated about the paste position.
 */
public class TemplateEB {
    public final List<BlockInfo> blocks = new ArrayList<BlockInfo>();
    private BlockPos size = new BlockPos(0, 0, 0);

    public BlockPos getSize() {
        return this.size;
    }

    /**
     * Records every block between the two corners, both included. Blocks of toIgnore are left
     * out; null keeps all of them, air included.
     */
    public void takeBlocksFromWorld(World worldIn, BlockPos corner1, BlockPos corner2, boolean takeEntities, @Nullable Block toIgnore) {
        BlockPos min = EBHelper.getMinPos(corner1, corner2);
        BlockPos max = EBHelper.getMaxPos(corner1, corner2);
        this.size = new BlockPos(max.func_177958_n() - min.func_177958_n() + 1, max.func_177956_o() - min.func_177956_o() + 1, max.func_177952_p() - min.func_177952_p() + 1);
        this.blocks.clear();
        for (int x = min.func_177958_n(); x <= max.func_177958_n(); x++) {
            for (int y = min.func_177956_o(); y <= max.func_177956_o(); y++) {
                for (int z = min.func_177952_p(); z <= max.func_177952_p(); z++) {
                    BlockPos p = new BlockPos(x, y, z);
                    IBlockState state = worldIn.func_180495_p(p);
                    if (toIgnore != null && state.func_177230_c() == toIgnore) {
                        continue;
                    }
                    TileEntity te = worldIn.func_175625_s(p);
                    NBTTagCompound data = te == null ? null : te.func_189515_b(new NBTTagCompound());
                    this.blocks.add(new BlockInfo(new BlockPos(x - min.func_177958_n(), y - min.func_177956_o(), z - min.func_177952_p()), state, data));
                }
            }
        }
    }

    /**
     * Writes the size and the blocks under their own keys, leaving the tag's other keys alone.
     */
    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        NBTTagList list = new NBTTagList();
        for (BlockInfo info : this.blocks) {
            NBTTagCompound b = new NBTTagCompound();
            b.func_74783_a("pos", new int[] {info.pos.func_177958_n(), info.pos.func_177956_o(), info.pos.func_177952_p()});
            b.func_74768_a("state", Block.func_176210_f(info.blockState));
            if (info.tileentityData != null) {
                b.func_74782_a("nbt", info.tileentityData);
            }
            list.func_74742_a(b);
        }
        nbt.func_74782_a("blocks", list);
        nbt.func_74783_a("size", new int[] {this.size.func_177958_n(), this.size.func_177956_o(), this.size.func_177952_p()});
        return nbt;
    }

    public void read(NBTTagCompound compound) {
        this.blocks.clear();
        int[] s = compound.func_74759_k("size");
        this.size = s.length == 3 ? new BlockPos(s[0], s[1], s[2]) : new BlockPos(0, 0, 0);
        NBTTagList list = compound.func_150295_c("blocks", Constants.NBT.TAG_COMPOUND);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound b = list.func_150305_b(i);
            int[] p = b.func_74759_k("pos");
            NBTTagCompound data = b.func_74764_b("nbt") ? b.func_74775_l("nbt") : null;
            this.blocks.add(new BlockInfo(new BlockPos(p[0], p[1], p[2]), Block.func_176220_d(b.func_74762_e("state")), data));
        }
    }

    /**
     * Mirrors a relative position (LEFT_RIGHT flips z, FRONT_BACK flips x), then turns it about
     * the origin by the settings' rotation.
     */
    public static BlockPos transformedBlockPos(PlacementSettings placementIn, BlockPos pos) {
        int x = pos.func_177958_n();
        int z = pos.func_177952_p();
        switch (placementIn.func_186212_b()) {
            case LEFT_RIGHT:
                z = -z;
                break;
            case FRONT_BACK:
                x = -x;
                break;
            default:
                break;
        }
        return new BlockPos(x, pos.func_177956_o(), z).func_190942_a(placementIn.func_186215_c());
    }

    /**
     * Places every block kept by the integrity processor at pos plus its transformed position,
     * with its state mirrored and rotated the same way, and gives tile entities their data back.
     */
    public void addBlocksToWorldChunk(World worldIn, BlockPos pos, PlacementSettings placementIn) {
        ITemplateProcessorEB processor = new BlockRotationProcessorEB(pos, placementIn);
        for (BlockInfo info : this.blocks) {
            BlockPos p = transformedBlockPos(placementIn, info.pos).func_177971_a(pos);
            BlockInfo kept = processor.processBlock(worldIn, p, info);
            if (kept == null) {
                continue;
            }
            IBlockState state = kept.blockState.func_185902_a(placementIn.func_186212_b()).func_185907_a(placementIn.func_186215_c());
            worldIn.func_180501_a(p, state, Constants.BlockFlags.SEND_TO_CLIENTS);
            TileEntity te = worldIn.func_175625_s(p);
            if (kept.tileentityData != null && te != null) {
                NBTTagCompound data = kept.tileentityData.func_74737_b();
                data.func_74768_a("x", p.func_177958_n());
                data.func_74768_a("y", p.func_177956_o());
                data.func_74768_a("z", p.func_177952_p());
                te.func_145839_a(data);
            }
        }
    }

    public static class BlockInfo {
        public final BlockPos pos;
        public final IBlockState blockState;
        @Nullable
        public final NBTTagCompound tileentityData;

        public BlockInfo(BlockPos posIn, IBlockState stateIn, @Nullable NBTTagCompound compoundIn) {
            this.pos = posIn;
            this.blockState = stateIn;
            this.tileentityData = compoundIn;
        }
    }
}
