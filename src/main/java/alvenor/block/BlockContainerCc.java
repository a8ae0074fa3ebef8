/*
 * Base class for the cc blocks: a directional block whose FACING is stored as metadata, paired
 * with a TileEntityCc that holds a setting-point counter and pair links. When it is placed, the
 * block turns toward the placer and, when field_72995_K is false, the tile entity is set up again
 * with init. Subclasses use addAir, resetBlock and the two clickBlock methods to move the counter.
 * clickBlock also turns the block's state and the counter into a target position. func_180660_a
 * returns the item of BlocksEB.cc for every state.
 */
package alvenor.block;

import alvenor.init.BlocksEB;
import alvenor.tile.TileEntityCc;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.BlockDirectional;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockContainerCc extends BlockContainer
{
	public static final PropertyDirection FACING = BlockDirectional.field_176387_N;

	public BlockContainerCc()
	{
		super(Material.field_151578_c);
		// The default state faces NORTH until the block is placed and turned.
		this.func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(FACING,EnumFacing.NORTH));
		this.func_149711_c(0.0F);
		this.func_149752_b(6000.0F);
		this.func_149715_a(1.0F);
	}

	@SideOnly(Side.CLIENT)
	public void initModel()
	{
		ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(this),0,new ModelResourceLocation(this.getRegistryName(),"inventory"));
	}

	public EnumBlockRenderType func_149645_b(IBlockState state)
	{
		return EnumBlockRenderType.MODEL;
	}

	public TileEntity func_149915_a(World worldIn,int meta)
	{
		return new TileEntityCc();
	}

	/**
	 * init runs only when field_72995_K is false, and it runs before the super call.
	 */
	@Override
	public void func_176213_c(World worldIn,BlockPos pos,IBlockState state)
	{
		if(!worldIn.field_72995_K)
		{
			TileEntityCc cc = (TileEntityCc)worldIn.func_175625_s(pos);
			cc.init();
		}
		super.func_176213_c(worldIn,pos,state);
	}

	public void func_180633_a(World worldIn,BlockPos pos,IBlockState state,EntityLivingBase placer,ItemStack stack)
	{
		// The facing change goes to clients. The tile entity is then set up again.
		worldIn.func_180501_a(pos,state.func_177226_a(FACING,getFacingFromEntity(pos,placer)),Constants.BlockFlags.SEND_TO_CLIENTS);
		if(!worldIn.field_72995_K)
		{
			TileEntityCc cc = (TileEntityCc)worldIn.func_175625_s(pos);
			cc.init();
		}
	}

	/**
	 * Uses the entity's coordinates minus the block's corner, so the chosen facing depends on
	 * where the entity stands relative to the block, above or below included.
	 */
	public static EnumFacing getFacingFromEntity(BlockPos clickedBlock,EntityLivingBase entity)
	{
		return EnumFacing.func_176737_a((float)(entity.field_70165_t - clickedBlock.func_177958_n()),(float)(entity.field_70163_u - clickedBlock.func_177956_o()),(float)(entity.field_70161_v - clickedBlock.func_177952_p()));
	}

	@Nullable
	public Item func_180660_a(IBlockState state,Random rand,int fortune)
	{
		return Item.func_150898_a(BlocksEB.cc);
	}

	/**
	 * Only the low three bits of meta become the facing; func_176201_c writes the facing back as
	 * meta.
	 */
	public IBlockState func_176203_a(int meta)
	{
		return func_176223_P().func_177226_a(FACING,EnumFacing.func_82600_a(meta & 7));
	}

	@Override
	public int func_176201_c(IBlockState state)
	{
		return state.func_177229_b(FACING).func_176745_a();
	}

	public IBlockState func_185499_a(IBlockState state,Rotation rot)
	{
		return state.func_177226_a(FACING,rot.func_185831_a(state.func_177229_b(FACING)));
	}

	protected BlockStateContainer func_180661_e()
	{
		return new BlockStateContainer(this,new IProperty[] {FACING});
	}

	@Override
	public void func_180663_b(World worldIn,BlockPos pos,IBlockState state)
	{

	}

	/**
	 * Moves the counter with addSettingPoint and places nothing, so the next four-argument
	 * clickBlock reaches a different point.
	 */
	protected void addAir(EntityPlayer playerIn,BlockPos pos)
	{
		TileEntityCc cc = (TileEntityCc)playerIn.field_70170_p.func_175625_s(pos);
		cc.addSettingPoint();
	}

	/**
	 * Sets the counter back to 1, the first offset away from the block itself.
	 */
	protected void resetBlock(EntityPlayer playerIn,BlockPos pos)
	{
		TileEntityCc cc = (TileEntityCc)playerIn.field_70170_p.func_175625_s(pos);
		cc.setSettingPoint(1);
	}

	/**
	 * Moves pos by the tile entity's current setting point in the direction chosen from the
	 * block's state, then calls addSettingPoint, so repeated clicks reach new positions. Cases 0
	 * to 5 each use a different BlockPos offset method. Any other value uses the same offset as
	 * case 1.
	 */
	protected BlockPos clickBlock(World worldIn,EntityPlayer playerIn,ItemStack heldItem,BlockPos pos)
	{
		TileEntityCc cc = (TileEntityCc)worldIn.func_175625_s(pos);
		BlockPos p = pos;
		// state id minus block id, shifted down, gives the facing index
		switch((Block.func_176210_f(worldIn.func_180495_p(pos)) - Block.func_149682_b(worldIn.func_180495_p(pos).func_177230_c())) >> 12)
		{
			case 0:
				p = pos.func_177979_c(cc.getSettingPoint());
				break;
			case 1:
				p = pos.func_177981_b(cc.getSettingPoint());
				break;
			case 2:
				p = pos.func_177964_d(cc.getSettingPoint());
				break;
			case 3:
				p = pos.func_177970_e(cc.getSettingPoint());
				break;
			case 4:
				p = pos.func_177985_f(cc.getSettingPoint());
				break;
			case 5:
				p = pos.func_177965_g(cc.getSettingPoint());
				break;
			default:
				p = pos.func_177981_b(cc.getSettingPoint());
				break;
		}
		cc.addSettingPoint();
		return p;
	}

	/**
	 * Chooses the direction the same way, but takes the offset from the argument and then sets the
	 * counter to settingPoint + 1 instead of advancing it. Example: settingPoint 3 returns the
	 * point 3 blocks away and leaves the counter at 4, whatever it held before.
	 */
	protected BlockPos clickBlock(World worldIn,EntityPlayer playerIn,ItemStack heldItem,BlockPos pos,int settingPoint)
	{
		TileEntityCc cc = (TileEntityCc)worldIn.func_175625_s(pos);
		BlockPos p = pos;
		switch((Block.func_176210_f(worldIn.func_180495_p(pos)) - Block.func_149682_b(worldIn.func_180495_p(pos).func_177230_c())) >> 12)
		{
			case 0:
				p=pos.func_177979_c(settingPoint);
                break;
			case 1:
				p=pos.func_177981_b(settingPoint);
                break;
			case 2:
				p=pos.func_177964_d(settingPoint);
                break;
			case 3:
				p=pos.func_177970_e(settingPoint);
                break;
			case 4:
				p=pos.func_177985_f(settingPoint);
                break;
			case 5:
				p=pos.func_177965_g(settingPoint);
                break;
			default:
				p=pos.func_177981_b(settingPoint);
                break;
		}
		cc.setSettingPoint(settingPoint + 1);
		return p;
	}
}
