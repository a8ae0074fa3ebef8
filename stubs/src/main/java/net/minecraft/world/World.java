// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.border.WorldBorder;

/** A map of positions to block states (air where unset) and tile entities, plus entity lists. */
public class World {
    public final boolean field_72995_K;
    public final List<EntityPlayer> field_73010_i;
    public final List<Entity> field_72996_f;
    /** Stand-in: every particle spawned, in order. */
    public final List<EnumParticleTypes> particles = new ArrayList<>();
    /** Stand-in: every sound played, in order. */
    public final List<SoundEvent> sounds = new ArrayList<>();
    private final Map<BlockPos, IBlockState> blocks;
    private final Map<BlockPos, TileEntity> tileEntities;
    private final WorldBorder worldBorder = new WorldBorder();
    private final Random rand = new Random();

    public World(boolean isRemote) {
        field_72995_K = isRemote;
        field_73010_i = new ArrayList<>();
        field_72996_f = new ArrayList<>();
        blocks = new HashMap<>();
        tileEntities = new HashMap<>();
    }

    /** Stand-in: the client's view of a server world, sharing its blocks, tile entities and entities. */
    public World(World server) {
        field_72995_K = true;
        field_73010_i = server.field_73010_i;
        field_72996_f = server.field_72996_f;
        blocks = server.blocks;
        tileEntities = server.tileEntities;
    }

    /**
     * The game accepts x or z equal to -30000000; the absolute value here rejects it.
     */
    private static boolean isValid(BlockPos pos) {
        return pos.func_177956_o() >= 0 && pos.func_177956_o() < 256
                && Math.abs(pos.func_177958_n()) < 30000000 && Math.abs(pos.func_177952_p()) < 30000000;
    }

    public IBlockState func_180495_p(BlockPos pos) {
        IBlockState state = blocks.get(pos);
        return state != null ? state : Blocks.field_150350_a.func_176223_P();
    }

    public boolean func_175656_a(BlockPos pos, IBlockState state) {
        return func_180501_a(pos, state, 3);
    }

    /** Flags are accepted and ignored (no neighbours, clients or rendering here). */
    public boolean func_180501_a(BlockPos pos, IBlockState newState, int flags) {
        if (!isValid(pos)) return false;
        IBlockState oldState = func_180495_p(pos);
        if (oldState == newState) return false;
        Block oldBlock = oldState.func_177230_c();
        Block newBlock = newState.func_177230_c();
        if (oldBlock != newBlock) {
            if (!field_72995_K) oldBlock.func_180663_b(this, pos, oldState);
            func_175713_t(pos);
        }
        if (newBlock == Blocks.field_150350_a) blocks.remove(pos);
        else blocks.put(pos, newState);
        if (oldBlock != newBlock) {
            if (newBlock.hasTileEntity(newState) && newBlock instanceof ITileEntityProvider && func_175625_s(pos) == null) {
                TileEntity te = ((ITileEntityProvider) newBlock).func_149915_a(this, newBlock.func_176201_c(newState));
                if (te != null) func_175690_a(pos, te);
            }
            if (!field_72995_K) newBlock.func_176213_c(this, pos, newState);
        }
        return true;
    }

    public boolean func_175698_g(BlockPos pos) {
        return func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);
    }

    public boolean func_175623_d(BlockPos pos) {
        return func_180495_p(pos).func_185904_a() == Material.field_151579_a;
    }

    /** Removes the block; with drop, its dropped item comes out as an EntityItem at the block's centre. */
    public boolean func_175655_b(BlockPos pos, boolean dropBlock) {
        IBlockState state = func_180495_p(pos);
        if (state.func_185904_a() == Material.field_151579_a) return false;
        if (dropBlock && !field_72995_K) {
            Block block = state.func_177230_c();
            Item item = block.func_180660_a(state, rand, 0);
            int count = block.func_149745_a(rand);
            if (item != null && item != Item.func_150898_a(Blocks.field_150350_a) && count > 0) {
                // The game makes a separate one-item stack and entity per dropped item, at a
                // random point in the block's middle half; here one stack holds the whole count at
                // the centre.
                ItemStack stack = new ItemStack(item, count, block.func_180651_a(state));
                EntityItem entity = new EntityItem(this, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, stack);
                entity.func_174869_p();
                func_72838_d(entity);
            }
        }
        return func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);
    }

    public TileEntity func_175625_s(BlockPos pos) {
        // Only a stored tile entity is returned here; the game creates one on the spot when the
        // block has one but none is stored.
        TileEntity te = tileEntities.get(pos);
        if (te != null && te.func_145837_r()) {
            tileEntities.remove(pos);
            return null;
        }
        return te;
    }

    /** Puts the tile entity at pos (world and pos set, validated); one already there is invalidated. */
    public void func_175690_a(BlockPos pos, TileEntity te) {
        // Unlike the game, an already invalid tile entity is still stored, and nothing checks that
        // the block here has one.
        if (te == null || !isValid(pos)) return;
        TileEntity old = tileEntities.get(pos);
        if (old != null && old != te) old.func_145843_s();
        te.func_145834_a(this);
        te.func_174878_a(pos);
        te.func_145829_t();
        tileEntities.put(pos, te);
    }

    public void func_175713_t(BlockPos pos) {
        TileEntity te = tileEntities.remove(pos);
        if (te != null) te.func_145843_s();
    }

    /**
     * Does nothing here; the game tells the six neighbouring blocks of the change.
     */
    public void func_175685_c(BlockPos pos, Block blockType, boolean updateObservers) {
    }

    public boolean func_72838_d(Entity entity) {
        // Always stored with true here; the game refuses a non-player entity whose chunk is not
        // loaded.
        field_72996_f.add(entity);
        if (entity instanceof EntityPlayer && !field_73010_i.contains(entity)) field_73010_i.add((EntityPlayer) entity);
        return true;
    }

    public void func_175688_a(EnumParticleTypes type, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        particles.add(type);
    }

    public void func_184148_a(EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        sounds.add(sound);
    }

    public WorldBorder func_175723_af() {
        return worldBorder;
    }

    /**
     * Walks the cells along the segment (at most 200 after the first) and returns the first block that is
     * neither air nor liquid, with the face the segment entered it by and the point where it did; null if none.
     */
    public RayTraceResult func_72933_a(Vec3d start, Vec3d end) {
        double[] from = {start.field_72450_a, start.field_72448_b, start.field_72449_c};
        double[] d = {end.field_72450_a - from[0], end.field_72448_b - from[1], end.field_72449_c - from[2]};
        for (double v : from) if (Double.isNaN(v)) return null;
        for (double v : d) if (Double.isNaN(v)) return null;
        int[] cell = new int[3];
        int[] step = new int[3];
        double[] tMax = new double[3];
        double[] tDelta = new double[3];
        for (int a = 0; a < 3; a++) {
            cell[a] = (int) Math.floor(from[a]);
            step[a] = d[a] > 0 ? 1 : d[a] < 0 ? -1 : 0;
            tDelta[a] = step[a] == 0 ? Double.POSITIVE_INFINITY : 1.0D / Math.abs(d[a]);
            tMax[a] = step[a] > 0 ? (cell[a] + 1 - from[a]) / d[a] : step[a] < 0 ? (from[a] - cell[a]) / -d[a] : Double.POSITIVE_INFINITY;
        }
        EnumFacing[][] entered = {{EnumFacing.EAST, EnumFacing.WEST}, {EnumFacing.UP, EnumFacing.DOWN}, {EnumFacing.SOUTH, EnumFacing.NORTH}};
        int main = Math.abs(d[0]) >= Math.abs(d[1]) && Math.abs(d[0]) >= Math.abs(d[2]) ? 0 : Math.abs(d[1]) >= Math.abs(d[2]) ? 1 : 2;
        EnumFacing face = entered[main][step[main] > 0 ? 1 : 0];
        double t = 0.0D;
        for (int i = 0; i <= 200; i++) {
            BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
            Material m = func_180495_p(pos).func_185904_a();
            // Every such block counts as a full cube here; the game tests each block's own box, so
            // slabs and similar shapes hit differently.
            if (m != Material.field_151579_a && !m.func_76224_d()) {
                return new RayTraceResult(new Vec3d(from[0] + d[0] * t, from[1] + d[1] * t, from[2] + d[2] * t), face, pos);
            }
            int a = tMax[0] <= tMax[1] && tMax[0] <= tMax[2] ? 0 : tMax[1] <= tMax[2] ? 1 : 2;
            t = tMax[a];
            if (t > 1.0D) return null;
            cell[a] += step[a];
            tMax[a] += tDelta[a];
            face = entered[a][step[a] > 0 ? 1 : 0];
        }
        return null;
    }
}
