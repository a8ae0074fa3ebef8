/*
 * Lets a player record a group of blocks as relative offsets in the held stack's NBT, then
 * rebuild, fill or remove that group somewhere else. func_77659_a is the entry point, and the
 * player's func_70093_af state picks what it does. A first use calls setTag and records an
 * absolute start point. Later uses append offsets from that start point. A func_70093_af use with
 * "click" true calls setEndTag, which normalises and rotates the record and clears "click". After
 * that, func_77659_a rebuilds the record through setBlock, and onBlockStartBreak removes it
 * through deleteBlock. The rotation helpers facingCheck/stateCheck (record time) and
 * facingSet/stateSet (use time) are paired inverses for the same view bucket and facing.
 */
package alvenor.item;

import com.google.common.collect.Sets;

import alvenor.EBHelper;
import alvenor.AlveNor;
import alvenor.config.Config;
import alvenor.init.ItemsEB;

import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemTool;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemCreator extends ItemTool
{
	/**
	 * Passed to the ItemTool constructor as the tool's block set; no other code reads it.
	 */
	private static final Set<Block> EFFECTIVE_ON = Sets.newHashSet(new Block[] {Blocks.field_150344_f, Blocks.field_150342_X, Blocks.field_150364_r, Blocks.field_150363_s, Blocks.field_150486_ae, Blocks.field_150423_aK, Blocks.field_150428_aP, Blocks.field_150440_ba, Blocks.field_150468_ap, Blocks.field_150471_bO, Blocks.field_150452_aw, Blocks.field_150408_cc, Blocks.field_150365_q, Blocks.field_150347_e, Blocks.field_150319_E, Blocks.field_150484_ah, Blocks.field_150482_ag, Blocks.field_150334_T, Blocks.field_150318_D, Blocks.field_150340_R, Blocks.field_150352_o, Blocks.field_150432_aD, Blocks.field_150339_S, Blocks.field_150366_p, Blocks.field_150368_y, Blocks.field_150369_x, Blocks.field_150439_ay, Blocks.field_150341_Y, Blocks.field_150424_aL, Blocks.field_150403_cj, Blocks.field_150448_aq, Blocks.field_150450_ax, Blocks.field_150322_A, Blocks.field_180395_cM, Blocks.field_150348_b, Blocks.field_150333_U, Blocks.field_150430_aB, Blocks.field_150456_au, Blocks.field_150435_aG, Blocks.field_150346_d, Blocks.field_150458_ak, Blocks.field_150349_c, Blocks.field_150351_n, Blocks.field_150391_bh, Blocks.field_150354_m, Blocks.field_150433_aE, Blocks.field_150431_aC, Blocks.field_150425_aM, Blocks.field_185774_da});

	  public ItemCreator()
	  {
		  // Uses ToolMaterial.DIAMOND as the tool material together with EFFECTIVE_ON.
		  super(ToolMaterial.DIAMOND, EFFECTIVE_ON);
		 this.func_77627_a(true);
		 this.func_77625_d(1);
		 this.func_77637_a(AlveNor.tab);
	  	 this.func_77655_b("alvenor.creator");
	     this.setRegistryName("creator");
	  }

  	@SideOnly(Side.CLIENT)
	public void initModel() {
		ModelLoader.setCustomModelResourceLocation(this, 0, new ModelResourceLocation(getRegistryName(), "inventory"));
	}  
  	/**
  	 * Removes the recorded group only when a tag exists and "click" is false, that is, after
  	 * setEndTag has closed the recording. It returns false whether or not anything was removed.
  	 */
  	@Override
    public boolean onBlockStartBreak( ItemStack itemstack, BlockPos pos, EntityPlayer player)
    {
		NBTTagCompound tag=itemstack.func_77978_p();
    	if(tag!=null&&!tag.func_74767_n("click")){		    
		    // The group is anchored at the broken block itself, not at a face-offset point as in
		    // setBlock.
		    this.deleteBlock(itemstack, player.field_70170_p, pos, player);
    	 }
		 return false;  
    }	  
	@Override	
	public boolean func_179218_a(ItemStack stack, World worldIn, IBlockState state, BlockPos pos, EntityLivingBase entityLiving)
	{
		// Blocks whose func_185887_b value is exactly 0 cost nothing; all others cost
		// func_77972_a(1). The method always returns true.
		if(state.func_185887_b(worldIn, pos) != 0.0F)
		{
			 stack.func_77972_a(1, entityLiving);
		}
	        return true;
	}
  	@Override
    public boolean onLeftClickEntity(ItemStack stack, EntityPlayer player, Entity entity)
    {
		// An early exit returns false when the func_184592_cb item equals
		// Item.func_150898_a(Blocks.field_150350_a), before any cost or lift is applied.
		if(player.func_184592_cb().func_77973_b()==Item.func_150898_a(Blocks.field_150350_a)){
	        return false;
		}
    	// An EntityEnderman costs func_77972_a(50) on every hit, whatever the other hand holds.
    	if(entity instanceof EntityEnderman){
	    	stack.func_77972_a(50, player);
    	}
  	
    	// The lift only happens when the func_184592_cb item is Items.field_151079_bi. Every path
    	// through this method returns false.
    	if(player.func_184592_cb().func_77973_b().equals(Items.field_151079_bi)){
    		
    	    // climb through free air above the entity, stopping below the first solid block
    	    int s=0;int m=(int) (Math.random()*30);   	     	
    	    for(int i=0;i<m;i++){
    	    	if(entity.field_70170_p.func_180495_p(new BlockPos((int)Math.floor(entity.field_70165_t), (int)entity.field_70163_u+i, (int)Math.floor(entity.field_70161_v)))==Blocks.field_150350_a.func_176223_P()){	    	    	
    	    	 s++;
    	    	}else{
    	    	// m starts at a random 0..29 and shrinks to one less than the matching blocks
    	    	// counted. For example, with m=20 and matches at heights 0..4 but not 5, s=5 and m
    	    	// becomes 4. With no match at height 0, m becomes 0. If the loop runs out without
    	    	// a mismatch, m keeps its random value.
    	    	if(s==0){m=s;}else{m=s-1;}
    	    	    break;
    	    	}
    	    } 	    
    		entity.field_70170_p.func_184148_a(null, entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, SoundEvents.field_187534_aX, SoundCategory.HOSTILE, 1F, 1.0F);

    		// The entity is moved straight up by m blocks with yaw and pitch set to 0. When m is
    		// 0, only the sound plays and the entity stays put.
    		entity.func_70012_b(entity.field_70165_t,entity.field_70163_u+m, entity.field_70161_v, 0.0F, 0.0F);
			   // While field_75098_d is false, each lift uses up one func_184592_cb item through
			   // func_190918_g(1) and adds func_77972_a(50) to this stack.
			   if (!player.field_71075_bZ.field_75098_d){
				   player.func_184592_cb().func_190918_g(1);
			    	stack.func_77972_a(50, player);
			   }
    		return false;
    	}
  		return false;
    	

}
  	
  	
	/**
	 * Every hit costs func_77972_a(1) and returns true. An EntityEnderman target is replaced by a
	 * dropped Items.field_151079_bi. Any other target has a 1 in 100 chance of being lifted.
	 */
	@Override
	public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker)
	{
		int s=0;
		stack.func_77972_a(1, attacker);
		if(target instanceof EntityEnderman){
			target.field_70170_p.func_184148_a(null, target.field_70165_t, target.field_70163_u+target.func_70047_e(), target.field_70161_v, SoundEvents.field_187534_aX, SoundCategory.HOSTILE, 1F, 1.0F);

			// The drop is spawned half a block offset from the target's coordinates, and then
			// func_70106_y is called on the target.
			EntityItem ei = new EntityItem(target.field_70170_p,target.field_70165_t+0.5D,target.field_70163_u+0.5D,target.field_70161_v+0.5D,new ItemStack(Items.field_151079_bi));
			ei.func_174869_p();
			target.field_70170_p.func_72838_d(ei);
			target.func_70106_y();
		}else{
	    int m=(int) (Math.random()*100);
	    int s1=(int) (Math.random()*30);
	    // m is 0..99, so only m==7 triggers the lift, which gives a 1 in 100 chance per hit.
	    if(m==7){
	    for(int i=0;i<s1;i++){
	    	if(target.field_70170_p.func_180495_p(new BlockPos((int)Math.floor(target.field_70165_t), (int)target.field_70163_u+i, (int)Math.floor(target.field_70161_v)))==Blocks.field_150350_a.func_176223_P()){	    	    	
	    	 s++;
	    	}else{
	    	// This uses the same upward scan as onLeftClickEntity, with s counting matches. For
	    	// example, with s1=12 and a mismatch at height 3, s1 becomes 2.
	    	if(s==0){s1=s;}else{s1=s-1;}
	    	    break;
	    	}
	    }	
		target.field_70170_p.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v, SoundEvents.field_187534_aX, SoundCategory.HOSTILE, 1F, 1.0F);
		target.func_70012_b(target.field_70165_t,target.field_70163_u+s1, target.field_70161_v, 0.0F, 0.0F);
		return true;
	    }return true;
	   }
		return true;
	}	
  	
	/**
	 * The server-side dispatcher for the record, place and paste actions. It returns SUCCESS on
	 * every path.
	 */
	@Override
	public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) 
	{ 

	   
		// When field_72995_K is true, it returns at once, so all NBT writes and block changes
		// below happen only when it is false.
		if(worldIn.field_72995_K){
			return new ActionResult(EnumActionResult.SUCCESS, playerIn.func_184586_b(handIn));
		}
		 // When EBHelper.getLook finds nothing, it returns SUCCESS without touching the tag.
		 RayTraceResult trace =EBHelper.getLook(playerIn);
		
	     if(trace==null){
			return new ActionResult(EnumActionResult.SUCCESS, playerIn.func_184586_b(handIn));
		}
	     BlockPos pos=trace.func_178782_a();
		 EnumFacing facing = trace.field_178784_b;  
        ItemStack itemstack = playerIn.func_184586_b(handIn);	
		NBTTagCompound tag=itemstack.func_77978_p();
        // An ItemsEB.copy item in func_184592_cb takes priority over every recording and placing
        // branch below.
        if(playerIn.func_184592_cb().func_77973_b()==ItemsEB.copy){
    		paste(playerIn.func_184592_cb(), playerIn, worldIn,trace.func_178782_a(),trace.field_178784_b);   		
    		return new ActionResult(EnumActionResult.SUCCESS, playerIn.func_184586_b(handIn));
        }
		if(playerIn.func_70093_af()){	
	    	// A func_70093_af use with no tag or with "click" false starts a new recording.
	    	// func_77982_d(null) comes before setTag, whose null-tag branch stores the absolute
	    	// start point.
	    	if(tag==null||!tag.func_74767_n("click")){
		        playerIn.func_146105_b(new TextComponentTranslation("START POINT:"+pos), true);	          
	    	    itemstack.func_77982_d(null);
	    	    this.setTag(itemstack, playerIn, worldIn,pos,facing);	
	    	    }else if(tag!=null||tag.func_74767_n("click")){
		        playerIn.func_146105_b(new TextComponentTranslation("END POINT:"+pos), true);		 
	    	    this.setEndTag(itemstack, playerIn, worldIn,pos);
	    	}
		}else if(tag!=null){
			// While "click" is true, each plain use appends the looked-at block as another point.
			// Once "click" is false, the use places the record.
			if(tag.func_74767_n("click")){
			    playerIn.func_146105_b(new TextComponentTranslation("POINT:"+pos), true);
				this.setTag(itemstack, playerIn, worldIn,pos, facing);
			}else{			
		        this.setBlock(itemstack, playerIn, worldIn, trace.func_178782_a(), trace.field_178784_b);
			}
		}
    	// Runs after every non-paste branch on the block at the traced position, using that
    	// block's current state.
    	worldIn.func_180495_p(pos).func_177230_c().func_180663_b(worldIn, pos, worldIn.func_180495_p(pos));	      
        return new ActionResult(EnumActionResult.SUCCESS, playerIn.func_184586_b(handIn));
	}	

	 /**
	  * Rebuilds through EBHelper.paste at the block beyond the hit face, rotated from the facing
	  * stored in the func_184592_cb stack's tag to the player's current facing. It does nothing
	  * when that tag is null.
	  */
	 private void paste(ItemStack stack, EntityPlayer playerIn, World worldIn, BlockPos pos,EnumFacing facing){

			
			int px=pos.func_177967_a(facing,1).func_177958_n();
			int py=pos.func_177967_a(facing,1).func_177956_o();
			int pz=pos.func_177967_a(facing,1).func_177952_p();
			Rotation r=Rotation.NONE;
			Mirror m=Mirror.NONE;
			// The tag comes from func_184592_cb again rather than from the stack parameter.
			NBTTagCompound tag=playerIn.func_184592_cb().func_77978_p();
			if(tag!=null){
				int f1=0,f2=0;	
				// The facing is decoded with func_176731_b. Any facing other than the four listed
				// maps to 0, the same as NORTH.
				EnumFacing pf=EnumFacing.func_176731_b(tag.func_74762_e("facing"));
				switch(pf){
				case NORTH:f1=0;break;
				case EAST:f1=1;break;
				case SOUTH:f1=2;break;
				case WEST:f1=3;break;
				default: f1=0;break;
				}
				EnumFacing sf=playerIn.func_174811_aO();
				switch(sf){
				case NORTH:f2=0;break;
				case EAST:f2=1;break;
				case SOUTH:f2=2;break;
				case WEST:f2=3;break;
				default: f2=0;break;
				}
				// rotation between the copied facing and the current facing
				int c=f1-f2;
				// Example: stored EAST (f1=1) and current SOUTH (f2=2) give c=-1, which is
				// CLOCKWISE_90. Stored WEST (3) and current NORTH (0) give c=3, also CLOCKWISE_90.
				// c=±2 gives CLOCKWISE_180.
				if(c==0){r=Rotation.NONE;}
				else if(c==-1||c==3){r=Rotation.CLOCKWISE_90;}
				else if(c==1||c==-3){r=Rotation.COUNTERCLOCKWISE_90;}
				else if(c==2||c==-2){r=Rotation.CLOCKWISE_180;}
				// With func_70093_af set, the mirror depends only on the stored facing. EAST or
				// WEST gives LEFT_RIGHT, and NORTH, SOUTH or the default gives FRONT_BACK.
				if(playerIn.func_70093_af()){
					if(f1==1||f1==3){
					 m=Mirror.LEFT_RIGHT;
					}if(f1==0||f1==2){
					m=Mirror.FRONT_BACK;
					}
				}
				EBHelper.paste(playerIn,new BlockPos(px,py,pz),r,m);
			}
	 }
	 
	 /**
	  * With field_75098_d set, func_175655_b is called with false and there is no cost. Otherwise
	  * it is called with true and costs func_77972_a(2) per block.
	  */
	 private void spawnBlock ( ItemStack stack, World worldIn, BlockPos pos, EntityPlayer player){
		
		if(player.field_71075_bZ.field_75098_d)
		{
			worldIn.func_175655_b(pos, false);
		}else{
			worldIn.func_175655_b(pos, true);
			stack.func_77972_a(2, player);	
		   }
	   }
	 
     /**
      * The precondition is a tag holding equal-length pos_x/pos_y/pos_z arrays. onBlockStartBreak
      * checks that the tag is non-null.
      */
     private void deleteBlock(ItemStack stack , World worldIn, BlockPos pos, EntityPlayer player)
	    {
		  NBTTagCompound tag=stack.func_77978_p();
	 	  int[] pos_x=tag.func_74759_k("pos_x");
		  int[] pos_y=tag.func_74759_k("pos_y");
		  int[] pos_z=tag.func_74759_k("pos_z");
	      // Offsets are turned for the player's current view bucket and facing. facingSet undoes
	      // the record-time turn from facingCheck when the player faces the same way as during
	      // recording.
	      BlockPos p[]=this.facingSet(player,pos_x,pos_y,pos_z);
		  
			for(int i=0;i<pos_x.length;i++){
				BlockPos bp =new BlockPos(pos.func_177958_n()+p[i].func_177958_n(), pos.func_177956_o()+p[i].func_177956_o(), pos.func_177952_p()+p[i].func_177952_p());
				// Blocks.field_150357_h is never removed. Every other block at the offsets goes
				// through spawnBlock, including entry 0 at the broken position itself.
				if(worldIn.func_180495_p(bp).func_177230_c()!=Blocks.field_150357_h){
				      this.spawnBlock(stack, worldIn,bp,player);	
				}
		   }
	   } 
	 /**
	  * Called only from func_77659_a with a non-null tag whose "click" is false. The group is
	  * anchored one step out from the hit face.
	  */
	 private void setBlock(ItemStack stack , EntityPlayer playerIn, World worldIn, BlockPos pos,EnumFacing facing)
	    {
		  NBTTagCompound tag=stack.func_77978_p();
	 	  int[] pos_x=tag.func_74759_k("pos_x");
		  int[] pos_y=tag.func_74759_k("pos_y");
		  int[] pos_z=tag.func_74759_k("pos_z");			  		    	         
			int px=pos.func_177967_a(facing,1).func_177958_n();
			int py=pos.func_177967_a(facing,1).func_177956_o();
			int pz=pos.func_177967_a(facing,1).func_177952_p();

				// When func_190926_b is true for the func_184592_cb stack, the recorded block
				// states are replayed. Otherwise every offset is filled with a single state built
				// from that stack.
				if(playerIn.func_184592_cb().func_190926_b()){		
		      BlockPos p[]=this.facingSet(playerIn,pos_x,pos_y,pos_z);
		  	  // blockStateId runs in parallel with the position arrays, so s[i] is placed at p[i].
		  	  int[] blockStateId=tag.func_74759_k("blockStateId");
		      int s[]=this.stateSet(playerIn,blockStateId);
		      for (int i=0;i<pos_x.length;i++){
		    	  int stateId=s[i];
		    	  BlockPos bp =new BlockPos(px+p[i].func_177958_n(), py+p[i].func_177956_o(), pz+p[i].func_177952_p());  
		    	  EBHelper.setBlock(playerIn,stateId, bp);		    	  
		      }
		      return;
				}
		   // fill every stored position with the block held in the off hand
		   int id=Item.func_150891_b(playerIn.func_184592_cb().func_77973_b());
		   int meta=playerIn.func_184592_cb().func_77960_j();
		   // The state number packs the item id with the metadata shifted left by 12. For example,
		   // id 5 and meta 2 give 5 + 8192 = 8197. The result is then turned by setBlockState for
		   // the current facing.
		   IBlockState state=this.setBlockState (playerIn,Block.func_176220_d(id+(meta<<12)));	     
		   BlockPos p[]=this.facingSet(playerIn,pos_x,pos_y,pos_z);
		  
		   for(int i=0;i<pos_x.length;i++){
		    	  BlockPos bp =new BlockPos(px+p[i].func_177958_n(), py+p[i].func_177956_o(), pz+p[i].func_177952_p());  
		    	  EBHelper.setBlock(playerIn,Block.func_176210_f(state), bp);    	  
		     }		

	   } 	 
	 
	 /**
	  * Turns a fill state by facing: NORTH uses COUNTERCLOCKWISE_90, SOUTH uses CLOCKWISE_90, WEST
	  * uses CLOCKWISE_180 and EAST uses NONE. Any other facing returns the state unchanged.
	  */
	 private IBlockState setBlockState (EntityPlayer playerIn,IBlockState state){
		IBlockState s=state;
		EnumFacing facing=playerIn.func_174811_aO();
		if(facing.equals(EnumFacing.NORTH)){
		 s=state.func_185907_a(Rotation.COUNTERCLOCKWISE_90);
		}
		if(facing.equals(EnumFacing.SOUTH)){
		 s=state.func_185907_a(Rotation.CLOCKWISE_90);
		}
		if(facing.equals(EnumFacing.WEST)){
		 s=state.func_185907_a(Rotation.CLOCKWISE_180);
		}
		if(facing.equals(EnumFacing.EAST)){
		 s=state.func_185907_a(Rotation.NONE);
		}
		 return s;
	 }
  	 /**
  	  * Closes a recording. It appends the end point, makes every entry relative, turns offsets and
  	  * states back to the NORTH frame using the stored cHUD and facing, clears "click", removes
  	  * "ench", and then calls cutBlock.
  	  */
  	 private void setEndTag(ItemStack stack ,EntityPlayer playerIn, World worldIn, BlockPos pos)
	  {
		 
		  NBTTagCompound tag=stack.func_77978_p();
	 	  int[] x=tag.func_74759_k("pos_x");
		  int[] y=tag.func_74759_k("pos_y");
		  int[] z=tag.func_74759_k("pos_z");
		  // s is the count of points recorded so far. The new arrays are one longer so the end
		  // point fits at index s.
		  int s=x.length;
		  int pos_x[]=new int[s+1];
		  int pos_y[]=new int[s+1];
		  int pos_z[]=new int[s+1];
		  for(int i=0;i<s;i++)
		  {
		  pos_x[i]=x[i];
		  pos_y[i]=y[i];
		  pos_z[i]=z[i];
		  }
		  // The end offset must be computed while pos_x[0] still holds the absolute start. For
		  // example, {10,3} with an end x of 12 becomes {10,3,2}, and zeroing index 0 below gives
		  // {0,3,2}.
		  pos_x[s]=pos.func_177958_n()-pos_x[0];
		  pos_y[s]=pos.func_177956_o()-pos_y[0];
		  pos_z[s]=pos.func_177952_p()-pos_z[0];	
		  // After this step, entry 0 is offset (0,0,0), and that is the form setBlock and
		  // deleteBlock expect.
		  pos_x[0]=0;
		  pos_y[0]=0;
		  pos_z[0]=0;	
	      // facingCheck reads the cHUD and facing saved at the start, so the turn matches the
	      // direction the recording began in, not where the player looks now.
	      BlockPos p[]=this.facingCheck(stack, pos_x, pos_y, pos_z);
		   for(int i=0;i<s+1;i++)
			  {
			  pos_x[i]=p[i].func_177958_n();
			  pos_y[i]=p[i].func_177956_o();
			  pos_z[i]=p[i].func_177952_p();
			  }
		  tag.func_74783_a("pos_x", pos_x);
		  tag.func_74783_a("pos_y", pos_y);
		  tag.func_74783_a("pos_z", pos_z);
		  tag.func_74757_a("click", false);	
		  int[] stateId=tag.func_74759_k("blockStateId");
		  int[] blockStateId=new int[s+1];
		  for(int i=0;i<s;i++)
		  {
		  blockStateId[i]=stateId[i];
		  }
		  blockStateId[s]=Block.func_176210_f(worldIn.func_180495_p(pos));	
		  // States are turned with the same stored facing: SOUTH by 180, WEST by CLOCKWISE_90 and
		  // EAST by COUNTERCLOCKWISE_90. stateSet applies the opposite turns when the record is
		  // placed.
		  int turnedStateId[] = this.stateCheck(stack, blockStateId);
		  tag.func_74783_a  ("blockStateId", turnedStateId);		
	      stack.func_77982_d(tag);
	    // This removes the placeholder "ench" list that setTag added while recording.
	    tag.func_82580_o("ench");
		this.cutBlock(stack, playerIn, worldIn, pos);	
	  }
  	 /**
  	  * With no tag, it stores the absolute start point, its state, the view bucket and the facing.
  	  * With a tag, it appends the point as an offset from entry 0. In both cases it sets "click"
  	  * true and adds the "ench" placeholder.
  	  */
  	 private void setTag(ItemStack stack ,EntityPlayer playerIn, World worldIn, BlockPos pos,EnumFacing facing)
	  {
		  NBTTagCompound tag=stack.func_77978_p();
		  if(tag==null){
			 tag=new NBTTagCompound();
			 int pos_x[]=new int[1];
			 int pos_y[]=new int[1];
			 int pos_z[]=new int[1];
			 pos_x[0]=pos.func_177958_n();
			 pos_y[0]=pos.func_177956_o();
			 pos_z[0]=pos.func_177952_p();			 
			 tag.func_74783_a("pos_x", pos_x);
			 tag.func_74783_a("pos_y", pos_y);
			 tag.func_74783_a("pos_z", pos_z);
			 // 0 = level view, 1 = looking up, 2 = looking down
			 int cHUD=0;
		     // Pitch field_70125_A below -Config.viewAngle gives 1 and above +Config.viewAngle
		     // gives 2. Values inside the band, including the bounds themselves, give 0.
		     if(playerIn.field_70125_A<-Config.viewAngle){cHUD=1;}else if(playerIn.field_70125_A>Config.viewAngle){cHUD=2;}
			 tag.func_74768_a("cHUD",cHUD);
			 // The facing is stored as func_176745_a of the player's func_174811_aO. facingCheck
			 // and stateCheck decode it later with func_82600_a.
			 tag.func_74768_a("facing", playerIn.func_174811_aO().func_176745_a());
			 int blockStateId[]=new int[1];
			 blockStateId[0]=Block.func_176210_f(worldIn.func_180495_p(pos));
			 tag.func_74783_a  ("blockStateId", blockStateId);
		  }
		  else{
	 	  // Extending a recording assumes index 0 is still absolute, which holds until setEndTag
	 	  // zeroes it.
	 	  int[] x=tag.func_74759_k("pos_x");
		  int[] y=tag.func_74759_k("pos_y");
		  int[] z=tag.func_74759_k("pos_z");
		  int s=x.length;
		  int pos_x[]=new int[s+1];
		  int pos_y[]=new int[s+1];
		  int pos_z[]=new int[s+1];
		  for(int i=0;i<s;i++)
		  {
		  pos_x[i]=x[i];
		  pos_y[i]=y[i];
		  pos_z[i]=z[i];
		  }
		  // Example: a start x of 10 and a new x of 13 store 3, so pos_x becomes {10,3}.
		  pos_x[s]=pos.func_177958_n()-pos_x[0];
		  pos_y[s]=pos.func_177956_o()-pos_y[0];
		  pos_z[s]=pos.func_177952_p()-pos_z[0];	
		  tag.func_74783_a("pos_x", pos_x);
		  tag.func_74783_a("pos_y", pos_y);
		  tag.func_74783_a("pos_z", pos_z);
		  int[] stateId=tag.func_74759_k("blockStateId");
		  int[] blockStateId=new int[s+1];
		  for(int i=0;i<s;i++)
		  {
		  blockStateId[i]=stateId[i];
		  }
		  blockStateId[s]=Block.func_176210_f(worldIn.func_180495_p(pos));	
		  tag.func_74783_a  ("blockStateId", blockStateId);
		  }
		  
		  // "click" true routes the next plain use to setTag and the next func_70093_af use to
		  // setEndTag.
		  tag.func_74757_a("click", true);	
	      stack.func_77982_d(tag);
	      // placeholder enchantment entry so the item glints while recording
	      tag.func_74782_a("ench", new NBTTagList());
	      NBTTagList enchList = tag.func_150295_c("ench", Constants.NBT.TAG_COMPOUND);
	      NBTTagCompound enchEntry = new NBTTagCompound();
	      enchEntry.func_74777_a("id", (short) -1);
	      enchEntry.func_74777_a("lvl",(short) -1);
	      enchList.func_74742_a(enchEntry);
		  
		  
		  // With Config.cut_mode on, every recorded point is also cut as it is added.
		  this.cutBlock(stack, playerIn, worldIn, pos);	
	  }
	 /**
	  * With Config.cut_mode off, the block stays. With player.field_71075_bZ.field_75098_d set, the
	  * block is simply removed. Otherwise Blocks.field_150357_h stays, as in deleteBlock, and any
	  * other block gives an EntityItem and is removed, but only off the client, while func_77972_a
	  * with 10 runs on either side.
	  */
	 private void cutBlock(ItemStack stack ,EntityPlayer playerIn, World worldIn, BlockPos pos)
	    {
		  if (!Config.cut_mode) return;
		  if (playerIn.field_71075_bZ.field_75098_d)
		    {
	    		worldIn.func_175698_g(pos);
		    }else if(worldIn.func_180495_p(pos).func_177230_c()!=Blocks.field_150357_h){  			
	            // The drop is built from the block's item with the metadata from func_180651_a,
	            // before the field_72995_K check, so it is only spawned when that check passes.
	            EntityItem ei = new EntityItem(worldIn,pos.func_177958_n()+0.5D,pos.func_177956_o()+0.5D,pos.func_177952_p()+0.5D,new ItemStack(Item.func_150898_a(worldIn.func_180495_p(pos).func_177230_c()),1,worldIn.func_180495_p(pos).func_177230_c().func_180651_a(worldIn.func_180495_p(pos))));
	            
	            ei.func_174869_p();
	            if(!worldIn.field_72995_K)
	            {
	         	   worldIn.func_72838_d(ei);
	         	   worldIn.func_175698_g(pos);
	            }
	            stack.func_77972_a(10, playerIn);
		    }	 
	   } 
	 /**
	  * Maps NORTH-frame offsets to the player's current view bucket and facing by swapping and
	  * negating axes. For example, at level view facing SOUTH, (3,0,1) becomes (-3,0,-1), and
	  * facing WEST it becomes (1,0,-3).
	  */
	 public static BlockPos[] facingSet ( EntityPlayer playerIn, int[] x, int[] y, int[] z){
		   	BlockPos p[] =new BlockPos[x.length];
		    EnumFacing facing=playerIn.func_174811_aO();
		    int cHUD=0;
		    // The bucket is worked out from the live pitch with the same thresholds setTag uses,
		    // so the caller's current view can differ from the recorded one.
		    if(playerIn.field_70125_A<-Config.viewAngle){cHUD=1;}else if(playerIn.field_70125_A>Config.viewAngle){cHUD=2;}
		    
		    
		    // Each of the twelve bucket/facing pairs fills p only in its own loop. For any other
		    // facing, the entries keep their default value.
		    if(cHUD==0&&facing.equals(EnumFacing.NORTH)){
			 for(int i=0;i<x.length;i++){	
			 p[i] =new BlockPos(x[i],y[i],z[i]);
		   	}
		    }
		    if(cHUD==0&&facing.equals(EnumFacing.SOUTH)){
				 for(int i=0;i<x.length;i++){		
				 p[i] =new BlockPos(-x[i],y[i],-z[i]);
			   	}
			    }
		    if(cHUD==0&&facing.equals(EnumFacing.WEST)){
				 for(int i=0;i<x.length;i++){		
				 p[i] =new BlockPos(z[i],y[i],-x[i]);
			   	} 	
			    }
		    if(cHUD==0&&facing.equals(EnumFacing.EAST)){
				 for(int i=0;i<x.length;i++){		
				 p[i] =new BlockPos(-z[i],y[i],x[i]);
			   	} 	
			    }
		    if(cHUD==1&&facing.equals(EnumFacing.NORTH)){
				 for(int i=0;i<x.length;i++){		
				 p[i] =new BlockPos(x[i],-z[i],y[i]);
			   	} 	
			    }
		    if(cHUD==1&&facing.equals(EnumFacing.SOUTH)){
				 for(int i=0;i<x.length;i++){		
				 p[i] =new BlockPos(-x[i],-z[i],-y[i]);
			   	} 	
			    }
		    if(cHUD==1&&facing.equals(EnumFacing.WEST)){
				 for(int i=0;i<x.length;i++){		
				 p[i] =new BlockPos(y[i],-z[i],-x[i]);
			   	} 	
			    }
		    if(cHUD==1&&facing.equals(EnumFacing.EAST)){
				 for(int i=0;i<x.length;i++){		
				 p[i] =new BlockPos(-y[i],-z[i],x[i]);
			   	} 	
			    }
		    if(cHUD==2&&facing.equals(EnumFacing.NORTH)){
				 for(int i=0;i<x.length;i++){		
				 p[i] =new BlockPos(x[i],z[i],-y[i]);
			   	} 	
			    }
		    if(cHUD==2&&facing.equals(EnumFacing.SOUTH)){
				 for(int i=0;i<x.length;i++){		
				 p[i] =new BlockPos(-x[i],z[i],y[i]);
			   	} 	
			    }
		    if(cHUD==2&&facing.equals(EnumFacing.WEST)){
				 for(int i=0;i<x.length;i++){		
				 p[i] =new BlockPos(-y[i],z[i],-x[i]);
			   	} 	
			    }
		    if(cHUD==2&&facing.equals(EnumFacing.EAST)){
				 for(int i=0;i<x.length;i++){		
				 p[i] =new BlockPos(y[i],z[i],x[i]);
			   	} 	
			    }
		    return p;
	   }
	   /**
	    * Maps offsets recorded in the stored cHUD/facing frame into the NORTH frame. For each of
	    * the twelve pairs, facingSet with the same pair maps the result back. For example, at
	    * level view facing WEST, (3,0,1) becomes (-1,0,3), and facingSet returns (3,0,1).
	    */
	   public BlockPos[] facingCheck(ItemStack stack,int[] x, int[] y, int[] z){
		   	BlockPos p[] =new BlockPos[x.length];
		    NBTTagCompound tag=stack.func_77978_p();
		    // The tag must already hold "cHUD" and "facing", which setTag's first call writes.
		    int cHUD=tag.func_74762_e("cHUD");
		    EnumFacing facing=EnumFacing.func_82600_a(tag.func_74762_e("facing"));
		    if(cHUD==0&&facing.equals(EnumFacing.NORTH)){
			 for(int i=0;i<x.length;i++){	
			 p[i] =new BlockPos(x[i],y[i],z[i]);
		   	 }
		    }
		    if(cHUD==0&&facing.equals(EnumFacing.SOUTH)){
				 for(int i=0;i<x.length;i++){		
				 p[i] =new BlockPos(-x[i],y[i],-z[i]);
			   	}
			    }
		    if(cHUD==0&&facing.equals(EnumFacing.WEST)){
				 for(int i=0;i<x.length;i++){		
				 p[i] =new BlockPos(-z[i],y[i],x[i]);
			   	} 	
			    }
		    if(cHUD==0&&facing.equals(EnumFacing.EAST)){
				 for(int i=0;i<x.length;i++){		
				 p[i] =new BlockPos(z[i],y[i],-x[i]);
			   	} 	
			    }
		    if(cHUD==1&&facing.equals(EnumFacing.NORTH)){
				 for(int i=0;i<x.length;i++){		
				 p[i] =new BlockPos(x[i],z[i],-y[i]);
			   	} 	
			    }
		    if(cHUD==1&&facing.equals(EnumFacing.SOUTH)){
				 for(int i=0;i<x.length;i++){		
				 p[i] =new BlockPos(-x[i],-z[i],-y[i]);
			   	} 	
			    }
		    if(cHUD==1&&facing.equals(EnumFacing.WEST)){
				 for(int i=0;i<x.length;i++){		
				 p[i] =new BlockPos(-z[i],x[i],-y[i]);
			   	} 	
			    }
		    if(cHUD==1&&facing.equals(EnumFacing.EAST)){
				 for(int i=0;i<x.length;i++){		
				 p[i] =new BlockPos(z[i],-x[i],-y[i]);
			   	} 	
			    }
		    if(cHUD==2&&facing.equals(EnumFacing.NORTH)){
				 for(int i=0;i<x.length;i++){		
				 p[i] =new BlockPos(x[i],-z[i],y[i]);
			   	} 	
			    }
		    if(cHUD==2&&facing.equals(EnumFacing.SOUTH)){
				 for(int i=0;i<x.length;i++){		
				 p[i] =new BlockPos(-x[i],z[i],y[i]);
			   	} 	
			    }
		    if(cHUD==2&&facing.equals(EnumFacing.WEST)){
				 for(int i=0;i<x.length;i++){		
				 p[i] =new BlockPos(-z[i],-x[i],y[i]);
			   	} 	
			    }
		    if(cHUD==2&&facing.equals(EnumFacing.EAST)){
				 for(int i=0;i<x.length;i++){		
				 p[i] =new BlockPos(z[i],x[i],y[i]);
			   	} 	
			    }
		    return p;
	   }
	  /**
	   * Turns recorded state numbers into the NORTH frame using only the stored facing. cHUD picks
	   * a branch, but all three buckets apply the same rotations.
	   */
	  public int[] stateCheck(ItemStack stack,int[] stateId){
	    	int s[] =new int[stateId.length];
		    NBTTagCompound tag=stack.func_77978_p();
		    int cHUD=tag.func_74762_e("cHUD");
		    EnumFacing facing=EnumFacing.func_82600_a(tag.func_74762_e("facing"));
		    // Each state number is decoded with Block.func_176220_d, rotated with func_185907_a,
		    // and encoded again with Block.func_176210_f.
		    if(cHUD==0&&facing.equals(EnumFacing.NORTH)){
				 for(int i=0;i<s.length;i++){		
				 s[i] =Block.func_176210_f(Block.func_176220_d(stateId[i]).func_185907_a(Rotation.NONE));
			   	} 	
			    }
		    if(cHUD==0&&facing.equals(EnumFacing.SOUTH)){
				 for(int i=0;i<s.length;i++){		
				 s[i] =Block.func_176210_f(Block.func_176220_d(stateId[i]).func_185907_a(Rotation.CLOCKWISE_180));
			   	} 	
			    }
		    if(cHUD==0&&facing.equals(EnumFacing.WEST)){
				 for(int i=0;i<s.length;i++){		
				 s[i] =Block.func_176210_f(Block.func_176220_d(stateId[i]).func_185907_a(Rotation.CLOCKWISE_90));
			   	} 	
			    }
		    if(cHUD==0&&facing.equals(EnumFacing.EAST)){
				 for(int i=0;i<s.length;i++){		
				 s[i] =Block.func_176210_f(Block.func_176220_d(stateId[i]).func_185907_a(Rotation.COUNTERCLOCKWISE_90));
			   	} 	
			    }
		    if(cHUD==1&&facing.equals(EnumFacing.NORTH)){
				 for(int i=0;i<s.length;i++){		
				 s[i] =Block.func_176210_f(Block.func_176220_d(stateId[i]).func_185907_a(Rotation.NONE));
			   	} 	
			    }
		    if(cHUD==1&&facing.equals(EnumFacing.SOUTH)){
				 for(int i=0;i<s.length;i++){		
				 s[i] =Block.func_176210_f(Block.func_176220_d(stateId[i]).func_185907_a(Rotation.CLOCKWISE_180));
			   	} 	
			    }
		    if(cHUD==1&&facing.equals(EnumFacing.WEST)){
				 for(int i=0;i<s.length;i++){		
				 s[i] =Block.func_176210_f(Block.func_176220_d(stateId[i]).func_185907_a(Rotation.CLOCKWISE_90));
			   	} 	
			    }
		    if(cHUD==1&&facing.equals(EnumFacing.EAST)){
				 for(int i=0;i<s.length;i++){		
				 s[i] =Block.func_176210_f(Block.func_176220_d(stateId[i]).func_185907_a(Rotation.COUNTERCLOCKWISE_90));
			   	} 	
			    }
		    if(cHUD==2&&facing.equals(EnumFacing.NORTH)){
				 for(int i=0;i<s.length;i++){		
				 s[i] =Block.func_176210_f(Block.func_176220_d(stateId[i]).func_185907_a(Rotation.NONE));
			   	} 	
			    }
		    if(cHUD==2&&facing.equals(EnumFacing.SOUTH)){
				 for(int i=0;i<s.length;i++){		
				 s[i] =Block.func_176210_f(Block.func_176220_d(stateId[i]).func_185907_a(Rotation.CLOCKWISE_180));
			   	} 	
			    }
		    if(cHUD==2&&facing.equals(EnumFacing.WEST)){
				 for(int i=0;i<s.length;i++){		
				 s[i] =Block.func_176210_f(Block.func_176220_d(stateId[i]).func_185907_a(Rotation.CLOCKWISE_90));
			   	} 	
			    }
		    if(cHUD==2&&facing.equals(EnumFacing.EAST)){
				 for(int i=0;i<s.length;i++){		
				 s[i] =Block.func_176210_f(Block.func_176220_d(stateId[i]).func_185907_a(Rotation.COUNTERCLOCKWISE_90));
			   	} 	
			    }

		    return s;
	   
	  }
	  /**
	   * The inverse of stateCheck, using the player's current facing: SOUTH by 180, WEST by
	   * COUNTERCLOCKWISE_90, EAST by CLOCKWISE_90 and NORTH unchanged. It is used by setBlock when
	   * replaying a record.
	   */
	  public int[] stateSet(EntityPlayer playerIn,int[] stateId){
	    	int s[] =new int[stateId.length];
		    EnumFacing facing=playerIn.func_174811_aO();
		    int cHUD=0;
		    // The pitch bucket is computed here, but, as in stateCheck, all three buckets turn
		    // states the same way.
		    if(playerIn.field_70125_A<-Config.viewAngle){cHUD=1;}else if(playerIn.field_70125_A>Config.viewAngle){cHUD=2;}
		    
		    
		    if(cHUD==0&&facing.equals(EnumFacing.NORTH)){
				 for(int i=0;i<s.length;i++){		
				 s[i] =Block.func_176210_f(Block.func_176220_d(stateId[i]).func_185907_a(Rotation.NONE));
			   	} 	
			    }
		    if(cHUD==0&&facing.equals(EnumFacing.SOUTH)){
				 for(int i=0;i<s.length;i++){		
				 s[i] =Block.func_176210_f(Block.func_176220_d(stateId[i]).func_185907_a(Rotation.CLOCKWISE_180));
			   	} 	
			    }
		    if(cHUD==0&&facing.equals(EnumFacing.WEST)){
				 for(int i=0;i<s.length;i++){		
				 s[i] =Block.func_176210_f(Block.func_176220_d(stateId[i]).func_185907_a(Rotation.COUNTERCLOCKWISE_90));
			   	} 	
			    }
		    if(cHUD==0&&facing.equals(EnumFacing.EAST)){
				 for(int i=0;i<s.length;i++){		
				 s[i] =Block.func_176210_f(Block.func_176220_d(stateId[i]).func_185907_a(Rotation.CLOCKWISE_90));
			   	} 	
			    }
		    if(cHUD==1&&facing.equals(EnumFacing.NORTH)){
				 for(int i=0;i<s.length;i++){		
				 s[i] =Block.func_176210_f(Block.func_176220_d(stateId[i]).func_185907_a(Rotation.NONE));
			   	} 	
			    }
		    if(cHUD==1&&facing.equals(EnumFacing.SOUTH)){
				 for(int i=0;i<s.length;i++){		
				 s[i] =Block.func_176210_f(Block.func_176220_d(stateId[i]).func_185907_a(Rotation.CLOCKWISE_180));
			   	} 	
			    }
		    if(cHUD==1&&facing.equals(EnumFacing.WEST)){
				 for(int i=0;i<s.length;i++){		
				 s[i] =Block.func_176210_f(Block.func_176220_d(stateId[i]).func_185907_a(Rotation.COUNTERCLOCKWISE_90));
			   	} 	
			    }
		    if(cHUD==1&&facing.equals(EnumFacing.EAST)){
				 for(int i=0;i<s.length;i++){		
				 s[i] =Block.func_176210_f(Block.func_176220_d(stateId[i]).func_185907_a(Rotation.CLOCKWISE_90));
			   	} 	
			    }
		    if(cHUD==2&&facing.equals(EnumFacing.NORTH)){
				 for(int i=0;i<s.length;i++){		
				 s[i] =Block.func_176210_f(Block.func_176220_d(stateId[i]).func_185907_a(Rotation.NONE));
			   	} 	
			    }
		    if(cHUD==2&&facing.equals(EnumFacing.SOUTH)){
				 for(int i=0;i<s.length;i++){		
				 s[i] =Block.func_176210_f(Block.func_176220_d(stateId[i]).func_185907_a(Rotation.CLOCKWISE_180));
			   	} 	
			    }
		    if(cHUD==2&&facing.equals(EnumFacing.WEST)){
				 for(int i=0;i<s.length;i++){		
				 s[i] =Block.func_176210_f(Block.func_176220_d(stateId[i]).func_185907_a(Rotation.COUNTERCLOCKWISE_90));
			   	} 	
			    }
		    if(cHUD==2&&facing.equals(EnumFacing.EAST)){
				 for(int i=0;i<s.length;i++){		
				 s[i] =Block.func_176210_f(Block.func_176220_d(stateId[i]).func_185907_a(Rotation.CLOCKWISE_90));
			   	} 	
			    }

		    return s;
	   }
}
