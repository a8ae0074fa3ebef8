// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** The vanilla items the mod names, read from the registry that Bootstrap fills. */
public class Items {
    public static final Item field_151079_bi = get("ender_pearl");
    public static final Item field_151131_as = get("water_bucket");
    public static final Item field_151129_at = get("lava_bucket");

    private static Item get(String path) {
        Bootstrap.func_151354_b();
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", path));
        if (item == null) throw new IllegalStateException("Unknown vanilla item " + path);
        return item;
    }
}
