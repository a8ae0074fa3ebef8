// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockAir;
import net.minecraft.block.BlockChest;
import net.minecraft.block.BlockDirectional;
import net.minecraft.block.BlockHorizontal;
import net.minecraft.block.BlockLiquid;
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
 * Registers the vanilla blocks the mod names (air first, so it has id 0), their ItemBlocks and the few
 * vanilla items. Block, Item and ForgeRegistries call this from their static initialisers, so the entries
 * exist whichever of them is touched first; nothing here touches Blocks or Items, which read the registries.
 */
public class Bootstrap {
    private static boolean registered;

    public static void func_151354_b() {
        if (registered) return;
        registered = true;
        Material ground = Material.field_151578_c;
        block("air", new BlockAir());
        block("water", new BlockStaticLiquid(Material.field_151586_h));
        block("lava", new BlockStaticLiquid(Material.field_151587_i));
        block("bedrock", new Block(ground)).func_149711_c(-1.0F);
        block("barrier", new Block(ground)).func_149711_c(-1.0F);
        block("redstone_torch", new Block(ground)).func_149711_c(0.0F);
        block("chest", new BlockChest());
        block("stone_slab", new BlockSlab(ground) { public boolean func_176552_j() { return false; } });
        block("double_stone_slab", new BlockSlab(ground) { public boolean func_176552_j() { return true; } });
        for (String path : new String[] {"log", "log2"}) block(path, new BlockLog() {});
        for (String path : new String[] {"pumpkin", "lit_pumpkin"}) block(path, new BlockHorizontal(ground) {});
        for (String path : new String[] {"stone_button", "wooden_button"}) block(path, new BlockDirectional(ground) {});
        for (String path : new String[] {"stone", "grass", "dirt", "cobblestone", "planks", "sand", "gravel", "gold_ore", "iron_ore",
                "coal_ore", "lapis_ore", "lapis_block", "sandstone", "golden_rail", "detector_rail", "gold_block", "iron_block",
                "bookshelf", "mossy_cobblestone", "diamond_ore", "diamond_block", "farmland", "ladder", "rail", "stone_pressure_plate",
                "wooden_pressure_plate", "redstone_ore", "lit_redstone_ore", "snow_layer", "ice", "snow", "clay", "netherrack",
                "soul_sand", "melon_block", "mycelium", "activator_rail", "packed_ice", "red_sandstone", "grass_path"}) {
            block(path, new Block(ground));
        }

        ForgeRegistry<Item> items = (ForgeRegistry<Item>) ForgeRegistries.ITEMS;
        items.add(0, new Item().func_77655_b("air").setRegistryName(name("air")));
        items.register(new Item().func_77625_d(1).func_77655_b("bucketWater").setRegistryName(name("water_bucket")));
        items.register(new Item().func_77625_d(1).func_77655_b("bucketLava").setRegistryName(name("lava_bucket")));
        items.register(new Item().func_77625_d(16).func_77655_b("enderPearl").setRegistryName(name("ender_pearl")));
    }

    private static ResourceLocation name(String path) { return new ResourceLocation("minecraft", path); }

    /** Registers the block (hardness 1 unless the caller sets another) and, unless it is air or a liquid, its ItemBlock. */
    private static Block block(String path, Block block) {
        block.func_149711_c(1.0F).func_149663_c(path).setRegistryName(name(path));
        ForgeRegistries.BLOCKS.register(block);
        if (!(block instanceof BlockAir) && !(block instanceof BlockLiquid)) ForgeRegistries.ITEMS.register(new ItemBlock(block).setRegistryName(name(path)));
        return block;
    }
}
