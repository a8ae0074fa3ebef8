// Stand-in for Forge 1.12.2, not Forge: only what the mod calls.
package net.minecraftforge.fml.common.registry;

import net.minecraft.block.Block;
import net.minecraft.init.Bootstrap;
import net.minecraft.item.Item;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

public class ForgeRegistries {
    /** Block ids 0-4095 in registration order; item ids up to 31999, non-block items from 256 avoiding block ids. */
    public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(Block.class, 0, 4095, null);
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(Item.class, 256, 31999, (ForgeRegistry<Block>) BLOCKS);

    static {
        Bootstrap.func_151354_b();
    }
}
