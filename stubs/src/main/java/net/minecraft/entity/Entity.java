// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.entity;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public abstract class Entity {
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70142_S, field_70137_T, field_70136_U;
    public float field_70177_z;
    public float field_70125_A;
    public boolean field_70128_L;
    public float field_70131_O = 1.8F;
    private boolean sneaking;

    public Entity(World world) {
        field_70170_p = world;
    }

    public World func_130014_f_() { return field_70170_p; }

    /** Sets position (last-tick position too), yaw and pitch. */
    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        field_70142_S = field_70165_t = x;
        field_70137_T = field_70163_u = y;
        field_70136_U = field_70161_v = z;
        field_70177_z = yaw;
        field_70125_A = pitch;
    }

    /** Unit vector of yaw and pitch: yaw 0 looks south (+z), 90 west; positive pitch looks down. */
    public Vec3d func_70040_Z() {
        double yaw = Math.toRadians(field_70177_z), pitch = Math.toRadians(field_70125_A);
        return new Vec3d(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public EnumFacing func_174811_aO() { return EnumFacing.func_176733_a(field_70177_z); }

    public float func_70047_e() { return field_70131_O * 0.85F; }

    public boolean func_70093_af() { return sneaking; }

    public void func_70095_a(boolean sneak) { sneaking = sneak; }

    public void func_70106_y() { field_70128_L = true; }
}
