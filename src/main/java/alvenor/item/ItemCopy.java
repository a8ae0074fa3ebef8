/*
 * Passes a marked position and the looked-at position to EBHelper.copy, for creative players on
 * the server. A sneaking use replaces the main-hand stack's whole tag with the target's
 * coordinates and state id, plus the player's pitch class and facing. A plain use reads those
 * coordinates back and hands them, with the current target, to EBHelper.copy. A plain use on a
 * stack with no tag does nothing, so a mark has to come first.
 */
package alvenor.item;

import alvenor.EBHelper;
import alvenor.AlveNor;
import alvenor.config.Config;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemCopy extends Item{

	public ItemCopy(){
		this.func_77627_a(true);
		this.func_77625_d(1);
		this.func_77637_a(AlveNor.tab);
		this.setRegistryName("copy");
		this.func_77655_b("alvenor.copy");
	}
	
	@SideOnly(Side.CLIENT)
	public void initModel() {
		ModelLoader.setCustomModelResourceLocation(this, 0, new ModelResourceLocation(getRegistryName(), "inventory"));
	}
	
	
	@Override
	public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer player, EnumHand handIn) {
		
		// The client returns at once; marking and copying happen on the server.
		if(worldIn.field_72995_K){
			return new ActionResult(EnumActionResult.SUCCESS, player.func_184586_b(handIn));
		}
		// Players not in creative mode get a message and no change.
		if(!player.field_71075_bZ.field_75098_d){
			player.func_145747_a(new TextComponentString("Creative Only"));
			return new ActionResult(EnumActionResult.SUCCESS, player.func_184586_b(handIn));
		}
		if(player.field_71075_bZ.field_75098_d){
			
			ItemStack stack=player.func_184614_ca();
			// The mark and the copy go to the main-hand stack, so a copy used from the off hand
			// does nothing.
			if(stack.func_77973_b()!=this){return new ActionResult(EnumActionResult.PASS, player.func_184586_b(handIn));}
			RayTraceResult look=EBHelper.getLook(player);
			if(look==null){return new ActionResult(EnumActionResult.SUCCESS, player.func_184586_b(handIn));}
			BlockPos pos=look.func_178782_a();
			
			IBlockState state=worldIn.func_180495_p(pos);
			
			int stateid=Block.func_176210_f(state);
			
			
			NBTTagCompound tag=stack.func_77978_p();
			if(player.func_70093_af()){
				setConTag(player,stateid,pos);
				if(tag!=null){
					tag.func_82580_o("ench");
				}
			}else if(tag!=null){
				copy(player,pos);
			}
			
			
		}
		return new ActionResult(EnumActionResult.SUCCESS, player.func_184586_b(handIn));

	}
	
	/**
	 * Builds a new compound rather than editing the old one, so each sneaking use drops every
	 * earlier key and leaves one mark. cHUD is 1 when the pitch is beyond Config.viewAngle upward
	 * (negative pitch), 2 when beyond it downward, and 0 between. facing is the horizontal
	 * direction index, 0 to 3.
	 */
	public void setConTag(EntityPlayer player,int stateid,BlockPos pos){
	

		NBTTagCompound tag=new NBTTagCompound();

		tag.func_74768_a("copy_x", pos.func_177958_n());
		tag.func_74768_a("copy_y", pos.func_177956_o());
		tag.func_74768_a("copy_z", pos.func_177952_p());
		
		tag.func_74757_a("click", true);
		
		int cHUD=0;
		
		if(player.field_70125_A<-Config.viewAngle){
			cHUD=1;
		}else if(player.field_70125_A>Config.viewAngle){
			cHUD=2;
		}
		
		tag.func_74768_a("cHUD", cHUD);
		tag.func_74768_a("facing", player.func_174811_aO().func_176736_b());
		
		tag.func_74768_a("copy_StateId", stateid);
		player.func_184614_ca().func_77982_d(tag);
		
	}
	
    /**
     * The stored mark is the first position given to EBHelper.copy and the current target the
     * second. Missing keys read as 0, so a tag without a mark gives the origin.
     */
    private void copy(EntityPlayer player,BlockPos pos1) {
    	
    	ItemStack heldItem=player.func_184614_ca();
		World world=player.field_70170_p;
			NBTTagCompound tag=heldItem.func_77978_p();
			if(tag==null){return;}
				
			BlockPos pos2=new BlockPos(tag.func_74762_e("copy_x"), tag.func_74762_e("copy_y"), tag.func_74762_e("copy_z"));
			 EBHelper.copy(player,pos2,pos1);
		
	}

}
