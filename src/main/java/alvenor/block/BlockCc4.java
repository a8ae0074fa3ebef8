/*
 * Defines the cc4 block, a middle link in a chain of cc blocks whose tile entities point to their
 * neighbours through pair1 and pair2 positions. On a click, checkCc1 follows pair1 links toward a
 * cc3 and checkCc2 follows pair2 links toward a cc2. Where a side no longer reaches its end block,
 * the last cc4 reached on that side is replaced by cc3 or cc2, keeping its other pair position.
 * Only when checkCc2 returns true does the click go on to act for the held item and then call
 * connectCc, which repeats that action along the chain.
 */
package alvenor.block;

import alvenor.EBHelper;
import alvenor.init.BlocksEB;
import alvenor.init.ItemsEB;
import alvenor.tile.TileEntityCc;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

public class BlockCc4 extends BlockContainerCc
{
	public BlockCc4()
	{
		this.func_149663_c("alvenor.cc4");
		this.setRegistryName("cc4");
	}

	/**
	 * Follows pair1 links from pos and stops on the first of these: a cc3 (true); a block that is
	 * neither cc3 nor cc4, which turns the last cc4 into a cc3 and returns false; a missing tile
	 * entity (false); or pos itself, which returns true. Example: pos -> A(cc4) -> B(cc3) enters
	 * the loop once, reads B as A's pair1 and returns true without changing anything.
	 */
	public boolean checkCc1(World worldIn,BlockPos pos,IBlockState state)
	{
		TileEntityCc cc = (TileEntityCc)worldIn.func_175625_s(pos);
		if(cc == null)
			return false;
		BlockPos p1 = cc.getPair1Pos(),p2 = cc.getPair2Pos();
		IBlockState s = worldIn.func_180495_p(p1);
		Block checkBlock = s.func_177230_c();
		if(checkBlock == BlocksEB.cc3)
			return true;
		if(checkBlock != BlocksEB.cc3 && checkBlock != BlocksEB.cc4)
		{
			// The new state copies FACING from the old one. p2 was read before the block was
			// replaced, so the tile entity is fetched again afterwards and given that position,
			// which keeps the link toward the cc2 side.
			worldIn.func_175656_a(pos,BlocksEB.cc3.func_176223_P().func_177226_a(FACING,state.func_177229_b(FACING)));
			cc = (TileEntityCc)worldIn.func_175625_s(pos);
			cc.setPair2Pos(p2);
			return false;
		}

		if(checkBlock == BlocksEB.cc4)
		{
			// Each pass moves one link along pair1. p1 is the cc4 being checked and s is its
			// state, whose FACING is kept if it becomes a cc3. p2 is its pair2, which is written
			// back after a conversion.
			do
			{
				cc = (TileEntityCc)worldIn.func_175625_s(p1);
				if(cc == null)
					return false;
				p2 = cc.getPair2Pos();
				BlockPos pp1 = cc.getPair1Pos();
				IBlockState ss = worldIn.func_180495_p(pp1);
				checkBlock = ss.func_177230_c();
				if(checkBlock == BlocksEB.cc3)
					return true;
				if(checkBlock != BlocksEB.cc3 && checkBlock != BlocksEB.cc4)
				{
					worldIn.func_175656_a(p1,BlocksEB.cc3.func_176223_P().func_177226_a(FACING,s.func_177229_b(FACING)));
					cc = (TileEntityCc)worldIn.func_175625_s(p1);
					cc.setPair2Pos(p2);
					return false;
				}
				p1 = pp1;
				s = ss;
			}while(!EBHelper.samePos(pos,p1));
			return true;
		}
		return false;
	}

	/**
	 * Mirrors checkCc1 along pair2 links: a cc2 ends the search with true, and a cc4 whose pair2
	 * leads to neither cc2 nor cc4 becomes a cc2 that keeps its pair1 position.
	 */
	public boolean checkCc2(World worldIn,BlockPos pos,IBlockState state)
	{
		TileEntityCc cc = (TileEntityCc)worldIn.func_175625_s(pos);
		if(cc == null)
			return false;
		BlockPos p2 = cc.getPair2Pos(),p1 = cc.getPair1Pos();
		IBlockState s = worldIn.func_180495_p(p2);
		Block checkBlock = s.func_177230_c();
		if(checkBlock == BlocksEB.cc2)
			return true;
		if(checkBlock != BlocksEB.cc2 && checkBlock != BlocksEB.cc4)
		{
			worldIn.func_175656_a(pos,BlocksEB.cc2.func_176223_P().func_177226_a(FACING,state.func_177229_b(FACING)));
			cc = (TileEntityCc)worldIn.func_175625_s(pos);
			cc.setPair1Pos(p1);
			return false;
		}

		if(checkBlock == BlocksEB.cc4)
		{
			do
			{
				cc = (TileEntityCc)worldIn.func_175625_s(p2);
				if(cc == null)
					return false;
				p1 = cc.getPair1Pos();
				BlockPos pp2 = cc.getPair2Pos();
				IBlockState ss = worldIn.func_180495_p(pp2);
				checkBlock = ss.func_177230_c();
				if(checkBlock == BlocksEB.cc2)
					return true;
				if(checkBlock != BlocksEB.cc2 && checkBlock != BlocksEB.cc4)
				{
					worldIn.func_175656_a(p2,BlocksEB.cc2.func_176223_P().func_177226_a(FACING,s.func_177229_b(FACING)));
					cc = (TileEntityCc)worldIn.func_175625_s(p2);
					cc.setPair1Pos(p1);
					return false;
				}
				p2 = pp2;
				s = ss;
			}while(!EBHelper.samePos(pos,p2));
			return true;
		}
		return false;
	}

	/**
	 * checkCc1 may still replace blocks, but its result is ignored; only a false result from
	 * checkCc2 ends the click early. Holding the connect item returns false and does nothing more.
	 */
	public boolean func_180639_a(World worldIn,BlockPos pos,IBlockState state,EntityPlayer playerIn,EnumHand hand,EnumFacing facing,float hitX,float hitY,float hitZ)
	{
		if(worldIn.field_72995_K)
			return true;
		checkCc1(worldIn,pos,state);
		if(!checkCc2(worldIn,pos,state))
			return true;

		ItemStack heldItem = playerIn.func_184614_ca();
		if(heldItem.func_77973_b() == ItemsEB.connect)
			return false;
		// When func_190926_b holds for the held stack, func_70093_af picks between resetting the
		// setting point to 1 (with a RESET message) and addAir. Otherwise, with func_70093_af
		// false, a block is set at the point clickBlock computes, and that call also advances the
		// counter.
		if(heldItem.func_190926_b())
		{
			if(playerIn.func_70093_af())
			{
				this.resetBlock(playerIn,pos);
				playerIn.func_145747_a(new TextComponentString("RESET"));
			}
			else
				this.addAir(playerIn,pos);
		}
		else if(!playerIn.func_70093_af())
			EBHelper.setBlock(playerIn,heldItem,this.clickBlock(worldIn,playerIn,heldItem,pos),facing,hitY);
		// This runs after the clicked block was handled, so connectCc only repeats the action for
		// the blocks linked from pos.
		this.connectCc(playerIn,pos,facing,hitY);
		if(!heldItem.func_190926_b() || !playerIn.func_70093_af())
		{
			TileEntityCc cc = (TileEntityCc)playerIn.field_70170_p.func_175625_s(pos);
			// With a held stack and func_70093_af true, connectCc sets the counter to settingPoint
			// + 1. For example, a counter of 3 uses offset 3, leaves 4 and shows "Set:3", the
			// offset just used.
			playerIn.func_145747_a(new TextComponentString("Set:" + (cc.getSettingPoint() - 1)));
		}
		return true;
	}

	/**
	 * Walks pair1 links from pos, then pair2 links, doing for each linked block what the click did
	 * for pos. With a held stack and func_70093_af true, each step instead calls connectTwoBlocks
	 * on the offset points of two neighbouring blocks. Coming back to pos returns true at once, so
	 * a loop is walked only along pair1.
	 */
	private boolean connectCc(EntityPlayer playerIn,BlockPos pos,EnumFacing facing,float hitY)
	{
		World worldIn = playerIn.field_70170_p;
		ItemStack heldItem = playerIn.func_184614_ca();
		TileEntityCc cc = (TileEntityCc)worldIn.func_175625_s(pos);
		if(cc == null)
			return false;
		// The counter is read once, before any clickBlock call rewrites it, so every pair in both
		// walks uses the same offset.
		int settingPoint = cc.getSettingPoint();
		BlockPos p1 = pos,p2 = cc.getPair1Pos();
		while(cc.getPair1Flag())
		{
			if(!heldItem.func_190926_b() && playerIn.func_70093_af())
				EBHelper.connectTwoBlocks(playerIn,heldItem,this.clickBlock(worldIn,playerIn,heldItem,p1,settingPoint),this.clickBlock(worldIn,playerIn,heldItem,p2,settingPoint),facing,hitY);

			// Reaching pos ends the whole method and skips the pair2 walk. connectTwoBlocks has
			// already joined the last block to pos.
			if(pos.func_177958_n() == p2.func_177958_n() && pos.func_177956_o() == p2.func_177956_o() && pos.func_177952_p() == p2.func_177952_p())
				return true;

			if(heldItem.func_190926_b())
			{
				if(playerIn.func_70093_af())
					this.resetBlock(playerIn,p2);
				else
					this.addAir(playerIn,p2);
			}
			if(!heldItem.func_190926_b() && !playerIn.func_70093_af())
				EBHelper.setBlock(playerIn,heldItem,this.clickBlock(worldIn,playerIn,heldItem,p2),facing,hitY);

			// p1 trails p2 by one link, so each connectTwoBlocks call gets two blocks that are
			// linked to each other.
			p1 = p2;
			cc = (TileEntityCc)worldIn.func_175625_s(p2);
			p2 = cc.getPair1Pos();
		}
		// the chain ended without looping back, so walk it the other way
		cc = (TileEntityCc)worldIn.func_175625_s(pos);
		p1 = pos;
		p2 = cc.getPair2Pos();
		while(cc.getPair2Flag())
		{
			if(!heldItem.func_190926_b() && playerIn.func_70093_af())
				EBHelper.connectTwoBlocks(playerIn,heldItem,this.clickBlock(worldIn,playerIn,heldItem,p1,settingPoint),this.clickBlock(worldIn,playerIn,heldItem,p2,settingPoint),facing,hitY);

			if(pos.func_177958_n() == p2.func_177958_n() && pos.func_177956_o() == p2.func_177956_o() && pos.func_177952_p() == p2.func_177952_p())
				return true;

			if(heldItem.func_190926_b())
			{
				if(playerIn.func_70093_af())
					this.resetBlock(playerIn,p2);
				else
					this.addAir(playerIn,p2);
			}
			if(!heldItem.func_190926_b() && !playerIn.func_70093_af())
				EBHelper.setBlock(playerIn,heldItem,this.clickBlock(worldIn,playerIn,heldItem,p2),facing,hitY);

			p1 = p2;
			cc = (TileEntityCc)worldIn.func_175625_s(p2);
			p2 = cc.getPair2Pos();
		}
		return true;
	}
}
