// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material(false); // AIR
    public static final Material field_151577_b = new Material(false); // GRASS
    public static final Material field_151578_c = new Material(false); // GROUND
    public static final Material field_151575_d = new Material(false); // WOOD
    public static final Material field_151576_e = new Material(false); // ROCK
    public static final Material field_151573_f = new Material(false); // IRON
    public static final Material field_151586_h = new Material(true); // WATER
    public static final Material field_151587_i = new Material(true); // LAVA
    public static final Material field_151595_p = new Material(false); // SAND
    public static final Material field_151594_q = new Material(false); // CIRCUITS
    public static final Material field_151588_w = new Material(false); // ICE
    public static final Material field_151598_x = new Material(false); // PACKED_ICE
    public static final Material field_151597_y = new Material(false); // SNOW (layer)
    public static final Material field_151596_z = new Material(false); // CRAFTED_SNOW
    public static final Material field_151571_B = new Material(false); // CLAY
    public static final Material field_151572_C = new Material(false); // GOURD

    private final boolean liquid;

    public Material(boolean liquid) { this.liquid = liquid; }

    public boolean func_76224_d() { return liquid; }
}
