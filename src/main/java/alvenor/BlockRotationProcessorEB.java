/*
 * Randomly drops template blocks during placement. It takes a chance and a random source from the
 * placement settings for the given position, and returns null for the blocks it rejects.
 */
package alvenor;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.gen.structure.template.PlacementSettings;

public class BlockRotationProcessorEB implements ITemplateProcessorEB {
    private final float chance;
    private final Random random;

    public BlockRotationProcessorEB(BlockPos integritySizeIn, PlacementSettings placementIn) {
        this.chance = placementIn.func_189948_f();
        this.random = placementIn.func_189947_a(integritySizeIn);
    }

    @Override
    @Nullable
    public TemplateEB.BlockInfo processBlock(World worldIn, BlockPos pos, TemplateEB.BlockInfo blockInfoIn) {
        // A chance of 1 or more keeps every block without drawing a number. With chance 0.7, a
        // draw of 0.8 returns null and a draw of 0.5 returns the block info unchanged.
        return this.chance < 1.0F && this.random.nextFloat() > this.chance ? null : blockInfoIn;
    }
}
