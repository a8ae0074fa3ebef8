// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.client;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.texture.TextureManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public EntityPlayerSP field_71439_g;
    public final TextureManager field_71446_o = new TextureManager();
    public GuiScreen field_71462_r;
    private final BlockRendererDispatcher blockRenderDispatcher = new BlockRendererDispatcher();

    private Minecraft() {
    }

    public static Minecraft func_71410_x() { return INSTANCE; }

    public BlockRendererDispatcher func_175602_ab() { return blockRenderDispatcher; }

    /**
     * This only stores the screen; the game also closes the old screen and sets up the new one.
     */
    public void func_147108_a(GuiScreen screen) { field_71462_r = screen; }
}
