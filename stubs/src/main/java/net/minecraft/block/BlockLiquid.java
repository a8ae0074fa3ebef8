// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.util.EnumBlockRenderType;

public abstract class BlockLiquid extends Block {
    protected BlockLiquid(Material material) {
        super(material);
    }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state) { return EnumBlockRenderType.LIQUID; }

    /** Drops nothing (the air item). */
    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) { return Item.func_150898_a(null); }
}
