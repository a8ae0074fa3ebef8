// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityEnderman extends EntityLivingBase {
    public EntityEnderman(World world) {
        super(world);
        field_70131_O = 2.9F;
    }
}
