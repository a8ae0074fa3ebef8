/*
 * Defines the Re half of a linked Re/To block pair. Its block state carries a meta value of 0, 1
 * or 2, and its TileEntityToRe holds the partner position and a list of nearby chest positions.
 * When the block is placed on the server, the tile entity is initialised and the cube of side
 * 2×Config.MaxChestLength+1 around the block is scanned for chests. A first right-click with the
 * connect item records an unpaired block's position in the item's NBT, and a second click on the
 * opposite type links both blocks at meta 1. Holding the item of Blocks.field_150429_aA then
 * toggles meta between 1 and 2, and breaking a paired Re resets its To partner to meta 0.
 */
package alvenor.block;

import alvenor.EBHelper;
import alvenor.AlveNor;
import alvenor.config.Config;
import alvenor.init.BlocksEB;
import alvenor.init.ItemsEB;
import alvenor.item.ItemConnect;
import alvenor.tile.TileEntityToRe;

import java.util.ArrayList;
import java.util.Random;

import javax.annotation.Nullable;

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
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockRe extends BlockContainer{
	//ブロック状態としてメタを保持するプロパティを設定
	public static final PropertyInteger METADATA = PropertyInteger.func_177719_a("meta", 0, 2);

	public BlockRe() {
		super(Material.field_151578_c);
		this.func_149647_a(AlveNor.tab);	//クリエイティブタブの追加
		//ブロックの初期プロパティを設定
		this.func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(METADATA, 0));
		//固有のブロック性質を設定
		this.func_149675_a(true);	//ランダムティックを有効化
		// Hardness 0 lets the block break at once, which runs func_180663_b and unpairs the
		// partner.
		this.func_149711_c(0.0f);	//ブロックの硬さを設定
		this.func_149752_b(6000.0F);	//爆破耐性を大幅に上げる
		this.func_149715_a(1.0F);	//最大の明るさで光る
		//ブロック登録名の設定
		this.func_149663_c("alvenor.re");
		this.setRegistryName("re");
	}

	/**
	 * Registers inventory models only for item damage 0 and 1, named by appending "0" or "1" to
	 * the registry name.
	 */
	@SideOnly(Side.CLIENT)
	public void initModel() {
		//通常（インベントリ内）モデルの設定
		ModelLoader.setCustomModelResourceLocation(
				Item.func_150898_a(this), 0, new ModelResourceLocation(this.getRegistryName() + "0", "inventory"));
		ModelLoader.setCustomModelResourceLocation(
				Item.func_150898_a(this), 1, new ModelResourceLocation(this.getRegistryName() + "1", "inventory"));
	}

	@Override
	public TileEntity func_149915_a(World worldIn, int meta) {
		// Re and To share TileEntityToRe, so pairing and chest-list code reads the same fields on
		// both halves.
		return new TileEntityToRe();
	}
	@Override
	public boolean hasTileEntity(IBlockState state) {
		return true;
	}
	@Override
	public EnumBlockRenderType func_149645_b(IBlockState state) {
		return EnumBlockRenderType.MODEL;
	}

	@Override
	public IBlockState func_176203_a(int meta) {
		// Maps a stored meta number directly to METADATA, and func_176201_c does the reverse, so
		// the saved meta is always 0, 1 or 2.
		return this.func_176223_P().func_177226_a(METADATA, meta);
	}
	/*このブロックステートからメタ値を所得*/
	@Override
	public int func_176201_c(IBlockState state) {
		return state.func_177229_b(METADATA);
	}
	@Override
	protected BlockStateContainer func_180661_e() {
		return new BlockStateContainer(this, new IProperty[]{ METADATA });
	}

	@Override
	public int func_149745_a(Random random) {
		return 1;
	}
	/*ドロップするアイテムを設定（ブロック自身）*/
	@Nullable
	@Override
	public Item func_180660_a(IBlockState state, Random rand, int fortune) {
		return Item.func_150898_a(this);
	}
	@Override
	public void func_176213_c(World worldIn, BlockPos pos, IBlockState state) {
		// Server only: the tile entity is initialised first and then given the list of chests
		// found around the new block.
		if(!worldIn.field_72995_K) {
			TileEntityToRe ter = (TileEntityToRe) worldIn.func_175625_s(pos);
			ter.init();
			this.setChestPos(worldIn, pos);
		}
	}
	@Override
	public void func_180663_b(World worldIn, BlockPos pos, IBlockState state) {
		// Unpairing applies only when the tile entity still has a pair and the broken state is not
		// meta 0; block states are shared instances, so != compares state values. The partner is
		// reset to To's default state only if its position still holds a To, so any other block
		// placed there since is left alone.
		TileEntityToRe tr = (TileEntityToRe) worldIn.func_175625_s(pos);
		if(tr.getPairFlag() && state != this.func_176203_a(0)) {
			if(worldIn.func_180495_p(tr.getPairPos()).func_177230_c() == BlocksEB.to) {
				worldIn.func_180501_a(tr.getPairPos(), BlocksEB.to.func_176223_P(), Constants.BlockFlags.DEFAULT);	//ペア消滅
			}
		}
	}
	@SideOnly(value = Side.CLIENT)
	@Override public void func_180655_c(IBlockState stateIn, World worldIn, BlockPos pos, Random rand) {
		// Meta is read from stateIn through the block currently at pos.
		int meta = worldIn.func_180495_p(pos).func_177230_c().func_176201_c(stateIn);
		double x = pos.func_177958_n()+0.5D, y = pos.func_177956_o()+0.5D, z = pos.func_177952_p()+0.5D;
		/*メタ値2の間、チェスト探索範囲にパーティクルを表示*/
		if(meta == 2) {
			// At meta 2 a redstone particle appears at the centre of every position in the scan
			// cube; with MaxChestLength 2 that is 5×5×5 = 125 particles per call.
			for(int a=-Config.MaxChestLength; a<=Config.MaxChestLength; a++) {
				for(int b=-Config.MaxChestLength; b<=Config.MaxChestLength; b++) {
					for(int c=-Config.MaxChestLength; c<=Config.MaxChestLength; c++) {
						worldIn.func_175688_a(EnumParticleTypes.REDSTONE, x+a, y+b, z+c, 0D, 0D, 0D);
					}
				}
			}
		}
	}
	/*右クリック時*/
	@Override
	public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand,
			EnumFacing facing, float hitX, float hitY, float hitZ) {
		//サーバーサイドでのみ実行
		if(worldIn.field_72995_K) { return true; }
		// Reached only on the server. The connect item is handled before checkTo so that unpaired
		// blocks can still be linked, and the ender-hand item returns false before any pair logic
		// runs.
		ItemStack heldItem = playerIn.func_184614_ca();
		//コネクトアイテムを持っていた場合
		if(heldItem.func_77973_b() == ItemsEB.connect) {
			this.touchConnect(playerIn, pos);
			return true;
		}
		//エンダーハンドを持っていた場合
		if(heldItem.func_77973_b() == ItemsEB.enderHand) {
			return false;
		}
		//ペアが正常に認識されない場合
		if(!this.checkTo(playerIn, pos)) { return true; }
		//TileEntityを所得
		TileEntityToRe te = (TileEntityToRe) worldIn.func_175625_s(pos);
		//チェストを持っていた場合（チェストのオンオフ）
		if(heldItem.func_77973_b() == Item.func_150898_a(Blocks.field_150429_aA)) {
			// Pair and chest values read here are written back to whatever tile entity is at pos
			// after the state change, so they are kept if the change gives the block a new tile
			// entity.
			BlockPos pairPos = te.getPairPos();	//ペア座標をコピー
			ArrayList<BlockPos> cp = te.getChestPos();	//チェスト座標をコピー
			// The chest list is rescanned unless meta is 0; then meta 1 becomes 2 and any other
			// meta becomes 1, for example 2 goes back to 1.
			if(worldIn.func_180495_p(pos) != this.func_176203_a(0)) { this.setChestPos(worldIn, pos); }
			//メタ値異なり（チェスト有り）
			if(worldIn.func_180495_p(pos) == this.func_176203_a(1)) {
				worldIn.func_175656_a(pos, this.func_176203_a(2));	//スニークモードへ
			}else {
				worldIn.func_175656_a(pos, this.func_176203_a(1));	//チェスト有りモードへ
			}
			//TileEntityの所得し直し
			TileEntityToRe tr = (TileEntityToRe) worldIn.func_175625_s(pos);
			tr.setPairPos(pairPos);	//ペア座標を再設定
			tr.setChestPos(cp);	//チェスト座標を再設定
		}
		// Every path except the ender-hand one reports the click as handled.
		return true;
	}

	/*ペアがToブロックとして存在するか確認*/
	private boolean checkTo(EntityPlayer player, BlockPos pos) {
		// A missing tile entity counts as unpaired; a pair is valid only while the flag is set and
		// the stored position still holds a To in any meta.
		TileEntityToRe te = (TileEntityToRe) player.field_70170_p.func_175625_s(pos);
		if(te == null) {
			return false;
		}
		if(te.getPairFlag() && player.field_70170_p.func_180495_p(te.getPairPos()).func_177230_c() == BlocksEB.to) {
			return true;
		}else {
			return false;
		}
	}
	/*コネクト*/
	private boolean touchConnect(EntityPlayer playerIn, BlockPos pos) {
		// A tag whose con_connect flag is false is treated like no tag, so the click starts a
		// fresh selection; on that first click only an Re at meta 0 is recorded, with its position
		// and the flag set to true.
		NBTTagCompound tag = playerIn.func_184614_ca().func_77978_p();
		if(tag != null && !tag.func_74767_n("con_connect")) {tag = null;}
		//ブロックの指定
		if(tag == null && playerIn.field_70170_p.func_180495_p(pos) == this.func_176223_P()) {
			ItemConnect.setConTag(playerIn.func_184614_ca(), 0, pos, true);
			return true;
		}
		//ペアの指定
		if(tag != null && tag.func_74767_n("con_connect")) {
			// Second click: the stored position must differ from this one and hold a BlockTo in
			// its default state, and this Re must be in its default state too, so pairs form only
			// between an unpaired Re and an unpaired To.
			BlockPos pairPos = new BlockPos(tag.func_74762_e("con_connect_x"), tag.func_74762_e("con_connect_y"), tag.func_74762_e("con_connect_z"));
			if(!EBHelper.samePos(pos, pairPos)) {
				IBlockState pairBlock = playerIn.field_70170_p.func_180495_p(pairPos);
				//ブロックの一致
				if(pairBlock == BlocksEB.to.func_176223_P() && playerIn.field_70170_p.func_180495_p(pos) == this.func_176223_P()) {
					//ブロックの設置
					playerIn.field_70170_p.func_175656_a(pos, BlocksEB.re.func_176203_a(1));
					playerIn.field_70170_p.func_175656_a(pairPos, BlocksEB.to.func_176203_a(1));
					TileEntityToRe con1 = (TileEntityToRe) playerIn.field_70170_p.func_175625_s(pos);
					TileEntityToRe con2 = (TileEntityToRe) playerIn.field_70170_p.func_175625_s(pairPos);
					con1.setPairPos(pairPos);
					con2.setPairPos(pos);

					//コネクトアイテムの状態変更
					tag.func_74757_a("con_connect", false);
					tag.func_82580_o("ench");	//エンチャント状態を解除
					return true;
				}
			}
		}
		// Reached when neither step applies, for example when the stored position equals this one,
		// holds something other than a default To, or this Re is not at meta 0; the tag is then
		// left unchanged.
		return false;
	}
	private void setChestPos(World worldIn, BlockPos pos) {
		// Visits offsets from -MaxChestLength to MaxChestLength with x outermost, then y, then z;
		// with MaxChestLength 3 that checks 7×7×7 = 343 positions and lists each chest in that
		// order. When none are found, an empty list replaces the tile entity's list.
		ArrayList<BlockPos> chest_p = new ArrayList<BlockPos>();
		for(int a=-Config.MaxChestLength; a<=Config.MaxChestLength; a++) {
			for(int b=-Config.MaxChestLength; b<=Config.MaxChestLength; b++) {
				for(int c=-Config.MaxChestLength; c<=Config.MaxChestLength; c++) {
					BlockPos p = new BlockPos(pos.func_177958_n()+a, pos.func_177956_o()+b, pos.func_177952_p()+c);
					if(worldIn.func_180495_p(p).func_177230_c() == Blocks.field_150486_ae) {
						chest_p.add(p);
					}
				}
			}
		}
		TileEntityToRe ter = (TileEntityToRe) worldIn.func_175625_s(pos);
		ter.setChestPos(chest_p);
	}
}
