// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material(false); // AIR
    public static final Material field_151578_c = new Material(false); // GROUND
    public static final Material field_151586_h = new Material(true); // WATER
    public static final Material field_151587_i = new Material(true); // LAVA

    private final boolean liquid;

    public Material(boolean liquid) { this.liquid = liquid; }

    public boolean func_76224_d() { return liquid; }
}
