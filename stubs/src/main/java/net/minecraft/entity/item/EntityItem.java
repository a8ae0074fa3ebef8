// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity {
    private final ItemStack item;

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        super(world);
        field_70131_O = 0.25F;
        func_70012_b(x, y, z, 0.0F, 0.0F);
        item = stack;
    }

    public ItemStack func_92059_d() { return item; }

    public void func_174869_p() {}
}
