/*
 * Builds block-position previews for several held tools and draws them during the block highlight
 * event. For each tool, a branch reads settings from the held stack's NBT tag and the player's
 * aim, computes an array of positions and passes it to EBRender to draw. The helper methods do the
 * geometry: line, plane and cube areas for the builder; a template paste or a stored pattern for
 * the creator; an air run, a filled box or a rasterised straight line for the connector; a circle
 * or a cubic spline through linked points; and a filled box for the copy tool. The world is read
 * only for block-type and air checks; no blocks are changed.
 */
package alvenor.event;

import alvenor.EBHelper;
import alvenor.EBRender;
import alvenor.TemplateEB;
import alvenor.block.BlockContainerCc;
import alvenor.block.BlockFw;
import alvenor.block.BlockRe;
import alvenor.block.BlockTo;
import alvenor.config.Config;
import alvenor.item.ItemBuilder;
import alvenor.item.ItemConnect;
import alvenor.item.ItemConnectPlus;
import alvenor.item.ItemCopy;
import alvenor.item.ItemCreator;

import java.util.ArrayList;
import java.util.HashSet;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraft.world.gen.structure.template.PlacementSettings;
import net.minecraftforge.client.event.DrawBlockHighlightEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Has no fields, so every preview is recomputed from the current tag and aim on each event.
 */
public class BlockEvents {

	/**
	 * Each held-item check is a separate if, so control falls through to the later checks unless a
	 * branch returns early. The builder branch returns when size is 0, and the creator branch
	 * returns after a paste preview.
	 */
	@SubscribeEvent
	public void blockHighlightEvent(DrawBlockHighlightEvent event) {
				//Builder
		 if (event.getPlayer().func_184614_ca().func_77973_b() != null && event.getPlayer().func_184614_ca().func_77973_b() instanceof ItemBuilder){
			 	EntityPlayer player = event.getPlayer();
				ItemStack heldItem = event.getPlayer().func_184614_ca();
				NBTTagCompound tag;
				tag = heldItem.func_77978_p();
				// Creates a tag with ItemBuilder.setTag and reads it again, because the size,
				// distance and shape reads below and in targetArea1-3 dereference the tag without
				// a null check.
				if (tag == null){
				ItemBuilder.setTag(heldItem, 0);
				tag = heldItem.func_77978_p(); }

				// A size of 0 means a single target block. Otherwise size is the reach from the
				// centre, so the areas span 2*size+1 blocks per axis.
				int s = tag.func_74762_e("size");

				// Centre of every builder area: the position EBHelper.getLook finds from the
				// player's aim at the stored distance.
				BlockPos p = EBHelper.getLook(player,tag.func_74762_e("distance"));

				// With size 0, the position is drawn through the air-mask variant and the method
				// returns, so no later tool branch runs on this event.
				if(s == 0){
					EBRender.drawSelectionBoxMaskAir(player, p, event.getPartialTicks());
					return;
				}

				if(s != 0){
				if (tag.func_74771_c("shape") == 1)
				EBRender.drawSelectionBoxMask(player, targetArea1(player), event.getPartialTicks());
				if (tag.func_74771_c("shape") == 2)
				EBRender.drawSelectionBoxMask(player, targetArea2(player), event.getPartialTicks());
				// Shape 3 is the solid kind. Only shapeD3 value 2 goes through targetArea3; values
				// 0 and 1 are drawn here as boxes, and any other value draws nothing.
				if (tag.func_74771_c("shape") == 3)
				{
				byte b = tag.func_74771_c("shapeD3");
					if (b == 2)//plus
						EBRender.drawSelectionBoxMask(player, targetArea3(player), event.getPartialTicks());
					else if (b == 0)//square
					{
						// One box from centre-s to centre+s on each axis. For example, s=2 covers
						// 5x5x5 blocks.
						BlockPos min = new BlockPos(p.func_177958_n()-s, p.func_177956_o()-s, p.func_177952_p()-s);
						BlockPos max = new BlockPos(p.func_177958_n()+s, p.func_177956_o()+s, p.func_177952_p()+s);
						EBRender.drawSelectionBoxMask(player, min,max, event.getPartialTicks());
					}
					else if(b == 1)//space
					{
						// The outer box is drawn as usual. The box shrunk by one on every side is
						// then drawn with the white variant, which gives the shell look. For s=1
						// the inner box is the centre block alone.
						BlockPos min = new BlockPos(p.func_177958_n()-s, p.func_177956_o()-s, p.func_177952_p()-s);
						BlockPos max = new BlockPos(p.func_177958_n()+s, p.func_177956_o()+s, p.func_177952_p()+s);
						EBRender.drawSelectionBoxMask(player, min,max, event.getPartialTicks());
						min = new BlockPos(p.func_177958_n()-s+1, p.func_177956_o()-s+1, p.func_177952_p()-s+1);
						max = new BlockPos(p.func_177958_n()+s-1, p.func_177956_o()+s-1, p.func_177952_p()+s-1);
						EBRender.drawSelectionBoxMaskWhite(player, min,max, event.getPartialTicks());
					}
				}
				}
		 	}

		 //Creator
		 if (event.getPlayer().func_184614_ca().func_77973_b() != null && event.getPlayer().func_184614_ca().func_77973_b() instanceof ItemCreator){
			 	EntityPlayer player = event.getPlayer();
				ItemStack heldItem = event.getPlayer().func_184614_ca();
				World world = player.func_130014_f_();
				// Stays 0, so the s+1 offsets below step exactly one block out of the face that
				// was hit.
				int s = 0 ;
				NBTTagCompound tag;

				//set aiming block pos
				RayTraceResult trace = EBHelper.getLook(player);
				if(trace != null){
				BlockPos pos = trace.func_178782_a();

				EnumFacing side = trace.field_178784_b;
				// px, py, pz is the block next to the hit face, and both the paste and the pattern
				// previews are anchored there.
				int px = pos.func_177967_a(side, s+1).func_177958_n();
				int py = pos.func_177967_a(side, s+1).func_177956_o();
				int pz = pos.func_177967_a(side, s+1).func_177952_p();

				// An off-hand copy item that holds a tag takes priority: its template preview is
				// drawn and the method returns, skipping the pattern preview and the later tool
				// branches.
				if(player.func_184592_cb().func_77973_b() instanceof ItemCopy){
					NBTTagCompound oftag = player.func_184592_cb().func_77978_p();
					if (oftag != null)//paste preview
					{
						EBRender.drawSelectionBoxMask(player, paste(player.func_184592_cb(),player,world,new BlockPos(px,py,pz),side), event.getPartialTicks());
						return;
					}
				}


				// With no tag, only the hit block is outlined. A tag whose click flag is true
				// draws nothing in this branch.
				tag = heldItem.func_77978_p();

				if (tag == null)
					EBRender.drawSelectionBoxMask(player, trace.func_178782_a(), event.getPartialTicks());
				//Blocks Pattern
				if(tag != null && !tag.func_74767_n("click")){
				// Parallel arrays of pattern offsets; index i of each array forms one offset.
				int[] pos_x = tag.func_74759_k("pos_x");
				int[] pos_y = tag.func_74759_k("pos_y");
				int[] pos_z = tag.func_74759_k("pos_z");

				// The stored offsets go through ItemCreator.facingSet with the player, so the
				// pattern is placed relative to the player before it is anchored.
				BlockPos[] offsets = ItemCreator.facingSet(player, pos_x, pos_y, pos_z);

				// Cancelling the highlight event suppresses the default block outline, so only the
				// pattern boxes show.
				event.setCanceled(true);
				BlockPos[] pp = new BlockPos[offsets.length];
				for(int i=0;i<offsets.length;i++){
					// Each pattern cell is the anchor next to the hit face plus its offset.
					pp[i] = new BlockPos(px + offsets[i].func_177958_n(), py + offsets[i].func_177956_o(), pz + offsets[i].func_177952_p());
					}
				EBRender.drawSelectionBoxMask(player, pp, event.getPartialTicks());

				}
		 	}
		 }



		//CONNECTor
		 if (event.getPlayer().func_184614_ca().func_77973_b() != null && event.getPlayer().func_184614_ca().func_77973_b() instanceof ItemConnect){
			 	EntityPlayer player = event.getPlayer();
				ItemStack heldItem = event.getPlayer().func_184614_ca();
				World world = player.func_130014_f_();
				NBTTagCompound tag;

				//set aiming block pos
				RayTraceResult trace = EBHelper.getLook(player);
				if(trace != null){
				BlockPos lookPos = trace.func_178782_a();

				// The aimed block is always outlined; the previews below are drawn on top of it.
				EBRender.drawSelectionBoxMask(player, trace.func_178782_a(), event.getPartialTicks());
				tag = heldItem.func_77978_p();

				// With no tag, or with both con_connect and EBblock false, this previews the air
				// run outward from the hit face.
				if(tag==null || (tag != null && !tag.func_74767_n("con_connect") && !tag.func_74767_n("EBblock")))
				EBRender.drawSelectionBoxMask(player, setBlockOnLine(player,trace.field_178784_b,lookPos), event.getPartialTicks());
				if(tag != null && tag.func_74767_n("con_connect")){
				// The first connection point saved in the tag. The preview depends on the type of
				// block currently at that point.
				BlockPos p2 = new BlockPos(tag.func_74762_e("con_connect_x"),tag.func_74762_e("con_connect_y"),tag.func_74762_e("con_connect_z"));

				Block check = world.func_180495_p(p2).func_177230_c();

				// When the stored point is a BlockFw, the preview is the whole box between it and
				// the aimed block.
				if (check instanceof BlockFw)
					EBRender.drawSelectionBoxMask(player, setFillBlock(player,trace.field_178784_b,lookPos,p2), event.getPartialTicks());


				// For any other block type except these four, the preview is a straight block line
				// between the two points. For BlockTo, BlockRe and BlockContainerCc, only the aim
				// outline remains.
				if( !(check instanceof BlockTo) &&
					!(check instanceof BlockRe) &&
					 !(check instanceof BlockFw) &&
					  !(check instanceof BlockContainerCc) )
					EBRender.drawSelectionBoxMask(player, connectTwoBlocks(player,lookPos,p2), event.getPartialTicks());

				}

		 	}
		 }


		 //CONNECTPlusor
		 if (event.getPlayer().func_184614_ca().func_77973_b() != null && event.getPlayer().func_184614_ca().func_77973_b() instanceof ItemConnectPlus){
			 	EntityPlayer player = event.getPlayer();
				ItemStack heldItem = event.getPlayer().func_184614_ca();
				World world = player.func_130014_f_();
				NBTTagCompound tag;

				//set aiming block pos
				RayTraceResult trace = EBHelper.getLook(player);
				if(trace != null){
				BlockPos lookPos = trace.func_178782_a();

				EBRender.drawSelectionBoxMask(player, trace.func_178782_a(), event.getPartialTicks());
				tag = heldItem.func_77978_p();

				// A tag whose click flag is false counts the same as no tag, so only the aim
				// outline is drawn.
				if(tag != null && !tag.func_74767_n("click"))
					tag = null;
				if(tag != null && tag.func_74767_n("click"))
				{
				// Once click is set, the stored link points plus the aimed block give a circle or
				// spline preview through linkBlock.
				EBRender.drawSelectionBoxMask(player,linkBlock(heldItem,player,world,lookPos), event.getPartialTicks());
				}

		 	}
		 }



		 //COPY
				 if (event.getPlayer().func_184614_ca().func_77973_b() != null && event.getPlayer().func_184614_ca().func_77973_b() instanceof ItemCopy){
					 	EntityPlayer player = event.getPlayer();
						ItemStack heldItem = event.getPlayer().func_184614_ca();
						NBTTagCompound tag;

						//set aiming block pos
						RayTraceResult trace = EBHelper.getLook(player);
						if(trace != null){
						BlockPos lookPos = trace.func_178782_a();

						EBRender.drawSelectionBoxMask(player, lookPos, event.getPartialTicks());
						tag = heldItem.func_77978_p();

						if(tag != null && tag.func_74767_n("click"))
						{
							// The stored copy corner. Together with the aimed block it spans the
							// region shown, through setFillBlock.
							BlockPos p2 = new BlockPos(tag.func_74762_e("copy_x"),tag.func_74762_e("copy_y"),tag.func_74762_e("copy_z"));
							EBRender.drawSelectionBoxMask(player, setFillBlock(player,trace.field_178784_b,lookPos,p2), event.getPartialTicks());
						}

				 	}
				 }


	}


	/**
	 * Lists every position in the box between p1 and p2, inclusive, in x, then y, then z order.
	 * For p1=(0,0,0) and p2=(2,1,0) it returns 3*2*1=6 positions. The first pass only counts, so
	 * the array can be sized exactly.
	 */
	private BlockPos[] setFillBlock(EntityPlayer playerIn,EnumFacing facing, BlockPos p1,BlockPos p2){
		BlockPos min = EBHelper.getMinPos(p1,p2);
		BlockPos max = EBHelper.getMaxPos(p1,p2);

		int count = 0;


		for(int x = min.func_177958_n();x<=max.func_177958_n();x++)
			for(int y = min.func_177956_o();y<=max.func_177956_o();y++)
				for(int z = min.func_177952_p();z<=max.func_177952_p();z++)
					count++;

		// If the bounds span no cells on some axis, p1 alone is returned, so callers always get at
		// least one position.
		if(count == 0){
			BlockPos[] p = new BlockPos[1];
			p[0] = new BlockPos(p1);
			return p;
		}

		else{
		BlockPos[] p = new BlockPos[count];
		int j = 0;
		// The second pass repeats the same loop order as the counting pass, so j ends exactly at
		// count.
		for(int x = min.func_177958_n();x<=max.func_177958_n();x++)
			for(int y = min.func_177956_o();y<=max.func_177956_o();y++)
				for(int z = min.func_177952_p();z<=max.func_177952_p();z++){
					p[j] = new BlockPos(x,y,z);
					j++;
				}

		return p;
		}

	}

	/**
	 * Walks outward from pos along facing and collects the run of consecutive air blocks, stopping
	 * at the first non-air block. Example: facing up with air at +1 and +2 and a solid block at +3
	 * gives count 2, and the result is pos+1 and pos+2.
	 */
	private BlockPos[] setBlockOnLine(EntityPlayer playerIn,EnumFacing facing, BlockPos pos)
	{
		int count = 0;
		// Checks at most Config.MaxConnectLength steps, which caps the world reads per frame.
		for(int i=0;i<Config.MaxConnectLength;i++){
			if( playerIn.field_70170_p.func_175623_d(pos.func_177967_a(facing, i+1)) )
				count++;
			else
				break;
		}


		// If there is no air at all, or the limit is reached without finding a non-air block, only
		// pos is returned, so an open-ended run is never previewed.
		if(count == 0 || count == Config.MaxConnectLength){
			BlockPos[] p = new BlockPos[1];
			p[0] = new BlockPos(pos);
			return p;
		}
		else{
		BlockPos[] p = new BlockPos[count];
		for(int i=0;i<count;i++)
			p[i]=pos.func_177967_a(facing,i+1);

		return p;
		}

	}

	/**
	 * Rasterises a straight line from p1 to p2 with exactly one block per step along the driving
	 * axis. Its final fallback returns p1 alone, and that is reached only when p1 and p2 coincide,
	 * since dimensional is then 0.
	 */
	public BlockPos[] connectTwoBlocks(EntityPlayer playerIn,BlockPos p1,BlockPos p2){
		int x1 = p1.func_177958_n();
		int y1 = p1.func_177956_o();
		int z1 = p1.func_177952_p();
		int x2 = p2.func_177958_n();
		int y2 = p2.func_177956_o();
		int z2 = p2.func_177952_p();
		int minx=0;
		int maxx=0;
		int miny=0;
		int maxy=0;
		int minz=0;
		int maxz=0;
		double x2x1=0;
		double y2y1=0;
		double z2z1=0;
		int dimensional = 0;
		boolean x0=false;
		boolean y0=false;
		boolean z0=false;
		int rankx=0,ranky=0,rankz=0;



		///process1-- 1 or 2 or 3dimensional
		x2x1 = x2 - x1;
		// dimensional counts the axes on which the points differ, from 0 to 3, and each x0/y0/z0
		// flag marks an axis with no change.
		if(x2x1 != 0){
			dimensional++;x0 = false;}
		else
			x0 = true;

		y2y1 = y2 - y1;
		if(y2y1 != 0){
			dimensional++;y0 = false;}
		else
			y0 = true;

		z2z1 = z2 - z1;
		if(z2z1 != 0){
			dimensional++;z0 = false;}
		else
			z0 = true;


		///process2--rank decision

		double min = Math.abs(x2x1);
		// mind is the axis with the smallest absolute change. The comparisons are strict, so on a
		// tie x is kept over y and y over z.
		int mind = 0;
		if(min > Math.abs(y2y1)) {min = Math.abs(y2y1);mind = 1;}
		if(min > Math.abs(z2z1)) {min = Math.abs(z2z1);mind = 2;}


		// After ranking, the three ranks are always a permutation of 1, 2 and 3. The largest
		// change gets rank 1 (the driving axis) and the smallest gets rank 3. When the other two
		// are equal, the first of them in x, y, z order gets rank 1.
		if(mind == 0)//x is min
		{
			rankx=3;
			if(Math.abs(y2y1) < Math.abs(z2z1)){
				ranky=2;rankz=1;}
			else{
				ranky=1;rankz=2;}
		}

		if(mind == 1){//y is min
			ranky=3;
			if(Math.abs(x2x1) < Math.abs(z2z1)){
				rankx=2;rankz=1;}
			else{
				rankx=1;rankz=2;}
		}

		if(mind == 2){//z is min
			rankz=3;
			if(Math.abs(x2x1) < Math.abs(y2y1)){
				rankx=2;ranky=1;}
			else{
				rankx=1;ranky=2;}
		}

		///process3--min and max decision

		if(x1>x2) {maxx=x1;minx=x2;}
		else {maxx=x2;minx=x1;}
		if(y1>y2) {maxy=y1;miny=y2;}
		else {maxy=y2;miny=y1;}
		if(z1>z2) {maxz=z1;minz=z2;}
		else {maxz=z2;minz=z1;}

		int i=0;





		///process4--make line 1dimensional straight line

		if(dimensional == 1){
			// Axis-aligned case: the result is every block from min to max on the changing axis,
			// with the other two coordinates taken from p1.
			if(!x0)
			{ BlockPos[] p = new BlockPos[maxx-minx+1];
				for(int m=minx;m<=maxx;m++){p[i]=new BlockPos(m,y1,z1);i++;}
				return p;
			}
			else if(!y0){
				BlockPos[] p = new BlockPos[maxy-miny+1];
				for(int m=miny;m<=maxy;m++){p[i]=new BlockPos(x1,m,z1);i++;}
				return p;}
			else if(!z0){
				BlockPos[] p = new BlockPos[maxz-minz+1];
				for(int m=minz;m<=maxz;m++){p[i]=new BlockPos(x1,y1,m);i++;}
				return p;}
			}


		///process5--make line 2dimensional straight line

		if(dimensional == 2)
		{

			// With x fixed, x has the zero change and so gets rank 3. ranky<rankz then means
			// |dy|>=|dz|, and the loop runs over y so that no step skips a block.
			if(x0)
			{
				if(ranky < rankz)
				{
					BlockPos[] p = new BlockPos[maxy-miny+1];
					for(int m=miny;m<=maxy;m++){
						// Line through both points solved for z. At m=y1 the expression reduces to
						// z1, and at m=y2 to z2.
						double z = z2z1/y2y1  * m + (y2*z1 - y1*z2)/y2y1;
						// Adding 0.5 away from zero and then casting, which truncates toward zero,
						// rounds halves away from zero. For example, 2.5 becomes 3 and -2.5
						// becomes -3.
						if(z>0) z+=0.5;
						else z-=0.5;


						p[i] = new BlockPos(x1,m,(int) z);i++;
						}
					return p;
				}

				else{
					// Example: p1=(0,0,0) and p2=(0,2,4) iterate over z with y=0.5*z. The rounded
					// results are (0,0,0), (0,1,1), (0,1,2), (0,2,3) and (0,2,4).
					BlockPos[] p = new BlockPos[maxz-minz+1];
					for(int m=minz;m<=maxz;m++){
						// Same line solved for y. At m=z1 it gives y1.
						double y = y2y1/z2z1 * m - (y2*z1 - y1*z2)/z2z1;
						if(y>0) y+=0.5;
						else y-=0.5;

						p[i] = new BlockPos(x1,(int) y,m);i++;
						}
					return p;
				}

			}

			else if(y0){
				// With y fixed, the loop runs over x when |dx|>=|dz| and over z otherwise, with
				// the same rounding as above.
				if(rankx < rankz)
				{
					BlockPos[] p = new BlockPos[maxx-minx+1];
					for(int m=minx;m<=maxx;m++){
						double z = z2z1/x2x1 * m + (x2*z1 - x1*z2)/x2x1;
						if(z>0) z+=0.5;
						else z-=0.5;
						p[i] = new BlockPos(m,y1,(int)z);i++;
						}
					return p;
				}

				else{
					BlockPos[] p = new BlockPos[maxz-minz+1];
					for(int m=minz;m<=maxz;m++){
						double x = x2x1/z2z1 * m - (x2*z1 - x1*z2)/z2z1;
						if(x>0) x+=0.5;
						else x-=0.5;
						p[i] = new BlockPos((int)x,y1,m);i++;
						}
					return p;
				}

			}

			else if(z0){
				// With z fixed, the loop runs over x when |dx|>=|dy| and over y otherwise.
				if(rankx < ranky)
				{
					BlockPos[] p = new BlockPos[maxx-minx+1];
					for(int m=minx;m<=maxx;m++){
						double y = y2y1/x2x1 * m + (x2*y1 - x1*y2)/x2x1;
						if(y>0) y+=0.5;
						else y-=0.5;
						p[i] = new BlockPos(m,(int)y,z1);i++;
						}
					return p;
				}

				else{
					BlockPos[] p = new BlockPos[maxy-miny+1];
					for(int m=miny;m<=maxy;m++){
						double x = x2x1/y2y1 * m - (x2*y1 - x1*y2)/y2y1;
						if(x>0) x+=0.5;
						else x-=0.5;
						p[i] = new BlockPos((int)x,m,z1);i++;
						}
					return p;
				}

			}

		}


		///process6--make line 3dimensional straight line

		if(dimensional == 3)
		{
				// Three-axis case: the outer loop walks the rank-1 axis. For each step, the inner
				// loop tries every value of the rank-2 axis and keeps the one whose implied rank-3
				// coordinate best matches the coordinate implied by the outer value. Each of the
				// six branches covers one of the rank permutations.
				if(ranky==1 && rankz == 2)
				{
					BlockPos[] p = new BlockPos[maxy-miny+1];
					for(int m=miny;m<=maxy;m++){
						double min_v = Double.MAX_VALUE;
						int min_p = 0;
						int min_d = 0;

						for(int n=minz;n<=maxz;n++){
							// The rank-3 coordinate (here x) implied by the outer y value. It does
							// not depend on n, so the rounded value stored is the same for every
							// candidate.
							double y = (m-y1)* x2x1/y2y1 + x1;
							double z = (n-z1)* x2x1/z2z1 + x1;
							// The strict comparison keeps the lowest n on ties.
							if(min_v > Math.abs(y-z)){min_v = Math.abs(y-z);
													if( y > 0) y+=0.5;
													else y-=0.5;
													min_p = (int)y;min_d=n;}
						}
						p[i] = new BlockPos(min_p,m,min_d);i++;}
					return p;
				}

				else if(ranky==1 && rankx == 2)
				{
					BlockPos[] p = new BlockPos[maxy-miny+1];
					for(int m=miny;m<=maxy;m++){
						double min_v = Double.MAX_VALUE;
						int min_p = 0;
						int min_d = 0;

						for(int n=minx;n<=maxx;n++){
							double y = (m-y1)* z2z1/y2y1 + z1;
							double x = (n-x1)* z2z1/x2x1 + z1;
							if(min_v > Math.abs(y-x)){min_v = Math.abs(y-x);
							if( y > 0) y+= 0.5;
							else y-= 0.5;
							min_p = (int)y;min_d=n;}
						}
						p[i] = new BlockPos(min_d,m,min_p);i++;}
					return p;
				}

				else if(rankz==1 && rankx == 2)
				{
					BlockPos[] p = new BlockPos[maxz-minz+1];
					for(int m=minz;m<=maxz;m++){
						double min_v = Double.MAX_VALUE;
						int min_p = 0;
						int min_d = 0;

						for(int n=minx;n<=maxx;n++){
							double z = (m-z1)* y2y1/z2z1 + y1;
							double x = (n-x1)* y2y1/x2x1 + y1;
							if(min_v > Math.abs(x-z)){min_v = Math.abs(x-z);
							if( z > 0) z+= 0.5;
							else z-= 0.5;
							min_p = (int)z;min_d=n;}
						}
						p[i] = new BlockPos(min_d,min_p,m);i++;}
					return p;
				}

				else if(rankz==1 && ranky == 2)
				{
					BlockPos[] p = new BlockPos[maxz-minz+1];
					for(int m=minz;m<=maxz;m++){
						double min_v = Double.MAX_VALUE;
						int min_p = 0;
						int min_d = 0;

						for(int n=miny;n<=maxy;n++){
							double z = (m-z1)* x2x1/z2z1 + x1;
							double y = (n-y1)* x2x1/y2y1 + x1;
							if(min_v > Math.abs(z-y)){min_v = Math.abs(z-y);
							if( z > 0) z+= 0.5;
							else z-= 0.5;
							min_p = (int)z;min_d=n;}
						}
						p[i] = new BlockPos(min_p,min_d,m);i++;}
					return p;
				}

				else if(rankx==1 && ranky == 2)
				{
					// Example: p1=(0,0,0) and p2=(4,2,1) rank x=1 and y=2. At m=2, z from x is
					// 0.5, and the candidate y=1 also gives 0.5, so the block is (2,1,1).
					BlockPos[] p = new BlockPos[maxx-minx+1];
					for(int m=minx;m<=maxx;m++){
						double min_v = Double.MAX_VALUE;
						int min_p = 0;
						int min_d = 0;

						for(int n=miny;n<=maxy;n++){
							double x = (m-x1)* z2z1/x2x1 + z1;
							double y = (n-y1)* z2z1/y2y1 + z1;
							if(min_v > Math.abs(x-y)){min_v = Math.abs(x-y);
							if( x > 0) x+= 0.5;
							else x-= 0.5;
							min_p = (int)x;min_d=n;}
						}
						p[i] = new BlockPos(m,min_d,min_p);i++;}
					return p;
				}

				else if(rankx==1 && rankz == 2)
				{
					BlockPos[] p = new BlockPos[maxx-minx+1];
					for(int m=minx;m<=maxx;m++){
						double min_v = Double.MAX_VALUE;
						int min_p = 0;
						int min_d = 0;

						for(int n=minz;n<=maxz;n++){
							double x = (m-x1)* y2y1/x2x1 + y1;
							double z = (n-z1)* y2y1/z2z1 + y1;
							if(min_v > Math.abs(x-z)){min_v = Math.abs(x-z);
							if( x > 0) x+= 0.5;
							else x-= 0.5;
							min_p = (int)x;min_d=n;}
						}
						p[i] = new BlockPos(m,min_p,min_d);i++;}
					return p;
				}

		}


		// Reached only when p1 equals p2.
		BlockPos[] cells = new BlockPos[1];
		cells[0] = new BlockPos(p1);
		return  cells;
		}




	/**
	 * Builds the ConnectPlus preview. With one stored link point, it draws a circle centred on
	 * that point that reaches toward the aim. With more points, it draws a cubic spline through
	 * all of them and then the aimed block. Empty results fall back to the aimed block alone. The
	 * stack must carry a tag, which the caller's click check ensures.
	 */
	public BlockPos[] linkBlock(ItemStack stack,EntityPlayer playerIn,World worldIn,BlockPos pos){

		NBTTagCompound tag = stack.func_77978_p();

		// Parallel arrays of link coordinates; entry k of each array forms one point.
		int[] pos_x = tag.func_74759_k("linkPosX");
		int[] pos_y = tag.func_74759_k("linkPosY");
		int[] pos_z = tag.func_74759_k("linkPosZ");

		ArrayList<BlockPos> p = new ArrayList<BlockPos>();



		//only one
		if(pos_x.length == 1){

			// geneCircle only appends. The single-point result is not deduplicated, so the
			// circle's overlapping octant points can appear more than once.
			geneCircle(playerIn,p,new BlockPos(pos_x[0],pos_y[0],pos_z[0]),pos);

			if(p.size() == 0){
				BlockPos[] cells = new BlockPos[1];
				cells[0] = new BlockPos(pos);
				return  cells;
				}

			else
				{
				BlockPos[] cells = new BlockPos[p.size()];
				for(int i=0;i<p.size();i++)
					cells[i] = p.get(i);
				return  cells;
				}

			}//end for onlyone

		//more than one

		else{
			// Copies the stored points and appends the aimed block as the last knot, so the curve
			// ends at the aim.
			int[] pos_x2 = new int[pos_x.length+1];
			int[] pos_y2 = new int[pos_x.length+1];
			int[] pos_z2 = new int[pos_x.length+1];
			for(int k=0;k<pos_x.length;k++){
				pos_x2[k] = pos_x[k];pos_y2[k] = pos_y[k];pos_z2[k] = pos_z[k];
			}
			pos_x2[pos_x.length] = pos.func_177958_n();
			pos_y2[pos_x.length] = pos.func_177956_o();
			pos_z2[pos_x.length] = pos.func_177952_p();



			// Only drawSpline is used on this instance. It builds its own per-coordinate splines.
			Spline s = new Spline();
			s.drawSpline(pos_x2, pos_y2, pos_z2, pos_x2.length, p);

			// Removes repeated cells, since 0.01 steps often floor to the same block. Going
			// through a HashSet does not keep the curve order.
			HashSet h = new HashSet(p);
			p.clear();
			p.addAll(h);

			if(p.size() == 0){
				BlockPos[] cells = new BlockPos[1];
				cells[0] = new BlockPos(pos);
				return  cells;
				}
			else
				{
				BlockPos[] cells = new BlockPos[p.size()];
				for(int i=0;i<p.size();i++)
					cells[i] = p.get(i);
				return  cells;
				}

			}

	}



/**
 * Natural cubic spline over knots at t = 0, 1, 2, and so on, with one instance per coordinate. The
 * arrays hold MaxSplineSize+1 = 101 values; init makes them longer for more points.
 */
private class Spline
{
	/**
	 * Highest knot index the arrays can hold. init raises it when more points arrive.
	 */
	int MaxSplineSize = 100;
    /**
     * Segment j is a[j] + b[j]*dt + c[j]*dt^2 + d[j]*dt^3 for dt in [0,1].
     */
    double[] a,b,c,d ;
    /**
     * Number of segments, which is the knot count minus one. It is set by init.
     */
    int num;

    Spline(){
		a = new double[MaxSplineSize+1];
		b = new double[MaxSplineSize+1];
		c = new double[MaxSplineSize+1];
		d = new double[MaxSplineSize+1];

}

	/**
	 * Fits one spline each to x, y and z over knots t = 0 to num-1 and samples them in steps of
	 * 0.01. Each sample is floored to a block. For 3 points this gives 201 samples before the
	 * caller removes repeats.
	 */
	public void drawSpline(int[] xx,int[] yy,int[] zz,int num,ArrayList<BlockPos> linkPos){
	double x[] = new double[num];
	double y[] = new double[num];
	double z[] = new double[num];
	for(int i=0;i<num;i++){
		x[i] = xx[i];y[i] = yy[i];z[i] = zz[i];
	}

	Spline xs = new Spline();
	Spline ys = new Spline();
	Spline zs = new Spline();
	xs.init(x,num);
	ys.init(y,num);
	zs.init(z,num);
	double m = num - 1;
	double t;
	// Clears the caller's list first, so it holds only this curve.
	linkPos.clear();

	t = 0;
	//makeline
	while(t<=m)
		{
		// Floor, not truncation, keeps negative coordinates in the right block. For example, -0.3
		// becomes -1.
		linkPos.add(new BlockPos((int)Math.floor(xs.calc(t)),(int)Math.floor(ys.calc(t)),(int)Math.floor(zs.calc(t))));
		// Counted in hundredths, so no rounding drift skips the last point.
		t = (Math.round(t*100)+1)/100.0;
		}
	}


	/**
	 * Computes natural-spline coefficients for unit knot spacing: a holds the values, c comes from
	 * a tridiagonal solve, and b and d follow from c.
	 */
	void init(double sp[],int spnum){

		// Grows the arrays to fit spnum knots. A later call with fewer knots reuses the larger
		// arrays.
		if(spnum > MaxSplineSize+1){
			MaxSplineSize = spnum - 1;
			a = new double[spnum];b = new double[spnum];c = new double[spnum];d = new double[spnum];
		}
		double w[] = new double[MaxSplineSize+1];
		num = spnum - 1;
		int i;
		for(i = 0;i<=num;i++) a[i] = sp[i];
		// Natural end conditions: there is no curvature term at the first and last knots.
		c[num] = c[0] = 0;
		for(i=1;i<num;i++){
			// Right-hand side of the system c[i-1] + 4c[i] + c[i+1] = 3(a[i-1] - 2a[i] + a[i+1]).
			c[i] = 3*(a[i-1]-2*a[i]+a[i+1]);
		}
		w[0] = 0;
		// Forward sweep of the Thomas algorithm: w holds the eliminated super-diagonal factors,
		// and c is rewritten in place.
		for(i=1;i<num;i++){
			double tmp = 4 - w[i-1];
			c[i] = (c[i]-c[i-1])/tmp;
			w[i] = 1/tmp;
		}
		// Back substitution from the top. It relies on c[num] already being 0.
		for(i=num-1;i>0;i--)
			c[i] = c[i] - c[i+1]*w[i];
		b[num] = d[num] = 0;
		// The choice of d and b makes segment i match a[i+1] at dt=1 and keeps the slope
		// continuous.
		for(i=0;i<num;i++){
			d[i] = (c[i+1]-c[i])/3;
			b[i] = a[i+1] - a[i] - c[i] - d[i];
		}
	}

	/**
	 * Evaluates the spline at parameter t using Horner form.
	 */
	double calc(double t){
		int j;
		double dt;
		j = (int)Math.floor(t);
		// Clamping to the last segment makes t=num use j=num-1 with dt=1, which gives a+b+c+d =
		// a[num], so the last knot is hit exactly.
		if(j<0) j = 0;
		else if(j>=num) j = num -1;
		dt = t - j;
		return a[j]+(b[j]+(c[j]+d[j]*dt)*dt)*dt;
	}
}







	/**
	 * Adds circle positions only when the two points differ on exactly one axis, with the radius
	 * equal to that distance and the centre at p1. The circle's plane comes from the line's axis
	 * and the player's pitch. A line along y leaves flag at 0, so nothing is added and linkBlock
	 * falls back to the aimed block.
	 */
	private void geneCircle(EntityPlayer ep,ArrayList<BlockPos> p,BlockPos p1,BlockPos p2){
		int x1 = p1.func_177958_n();
		int y1 = p1.func_177956_o();
		int z1 = p1.func_177952_p();
		int x2 = p2.func_177958_n();
		int y2 = p2.func_177956_o();
		int z2 = p2.func_177952_p();
		int minx=0;
		int maxx=0;
		int miny=0;
		int maxy=0;
		int minz=0;
		int maxz=0;
		double x2x1=0;
		double y2y1=0;
		double z2z1=0;
		int dimensional = 0;
		boolean x0=false;
		boolean y0=false;
		boolean z0=false;
		int rankx=0,ranky=0,rankz=0;

		///process1-- 1 or 2 or 3dimensional
		x2x1 = x2 - x1;
		if(x2x1 != 0){
			dimensional++;x0 = false;}
		else
			x0 = true;

		y2y1 = y2 - y1;
		if(y2y1 != 0){
			dimensional++;y0 = false;}
		else
			y0 = true;

		z2z1 = z2 - z1;
		if(z2z1 != 0){
			dimensional++;z0 = false;}
		else
			z0 = true;


		///process2--rank decision

		double min = Math.abs(x2x1);
		int mind = 0;
		if(min > Math.abs(y2y1)) {min = Math.abs(y2y1);mind = 1;}
		if(min > Math.abs(z2z1)) {min = Math.abs(z2z1);mind = 2;}


		if(mind == 0)//x is min
		{
			rankx=3;
			if(Math.abs(y2y1) < Math.abs(z2z1)){
				ranky=2;rankz=1;}
			else{
				ranky=1;rankz=2;}
		}

		if(mind == 1){//y is min
			ranky=3;
			if(Math.abs(x2x1) < Math.abs(z2z1)){
				rankx=2;rankz=1;}
			else{
				rankx=1;rankz=2;}
		}

		if(mind == 2){//z is min
			rankz=3;
			if(Math.abs(x2x1) < Math.abs(y2y1)){
				rankx=2;ranky=1;}
			else{
				rankx=1;ranky=2;}
		}



		///process3--min and max decision

		if(x1>x2) {maxx=x1;minx=x2;}
		else {maxx=x2;minx=x1;}
		if(y1>y2) {maxy=y1;miny=y2;}
		else {maxy=y2;miny=y1;}
		if(z1>z2) {maxz=z1;minz=z2;}
		else {maxz=z2;minz=z1;}



		double pitch;
		boolean updown = false;
		int xr = Math.abs((int)x2x1);
		int zr = Math.abs((int)z2z1);

		int flag=0;
		int r=0;

		pitch = ep.field_70125_A;
		// updown is true when the pitch is 30 or more, or below -30. This means the player is
		// looking steeply down or up.
		if(pitch >= 30 || pitch < -30)
			updown = true;


		//circle around the first point, radius taken from the axis the line runs along
		if(dimensional == 1){
			// A line along x gives a vertical circle in the x-y plane (flag 2). When the player
			// looks steeply up or down, it gives a horizontal circle in the x-z plane (flag 1).
			if(!x0){
				r=xr;
				flag=2;if(updown) flag=1;}
			// A line along z gives a vertical circle in the y-z plane (flag 3), or the horizontal
			// one when updown is true.
			if(!z0){
				r=zr;
				flag=3;if(updown) flag = 1;}

			circle(ep,p,x1,y1,z1,r,flag);

		}


	}


	/**
	 * Midpoint circle rasterisation. It walks one octant and mirrors each point eight ways into
	 * the plane chosen by flag (1 for x-z, 2 for x-y, 3 for y-z); any other flag adds nothing.
	 * Example: r=2 adds (±2,0), (0,±2), (±2,±1) and (±1,±2), which are 12 distinct cells with
	 * repeats. r=0 adds the centre 8 times.
	 */
	void circle(EntityPlayer ep,ArrayList<BlockPos> p,int x0,int y0,int z0,int r,int flag){
		int p1 = r;
		int p2 = 0;
		// Decision variable. When it is non-negative the next point steps inward, which keeps
		// points close to radius r.
		int F = -2 * r + 3;

		//horizontal plane
		if(flag == 1){
		while (p1 >= p2) {
			pset(ep,p,x0 + p1, y0, z0 + p2);
			pset(ep,p,x0 - p1, y0, z0 + p2);
			pset(ep,p,x0 + p1, y0, z0 - p2);
			pset(ep,p,x0 - p1, y0, z0 - p2);
			pset(ep,p,x0 + p2, y0, z0 + p1);
			pset(ep,p,x0 - p2, y0, z0 + p1);
			pset(ep,p,x0 + p2, y0, z0 - p1);
			pset(ep,p,x0 - p2, y0, z0 - p1);
			if (F >= 0) {p1--;F -= p1 * 4;}
			p2++;F += p2 * 4 + 2;
			}
		}

		if(flag == 2){
		while (p1 >= p2) {
			pset(ep,p,x0 + p1, y0 + p2, z0);
			pset(ep,p,x0 - p1, y0 + p2, z0);
			pset(ep,p,x0 + p1, y0 - p2, z0);
			pset(ep,p,x0 - p1, y0 - p2, z0);
			pset(ep,p,x0 + p2, y0 + p1, z0);
			pset(ep,p,x0 - p2, y0 + p1, z0);
			pset(ep,p,x0 + p2, y0 - p1, z0);
			pset(ep,p,x0 - p2, y0 - p1, z0);
			if (F >= 0) {p1--;F -= p1 * 4;}
			p2++;F += p2 * 4 + 2;
			}
		}

		if(flag == 3){
		while (p1 >= p2) {
			pset(ep,p,x0, y0 + p2, z0 + p1);
			pset(ep,p,x0, y0 + p2, z0 - p1);
			pset(ep,p,x0, y0 - p2, z0 + p1);
			pset(ep,p,x0, y0 - p2, z0 - p1);
			pset(ep,p,x0, y0 + p1, z0 + p2);
			pset(ep,p,x0, y0 + p1, z0 - p2);
			pset(ep,p,x0, y0 - p1, z0 + p2);
			pset(ep,p,x0, y0 - p1, z0 - p2);
			if (F >= 0) {p1--;F -= p1 * 4;}
			p2++;F += p2 * 4 + 2;
			}
		}



	}

	/**
	 * Appends without checking the world or removing repeats.
	 */
	void pset(EntityPlayer ep,ArrayList<BlockPos> p,int x,int y,int z){

		p.add(new BlockPos(x,y,z));

	}






	/**
	 * Computes where the off-hand template's blocks would land when placed at pos. The template is
	 * rotated from its saved facing to the player's current facing, and mirrored when the player
	 * sneaks. The tag is read from the player's off-hand stack, not from the stack argument.
	 */
	private BlockPos[] paste(ItemStack stack,EntityPlayer playerIn,World worldIn,BlockPos pos,EnumFacing facing){
		Rotation r = Rotation.NONE;
		Mirror m = Mirror.NONE;

		NBTTagCompound tag = playerIn.func_184592_cb().func_77978_p();
		if(tag != null){

			int f1 = 0;
			int f2 = 0;
			// The saved facing is stored as a horizontal index. f1 and f2 both map NORTH, EAST,
			// SOUTH and WEST to 0 to 3, so their difference counts quarter turns.
			EnumFacing pf = EnumFacing.func_176731_b(tag.func_74762_e("facing"));
			switch(pf)
			{
			case NORTH: f1 = 0;break;
			case EAST: f1 = 1;break;
			case SOUTH: f1 = 2;break;
			case WEST: f1 = 3;break;
			default: f1 = 0;break;
			}
			EnumFacing sf = playerIn.func_174811_aO();
			switch(sf)
			{
			case NORTH: f2 = 0;break;
			case EAST: f2 = 1;break;
			case SOUTH: f2 = 2;break;
			case WEST: f2 = 3;break;
			default: f2 = 0;break;
			}

			// Example: saved NORTH (0) with the player facing EAST (1) gives c=-1, which maps to
			// CLOCKWISE_90. Saved WEST (3) with the player facing NORTH gives c=3, which is the
			// same turn.
			int c = f1-f2;

			if(c == 0)r = Rotation.NONE;
			else if(c == -1 || c == 3)r = Rotation.CLOCKWISE_90;
			else if(c ==  1|| c == -3)r = Rotation.COUNTERCLOCKWISE_90;
			else if(c ==  2|| c == -2)r = Rotation.CLOCKWISE_180;

			// Sneaking mirrors across the saved facing's axis: LEFT_RIGHT for east or west,
			// FRONT_BACK for north or south.
			if(playerIn.func_70093_af()){
				if(f1 == 1 || f1 ==3)
					m = Mirror.LEFT_RIGHT;
				if(f1 == 0 || f1 ==2)
					m = Mirror.FRONT_BACK;
			}

			TemplateEB template = new TemplateEB();
			template.read(tag);

			// Mirror and rotation are the only transforms that matter here, since only positions
			// are taken from the template, not block states.
			PlacementSettings placementSettings = new PlacementSettings().func_186214_a(m).func_186220_a(r).func_186222_a(false).func_186218_a(null).func_186225_a(null).func_186226_b(false);

			ArrayList<BlockPos> bp = new ArrayList<BlockPos>();

			// Each template-relative position is rotated and mirrored, then shifted by pos, the
			// block next to the aimed face.
			for (TemplateEB.BlockInfo info : template.blocks){
				bp.add( (TemplateEB.transformedBlockPos(placementSettings, info.pos)).func_177971_a(pos) );
			}

			BlockPos[] b = new BlockPos[bp.size()];
			for (int i=0;i<bp.size();i++)
			{b[i] = bp.get(i);}

			return b;
			}


		else{
			BlockPos[] bb = new BlockPos[1];
			bb[0] = pos;
			return bb;
			}



	}





	///TargetArea'sBlock

	public BlockPos[] targetArea3(EntityPlayer player)
	{
		// Solid previews centred on the builder's aimed position with reach s. Value 0 and unknown
		// values give the full cube, (2s+1)^3 positions, so s=2 gives 125. Value 1 gives the
		// shell. Value 2 gives the cube's edges.
		NBTTagCompound tag = player.func_184614_ca().func_77978_p();
		BlockPos pos = EBHelper.getLook(player, tag.func_74762_e("distance"));
		int s = tag.func_74762_e("size");
		byte b = tag.func_74771_c("shapeD3");


		ArrayList<BlockPos> pp = new ArrayList<BlockPos>();

		switch(b)
		{

			case 0:
						for(int x=-s; x<=s; x++){
							for(int y=-s; y<=s; y++){
								for(int z=-s; z<=s; z++){
									BlockPos p = new BlockPos(pos.func_177958_n()+x, pos.func_177956_o()+y, pos.func_177952_p()+z);
									pp.add(p);
								}
							}
						}
			break;

			case 1:for(int x=-s; x<=s; x++){
						for(int y=-s; y<=s; y++){
							for(int z=-s; z<=s; z++){
								// Keeps a position only if at least one offset is at ±s, which is
								// the outer layer of the cube.
								if(x == s  || x == -s || y == s  || y == -s || z == s  || z == -s)
								{
								BlockPos p = new BlockPos(pos.func_177958_n()+x, pos.func_177956_o()+y, pos.func_177952_p()+z);
								pp.add(p);
								}
							}
						}
					}
			break;


			case 2:for(int x=-s; x<=s; x++){
						for(int y=-s; y<=s; y++){
							for(int z=-s; z<=s; z++){
								// With every offset in [-s,s], x²+y²=2s² holds only when
								// |x|=|y|=s. So this keeps positions where two offsets sit at ±s,
								// the 12 edges. s=1 gives 20 positions and s=0 gives the centre
								// alone.
								if(
								(x*x+y*y == s*s*2)
								||
								(x*x+z*z == s*s*2)
								||
								(z*z+y*y == s*s*2)
								   )
								{
								BlockPos p = new BlockPos(pos.func_177958_n()+x, pos.func_177956_o()+y, pos.func_177952_p()+z);
								pp.add(p);
								}
							}
						}
					}
			break;


			default:
						for(int x=-s; x<=s; x++){
							for(int y=-s; y<=s; y++){
								for(int z=-s; z<=s; z++){
									BlockPos p = new BlockPos(pos.func_177958_n()+x, pos.func_177956_o()+y, pos.func_177952_p()+z);
									pp.add(p);
								}
							}
						}
			break;

		}

		BlockPos[] cells = new BlockPos[pp.size()];
		for(int i=0;i<pp.size();i++)
			cells[i] = pp.get(i);

		return cells;
	}

	public BlockPos[] targetArea2(EntityPlayer player)
	{
		// Square previews of (2s+1)² positions through the aimed centre. shapeD2 chooses the
		// plane: 0 or unknown for x-y, 1 for y-z, 2 for x-z, and 3 to 8 for planes that run
		// diagonally between two axes.
		NBTTagCompound tag = player.func_184614_ca().func_77978_p();
		BlockPos pos = EBHelper.getLook(player, tag.func_74762_e("distance"));
		int s = tag.func_74762_e("size");
		byte b = tag.func_74771_c("shapeD2");


		ArrayList<BlockPos> pp = new ArrayList<BlockPos>();

		switch(b)
		{

			case 0:for(int i=-s;i<=s;i++){
						for(int j=-s;j<=s;j++){
							BlockPos p = new BlockPos(pos.func_177958_n()+i, pos.func_177956_o()+j, pos.func_177952_p());
							pp.add(p);
						}
					}
			break;

			case 1:for(int i=-s;i<=s;i++){
						for(int j=-s;j<=s;j++){
							BlockPos p = new BlockPos(pos.func_177958_n(), pos.func_177956_o()+j, pos.func_177952_p()+i);
							pp.add(p);
						}
					}
			break;

			case 2:for(int i=-s;i<=s;i++){
						for(int j=-s;j<=s;j++){
							BlockPos p = new BlockPos(pos.func_177958_n()+i, pos.func_177956_o(), pos.func_177952_p()+j);
							pp.add(p);
						}
					}
			break;

			// For 3 and 4, z moves against or with x while y is free. For 5 and 6, y moves against
			// or with x while z is free. For 7 and 8, z moves against or with y while x is free.
			case 3:for(int i=-s;i<=s;i++){
						for(int j=-s;j<=s;j++){
							BlockPos p = new BlockPos(pos.func_177958_n()+i, pos.func_177956_o()+j, pos.func_177952_p()-i);
							pp.add(p);
						}
					}
			break;

			case 4:for(int i=-s;i<=s;i++){
						for(int j=-s;j<=s;j++){
							BlockPos p = new BlockPos(pos.func_177958_n()+i, pos.func_177956_o()+j, pos.func_177952_p()+i);
							pp.add(p);
						}
					}
			break;

			case 5:for(int i=-s;i<=s;i++){
						for(int j=-s;j<=s;j++){
							BlockPos p = new BlockPos(pos.func_177958_n()+i, pos.func_177956_o()-i, pos.func_177952_p()+j);
							pp.add(p);
						}
					}
			break;

			case 6:for(int i=-s;i<=s;i++){
						for(int j=-s;j<=s;j++){
							BlockPos p = new BlockPos(pos.func_177958_n()+i, pos.func_177956_o()+i, pos.func_177952_p()+j);
							pp.add(p);
						}
					}
			break;

			case 7:for(int i=-s;i<=s;i++){
						for(int j=-s;j<=s;j++){
							BlockPos p = new BlockPos(pos.func_177958_n()+j, pos.func_177956_o()+i, pos.func_177952_p()-i);
							pp.add(p);
						}
					}
			break;

			case 8:for(int i=-s;i<=s;i++){
						for(int j=-s;j<=s;j++){
							BlockPos p = new BlockPos(pos.func_177958_n()+j, pos.func_177956_o()+i, pos.func_177952_p()+i);
							pp.add(p);
						}
					}
			break;


			default:
						for(int i=-s;i<=s;i++){
							for(int j=-s;j<=s;j++){
								BlockPos p = new BlockPos(pos.func_177958_n()+i, pos.func_177956_o()+j, pos.func_177952_p());
								pp.add(p);
							}
						}
			break;

		}

		BlockPos[] cells = new BlockPos[pp.size()];
		for(int i=0;i<pp.size();i++)
			cells[i] = pp.get(i);


		return cells;
	}

	public BlockPos[] targetArea1(EntityPlayer player)
	{
		// Line previews through the aimed centre with offsets from -s to s along one of 13
		// directions chosen by shapeD1: 0 or unknown for x, 2 for y, 4 for z, 1, 3 and 5 to 8 for
		// two-axis diagonals, and 9 to 12 for three-axis diagonals.
		NBTTagCompound tag = player.func_184614_ca().func_77978_p();
		BlockPos pos = EBHelper.getLook(player, tag.func_74762_e("distance"));
		int s = tag.func_74762_e("size");
		byte b = tag.func_74771_c("shapeD1");


		ArrayList<BlockPos> pp = new ArrayList<BlockPos>();

		switch(b)
		{

			// Both the +i and -i points are added, so i=0 adds the centre twice. s=2 gives 6
			// entries for 5 distinct blocks.
			case 0:for(int i=0;i<=s;i++){
						BlockPos p = new BlockPos(pos.func_177958_n()+i, pos.func_177956_o(), pos.func_177952_p());
						pp.add(p);
						p = new BlockPos(pos.func_177958_n()-i, pos.func_177956_o(), pos.func_177952_p());
						pp.add(p);
					}
			break;

			case 1:for(int i=0;i<=s;i++){
						BlockPos p = new BlockPos(pos.func_177958_n()+i, pos.func_177956_o()+i, pos.func_177952_p());
						pp.add(p);
						p = new BlockPos(pos.func_177958_n()-i, pos.func_177956_o()-i, pos.func_177952_p());
						pp.add(p);
					}
			break;

			case 2:for(int i=0;i<=s;i++){
						BlockPos p = new BlockPos(pos.func_177958_n(), pos.func_177956_o()+i, pos.func_177952_p());
						pp.add(p);
						p = new BlockPos(pos.func_177958_n(), pos.func_177956_o()-i, pos.func_177952_p());
						pp.add(p);
					}
			break;


			case 3:for(int i=0;i<=s;i++){
						BlockPos p = new BlockPos(pos.func_177958_n()-i, pos.func_177956_o()+i, pos.func_177952_p());
						pp.add(p);
						p = new BlockPos(pos.func_177958_n()+i, pos.func_177956_o()-i, pos.func_177952_p());
						pp.add(p);
					}
			break;

			case 4:for(int i=0;i<=s;i++){
						BlockPos p = new BlockPos(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()+i);
						pp.add(p);
						p = new BlockPos(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()-i);
						pp.add(p);
					}
			break;

			case 5:for(int i=0;i<=s;i++){
						BlockPos p = new BlockPos(pos.func_177958_n(), pos.func_177956_o()+i, pos.func_177952_p()+i);
						pp.add(p);
						p = new BlockPos(pos.func_177958_n(), pos.func_177956_o()-i, pos.func_177952_p()-i);
						pp.add(p);
					}
			break;

			case 6:for(int i=0;i<=s;i++){
						BlockPos p = new BlockPos(pos.func_177958_n(), pos.func_177956_o()+i, pos.func_177952_p()-i);
						pp.add(p);
						p = new BlockPos(pos.func_177958_n(), pos.func_177956_o()-i, pos.func_177952_p()+i);
						pp.add(p);
					}
			break;

			case 7:for(int i=0;i<=s;i++){
						BlockPos p = new BlockPos(pos.func_177958_n()+i, pos.func_177956_o(), pos.func_177952_p()+i);
						pp.add(p);
						p = new BlockPos(pos.func_177958_n()-i, pos.func_177956_o(), pos.func_177952_p()-i);
						pp.add(p);
					}
			break;

			case 8:for(int i=0;i<=s;i++){
						BlockPos p = new BlockPos(pos.func_177958_n()-i, pos.func_177956_o(), pos.func_177952_p()+i);
						pp.add(p);
						p = new BlockPos(pos.func_177958_n()+i, pos.func_177956_o(), pos.func_177952_p()-i);
						pp.add(p);
					}
			break;

			// Directions of this kind: 9 is (1,1,1), 10 is (1,1,-1), 11 is (-1,1,1), and 12 is
			// (1,-1,1), each taken both ways.
			case 9:for(int i=0;i<=s;i++){
						BlockPos p = new BlockPos(pos.func_177958_n()+i, pos.func_177956_o()+i, pos.func_177952_p()+i);
						pp.add(p);
						p = new BlockPos(pos.func_177958_n()-i, pos.func_177956_o()-i, pos.func_177952_p()-i);
						pp.add(p);
					}
			break;

			case 10:for(int i=0;i<=s;i++){
						BlockPos p = new BlockPos(pos.func_177958_n()+i, pos.func_177956_o()+i, pos.func_177952_p()-i);
						pp.add(p);
						p = new BlockPos(pos.func_177958_n()-i, pos.func_177956_o()-i, pos.func_177952_p()+i);
						pp.add(p);
					}
			break;

			case 11:for(int i=0;i<=s;i++){
						BlockPos p = new BlockPos(pos.func_177958_n()-i, pos.func_177956_o()+i, pos.func_177952_p()+i);
						pp.add(p);
						p = new BlockPos(pos.func_177958_n()+i, pos.func_177956_o()-i, pos.func_177952_p()-i);
						pp.add(p);
					}
			break;

			case 12:for(int i=0;i<=s;i++){
						BlockPos p = new BlockPos(pos.func_177958_n()+i, pos.func_177956_o()-i, pos.func_177952_p()+i);
						pp.add(p);
						p = new BlockPos(pos.func_177958_n()-i, pos.func_177956_o()+i, pos.func_177952_p()-i);
						pp.add(p);
					}
			break;

			default:	for(int i=0;i<=s;i++){
							BlockPos p = new BlockPos(pos.func_177958_n()+i, pos.func_177956_o(), pos.func_177952_p());
							pp.add(p);
							p = new BlockPos(pos.func_177958_n()-i, pos.func_177956_o(), pos.func_177952_p());
							pp.add(p);
						}
			break;

		}

		// The array has the list's size, repeats included.
		BlockPos[] cells = new BlockPos[pp.size()];
		for(int i=0;i<pp.size();i++)
			cells[i] = pp.get(i);


		return cells;
	}



}
