// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.world.gen.structure.template;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;

/** Keeps mirror, rotation and integrity; the other settings are accepted and not used here. */
public class PlacementSettings {
    private Mirror mirror = Mirror.NONE;
    private Rotation rotation = Rotation.NONE;
    private float integrity = 1.0F;

    public PlacementSettings func_186214_a(Mirror m) { mirror = m; return this; }
    public PlacementSettings func_186220_a(Rotation r) { rotation = r; return this; }
    public PlacementSettings func_186222_a(boolean b) { return this; }
    public PlacementSettings func_186225_a(Block b) { return this; }
    public PlacementSettings func_186218_a(ChunkPos c) { return this; }
    public PlacementSettings func_186226_b(boolean b) { return this; }

    public Mirror func_186212_b() { return mirror; }
    public Rotation func_186215_c() { return rotation; }
    public float func_189948_f() { return integrity; }

    /** A random source seeded from the position, so the same position gives the same sequence. */
    public Random func_189947_a(BlockPos pos) {
        if (pos == null) return new Random();
        long seed = pos.func_177958_n() * 73856093L ^ pos.func_177956_o() * 19349663L ^ pos.func_177952_p() * 83492791L;
        return new Random(seed);
    }
}
