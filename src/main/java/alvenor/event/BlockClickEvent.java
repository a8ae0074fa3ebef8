/*
 * Makes right-clicks on a BlockContainerCc always use the block, overriding the default decision
 * about whether the block's activation runs.
 */
package alvenor.event;

import alvenor.block.BlockContainerCc;

import net.minecraft.util.math.BlockPos;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class BlockClickEvent {
    @SubscribeEvent
    public void clickBlock(PlayerInteractEvent.RightClickBlock event) {
        BlockPos p = event.getPos();
        // instanceof also matches subclasses, while any other block keeps the default result.
        if (event.getEntityPlayer().field_70170_p.func_180495_p(p).func_177230_c() instanceof BlockContainerCc) {
            event.setUseBlock(Event.Result.ALLOW);
        }

    }

}
