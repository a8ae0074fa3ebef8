// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Bootstrap;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block extends IForgeRegistryEntry.Impl<Block> {
    protected final BlockStateContainer field_176227_L;
    protected final Material field_149764_J;
    private IBlockState defaultState;
    private float hardness;
    private String unlocalizedName = "";

    public Block(Material material) {
        field_149764_J = material;
        field_176227_L = func_180661_e();
        func_180632_j(field_176227_L.func_177621_b());
    }

    private static ForgeRegistry<Block> registry() { return (ForgeRegistry<Block>) ForgeRegistries.BLOCKS; }

    public static int func_149682_b(Block block) { return registry().getID(block); }

    public static Block func_149729_e(int id) {
        Block block = registry().getValue(id);
        return block != null ? block : Blocks.field_150350_a;
    }

    public static Block func_149634_a(Item item) {
        return item instanceof ItemBlock ? ((ItemBlock) item).func_179223_d() : Blocks.field_150350_a;
    }

    /** Block id + (meta << 12). */
    public static int func_176210_f(IBlockState state) {
        Block block = state.func_177230_c();
        return func_149682_b(block) + (block.func_176201_c(state) << 12);
    }

    public static IBlockState func_176220_d(int id) {
        return func_149729_e(id & 4095).func_176203_a(id >> 12 & 15);
    }

    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this); }
    public final IBlockState func_176223_P() { return defaultState; }
    protected final void func_180632_j(IBlockState state) { defaultState = state; }
    public IBlockState func_176203_a(int meta) { return func_176223_P(); }
    /**
     * This always gives 0, whereas the game's Block gives 0 only for a block with no state
     * properties and throws IllegalArgumentException otherwise.
     */
    public int func_176201_c(IBlockState state) { return 0; }

    public Block func_149711_c(float hardness) { this.hardness = hardness; return this; }
    /**
     * The resistance, light value, random-tick flag and creative tab are ignored in this stub; the
     * game's Block stores each of them.
     */
    public Block func_149752_b(float resistance) { return this; }
    public Block func_149715_a(float value) { return this; }
    public Block func_149675_a(boolean shouldTick) { return this; }
    public Block func_149647_a(CreativeTabs tab) { return this; }
    public Block func_149663_c(String key) { unlocalizedName = key; return this; }
    public String func_149739_a() { return "tile." + unlocalizedName; }

    @Deprecated public Material func_149688_o(IBlockState state) { return field_149764_J; }
    @Deprecated public float func_176195_g(IBlockState state, World world, BlockPos pos) { return hardness; }
    @Deprecated public IBlockState func_185499_a(IBlockState state, Rotation rot) { return state; }
    @Deprecated public IBlockState func_185471_a(IBlockState state, Mirror mirror) { return state; }
    @Deprecated public EnumBlockRenderType func_149645_b(IBlockState state) { return EnumBlockRenderType.MODEL; }

    /** Forge: a block with a tile entity gets one from the world when it is placed. */
    public boolean hasTileEntity(IBlockState state) { return this instanceof ITileEntityProvider; }

    /** True where the block there is air or a liquid. */
    public boolean func_176196_c(World world, BlockPos pos) {
        Material m = world.func_180495_p(pos).func_185904_a();
        return m == Material.field_151579_a || m.func_76224_d();
    }

    public void func_176213_c(World world, BlockPos pos, IBlockState state) {}
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {}
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {}
    public void func_180655_c(IBlockState state, World world, BlockPos pos, Random rand) {}

    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand,
            EnumFacing facing, float hitX, float hitY, float hitZ) {
        return false;
    }

    public int func_149745_a(Random random) { return 1; }
    public Item func_180660_a(IBlockState state, Random rand, int fortune) { return Item.func_150898_a(this); }
    public int func_180651_a(IBlockState state) { return 0; }

    @Override public String toString() { return "Block{" + getRegistryName() + "}"; }

    static {
        Bootstrap.func_151354_b();
    }
}
