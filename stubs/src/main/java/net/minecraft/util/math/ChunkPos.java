// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls (it passes a null ChunkPos).
package net.minecraft.util.math;

public class ChunkPos {
}
