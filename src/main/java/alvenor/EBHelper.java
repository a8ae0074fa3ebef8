/*
 * Carries out the world edits of a building tool for a player: it finds the block the player looks
 * at, derives a block state from a held item, and places, removes, replaces, fills, connects,
 * copies and pastes blocks. In survival, every placement first takes one matching item through
 * getBlock (chests reached through an ender hand item, then the player's own slots), and most
 * removals hand one item back through sendBlock before the block goes; creative mode skips both.
 * Placement helpers take a packed state id that getStateIdFromItemBlock builds from a held stack,
 * the clicked face, the click height and the player's facing. fillBlock and connectTwoBlocks
 * repeat the single-block operations over a box or along a rasterised line.
 */
package alvenor;

import alvenor.config.Config;
import alvenor.init.BlocksEB;
import alvenor.init.ItemsEB;
import alvenor.item.ItemBuilder;
import alvenor.tile.TileEntityToRe;

import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.block.BlockAnvil;
import net.minecraft.block.BlockChest;
import net.minecraft.block.BlockDirectional;
import net.minecraft.block.BlockDispenser;
import net.minecraft.block.BlockEnderChest;
import net.minecraft.block.BlockFurnace;
import net.minecraft.block.BlockHorizontal;
import net.minecraft.block.BlockLog;
import net.minecraft.block.BlockRotatedPillar;
import net.minecraft.block.BlockSlab;
import net.minecraft.block.BlockStairs;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.gen.structure.template.PlacementSettings;
import net.minecraftforge.common.util.Constants;

/**
 * Holds only static methods and no fields, so every call works purely on the player, world and
 * stacks it is given.
 */
public class EBHelper {
	//Get the point in sight
	public static RayTraceResult getLook(EntityPlayer player) {
		// Casts from eye height (feet y plus eye height) along the look vector scaled to 10000
		// blocks, and returns the ray trace result, which is null when nothing is hit.
		Vec3d lookVec = player.func_70040_Z();
		Vec3d posVec = new Vec3d(player.field_70165_t,player.field_70163_u+player.func_70047_e(),player.field_70161_v);
		return player.field_70170_p.func_72933_a(posVec, posVec.func_178787_e(lookVec.func_186678_a(10000.0D)));
	}
	
	/**
	 * Picks the build target for the held tool and, as a side effect, stores into the main-hand
	 * stack the state id the offhand item would place there. With no hit, the point zoom blocks
	 * along the look is returned. With a hit and main-hand metadata 0, the target moves out from
	 * the hit face: one block when the tag's shape byte is 1, otherwise size+1, e.g. size 2 on the
	 * top face of (0,64,0) gives (0,67,0). The main-hand tag is read before the metadata check, so
	 * that stack is expected to carry one.
	 */
	public static BlockPos getLook(EntityPlayer player, int zoom) {
		Vec3d lookVec = player.func_70040_Z();
		Vec3d posVec = new Vec3d(player.field_70165_t,player.field_70163_u+player.func_70047_e(),player.field_70161_v);
		RayTraceResult trace = player.field_70170_p.func_72933_a(posVec, posVec.func_178787_e(lookVec.func_186678_a(zoom)));
		BlockPos pos;
		Vec3d target = posVec.func_178787_e(lookVec.func_186678_a(zoom));
		pos = new BlockPos(target);
		if(trace!=null) {
			NBTTagCompound tag = player.func_184614_ca().func_77978_p();
			pos = trace.func_178782_a();
			int meta = player.func_184614_ca().func_77960_j();
			if(meta == 0) {
				if(tag.func_74771_c("shape") != 1) {
					pos = pos.func_177967_a(trace.field_178784_b,tag.func_74762_e("size")+1);
				}
				if(tag.func_74771_c("shape") == 1) {
					pos = pos.func_177967_a(trace.field_178784_b,1);
				}
			}
			// hitY is passed as 0, so a slab or stair in the offhand resolves to its bottom half
			// for this stored state.
			int state = getStateIdFromItemBlock(player,player.func_184592_cb(),pos,trace.field_178784_b,0.0f);
			ItemBuilder.setState(player.func_184614_ca(), state);
		}
		
		return pos;
	}
	
	//Check whether the input two positions are neighbor in space
	public static boolean checkNeighbor(BlockPos pos1, BlockPos pos2) {
		// The Euclidean distance is truncated to int, so d is 1 for any distance from 1 up to just
		// under 2: a face neighbour (1,0,0) counts, and so do diagonals (1,1,0) at about 1.41 and
		// (1,1,1) at about 1.73, while equal positions or (2,0,0) do not.
		int d = (int) Math.sqrt(Math.pow((double) pos1.func_177958_n() - pos2.func_177958_n(), 2) + Math.pow((double) pos1.func_177956_o() - pos2.func_177956_o(), 2) + Math.pow((double) pos1.func_177952_p() - pos2.func_177952_p(), 2));
		return d == 1;
	}
	
	//Check whether two positions are same
	public static boolean samePos(BlockPos pos1, BlockPos pos2) {
		// Compares the three coordinates one by one rather than relying on object identity of the
		// two positions.
		if(pos1.func_177958_n() == pos2.func_177958_n() && pos1.func_177956_o() == pos2.func_177956_o() && pos1.func_177952_p() == pos2.func_177952_p())
			return true;
		else return false;
	}
	
	//Get the minimum pos at each coord of two input positions
	public static BlockPos getMinPos(BlockPos pos1, BlockPos pos2) {
		// Together with getMaxPos this yields opposite corners of the inclusive box the two points
		// span, e.g. (3,1,7) and (0,5,2) give (0,1,2) here and (3,5,7) from getMaxPos.
		int x = pos1.func_177958_n() < pos2.func_177958_n() ? pos1.func_177958_n() : pos2.func_177958_n();
		int y = pos1.func_177956_o() < pos2.func_177956_o() ? pos1.func_177956_o() : pos2.func_177956_o();
		int z = pos1.func_177952_p() < pos2.func_177952_p() ? pos1.func_177952_p() : pos2.func_177952_p();
		return new BlockPos(x, y, z);
	}
	
	//Get the maximum pos at each coord of two input positions
	public static BlockPos getMaxPos(BlockPos pos1, BlockPos pos2) {
		int x = pos1.func_177958_n() > pos2.func_177958_n() ? pos1.func_177958_n() : pos2.func_177958_n();
		int y = pos1.func_177956_o() > pos2.func_177956_o() ? pos1.func_177956_o() : pos2.func_177956_o();
		int z = pos1.func_177952_p() > pos2.func_177952_p() ? pos1.func_177952_p() : pos2.func_177952_p();
		return new BlockPos(x, y, z);
	}
	
//Material behaviors=========================================================================	
	
	//===================================================getBlock Head=========================
	
	//Get ender items from tile entity chest in To
	public static boolean getBlockFromTo(EntityPlayer player, int stateId, ItemStack stack) {
		// The state is mapped to its item and to the item metadata the block yields for that
		// state, so a match in a chest is judged by item and metadata, not by full block state.
		World world = player.field_70170_p;
		IBlockState state = Block.func_176220_d(stateId);
		Block block = state.func_177230_c();
		Item item = Item.func_150898_a(block);
		int itemMeta = block.func_180651_a(state);
		
		NBTTagCompound tag = stack.func_77978_p();
		if(tag == null) return false;
		// The link position comes from to_x, to_y and to_z in the stack tag; the search only
		// proceeds while that position still holds BlocksEB.to, so a moved or broken link gives
		// false.
		BlockPos to = new BlockPos(tag.func_74762_e("to_x"),tag.func_74762_e("to_y"),tag.func_74762_e("to_z"));
		if(world.func_180495_p(to).func_177230_c()==BlocksEB.to) {
			TileEntityToRe te = (TileEntityToRe) world.func_175625_s(to);
			if(te != null) {
				ArrayList<BlockPos> chest_pos = te.getChestPos();
				// Chests are tried in getChestPos order, up to getChestNum entries; a listed
				// position with no tile entity ends the whole search with false rather than
				// skipping to the next chest.
				for(int i=0;i<te.getChestNum();i++) {
					TileEntityChest chest = (TileEntityChest) world.func_175625_s(chest_pos.get(i));
					if(chest != null) {
						for(int j=0;j<chest.func_70302_i_();j++) {
							// The copy is only inspected; the decrement goes through the live slot
							// stack so the chest itself loses one item, and only the first
							// matching slot is used.
							ItemStack thisItem = chest.func_70301_a(j).func_77946_l();
							if(item==thisItem.func_77973_b() && itemMeta == thisItem.func_77960_j()) {
								chest.func_70301_a(j).func_190918_g(1);
								return true;
							}
						}
					}
					else return false;
				}
			}
			else return false;
		}
		return false;
	}
	
	//Get normal items from player's own inventory
	public static boolean getBlockFromMe(EntityPlayer player, int stateId) {
		World world = player.field_70170_p;
		IBlockState state = Block.func_176220_d(stateId);
		Block block = state.func_177230_c();
		Item item = Item.func_150898_a(block);
		int itemMeta = block.func_180651_a(state);
		
		//Not Main: 0-8 -- Rank: 9-35
		for(int j=9;j<player.field_71071_by.field_70462_a.size();j++) {
			ItemStack thisItem = player.field_71071_by.field_70462_a.get(j).func_77946_l();
			if(item==thisItem.func_77973_b() && itemMeta == thisItem.func_77960_j()) {
				player.field_71071_by.field_70462_a.get(j).func_190918_g(1);
				return true;
			}
		}
		return false;
	}
	
	//Take from chests linked to an ender hand first, then from own inventory
	public static boolean getBlock(EntityPlayer player, int stateId, BlockPos pos) {
		// Every main-inventory slot, hotbar included, is checked for an ender hand, and each one
		// found is tried in slot order before falling back to the player's own slots.
		for(int i=0;i<player.field_71071_by.field_70462_a.size();++i) {
			if(player.field_71071_by.field_70462_a.get(i).func_77973_b() == ItemsEB.enderHand) {
				if(getBlockFromTo(player, stateId, player.field_71071_by.field_70462_a.get(i))) {
					return true;
				}
			}
		}
		if(getBlockFromMe(player, stateId)) {
			return true;
		}
		return false;
	}
	
	//===================================================getBlock Foot=========================
	
	//===================================================setBlock(not replace) Head============
	
	//Set a barrier first, then the block, and notify neighbors
	public static boolean setTBlock(EntityPlayer player, int stateId, BlockPos pos) {
		// Placement needs the block's own can-place check at pos to pass, and in survival one item
		// must also be taken, otherwise nothing is placed. The result is true in every branch, so
		// callers cannot tell a skipped placement from a done one.
		if(Block.func_176220_d(stateId).func_177230_c().func_176196_c(player.field_70170_p, pos)) {
			if(player.field_71075_bZ.field_75098_d) {
				// The barrier is written before the real state and neighbours are then told of the
				// change to the final block; both writes use only SEND_TO_CLIENTS, so the explicit
				// notify is what reaches neighbouring blocks.
				player.field_70170_p.func_180501_a(pos, Blocks.field_180401_cv.func_176223_P(), Constants.BlockFlags.SEND_TO_CLIENTS);
				player.field_70170_p.func_180501_a(pos, Block.func_176220_d(stateId), Constants.BlockFlags.SEND_TO_CLIENTS);
				player.field_70170_p.func_175685_c(pos, Block.func_176220_d(stateId).func_177230_c(), false);
			}
			else{
				if(getBlock(player,stateId,pos)) {
					player.field_70170_p.func_180501_a(pos, Blocks.field_180401_cv.func_176223_P(), Constants.BlockFlags.SEND_TO_CLIENTS);
					player.field_70170_p.func_180501_a(pos, Block.func_176220_d(stateId), Constants.BlockFlags.SEND_TO_CLIENTS);
					player.field_70170_p.func_175685_c(pos, Block.func_176220_d(stateId).func_177230_c(), false);
				}
			}
		}
		return true;
	}
	
	//Set block of the given state, taking the material in survival
	public static boolean setBlock(EntityPlayer player, int stateId, BlockPos pos) {
		// Same checks as setTBlock but with a single write using SEND_TO_CLIENTS only, so no
		// neighbour notify; true is returned even when the can-place check or the material take
		// fails, so loops that stop on false keep going.
		if(Block.func_176220_d(stateId).func_177230_c().func_176196_c(player.field_70170_p, pos)) {
			if(player.field_71075_bZ.field_75098_d) {
				player.field_70170_p.func_180501_a(pos, Block.func_176220_d(stateId), Constants.BlockFlags.SEND_TO_CLIENTS);
			}
			else{
				if(getBlock(player,stateId,pos)) {
					player.field_70170_p.func_180501_a(pos, Block.func_176220_d(stateId), Constants.BlockFlags.SEND_TO_CLIENTS);
				}
			}
		}
		return true;
	}
	
	/**
	 * Places the state derived from the main-hand item at pos, using the click's face and height
	 * for orientation.
	 */
	public static boolean setBlock(EntityPlayer player, BlockPos pos, EnumFacing facing, float hitY) {
		return setBlock(player,player.func_184614_ca(),pos,facing,hitY);
	}
	
	/**
	 * Lets a caller supply another stack, such as the offhand, while reusing the same state
	 * derivation.
	 */
	public static boolean setBlock(EntityPlayer player, ItemStack heldItem, BlockPos pos, EnumFacing facing, float hitY) {
		return setBlock(player,EBHelper.getStateIdFromItemBlock(player, heldItem, pos, facing, hitY),pos);
	}
	
//===================================================setBlock(not replace) Foot===========
	
//===================================================sendBlock Head========================
	
	public static boolean sendBlockToRe(EntityPlayer player, int stateId, ItemStack stack) {
		World world = player.field_70170_p;
		IBlockState state = Block.func_176220_d(stateId);
		Block block = state.func_177230_c();
		Item item = Item.func_150898_a(block);
		int itemMeta = block.func_180651_a(state);
		
		NBTTagCompound tag = stack.func_77978_p();
		if(tag==null) return false;
		// The link is read from re_x, re_y and re_z and must still hold BlocksEB.re; chest order
		// and the stop on a missing chest tile entity match getBlockFromTo.
		BlockPos re = new BlockPos(tag.func_74762_e("re_x"),tag.func_74762_e("re_y"),tag.func_74762_e("re_z"));
		if(world.func_180495_p(re).func_177230_c()==BlocksEB.re) {
			TileEntityToRe te = (TileEntityToRe) world.func_175625_s(re);
			if(te != null) {
				ArrayList<BlockPos> chest_pos = te.getChestPos();
				for(int i=0;i<te.getChestNum();i++) {
					TileEntityChest chest = (TileEntityChest) world.func_175625_s(chest_pos.get(i));
					if(chest != null) {
						for(int j=0;j<chest.func_70302_i_();j++) {
							ItemStack thisItem = chest.func_70301_a(j).func_77946_l();
							// Each slot is tested for a non-full matching stack before the empty
							// check, so the first slot that is either one wins: with slot 0 empty
							// and a half-full matching stack in slot 3, the item lands in slot 0
							// as a new stack. A grown copy is written back into slot j.
							if(item==thisItem.func_77973_b() && itemMeta == thisItem.func_77960_j() && thisItem.func_190916_E()<thisItem.func_77976_d()) {
								thisItem.func_190920_e(thisItem.func_190916_E()+1);
								chest.func_70299_a(j,thisItem);
								return true;
							}
							if(chest.func_70301_a(j).func_190926_b()) {
								chest.func_70299_a(j,new ItemStack(item,1,itemMeta));
								return true;
							}
						}
					}
					else return false;
				}
			}
			else return false;
		}
		return false;
	}
	
	//Put items into player's own inventory
	public static boolean sendBlockToMe(EntityPlayer player, int stateId) {
		World world = player.field_70170_p;
		IBlockState state = Block.func_176220_d(stateId);
		Block block = state.func_177230_c();
		Item item = Item.func_150898_a(block);
		int itemMeta = block.func_180651_a(state);
		
		//Not Main: 0-8 -- Rank: 9-35
		for(int j=9;j<player.field_71071_by.field_70462_a.size();j++) {
			ItemStack thisItem = player.field_71071_by.field_70462_a.get(j).func_77946_l();
			if(item==thisItem.func_77973_b() && itemMeta == thisItem.func_77960_j() && thisItem.func_190916_E() < thisItem.func_77976_d()) {
				thisItem.func_190920_e(thisItem.func_190916_E()+1);
				player.field_71071_by.func_70299_a(j,thisItem);
				return true;
			}
			if(player.field_71071_by.field_70462_a.get(j).func_190926_b()) {
				player.field_71071_by.func_70299_a(j,new ItemStack(item,1,itemMeta));
				return true;
			}
		}
		return false;
	}
	
	public static boolean sendBlock(EntityPlayer player, int stateId, BlockPos pos) {
		for(int i=0;i<player.field_71071_by.field_70462_a.size();++i) {
			if(player.field_71071_by.field_70462_a.get(i).func_77973_b() == ItemsEB.enderHand) {
				if(sendBlockToRe(player, stateId, player.field_71071_by.field_70462_a.get(i))) {
					return true;
				}
			}
		}
		if(sendBlockToMe(player, stateId)) {
			return true;
		}
		return false;
	}
	
	//===================================================sendBlock Foot========================
	
	//===================================================deleteBlock Head======================
	
	public static boolean deleteBlock(EntityPlayer player, BlockPos pos, EnumFacing facing, float hitY) {
		return deleteBlock(player,player.func_184614_ca(),pos,facing,hitY);
	}
	
	public static boolean deleteBlock(EntityPlayer player, ItemStack heldItem, BlockPos pos, EnumFacing facing, float hitY) {
		
		Item item = heldItem.func_77973_b();
		World world = player.field_70170_p;
		
		// The held item's state id is derived first, oriented by facing and hitY; it is replaced
		// by the world's state below when the hand is empty.
		int stateId = EBHelper.getStateIdFromItemBlock(player, heldItem, pos, facing, hitY);
			
		// A water or lava bucket clears any block of the matching fluid material with no item
		// handed back in either game mode; a bucket whose fluid does not match falls through to
		// the state comparison below.
		if(item == Items.field_151131_as) {
			if(world.func_180495_p(pos).func_185904_a() == Material.field_151586_h) {
				world.func_175698_g(pos);
				return true;
			}
		}
		else if(item == Items.field_151129_at) {
			if(world.func_180495_p(pos).func_185904_a() == Material.field_151587_i) {
				world.func_175698_g(pos);
				return true;
			}
		}
		// An empty hand removes whatever is there except BlocksEB.fw and Blocks.field_150357_h,
		// using the world's own state id so the item handed back matches the block.
		if(heldItem.func_190926_b()) {
			stateId = Block.func_176210_f(world.func_180495_p(pos));
			if(world.func_180495_p(pos).func_177230_c() != BlocksEB.fw && world.func_180495_p(pos).func_177230_c() != Blocks.field_150357_h) {
				if(player.field_71075_bZ.field_75098_d) {
					world.func_175698_g(pos);
					return true;
				}
				else if(sendBlock(player, stateId, pos)) {
					world.func_175698_g(pos);
					return true;
				}
			}
		}
		else if(world.func_180495_p(pos) == Block.func_176220_d(stateId)) {
			if(player.field_71075_bZ.field_75098_d) {
				world.func_175698_g(pos);
				return true;
			}
			else if(sendBlock(player, stateId, pos)) {
				world.func_175698_g(pos);
				return true;
			}
		}
		return false;
	}
	
	//===================================================deleteBlock Foot===========================
	
	//===================================================replaceBlock Head=================
	
	public static boolean replaceBlock(int stateId1, EntityPlayer player, BlockPos pos, EnumFacing facing, float hitY) {
	    // The state to remove is supplied by the caller as stateId1, while the state put in its
	    // place is derived from the offhand with the click data.
	    World world = player.field_70170_p;
	    ItemStack setItem = player.func_184592_cb();
	    int stateId2 = EBHelper.getStateIdFromItemBlock(player, setItem, pos, facing, hitY);
	    if(world.func_180495_p(pos) == Block.func_176220_d(stateId1)) {
	      if(player.field_71075_bZ.field_75098_d) {
	        world.func_175698_g(pos);
	        // The cell is cleared to air before the new state is written, and the second write
	        // uses the default setBlockState flags, so neighbours are updated.
	        world.func_175656_a(pos, Block.func_176220_d(stateId2));
	        return true;
	      }
	      else if(EBHelper.getBlock(player, stateId2, pos)) {
	        // The new block's material is taken before the old block goes, so a missing one leaves
	        // the old block in place; the material goes back when the old block finds no room.
	        if(sendBlock(player, stateId1, pos)) {
	          world.func_175698_g(pos);
	          world.func_175656_a(pos, Block.func_176220_d(stateId2));
	          return true;
	        }
	        sendBlock(player, stateId2, pos);
	      }
	    }
	    return false;
	  }
	
	/**
	 * Same flow as the overload above, except the state to remove is derived from the main-hand
	 * item with the same click data, so the main hand names what to remove and the offhand what to
	 * put in.
	 */
	public static boolean replaceBlock(EntityPlayer player, BlockPos pos, EnumFacing facing, float hitY) {
		World world = player.field_70170_p;
		ItemStack delItem = player.func_184614_ca();
		ItemStack setItem = player.func_184592_cb();
		int stateId1 = EBHelper.getStateIdFromItemBlock(player, delItem, pos, facing, hitY);
		int stateId2 = EBHelper.getStateIdFromItemBlock(player, setItem, pos, facing, hitY);
		if(world.func_180495_p(pos) == Block.func_176220_d(stateId1)) {
			if(player.field_71075_bZ.field_75098_d) {
				world.func_175698_g(pos);
				world.func_175656_a(pos,Block.func_176220_d(stateId2));
				return true;
			}
			else if(getBlock(player, stateId2, pos)) {
				// The hand-back after a failed store goes through sendBlock, so it may land
				// elsewhere than where getBlock took it, for instance in an ender hand's re chests
				// rather than its to chests, and its result is ignored.
				if(sendBlock(player, stateId1, pos)) {
					world.func_175698_g(pos);
					world.func_175656_a(pos, Block.func_176220_d(stateId2));
					return true;
				}
				sendBlock(player, stateId2, pos);
			}
		}
		return false;
	}
	
	//===================================================replaceBlock Foot==================
	
		//fill in the volume of selected two blocks
	public static void fillBlock(EntityPlayer player, BlockPos pos1, BlockPos pos2, EnumFacing facing, float hitY) {
		
		// The mode is the metadata of the state at pos1 read as a BlocksEB.fw state: 1 fills, 2
		// deletes, 3 replaces, and any other value does nothing.
		int mode = BlocksEB.fw.func_176201_c(player.field_70170_p.func_180495_p(pos1));
		
		// Corners are sorted so the loops run low to high on each axis with inclusive bounds, e.g.
		// (2,1,0) and (0,0,0) visit 3*2*1 = 6 positions.
		BlockPos min = EBHelper.getMinPos(pos1, pos2);
		BlockPos max = EBHelper.getMaxPos(pos1, pos2);
				
		//1: fill
		if(mode == 1) {
	    	for(int x = min.func_177958_n(); x <= max.func_177958_n();x++) {
	    		for(int y = min.func_177956_o(); y <= max.func_177956_o();y++) {
	    			for(int z = min.func_177952_p(); z <= max.func_177952_p();z++) {
	    				// Each position derives its own state from the main-hand item with the
	    				// same facing and hitY and takes one item in survival; the loop ignores
	    				// results, so once material runs out the remaining cells simply stay
	    				// unchanged.
	    				EBHelper.setBlock(player, new BlockPos(x,y,z), facing, hitY);
	    			}
	    		}
	    	}
		}
		
		//2: delete
		if(mode == 2) {
	    	for(int x = min.func_177958_n(); x <= max.func_177958_n();x++) {
	    		for(int y = min.func_177956_o(); y <= max.func_177956_o();y++) {
	    			for(int z = min.func_177952_p(); z <= max.func_177952_p();z++) {
	    				// With an empty main hand this clears every block in the box except the
	    				// two excluded ones; with a held block it clears only cells holding
	    				// exactly the derived state.
	    				EBHelper.deleteBlock(player, new BlockPos(x,y,z), facing, hitY);
	    			}
	    		}
	    	}
		}
		
		//3: replace
		if(mode == 3) {
	    	for(int x = min.func_177958_n(); x <= max.func_177958_n();x++) {
	    		for(int y = min.func_177956_o(); y <= max.func_177956_o();y++) {
	    			for(int z = min.func_177952_p(); z <= max.func_177952_p();z++) {
	    				// Cells holding exactly the main-hand state are swapped for the offhand
	    				// state, each swap taking and storing material on its own.
	    				EBHelper.replaceBlock(player, new BlockPos(x,y,z), facing, hitY);
	    			}
	    		}
	    	}
		}
	}
    
    public static void setBlockOnLine(EntityPlayer playerIn, EnumFacing facing, int stateId, BlockPos pos) {
    	int count = 0;
    	// Counts consecutive air cells starting one step from pos along facing, stopping at the
    	// first non-air cell or at Config.MaxConnectLength.
    	for(int i = 0;i<Config.MaxConnectLength&&playerIn.field_70170_p.func_175623_d(pos.func_177967_a(facing, i+1));++i) {
    		count++;
    	}
    	// Nothing is placed when the first cell is not air (count 0) or no block closes the run
    	// within the limit (count equals the limit): with a limit of 64, air at steps 1 to 3 and a
    	// block at step 4, steps 1 to 3 are filled.
    	if(count==0||count==Config.MaxConnectLength) return;
    	for(int i = 0;i<count;++i) {
    		if(playerIn.field_70170_p.func_175623_d(pos.func_177967_a(facing, i+1))) {
        		if(!EBHelper.setBlock(playerIn, stateId, pos.func_177967_a(facing, i+1))) {
        			return;
        		}
    		}
    	}
    	
    }
    
    public static void connectTwoBlocks(EntityPlayer playerIn,ItemStack heldItem, BlockPos pos1, BlockPos pos2, EnumFacing facing, float hitY) {
    	// The state is derived once, at pos1 with the click data, and used for every block on the
    	// line.
    	int stateId = getStateIdFromItemBlock(playerIn,heldItem,pos1,facing,hitY);
    	connectTwoBlocks(playerIn,stateId,pos1,pos2);
    }
    
    /**
     * Places blocks along the segment from pos1 to pos2, both ends included, choosing an algorithm
     * by how many axes differ: a straight run for one, a 2D line for two and a per-step
     * nearest-match search for three. Every branch steps one block per unit along the longest axis
     * so the line has no gaps; equal positions give 0 differing axes and place nothing.
     */
    public static void connectTwoBlocks(EntityPlayer playerIn,int stateId,BlockPos pos1, BlockPos pos2) {
    	int x1 = pos1.func_177958_n();
    	int y1 = pos1.func_177956_o();
    	int z1 = pos1.func_177952_p();
    	int x2 = pos2.func_177958_n();
    	int y2 = pos2.func_177956_o();
    	int z2 = pos2.func_177952_p();

		int minx = 0, maxx = 0, miny = 0, maxy = 0, minz = 0, maxz = 0;
		double x2x1 = 0, y2y1 = 0, z2z1 = 0;
    	
    	int dimensional = 0;
    	boolean x0 = false,y0 = false,z0 = false;
    	int rankx = 0, ranky = 0, rankz = 0;
    	
    	x2x1 = x2 - x1;
    	if(x2x1 != 0) {
    		dimensional++;
    		x0 = false;
    	}
    	else x0 = true;
    	y2y1 = y2 - y1;
    	if(y2y1 != 0) {
    		dimensional ++;
    		y0 = false;
    	}
    	else y0 = true;
    	z2z1 = z2 - z1;
    	if(z2z1 != 0) {
    		dimensional++;
    		z0 = false;
    	}
    	else z0 = true;
    	
    	// Finds the axis with the smallest absolute span; the strict comparisons keep the earlier
    	// axis on ties in x, y, z order, e.g. spans (2,2,5) pick x.
    	double min = Math.abs(x2x1);
    	int mind = 0;//x==0,y==1,z==2
    	if(min>Math.abs(y2y1)) {
    		min = Math.abs(y2y1);
    		mind = 1;
    	}
    	if(min>Math.abs(z2z1)) {
    		min = Math.abs(z2z1);
    		mind = 2;
    	}
    	// Ranks order all three axes: 3 for the smallest span found above, 1 for the longer of the
    	// other two and 2 for the shorter, a tie between those two giving rank 1 to the earlier
    	// axis in x, y, z order, so the ranks are a permutation of 1, 2, 3. From (0,0,0) to
    	// (1,4,2): x gets 3, y 1 and z 2.
    	if(mind == 0) {
    		rankx = 3;
    		if(Math.abs(y2y1) < Math.abs(z2z1)) {
    			ranky = 2;
    			rankz = 1;
    		}
    		else {
    			ranky = 1;
    			rankz = 2;
    		}
    	}

    	if(mind == 1) {
    		ranky = 3;
    		if(Math.abs(x2x1) < Math.abs(z2z1)) {
    			rankx = 2;
    			rankz = 1;
    		}
    		else {
    			rankx = 1;
    			rankz = 2;
    		}
    	}

    	if(mind == 2) {
    		rankz = 3;
    		if(Math.abs(x2x1) < Math.abs(y2y1)) {
    			rankx = 2;
    			ranky = 1;
    		}
    		else {
    			rankx = 1;
    			ranky = 2;
    		}
    	}
    	
    	//get max , min
    	if(x1 > x2) {
    		maxx = x1;
    		minx = x2;
    	}
    	else {
    		maxx = x2;
    		minx = x1;
    	}
    	if(y1 > y2) {
    		maxy = y1;
    		miny = y2;
    	}
    	else {
    		maxy = y2;
    		miny = y1;
    	}
    	if(z1 > z2) {
    		maxz = z1;
    		minz = z2;
    	}
    	else {
    		maxz = z2;
    		minz = z1;
    	}
    	
    	// Exactly one axis differs, so an inclusive straight run is placed along it with the other
    	// two coordinates taken from pos1.
    	if(dimensional == 1) {
    		
    		if(!x0) {
    			for(int m = minx; m <= maxx;m++) {
    				if(!setBlock(playerIn, stateId, new BlockPos(m,y1,z1))) {
    					return;
    				}
    			}
    		}
    		if(!y0) {
    			for(int m = miny; m <= maxy;m++) {
    				if(!setBlock(playerIn, stateId, new BlockPos(x1,m,z1))) {
    					return;
    				}
    			}
    		}
    		if(!z0) {
    			for(int m = minz; m <= maxz;m++) {
    				if(!setBlock(playerIn, stateId, new BlockPos(x1,y1,m))) {
    					return;
    				}
    			}
    		}
    	}
    	
    	// Two axes differ, so exactly one of x0, y0 and z0 is true; that axis stays at pos1's
    	// value while the longer of the other two (lower rank) is stepped one block at a time.
    	if(dimensional == 2) {
    		if(x0) {
    			if(ranky < rankz) {
    				for(int m = miny; m <= maxy;m++) {
    					// The line through (y1,z1) and (y2,z2) solved for z at y = m; at m = y1 it
    					// reduces to z1 and at m = y2 to z2. From (0,0,0) to (0,4,2) at m = 1 it
    					// gives 0.5, rounded to 1, and the run is z = 0, 1, 1, 2, 2.
    					double z = z2z1/y2y1*m + (y2*z1 - y1*z2)/y2y1;
    					if(z>0) {
    						// Adding 0.5 to positives and subtracting it otherwise, then casting
    						// (which truncates toward zero), rounds half away from zero: 2.5 gives
    						// 3, -2.6 gives -3 and 0.4 gives 0.
    						z+=0.5;
    					}
    					else {
    						z-=0.5;
    					}
        				if(!setBlock(playerIn, stateId, new BlockPos(x1,m,(int)z))) {
        					return;
        				}
    				}
    			}
    			else {
    				for(int m = minz; m <= maxz;m++) {
    					// The same line solved for y at z = m; dividing by z2 - z1 instead of y2 -
    					// y1 flips the sign of the intercept term.
    					double y = y2y1/z2z1*m - (y2*z1 - y1*z2)/z2z1;
    					if(y>0) {
    						y+=0.5;
    					}
    					else {
    						y-=0.5;
    					}
        				if(!setBlock(playerIn, stateId, new BlockPos(x1,(int)y,m))) {
        					return;
        				}
    				}
    			}
    		}
    		// The same two cases in the x-z plane, with y held at y1 and x or z stepped depending
    		// on which span is longer.
    		if(y0) {
    			if(rankx < rankz) {
    				for(int m = minx; m <= maxx;m++) {
    					double z = z2z1/x2x1*m + (x2*z1 - x1*z2)/x2x1;
    					if(z>0) {
    						z+=0.5;
    					}
    					else {
    						z-=0.5;
    					}
        				if(!setBlock(playerIn, stateId, new BlockPos(m,y1,(int)z))) {
        					return;
        				}
    				}
    			}
    			else {
    				for(int m = minz; m <= maxz;m++) {
    					double x = x2x1/z2z1*m - (x2*z1 - x1*z2)/z2z1;
    					if(x>0) {
    						x+=0.5;
    					}
    					else {
    						x-=0.5;
    					}
        				if(!setBlock(playerIn, stateId, new BlockPos((int)x,y1,m))) {
        					return;
        				}
    				}
    			}
    		}
    		// The same two cases in the x-y plane, with z held at z1.
    		if(z0) {
    			if(rankx < ranky) {
    				for(int m = minx; m <= maxx;m++) {
    					double y = y2y1/x2x1*m + (x2*y1 - x1*y2)/x2x1;
    					if(y>0) {
    						y+=0.5;
    					}
    					else {
    						y-=0.5;
    					}
        				if(!setBlock(playerIn, stateId, new BlockPos(m,(int)y,z1))) {
        					return;
        				}
    				}
    			}
    			else {
    				for(int m = miny; m <= maxy;m++) {
    					double x = x2x1/y2y1*m - (x2*y1 - x1*y2)/y2y1;
    					if(x>0) {
    						x+=0.5;
    					}
    					else {
    						x-=0.5;
    					}
        				if(!setBlock(playerIn, stateId, new BlockPos((int)x,m,z1))) {
        					return;
        				}
    				}
    			}
    		}
    	}
    	
    	// All three axes differ. The outer loop steps the longest axis (rank 1); for each step the
    	// inner loop scans the middle axis (rank 2) and keeps the value whose projection onto the
    	// shortest axis (rank 3) best agrees with the outer step's projection, and the block goes
    	// to the rounded shortest-axis value. Exactly one of the six branches below runs, since
    	// the ranks are a permutation.
    	if(dimensional == 3) {
    		if(ranky == 1 && rankz == 2) {
    			for(int m = miny; m <= maxy;m++) {
    				//search point
    				double min_v = Double.MAX_VALUE;
    				int min_p = 0,min_d = 0;
    				for(int n = minz; n <= maxz;n++) {
    					// y is the line's x at height m and z its x at depth n, so the n where
    					// they agree is the line's z at height m. From (0,0,0) to (1,4,2) at m =
    					// 2: y is 0.5 and n = 0, 1, 2 give 0, 0.5, 1, so n = 1 wins with gap 0 and
    					// the block goes to (1,2,1). On equal gaps the first n scanned is kept.
    					double y = ((m-y1)*x2x1/y2y1+x1);
    					double z = ((n-z1)*x2x1/z2z1+x1);
    					if(min_v > Math.abs(y-z)) {
    						min_v = Math.abs(y-z);
    						if(y>0) {
        						y+=0.5;
        					}
        					else {
        						y-=0.5;
        					}
    						min_p = (int)y;
    						min_d = n;
    					}
    				}
    				if(!setBlock(playerIn, stateId, new BlockPos(min_p,m,min_d))) {
    					return;
    				}
    			}
    		}
    		// Outer loop on y, inner scan on x, agreement measured through z; the block goes to
    		// (scanned x, m, rounded z).
    		if(ranky == 1 && rankx == 2) {
    			for(int m = miny; m <= maxy;m++) {
    				//search point
    				double min_v = Double.MAX_VALUE;
    				int min_p = 0,min_d = 0;
    				for(int n = minx; n <= maxx;n++) {
    					double y = ((m-y1)*z2z1/y2y1+z1);
    					double x = ((n-x1)*z2z1/x2x1+z1);
    					if(min_v > Math.abs(y-x)) {
    						min_v = Math.abs(y-x);
    						if(y>0) {
        						y+=0.5;
        					}
        					else {
        						y-=0.5;
        					}
    						min_p = (int)y;
    						min_d = n;
    					}
    				}
    				if(!setBlock(playerIn, stateId, new BlockPos(min_d,m,min_p))) {
    					return;
    				}
    			}
    		}

    		// Outer loop on z, inner scan on x, agreement measured through y; the block goes to
    		// (scanned x, rounded y, m).
    		if(rankz == 1 && rankx == 2) {
    			for(int m = minz; m <= maxz;m++) {
    				//search point
    				double min_v = Double.MAX_VALUE;
    				int min_p = 0,min_d = 0;
    				for(int n = minx; n <= maxx;n++) {
    					double z = ((m-z1)*y2y1/z2z1+y1);
    					double x = ((n-x1)*y2y1/x2x1+y1);
    					if(min_v > Math.abs(x-z)) {
    						min_v = Math.abs(x-z);
    						if(z>0) {
        						z+=0.5;
        					}
        					else {
        						z-=0.5;
        					}
    						min_p = (int)z;
    						min_d = n;
    					}
    				}
    				if(!setBlock(playerIn, stateId, new BlockPos(min_d,min_p,m))) {
    					return;
    				}
    			}
    		}
    		// Outer loop on z, inner scan on y, agreement measured through x; the block goes to
    		// (rounded x, scanned y, m).
    		if(rankz == 1 && ranky == 2) {
    			for(int m = minz; m <= maxz;m++) {
    				//search point
    				double min_v = Double.MAX_VALUE;
    				int min_p = 0,min_d = 0;
    				for(int n = miny; n <= maxy;n++) {
    					double z = ((m-z1)*x2x1/z2z1+x1);
    					double y = ((n-y1)*x2x1/y2y1+x1);
    					if(min_v > Math.abs(z-y)) {
    						min_v = Math.abs(z-y);
    						if(z>0) {
        						z+=0.5;
        					}
        					else {
        						z-=0.5;
        					}
    						min_p = (int)z;
    						min_d = n;
    					}
    				}
    				if(!setBlock(playerIn, stateId, new BlockPos(min_p,min_d,m))) {
    					return;
    				}
    			}
    		}


    		// Outer loop on x, inner scan on y, agreement measured through z; the block goes to
    		// (m, scanned y, rounded z).
    		if(rankx == 1 && ranky == 2) {
    			for(int m = minx; m <= maxx;m++) {
    				//search point
    				double min_v = Double.MAX_VALUE;
    				int min_p = 0,min_d = 0;
    				for(int n = miny; n <= maxy;n++) {
    					double x = ((m-x1)*z2z1/x2x1+z1);
    					double y = ((n-y1)*z2z1/y2y1+z1);
    					if(min_v > Math.abs(x-y)) {
    						min_v = Math.abs(x-y);
    						if(x>0) {
        						x+=0.5;
        					}
        					else {
        						x-=0.5;
        					}
    						min_p = (int)x;
    						min_d = n;
    					}
    				}
    				if(!setBlock(playerIn, stateId, new BlockPos(m,min_d,min_p))) {
    					return;
    				}
    			}
    		}
    		
    		// Outer loop on x, inner scan on z, agreement measured through y; the block goes to
    		// (m, rounded y, scanned z).
    		if(rankx == 1 && rankz == 2) {
    			for(int m = minx; m <= maxx;m++) {
    				//search point
    				double min_v = Double.MAX_VALUE;
    				int min_p = 0,min_d = 0;
    				for(int n = minz; n <= maxz;n++) {
    					double x = ((m-x1)*y2y1/x2x1+y1);
    					double z = ((n-z1)*y2y1/z2z1+y1);
    					if(min_v > Math.abs(x-z)) {
    						min_v = Math.abs(x-z);
    						if(x>0) {
        						x+=0.5;
        					}
        					else {
        						x-=0.5;
        					}
    						min_p = (int)x;
    						min_d = n;
    					}
    				}
    				if(!setBlock(playerIn, stateId, new BlockPos(m,min_p,min_d))) {
    					return;
    				}
    			}
    		}

    	}
    	
    }

    /*
     * get state id from the held item: block id plus item meta, buckets map to fluid blocks
	 */
    private static int getStateIdFromItem(EntityPlayer playerIn, ItemStack heldItem, BlockPos pos, EnumFacing facing, float hitY) {
    	// Packs the block id into the low 12 bits and the stack metadata above them, the layout
    	// Block.func_176220_d unpacks in this class: block id 5 with metadata 2 gives 5 + (2 <<
    	// 12) = 8197. Water and lava buckets are then replaced by the fluid block's bare id with
    	// metadata 0.
    	Block checkBlock = Block.func_149634_a(heldItem.func_77973_b());
    	int stateId = Block.func_149682_b(checkBlock) + (heldItem.func_77960_j() << 12);
    	Item checkItem = heldItem.func_77973_b();
    	if(checkItem == Items.field_151131_as) stateId = Block.func_149682_b(Blocks.field_150355_j);
    	if(checkItem == Items.field_151129_at) stateId =  Block.func_149682_b(Blocks.field_150353_l);
    	return stateId;
    }
    
    /*
     * get result state block by result item block and the params in clicking
	 */
    public static int getStateIdFromItemBlock(EntityPlayer playerIn, ItemStack heldItem, BlockPos pos, EnumFacing facing, float hitY) {
    	Block checkBlock = Block.func_149634_a(heldItem.func_77973_b());
    	int stateId = getStateIdFromItem(playerIn,heldItem,pos,facing,hitY);
    	
    	// Horizontal families are turned to face the player, the opposite of the player's
    	// horizontal facing, so a furnace placed while looking north faces south.
    	if((checkBlock instanceof BlockHorizontal) || (checkBlock instanceof BlockChest) || (checkBlock instanceof BlockEnderChest) || (checkBlock instanceof BlockFurnace) || (checkBlock instanceof BlockAnvil)) { //change the direction
    		IBlockState bs=Block.func_176220_d(stateId).func_177226_a(BlockHorizontal.field_185512_D, playerIn.func_174811_aO().func_176734_d());
    		return Block.func_176210_f(bs);
    	}
    	else if((checkBlock instanceof BlockDirectional) || (checkBlock instanceof BlockDispenser)) {
    		// Directional blocks and dispensers take a facing worked out from pos and the player's
    		// position, which can also be up or down.
    		IBlockState bs=Block.func_176220_d(stateId).func_177226_a(BlockDirectional.field_176387_N, EnumFacing.func_190914_a(pos, playerIn));
    		return Block.func_176210_f(bs);
    	}
    	else if((checkBlock instanceof BlockRotatedPillar) && !(checkBlock instanceof BlockLog)){ //DirectionLike
    		IBlockState bs = Block.func_176220_d(stateId).func_177226_a(BlockRotatedPillar.field_176298_M, facing.func_176740_k());
    		return Block.func_176210_f(bs);
    	}
    	else if(checkBlock instanceof BlockSlab) { //Directionlike
    		// A click height up to 0.5 gives the bottom half and anything above it the top half.
    		if(hitY <= 0.5) {
    			IBlockState bottomState = Block.func_176220_d(stateId).func_177226_a(BlockSlab.field_176554_a, BlockSlab.EnumBlockHalf.BOTTOM);
    			return Block.func_176210_f(bottomState);
    		}
    		else {
    			IBlockState topState = Block.func_176220_d(stateId).func_177226_a(BlockSlab.field_176554_a, BlockSlab.EnumBlockHalf.TOP);
    			return Block.func_176210_f(topState);
    		}
    	}
    	else if(checkBlock instanceof BlockLog)	{
    		// The log axis follows the clicked face's axis, converted through the log's own axis
    		// enum.
    		IBlockState logState = Block.func_176220_d(stateId).func_177226_a(BlockLog.field_176299_a, BlockLog.EnumAxis.func_176870_a(facing.func_176740_k()));
    		return Block.func_176210_f(logState);
    	}
    	else if(checkBlock instanceof BlockStairs) {
    		// Stairs face the same way as the player, unlike the horizontal branch, are forced
    		// straight and pick their half from hitY as slabs do.
    		IBlockState stairState = Block.func_176220_d(stateId).func_177226_a(BlockStairs.field_176309_a, playerIn.func_174811_aO()).func_177226_a(BlockStairs.field_176310_M, BlockStairs.EnumShape.STRAIGHT);
    		if(hitY <= 0.5) {
    			return Block.func_176210_f(stairState.func_177226_a(BlockStairs.field_176308_b, BlockStairs.EnumHalf.BOTTOM));
    		}
    		else {
    			return Block.func_176210_f(stairState.func_177226_a(BlockStairs.field_176308_b, BlockStairs.EnumHalf.TOP));
    		}
    	}
    	else return stateId;//common
    }
    
//==================================================File tools Head====================
    	
    //save chunk to nbt data
	public static void copy(EntityPlayer player, BlockPos pos1, BlockPos pos2) {
		
		// Captures the box between pos1 and pos2 into a TemplateEB and makes its NBT the main-hand
		// stack's whole tag, carrying over only the existing facing value, so every other key the
		// stack held is dropped; the stack is expected to have a tag already.
		TemplateEB template = new TemplateEB();
		template.takeBlocksFromWorld(player.field_70170_p, pos1, pos2, true, null);
		NBTTagCompound templateTag = template.writeToNBT(new NBTTagCompound());
		NBTTagCompound tag = player.func_184614_ca().func_77978_p();
		templateTag.func_74768_a("facing", tag.func_74762_e("facing"));
			
		player.func_184614_ca().func_77982_d(templateTag);
		// A one-entry ench list with id and level -1 is added; a non-empty ench list makes the
		// stack count as enchanted and show the glint.
		templateTag.func_74782_a("ench", new NBTTagList());
		NBTTagList enchList = templateTag.func_150295_c("ench", Constants.NBT.TAG_COMPOUND);
		NBTTagCompound enchEntry = new NBTTagCompound();
		enchEntry.func_74777_a("id", (short) -1);
		enchEntry.func_74777_a("lvl", (short) -1);
		enchList.func_74742_a(enchEntry);
	}
	
	public static void paste(EntityPlayer player, BlockPos pos, Rotation rotation, Mirror mirror) {
		//read template from the offhand item
		NBTTagCompound tag = player.func_184592_cb().func_77978_p();

		// Rebuilds the template from the offhand tag that copy wrote and places it at pos; mirror
		// and rotation come from the caller, while the other placement settings are set to false
		// or null.
		TemplateEB template = new TemplateEB();
		
		template.read(tag);
		PlacementSettings placementSettings = new PlacementSettings().func_186214_a(mirror).func_186220_a(rotation).func_186222_a(false).func_186218_a(null).func_186225_a(null).func_186226_b(false);
		template.addBlocksToWorldChunk(player.field_70170_p, pos, placementSettings);
	}
	
//==================================================File tools Foot===================

}
