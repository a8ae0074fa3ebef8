/*
 * Draws translucent coloured boxes over blocks in the world. The entry methods take a player plus
 * one of: a ray-trace hit, one position, an array of positions, or two corner positions. Each sets
 * up blending and related GL state, interpolates the player's position by partialTicks, and builds
 * an AxisAlignedBB shifted into player-relative coordinates. It passes that box, with a colour
 * given from 0 to 255, to the AxisAlignedBB overload of drawSelectionBoxMask. That overload scales
 * the colour and calls drawMask, which begins a quad buffer, has the BufferBuilder overload write
 * six faces, and draws it; three closing GL calls then end each entry method.
 */
package alvenor;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;

import org.lwjgl.opengl.GL11;

public class EBRender {
	/**
	 * Highlights the block hit by a ray trace, only when execute is 0 and the hit is a block; for
	 * a miss or any other execute value, only the first two statements run.
	 */
	public void renderGhostBlock(EntityPlayer player, RayTraceResult movingObjectPositionIn, int execute, float partialTicks)
    {
        Minecraft.func_71410_x().field_71446_o.func_110577_a(TextureMap.field_110575_b);
        Minecraft mc = Minecraft.func_71410_x();
        mc.func_175602_ab();

        if (execute == 0 && movingObjectPositionIn.field_72313_a == RayTraceResult.Type.BLOCK)
        {
            // Colour is blended by source alpha, while the (ONE, ZERO) pair writes the mask's own
            // alpha unchanged into the target.
            GlStateManager.func_179147_l();
            GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
            GlStateManager.func_187441_d(2.0F);
            GlStateManager.func_179090_x();
            // This flag is set false for drawing and back to true at the end. The three closing
            // calls run whether or not a box was drawn, so any early return added inside must
            // still reach them.
            GlStateManager.func_179132_a(false);
            BlockPos blockpos = movingObjectPositionIn.func_178782_a();
            IBlockState state = player.field_70170_p.func_180495_p(blockpos);

            // Nothing is drawn when the block's material is this Material constant or when the
            // world-side test on the position fails.
            if (state.func_185904_a() != Material.field_151579_a && player.field_70170_p.func_175723_af().func_177746_a(blockpos))
            {
                // Each axis is interpolated between the two recorded player positions: with 10.0
                // and 11.0 and partialTicks 0.25, the result is 10.25, so the box follows the
                // player's position between ticks.
                double playerX = player.field_70142_S + (player.field_70165_t - player.field_70142_S) * partialTicks;
                double playerY = player.field_70137_T + (player.field_70163_u - player.field_70137_T) * partialTicks;
                double playerZ = player.field_70136_U + (player.field_70161_v - player.field_70136_U) * partialTicks;
                
                // The state's box for this position is adjusted by 0.002 and shifted by the
                // negated player position. Because the first argument is an AxisAlignedBB, this
                // resolves to the static colour overload, with 140, 0, 200 at alpha 100 out of
                // 255.
                drawSelectionBoxMask(state.func_185918_c(player.field_70170_p, blockpos).func_186662_g(0.0020000000949949026D).func_72317_d(-playerX, -playerY, -playerZ),140, 0, 200, 100);
            }

            GlStateManager.func_179132_a(true);
            GlStateManager.func_179098_w();
            GlStateManager.func_179084_k();
        }
    }
	
    /**
     * Same steps and result as renderGhostBlock, minus the texture binding and client lookup at
     * its start; it shares its name with the static overloads but not their parameters.
     */
    public void drawSelectionBoxMask(EntityPlayer player, RayTraceResult movingObjectPositionIn, int execute, float partialTicks)
    {
        if (execute == 0 && movingObjectPositionIn.field_72313_a == RayTraceResult.Type.BLOCK)
        {
            GlStateManager.func_179147_l();
            GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
            GlStateManager.func_187441_d(2.0F);
            GlStateManager.func_179090_x();
            GlStateManager.func_179132_a(false);
            BlockPos blockpos = movingObjectPositionIn.func_178782_a();
            IBlockState state = player.field_70170_p.func_180495_p(blockpos);

            if (state.func_185904_a() != Material.field_151579_a && player.field_70170_p.func_175723_af().func_177746_a(blockpos))
            {
                double playerX = player.field_70142_S + (player.field_70165_t - player.field_70142_S) * partialTicks;
                double playerY = player.field_70137_T + (player.field_70163_u - player.field_70137_T) * partialTicks;
                double playerZ = player.field_70136_U + (player.field_70161_v - player.field_70136_U) * partialTicks;
                
                drawSelectionBoxMask(state.func_185918_c(player.field_70170_p, blockpos).func_186662_g(0.0020000000949949026D).func_72317_d(-playerX, -playerY, -playerZ),140, 0, 200, 100);
            }

            GlStateManager.func_179132_a(true);
            GlStateManager.func_179098_w();
            GlStateManager.func_179084_k();
        }
    }
	
    /**
     * Highlights one known position without a ray trace or execute check. GL state is set before
     * the material and world tests, so a skipped block still runs the setup and closing calls.
     */
    public static void drawSelectionBoxMask(EntityPlayer player, BlockPos blockpos, float partialTicks) {
       GlStateManager.func_179147_l();
       GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
       GlStateManager.func_187441_d(2.0F);
       GlStateManager.func_179090_x();
       GlStateManager.func_179132_a(false);
       IBlockState state = player.field_70170_p.func_180495_p(blockpos);

       if (state.func_185904_a() != Material.field_151579_a && player.field_70170_p.func_175723_af().func_177746_a(blockpos))
       {
           double playerX = player.field_70142_S + (player.field_70165_t - player.field_70142_S) * partialTicks;
           double playerY = player.field_70137_T + (player.field_70163_u - player.field_70137_T) * partialTicks;
           double playerZ = player.field_70136_U + (player.field_70161_v - player.field_70136_U) * partialTicks;
           drawSelectionBoxMask(state.func_185918_c(player.field_70170_p, blockpos).func_186662_g(0.0020000000949949026D).func_72317_d(-playerX, -playerY, -playerZ),140, 0, 200, 100);
       }

       GlStateManager.func_179132_a(true);
       GlStateManager.func_179098_w();
       GlStateManager.func_179084_k();
    }

    /**
     * Like the single-position overload but without the material and world tests, so the box comes
     * from whatever state is at the position; every line below runs unconditionally.
     */
    public static void drawSelectionBoxMaskAir(EntityPlayer player, BlockPos blockpos, float partialTicks) {
        GlStateManager.func_179147_l();
        GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
        GlStateManager.func_187441_d(2.0F);
        GlStateManager.func_179090_x();
        GlStateManager.func_179132_a(false);
        IBlockState state = player.field_70170_p.func_180495_p(blockpos);
            double playerX = player.field_70142_S + (player.field_70165_t - player.field_70142_S) * partialTicks;
            double playerY = player.field_70137_T + (player.field_70163_u - player.field_70137_T) * partialTicks;
            double playerZ = player.field_70136_U + (player.field_70161_v - player.field_70136_U) * partialTicks;
            drawSelectionBoxMask(state.func_185918_c(player.field_70170_p, blockpos).func_186662_g(0.0020000000949949026D).func_72317_d(-playerX, -playerY, -playerZ),140, 0, 200, 100);

        GlStateManager.func_179132_a(true);
        GlStateManager.func_179098_w();
        GlStateManager.func_179084_k();
    }
	
    /**
     * Highlights many positions under one GL setup. The player position is interpolated once and
     * reused for every entry, and an empty array still runs the setup and closing calls.
     */
    public static void drawSelectionBoxMask(EntityPlayer player, BlockPos[] posList, float partialTicks) {    	
        GlStateManager.func_179147_l();
        GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
        GlStateManager.func_187441_d(2.0F);
        GlStateManager.func_179090_x();
        GlStateManager.func_179132_a(false);
        double playerX = player.field_70142_S + (player.field_70165_t - player.field_70142_S) * partialTicks;
        double playerY = player.field_70137_T + (player.field_70163_u - player.field_70137_T) * partialTicks;
        double playerZ = player.field_70136_U + (player.field_70161_v - player.field_70136_U) * partialTicks;
        
        for(int i=0; i<posList.length; i++) {
        	// No material or world test here: each position gets a box from its current state, and
        	// each box goes through its own buffer begin and draw.
        	IBlockState state = player.field_70170_p.func_180495_p(posList[i]);
        	drawSelectionBoxMask(state.func_185918_c(player.field_70170_p, posList[i]).func_186662_g(0.0020000000949949026D).func_72317_d(-playerX, -playerY, -playerZ),140, 0, 200, 100);
        }

        GlStateManager.func_179132_a(true);
        GlStateManager.func_179098_w();
        GlStateManager.func_179084_k();
    }
	
	    /**
	     * Draws one box spanning a region of whole blocks between two corners, in the same colour
	     * as the other highlight methods.
	     */
	    public static void drawSelectionBoxMask(EntityPlayer player, BlockPos pos1, BlockPos pos2, float partialTicks) {    	
	        GlStateManager.func_179147_l();
	        GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
	        GlStateManager.func_187441_d(2.0F);
	        GlStateManager.func_179090_x();
	        GlStateManager.func_179132_a(false);
	        double playerX = player.field_70142_S + (player.field_70165_t - player.field_70142_S) * partialTicks;
	        double playerY = player.field_70137_T + (player.field_70163_u - player.field_70137_T) * partialTicks;
	        double playerZ = player.field_70136_U + (player.field_70161_v - player.field_70136_U) * partialTicks;
	        
	    	// Adding 1 to pos2 makes the far block inclusive: corners (0,64,0) and (2,65,3) give a
	    	// box from 0 to 3, 64 to 66 and 0 to 4, covering 3 by 2 by 4 blocks. This holds only
	    	// when pos2 has the larger coordinate on every axis.
	    	AxisAlignedBB bb = new AxisAlignedBB(pos1, new BlockPos(pos2.func_177958_n()+1,pos2.func_177956_o()+1,pos2.func_177952_p()+1)).func_186662_g(0.0020000000949949026D).func_72317_d(-playerX, -playerY, -playerZ);
	    	drawSelectionBoxMask(bb,140, 0, 200, 100);
	        GlStateManager.func_179132_a(true);
	        GlStateManager.func_179098_w();
	        GlStateManager.func_179084_k();
	    }

	    /**
	     * Same region box as the previous method, drawn in white instead.
	     */
	    public static void drawSelectionBoxMaskWhite(EntityPlayer player, BlockPos pos1, BlockPos pos2, float partialTicks) {    	
	        GlStateManager.func_179147_l();
	        GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
	        GlStateManager.func_187441_d(2.0F);
	        GlStateManager.func_179090_x();
	        GlStateManager.func_179132_a(false);
	        double playerX = player.field_70142_S + (player.field_70165_t - player.field_70142_S) * partialTicks;
	        double playerY = player.field_70137_T + (player.field_70163_u - player.field_70137_T) * partialTicks;
	        double playerZ = player.field_70136_U + (player.field_70161_v - player.field_70136_U) * partialTicks;
	        
	    	AxisAlignedBB bb = new AxisAlignedBB(pos1, new BlockPos(pos2.func_177958_n()+1,pos2.func_177956_o()+1,pos2.func_177952_p()+1)).func_186662_g(0.0020000000949949026D).func_72317_d(-playerX, -playerY, -playerZ);
	    	// 255 on each channel scales to 1.0, and alpha 100 to about 0.39, the same
	    	// transparency as the other methods.
	    	drawSelectionBoxMask(bb,255, 255, 255, 100);
	        GlStateManager.func_179132_a(true);
	        GlStateManager.func_179098_w();
	        GlStateManager.func_179084_k();
	    }
	    
    /**
     * Colour and alpha are given from 0 to 255 and passed on from 0 to 1, as the buffer takes them.
     */
    public static void drawSelectionBoxMask(AxisAlignedBB bb, float red, float green, float blue, float alpha)
    {
        // For example, red 140 becomes about 0.549 and alpha 100 about 0.392.
        drawMask(bb.field_72340_a, bb.field_72338_b, bb.field_72339_c, bb.field_72336_d, bb.field_72337_e, bb.field_72334_f,red/255F,green/255F,blue/255F,alpha/255F);
    }

    /**
     * Draws one box as its own batch: each call begins a fresh buffer, fills it with 24 vertices
     * and draws it at once.
     */
    public static void drawMask(double minX, double minY, double minZ, double maxX, double maxY, double maxZ, float red, float green, float blue, float alpha)
    {
        Tessellator t = Tessellator.func_178181_a();
        BufferBuilder b = t.func_178180_c();
        // Every four vertices form one face.
        b.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
        drawMask(b, minX, minY, minZ, maxX, maxY, maxZ, red, green, blue, alpha);
        t.func_78381_a();
    }

    /**
     * Writes 24 vertices, four per face, all in one colour. The caller must already have begun the
     * buffer in quad mode with a format matching these calls, as the other drawMask does.
     */
    public static void drawMask(BufferBuilder b, double minX, double minY, double minZ, double maxX, double maxY, double maxZ, float red, float green, float blue, float alpha)
    {
        // Bottom face at minY.
        b.func_181662_b(minX, minY, minZ).func_181666_a(red, green, blue,alpha).func_181675_d();
        b.func_181662_b(maxX, minY, minZ).func_181666_a(red, green, blue,alpha).func_181675_d();
        b.func_181662_b(maxX, minY, maxZ).func_181666_a(red, green, blue,alpha).func_181675_d();
        b.func_181662_b(minX, minY, maxZ).func_181666_a(red, green, blue,alpha).func_181675_d();
        // Top face at maxY.
        b.func_181662_b(minX, maxY, minZ).func_181666_a(red, green, blue,alpha).func_181675_d();
        b.func_181662_b(minX, maxY, maxZ).func_181666_a(red, green, blue,alpha).func_181675_d();
        b.func_181662_b(maxX, maxY, maxZ).func_181666_a(red, green, blue,alpha).func_181675_d();
        b.func_181662_b(maxX, maxY, minZ).func_181666_a(red, green, blue,alpha).func_181675_d();
        // Side face at minZ.
        b.func_181662_b(minX, minY, minZ).func_181666_a(red, green, blue,alpha).func_181675_d();
        b.func_181662_b(minX, maxY, minZ).func_181666_a(red, green, blue,alpha).func_181675_d();
        b.func_181662_b(maxX, maxY, minZ).func_181666_a(red, green, blue,alpha).func_181675_d();
        b.func_181662_b(maxX, minY, minZ).func_181666_a(red, green, blue,alpha).func_181675_d();
        // Side face at maxZ.
        b.func_181662_b(minX, minY, maxZ).func_181666_a(red, green, blue,alpha).func_181675_d();
        b.func_181662_b(maxX, minY, maxZ).func_181666_a(red, green, blue,alpha).func_181675_d();
        b.func_181662_b(maxX, maxY, maxZ).func_181666_a(red, green, blue,alpha).func_181675_d();
        b.func_181662_b(minX, maxY, maxZ).func_181666_a(red, green, blue,alpha).func_181675_d();
        // Side face at maxX.
        b.func_181662_b(maxX, minY, minZ).func_181666_a(red, green, blue,alpha).func_181675_d();
        b.func_181662_b(maxX, maxY, minZ).func_181666_a(red, green, blue,alpha).func_181675_d();
        b.func_181662_b(maxX, maxY, maxZ).func_181666_a(red, green, blue,alpha).func_181675_d();
        b.func_181662_b(maxX, minY, maxZ).func_181666_a(red, green, blue,alpha).func_181675_d();
        // Side face at minX.
        b.func_181662_b(minX, minY, minZ).func_181666_a(red, green, blue,alpha).func_181675_d();
        b.func_181662_b(minX, minY, maxZ).func_181666_a(red, green, blue,alpha).func_181675_d();
        b.func_181662_b(minX, maxY, maxZ).func_181666_a(red, green, blue,alpha).func_181675_d();
        b.func_181662_b(minX, maxY, minZ).func_181666_a(red, green, blue,alpha).func_181675_d();
    }
}
