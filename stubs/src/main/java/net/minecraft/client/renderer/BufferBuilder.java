// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.renderer.vertex.VertexFormat;

/** Collects the vertices between begin and draw; drawn vertices are kept for tests until clearDrawn. */
public class BufferBuilder {
    private static final List<double[]> drawn = new ArrayList<>();

    private final List<double[]> pending = new ArrayList<>();
    private boolean building;
    private double x, y, z;
    private int red, green, blue, alpha;

    public void func_181668_a(int glMode, VertexFormat format) {
        if (building) throw new IllegalStateException("Already building!");
        building = true;
        pending.clear();
    }

    public BufferBuilder func_181662_b(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    /** As in the game, each part is scaled from 0..1 to 0..255 and kept as one byte. */
    public BufferBuilder func_181666_a(float red, float green, float blue, float alpha) {
        this.red = (int) (red * 255.0F) & 0xFF;
        this.green = (int) (green * 255.0F) & 0xFF;
        this.blue = (int) (blue * 255.0F) & 0xFF;
        this.alpha = (int) (alpha * 255.0F) & 0xFF;
        return this;
    }

    public void func_181675_d() {
        if (!building) throw new IllegalStateException("Not building!");
        pending.add(new double[] {x, y, z, red, green, blue, alpha});
    }

    /** Ends the pass (Tessellator.draw): its vertices count as drawn. */
    void finishDrawing() {
        if (!building) throw new IllegalStateException("Not building!");
        building = false;
        drawn.addAll(pending);
        pending.clear();
    }

    /** x, y, z and the colour bytes red, green, blue, alpha of every vertex drawn since the last clearDrawn(). */
    public static List<double[]> getDrawnVertices() { return Collections.unmodifiableList(drawn); }

    public static void clearDrawn() { drawn.clear(); }
}
