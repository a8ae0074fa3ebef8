// Stand-in for Forge 1.12.2, not Forge: only what the mod calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PlayerInteractEvent extends PlayerEvent {
    private final EnumHand hand;
    private final BlockPos pos;
    private final EnumFacing face;

    protected PlayerInteractEvent(EntityPlayer player, EnumHand hand, BlockPos pos, EnumFacing face) {
        super(player);
        this.hand = hand;
        this.pos = pos;
        this.face = face;
    }

    public EnumHand getHand() { return hand; }
    public BlockPos getPos() { return pos; }
    public EnumFacing getFace() { return face; }

    /** Right-click on a block face; useBlock/useItem DEFAULT leave the game's own rules in charge. */
    public static class RightClickBlock extends PlayerInteractEvent {
        private final Vec3d hitVec;
        private Event.Result useBlock = Event.Result.DEFAULT;
        private Event.Result useItem = Event.Result.DEFAULT;

        public RightClickBlock(EntityPlayer player, EnumHand hand, BlockPos pos, EnumFacing face, Vec3d hitVec) {
            super(player, hand, pos, face);
            this.hitVec = hitVec;
        }

        public Vec3d getHitVec() { return hitVec; }
        public Event.Result getUseBlock() { return useBlock; }
        public void setUseBlock(Event.Result result) { useBlock = result; }
        public Event.Result getUseItem() { return useItem; }
        public void setUseItem(Event.Result result) { useItem = result; }
    }
}
