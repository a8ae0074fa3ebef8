// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockAir;
import net.minecraft.block.BlockChest;
import net.minecraft.block.BlockDirectional;
import net.minecraft.block.BlockHorizontal;
import net.minecraft.block.BlockLog;
import net.minecraft.block.BlockSlab;
import net.minecraft.block.BlockStaticLiquid;
import net.minecraft.block.material.Material;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

/**
 * Registers the vanilla blocks the mod names (with their game ids), their ItemBlocks and the few vanilla
 * items. Block, Item and ForgeRegistries call this from their static initialisers, so the entries exist
 * whichever of them is touched first; nothing here touches Blocks or Items, which read the registries.
 */
public class Bootstrap {
    private static boolean registered;

    public static void func_151354_b() {
        if (registered) return;
        registered = true;
        Material rock = Material.field_151576_e, iron = Material.field_151573_f, wood = Material.field_151575_d;
        block(0, "air", new BlockAir(), 0.0F, false);
        block(1, "stone", new Block(rock), 1.5F, true);
        block(2, "grass", new Block(Material.field_151577_b), 0.6F, true);
        block(3, "dirt", new Block(Material.field_151578_c), 0.5F, true);
        block(4, "cobblestone", new Block(rock), 2.0F, true);
        block(5, "planks", new Block(wood), 2.0F, true);
        block(7, "bedrock", new Block(rock), -1.0F, true);
        block(9, "water", new BlockStaticLiquid(Material.field_151586_h), 100.0F, false);
        block(11, "lava", new BlockStaticLiquid(Material.field_151587_i), 100.0F, false);
        block(12, "sand", new Block(Material.field_151595_p), 0.5F, true);
        block(13, "gravel", new Block(Material.field_151595_p), 0.6F, true);
        block(14, "gold_ore", new Block(rock), 3.0F, true);
        block(15, "iron_ore", new Block(rock), 3.0F, true);
        block(16, "coal_ore", new Block(rock), 3.0F, true);
        block(17, "log", new BlockLog() {}, 2.0F, true);
        block(21, "lapis_ore", new Block(rock), 3.0F, true);
        block(22, "lapis_block", new Block(iron), 3.0F, true);
        block(24, "sandstone", new Block(rock), 0.8F, true);
        block(27, "golden_rail", new Block(Material.field_151594_q), 0.7F, true);
        block(28, "detector_rail", new Block(Material.field_151594_q), 0.7F, true);
        block(41, "gold_block", new Block(iron), 3.0F, true);
        block(42, "iron_block", new Block(iron), 5.0F, true);
        block(43, "double_stone_slab", new BlockSlab(rock) { public boolean func_176552_j() { return true; } }, 2.0F, false);
        block(44, "stone_slab", new BlockSlab(rock) { public boolean func_176552_j() { return false; } }, 2.0F, true);
        block(47, "bookshelf", new Block(wood), 1.5F, true);
        block(48, "mossy_cobblestone", new Block(rock), 2.0F, true);
        block(54, "chest", new BlockChest(), 2.5F, true);
        block(56, "diamond_ore", new Block(rock), 3.0F, true);
        block(57, "diamond_block", new Block(iron), 5.0F, true);
        block(60, "farmland", new Block(Material.field_151578_c), 0.6F, true);
        block(65, "ladder", new Block(Material.field_151594_q), 0.4F, true);
        block(66, "rail", new Block(Material.field_151594_q), 0.7F, true);
        block(70, "stone_pressure_plate", new Block(rock), 0.5F, true);
        block(72, "wooden_pressure_plate", new Block(wood), 0.5F, true);
        block(73, "redstone_ore", new Block(rock), 3.0F, true);
        block(74, "lit_redstone_ore", new Block(rock), 3.0F, false);
        block(76, "redstone_torch", new Block(Material.field_151594_q), 0.0F, true);
        block(77, "stone_button", new BlockDirectional(Material.field_151594_q) {}, 0.5F, true);
        block(78, "snow_layer", new Block(Material.field_151597_y), 0.1F, true);
        block(79, "ice", new Block(Material.field_151588_w), 0.5F, true);
        block(80, "snow", new Block(Material.field_151596_z), 0.2F, true);
        block(82, "clay", new Block(Material.field_151571_B), 0.6F, true);
        block(86, "pumpkin", new BlockHorizontal(Material.field_151572_C) {}, 1.0F, true);
        block(87, "netherrack", new Block(rock), 0.4F, true);
        block(88, "soul_sand", new Block(Material.field_151595_p), 0.5F, true);
        block(91, "lit_pumpkin", new BlockHorizontal(Material.field_151572_C) {}, 1.0F, true);
        block(103, "melon_block", new Block(Material.field_151572_C), 1.0F, true);
        block(110, "mycelium", new Block(Material.field_151577_b), 0.6F, true);
        block(143, "wooden_button", new BlockDirectional(Material.field_151594_q) {}, 0.5F, true);
        block(157, "activator_rail", new Block(Material.field_151594_q), 0.7F, true);
        block(162, "log2", new BlockLog() {}, 2.0F, true);
        block(166, "barrier", new Block(rock), -1.0F, true);
        block(174, "packed_ice", new Block(Material.field_151598_x), 0.5F, true);
        block(179, "red_sandstone", new Block(rock), 0.8F, true);
        block(208, "grass_path", new Block(Material.field_151578_c), 0.65F, true);

        ForgeRegistry<Item> items = (ForgeRegistry<Item>) ForgeRegistries.ITEMS;
        items.add(0, new Item().func_77655_b("air").setRegistryName(name("air")));
        items.add(326, new Item().func_77625_d(1).func_77655_b("bucketWater").setRegistryName(name("water_bucket")));
        items.add(327, new Item().func_77625_d(1).func_77655_b("bucketLava").setRegistryName(name("lava_bucket")));
        items.add(368, new Item().func_77625_d(16).func_77655_b("enderPearl").setRegistryName(name("ender_pearl")));
    }

    private static ResourceLocation name(String path) { return new ResourceLocation("minecraft", path); }

    private static void block(int id, String path, Block block, float hardness, boolean withItem) {
        block.func_149711_c(hardness).func_149663_c(path).setRegistryName(name(path));
        ((ForgeRegistry<Block>) ForgeRegistries.BLOCKS).add(id, block);
        if (withItem) ForgeRegistries.ITEMS.register(new ItemBlock(block).setRegistryName(name(path)));
    }
}
