/*
 * Per-block hook used during template placement: given a block's position and info, it returns
 * info to use or null.
 */
package alvenor;

import javax.annotation.Nullable;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface ITemplateProcessorEB {
    @Nullable
    TemplateEB.BlockInfo processBlock(World worldIn, BlockPos pos, TemplateEB.BlockInfo blockInfoIn);
}
