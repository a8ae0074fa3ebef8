// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockChest;
import net.minecraft.block.BlockSlab;
import net.minecraft.block.BlockStaticLiquid;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** The vanilla blocks the mod names, read from the registry that Bootstrap fills. */
public class Blocks {
    public static final Block field_150408_cc = get("activator_rail");
    public static final Block field_150350_a = get("air");
    public static final Block field_180401_cv = get("barrier");
    public static final Block field_150357_h = get("bedrock");
    public static final Block field_150342_X = get("bookshelf");
    public static final BlockChest field_150486_ae = (BlockChest) get("chest");
    public static final Block field_150435_aG = get("clay");
    public static final Block field_150365_q = get("coal_ore");
    public static final Block field_150347_e = get("cobblestone");
    public static final Block field_150319_E = get("detector_rail");
    public static final Block field_150484_ah = get("diamond_block");
    public static final Block field_150482_ag = get("diamond_ore");
    public static final Block field_150346_d = get("dirt");
    public static final BlockSlab field_150334_T = (BlockSlab) get("double_stone_slab");
    public static final Block field_150458_ak = get("farmland");
    public static final Block field_150318_D = get("golden_rail");
    public static final Block field_150340_R = get("gold_block");
    public static final Block field_150352_o = get("gold_ore");
    public static final Block field_150349_c = get("grass");
    public static final Block field_185774_da = get("grass_path");
    public static final Block field_150351_n = get("gravel");
    public static final Block field_150432_aD = get("ice");
    public static final Block field_150339_S = get("iron_block");
    public static final Block field_150366_p = get("iron_ore");
    public static final Block field_150468_ap = get("ladder");
    public static final Block field_150368_y = get("lapis_block");
    public static final Block field_150369_x = get("lapis_ore");
    public static final BlockStaticLiquid field_150353_l = (BlockStaticLiquid) get("lava");
    public static final Block field_150428_aP = get("lit_pumpkin");
    public static final Block field_150439_ay = get("lit_redstone_ore");
    public static final Block field_150364_r = get("log");
    public static final Block field_150363_s = get("log2");
    public static final Block field_150440_ba = get("melon_block");
    public static final Block field_150341_Y = get("mossy_cobblestone");
    public static final Block field_150391_bh = get("mycelium");
    public static final Block field_150424_aL = get("netherrack");
    public static final Block field_150403_cj = get("packed_ice");
    public static final Block field_150344_f = get("planks");
    public static final Block field_150423_aK = get("pumpkin");
    public static final Block field_150448_aq = get("rail");
    public static final Block field_150450_ax = get("redstone_ore");
    public static final Block field_150429_aA = get("redstone_torch");
    public static final Block field_180395_cM = get("red_sandstone");
    public static final Block field_150354_m = get("sand");
    public static final Block field_150322_A = get("sandstone");
    public static final Block field_150433_aE = get("snow");
    public static final Block field_150431_aC = get("snow_layer");
    public static final Block field_150425_aM = get("soul_sand");
    public static final Block field_150348_b = get("stone");
    public static final Block field_150430_aB = get("stone_button");
    public static final Block field_150456_au = get("stone_pressure_plate");
    public static final BlockSlab field_150333_U = (BlockSlab) get("stone_slab");
    public static final BlockStaticLiquid field_150355_j = (BlockStaticLiquid) get("water");
    public static final Block field_150471_bO = get("wooden_button");
    public static final Block field_150452_aw = get("wooden_pressure_plate");

    private static Block get(String path) {
        // Runs the registration itself when this class is first used. The game instead throws when
        // Blocks is read before Bootstrap has run.
        Bootstrap.func_151354_b();
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("minecraft", path));
        if (block == null) throw new IllegalStateException("Unknown vanilla block " + path);
        return block;
    }
}
