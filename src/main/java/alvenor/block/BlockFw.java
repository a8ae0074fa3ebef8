/*
 * Defines the fw block, which pairs with one partner fw. METADATA holds one of four modes, and
 * NO_SET is the default. Clicking two NO_SET fw blocks in turn with the connect item pairs them:
 * each tile entity stores the other's position, and both switch to SET. Clicking a paired block
 * with the item of Blocks.field_150429_aA moves both ends through SET, DELETE and REPLACE. Any
 * other click on a block whose getPairFlag is true passes both positions to EBHelper.fillBlock,
 * and func_180663_b returns the partner of a paired block to NO_SET.
 */
package alvenor.block;

import alvenor.EBHelper;
import alvenor.AlveNor;
import alvenor.init.BlocksEB;
import alvenor.init.ItemsEB;
import alvenor.item.ItemConnect;
import alvenor.tile.TileEntityFw;

import java.util.Random;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockFw extends BlockContainer
{
	public static final PropertyInteger METADATA = PropertyInteger.func_177719_a("meta",0,3);//设置、删除、替换、没设置

	/**
	 * These constants are the METADATA values used by the state and by the item models.
	 */
	public static final int NO_SET = 0;
	public static final int SET = 1;
	public static final int DELETE = 2;
	public static final int REPLACE = 3;

	public BlockFw()
	{
		super(Material.field_151578_c);
		func_149647_a(AlveNor.tab);
		this.func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(METADATA,NO_SET));
		this.func_149711_c(0.0F);
		this.func_149752_b(6000.0F);
		this.func_149715_a(1.0F);
		this.func_149663_c("alvenor.fw");
		this.setRegistryName("fw");
	}

	@SideOnly(Side.CLIENT)
	public void initModel()
	{
		// One item model is registered for each METADATA value, named by adding the value to the
		// registry name.
		ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(this),0,new ModelResourceLocation(this.getRegistryName() + "0","inventory"));
		ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(this),1,new ModelResourceLocation(this.getRegistryName() + "1","inventory"));
		ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(this),2,new ModelResourceLocation(this.getRegistryName() + "2","inventory"));
		ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(this),3,new ModelResourceLocation(this.getRegistryName() + "3","inventory"));
	}

	public TileEntity func_149915_a(World worldIn,int meta)
	{
		return new TileEntityFw();
	}

	public EnumBlockRenderType func_149645_b(IBlockState state)
	{
		return EnumBlockRenderType.MODEL;
	}

	public IBlockState func_176203_a(int meta)
	{
		// meta goes straight into METADATA, so it has to lie in the property's range of 0 to 3.
		return this.func_176223_P().func_177226_a(METADATA,meta);
	}

	@Override
	public int func_176201_c(IBlockState state)
	{
		return state.func_177229_b(METADATA);
	}

	public int func_149745_a(Random random)
	{
		return 1;
	}

	protected BlockStateContainer func_180661_e()
	{
		return new BlockStateContainer(this,new IProperty[] {METADATA});
	}

	@Override
	public void func_176213_c(World worldIn,BlockPos pos,IBlockState state)
	{
		// init runs only when field_72995_K is false. Unlike BlockContainerCc, there is no super
		// call here.
		if(!worldIn.field_72995_K)
		{
			TileEntityFw fw = (TileEntityFw)worldIn.func_175625_s(pos);
			fw.init();
		}
	}

	@Override
	public void func_180663_b(World worldIn,BlockPos pos,IBlockState state)
	{
		TileEntityFw fw = (TileEntityFw)worldIn.func_175625_s(pos);
		// Breaking a paired end returns the partner to NO_SET. An end already returned to NO_SET
		// keeps its old pair position, so it leaves that spot alone.
		if(fw.getPairFlag() && state != this.func_176203_a(NO_SET))
			worldIn.func_180501_a(fw.getPairPos(),this.func_176203_a(NO_SET),Constants.BlockFlags.DEFAULT_AND_RERENDER);
	}

    /**
     * When field_72995_K is true the method returns at once. The connect item and the item of
     * Blocks.field_150429_aA each end the click. Any other held item reaches fillBlock, but only
     * when the tile entity exists and getPairFlag is true.
     */
    public boolean func_180639_a(World worldIn,BlockPos pos,IBlockState state,EntityPlayer playerIn,EnumHand hand,EnumFacing facing,float hitX,float hitY,float hitZ)
    {
        if(worldIn.field_72995_K)
            return true;

		ItemStack heldItem = playerIn.func_184614_ca();
		if(heldItem.func_77973_b() == ItemsEB.connect)
		{
			this.touchConnect(playerIn,pos);
			return true;
		}
		else if(heldItem.func_77973_b() == Item.func_150898_a(Blocks.field_150429_aA))
		{
			this.changeFw(playerIn,worldIn,pos);
			return true;
		}

		TileEntityFw fw = (TileEntityFw)worldIn.func_175625_s(pos);
		if(fw != null && fw.getPairFlag())
			EBHelper.fillBlock(playerIn,pos,fw.getPairPos(),facing,hitY);

		return true;
    }

	/**
	 * The first click stores an unset block's position in the connect item's tag. A second click
	 * on a different unset block pairs the two if the stored position still holds an unset fw.
	 */
	private boolean touchConnect(EntityPlayer playerIn,BlockPos pos)
	{
		NBTTagCompound tag = playerIn.func_184614_ca().func_77978_p();
		if(tag != null)
		{
			if(!tag.func_74767_n("con_connect"))
				tag = null;
		}
		if(tag == null)
		{
			// Comparing with the default state means only a NO_SET fw can become the first end.
			if(playerIn.field_70170_p.func_180495_p(pos) == this.func_176223_P())
			{
				ItemConnect.setConTag(playerIn.func_184614_ca(),0,pos,true);
				return true;
			}
		}
		else if(tag.func_74767_n("con_connect"))
		{
			BlockPos pairPos = new BlockPos(tag.func_74762_e("con_connect_x"),tag.func_74762_e("con_connect_y"),tag.func_74762_e("con_connect_z"));
			// Clicking the stored block a second time does nothing, and its position stays stored.
			if(!EBHelper.samePos(pos,pairPos))
			{
				IBlockState pairBlock = playerIn.field_70170_p.func_180495_p(pairPos);
				// Both ends must still be NO_SET fw blocks. If the stored one was broken or
				// already paired, the stored position stays and the method returns false.
				if(pairBlock == BlocksEB.fw.func_176223_P() && playerIn.field_70170_p.func_180495_p(pos) == this.func_176223_P())
				{
					// Both states are set first, and the tile entities are fetched afterwards, so
					// the pair positions go to the ones present after the change.
					playerIn.field_70170_p.func_175656_a(pos,BlocksEB.fw.func_176203_a(BlockFw.SET));
					playerIn.field_70170_p.func_175656_a(pairPos,BlocksEB.fw.func_176203_a(BlockFw.SET));
					TileEntityFw con1 = (TileEntityFw)playerIn.field_70170_p.func_175625_s(pos);
					TileEntityFw con2 = (TileEntityFw)playerIn.field_70170_p.func_175625_s(pairPos);
					con1.setPairPos(pairPos);
					con2.setPairPos(pos);
					// Clearing con_connect finishes this pairing, so the next click on a NO_SET fw
					// starts a new one. The ench entry is removed from the tag too.
					tag.func_74757_a("con_connect",false);
					tag.func_82580_o("ench");
					playerIn.func_145747_a(new TextComponentString("SET MODE"));
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * A NO_SET block is left alone. For a paired block, both ends move one step through SET ->
	 * DELETE -> REPLACE -> SET, and a message names the new mode. Example: clicking a DELETE end
	 * sets both ends to REPLACE and sends "REPLACE MODE".
	 */
	private boolean changeFw(EntityPlayer playerIn,World worldIn,BlockPos pos)
	{
		if(worldIn.func_180495_p(pos) == this.func_176203_a(NO_SET))
			return false;

		TileEntityFw fw1 = (TileEntityFw)worldIn.func_175625_s(pos);
		// pairPos is read before any state change, so it is still known when the links are written
		// back below.
		BlockPos pairPos = fw1.getPairPos();
		TileEntityFw fw2 = (TileEntityFw)worldIn.func_175625_s(pairPos);

		if(worldIn.func_180495_p(pos) == this.func_176203_a(SET))
		{
			worldIn.func_175656_a(pos,this.func_176203_a(DELETE));
			worldIn.func_175656_a(fw1.getPairPos(),this.func_176203_a(DELETE));
			playerIn.func_145747_a(new TextComponentString("DELETE MODE"));
		}
		else if(worldIn.func_180495_p(pos) == this.func_176203_a(DELETE))
		{
			worldIn.func_175656_a(pos,this.func_176203_a(REPLACE));
			worldIn.func_175656_a(fw1.getPairPos(),this.func_176203_a(REPLACE));
			playerIn.func_145747_a(new TextComponentString("REPLACE MODE"));
		}
		else if(worldIn.func_180495_p(pos) == this.func_176203_a(REPLACE))
		{
			worldIn.func_175656_a(pos,this.func_176203_a(SET));
			worldIn.func_175656_a(fw1.getPairPos(),this.func_176203_a(SET));
			playerIn.func_145747_a(new TextComponentString("SET MODE"));
		}
		// The tile entities are fetched again after the state changes, and each one is given the
		// other's position, so both ends still point at each other.
		TileEntityFw c1 = (TileEntityFw)worldIn.func_175625_s(pos);
		TileEntityFw c2 = (TileEntityFw)worldIn.func_175625_s(pairPos);
		c1.setPairPos(pairPos);
		c2.setPairPos(pos);
		return true;
	}
}
