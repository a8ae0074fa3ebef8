/*
 * Defines the To half of the Re/To pair, built like BlockRe with the same meta 0 to 2 states, the
 * shared TileEntityToRe, a chest scan on placement, connect-item pairing and a partner reset on
 * break. On top of that it moves items once the pair is valid and meta is not 0. Right-clicking
 * with an item moves stacks of that item and metadata from the To's scanned chests into empty
 * slots of the Re partner's scanned chests. Right-clicking with an empty hand moves every stack,
 * in both cases only while empty slots remain. Both transfers use the chest positions stored by
 * the last scan and skip positions that no longer hold a chest.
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
import net.minecraft.tileentity.TileEntityChest;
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

public class BlockTo extends BlockContainer{
	//ブロック状態としてメタを保持するプロパティを設定
	public static final PropertyInteger METADATA = PropertyInteger.func_177719_a("meta", 0, 2);

	public BlockTo() {
		super(Material.field_151578_c);
		this.func_149647_a(AlveNor.tab);	//クリエイティブタブの追加
		//ブロックの初期プロパティを設定
		this.func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(METADATA, 0));
		//固有のブロック性質を設定
		this.func_149675_a(true);	//ランダムティックを有効化
		// Hardness 0 means breaking is instant and immediately runs the unpairing in
		// func_180663_b.
		this.func_149711_c(0.0f);	//ブロックの硬さを設定
		this.func_149752_b(6000.0F);	//爆破耐性を大幅に上げる
		this.func_149715_a(1.0F);	//最大の明るさで光る
		//ブロック登録名の設定
		this.func_149663_c("alvenor.to");
		this.setRegistryName("to");
	}

	/**
	 * Only item damage 0 and 1 get inventory models, named by appending "0" or "1" to the registry
	 * name.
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
		// Sharing TileEntityToRe with BlockRe lets moveItem and moveAllItem read the Re partner's
		// chest list directly.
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
		// The stored meta number maps directly to METADATA, and func_176201_c maps it back.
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

	@SideOnly(value = Side.CLIENT)
	@Override public void func_180655_c(IBlockState stateIn, World worldIn, BlockPos pos, Random rand) {
		// Meta is taken from stateIn through the block currently at pos.
		int meta = worldIn.func_180495_p(pos).func_177230_c().func_176201_c(stateIn);
		double x = pos.func_177958_n()+0.5D, y = pos.func_177956_o()+0.5D, z = pos.func_177952_p()+0.5D;
		/*メタ値2の間、チェスト探索範囲にパーティクルを表示*/
		if(meta == 2) {
			// Meta 2 shows the scan cube as one redstone particle per position; MaxChestLength 1
			// gives 3×3×3 = 27 particles per call.
			for(int a=-Config.MaxChestLength; a<=Config.MaxChestLength; a++) {
				for(int b=-Config.MaxChestLength; b<=Config.MaxChestLength; b++) {
					for(int c=-Config.MaxChestLength; c<=Config.MaxChestLength; c++) {
						worldIn.func_175688_a(EnumParticleTypes.REDSTONE, x+a, y+b, z+c, 0D, 0D, 0D);
					}
				}
			}
		}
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
	/*設置時*/
	@Override
	public void func_176213_c(World worldIn, BlockPos pos, IBlockState state) {
		// Server only: the tile entity is initialised and then stores the chests found around the
		// new block.
		if(!worldIn.field_72995_K) {
			TileEntityToRe ter = (TileEntityToRe) worldIn.func_175625_s(pos);
			ter.init();
			this.setChestPos(worldIn, pos);
		}
	}
	/*ブロックが破壊されたとき*/
	@Override
	public void func_180663_b(World worldIn, BlockPos pos, IBlockState state) {
		// Only a paired To whose state is not meta 0 unpairs, and the partner position is reset to
		// Re's default state only while it still holds an Re.
		TileEntityToRe tr = (TileEntityToRe) worldIn.func_175625_s(pos);
		if(tr.getPairFlag() && state != this.func_176203_a(0)) {
			if(worldIn.func_180495_p(tr.getPairPos()).func_177230_c() == BlocksEB.re) {
				worldIn.func_180501_a(tr.getPairPos(), BlocksEB.re.func_176223_P(), Constants.BlockFlags.DEFAULT);	//ペア消滅
			}
		}
	}
	/*右クリック時*/
	@Override
	public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand,
			EnumFacing facing, float hitX, float hitY, float hitZ) {
		//サーバーサイドでのみ実行
		if(worldIn.field_72995_K) { return true; }
		// Checks run in this order: the connect item first so unpaired blocks can still link, then
		// the ender-hand item, then the pair check; only after that do the toggle and the two
		// transfer branches run.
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
		if(!this.checkRe(playerIn, pos)) { return true; }
		//TileEntityを所得
		TileEntityToRe te = (TileEntityToRe) worldIn.func_175625_s(pos);
		//チェストを持っていた場合（チェストのオンオフ）
		if(heldItem.func_77973_b() == Item.func_150898_a(Blocks.field_150429_aA)) {
			// These values are restored onto the tile entity at pos after the state change, so the
			// pair survives if the block gets a new tile entity.
			BlockPos pairPos = te.getPairPos();	//ペア座標をコピー
			ArrayList<BlockPos> cp = te.getChestPos();	//チェスト座標をコピー
			// Rescans unless meta is 0; then meta 1 becomes 2 and any other value becomes 1.
			if(worldIn.func_180495_p(pos) != this.func_176203_a(0)) { this.setChestPos(worldIn, pos); }
			//メタ値異なり（スニークオフ）
			if(worldIn.func_180495_p(pos) == this.func_176203_a(1)) {
				worldIn.func_175656_a(pos, this.func_176203_a(2));	//アイテム移動へ
			}else {
				worldIn.func_175656_a(pos, this.func_176203_a(1));	//チェスト有りモードへ
			}
			TileEntityToRe tt = (TileEntityToRe) worldIn.func_175625_s(pos);
			//TileEntityの所得し直し
			tt.setPairPos(pairPos);	//ペア座標を再設定
			tt.setChestPos(cp);	//チェスト座標を再設定
			// Returning here keeps a toggle click from also starting a transfer.
			return true;
		}
		//アイテム移動
		if(!heldItem.func_190926_b() && heldItem.func_77973_b() != Item.func_150898_a(Blocks.field_150429_aA) && te.getChestNum() > 0 && worldIn.func_180495_p(pos) != this.func_176203_a(0)) {
			// Reached when the held stack is neither empty nor the toggle item, the To has scanned
			// chests and meta is not 0; the held stack only selects what to move and is not itself
			// moved.
			this.moveItem(worldIn, pos, heldItem);
			return true;
		}
		//一括アイテム移動
		if(heldItem.func_190926_b() && heldItem.func_77973_b() != Item.func_150898_a(Blocks.field_150429_aA) && te.getChestNum() > 0 && worldIn.func_180495_p(pos) != this.func_176203_a(0)) {
			// An empty hand passes the item test because an empty stack's item differs from the
			// toggle item, so meta and the chest count alone decide whether every stack is moved.
			this.moveAllItem(worldIn, pos);
			return true;
		}
		// Any remaining case, such as meta 0 or no scanned chests, does nothing but still reports
		// the click as handled.
		return true;
	}

	/*ペアがReブロックとして存在するか確認*/
	private boolean checkRe(EntityPlayer player, BlockPos pos) {
		// A missing tile entity means unpaired; otherwise the pair flag must be set and the stored
		// position must still hold an Re in any meta.
		TileEntityToRe te = (TileEntityToRe) player.field_70170_p.func_175625_s(pos);
		if(te == null) {
			return false;
		}
		if(te.getPairFlag() && player.field_70170_p.func_180495_p(te.getPairPos()).func_177230_c() == BlocksEB.re) {
			return true;
		}else {
			return false;
		}
	}
	/*コネクト*/
	private boolean touchConnect(EntityPlayer playerIn, BlockPos pos) {
		// A false con_connect flag counts as no tag, so the click starts over and records this To
		// only if it is at meta 0.
		NBTTagCompound tag = playerIn.func_184614_ca().func_77978_p();
		if(tag != null && !tag.func_74767_n("con_connect")) {tag = null;}
		//ブロックの指定
		if(tag == null && playerIn.field_70170_p.func_180495_p(pos) == this.func_176223_P()) {
			ItemConnect.setConTag(playerIn.func_184614_ca(), 0, pos, true);
			return true;
		}
		//ペアの指定
		if(tag != null && tag.func_74767_n("con_connect")) {
			// Second click: the stored position must differ from this one and hold a BlockRe in
			// its default state, and this To must be in its default state too.
			BlockPos pairPos = new BlockPos(tag.func_74762_e("con_connect_x"), tag.func_74762_e("con_connect_y"), tag.func_74762_e("con_connect_z"));
			if(!EBHelper.samePos(pos, pairPos)) {
				IBlockState pairBlock = playerIn.field_70170_p.func_180495_p(pairPos);
				//ブロックの一致
				if(pairBlock == BlocksEB.re.func_176223_P() && playerIn.field_70170_p.func_180495_p(pos) == this.func_176223_P()) {
					//ブロックの設置
					playerIn.field_70170_p.func_175656_a(pos, BlocksEB.to.func_176203_a(1));
					playerIn.field_70170_p.func_175656_a(pairPos, BlocksEB.re.func_176203_a(1));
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
		// The tag is left unchanged when the stored position is this one, does not hold a default
		// Re, or this To is not at meta 0.
		return false;
	}
	/*チェスト座標のセット*/
	private void setChestPos(World worldIn, BlockPos pos) {
		// Scans x, then y, then z over the cube; MaxChestLength 2 checks 125 positions, and the
		// chests found replace the stored list, which may be empty.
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
	/*アイテム移動(ランダ→リリース)*/
	private void moveItem(World worldIn, BlockPos pos, ItemStack heldItem) {
		// checkRe has already confirmed the pair, so the tile entity at the stored pair position
		// is read as the Re's; both chest lists are copied into new lists before iterating.
		TileEntityToRe et = (TileEntityToRe) worldIn.func_175625_s(pos);
		TileEntityToRe er = (TileEntityToRe) worldIn.func_175625_s(et.getPairPos());
		ArrayList<BlockPos> ct = new ArrayList<BlockPos>(et.getChestPos());
		ArrayList<BlockPos> cr = new ArrayList<BlockPos>(er.getChestPos());
		for(int i=0; i<ct.size(); i++) {
			// Positions come from the last scan, so each one is checked again and skipped if the
			// chest has gone.
			if(worldIn.func_180495_p(ct.get(i)).func_177230_c() == Blocks.field_150486_ae) {
				TileEntityChest to_chest = (TileEntityChest)worldIn.func_175625_s(ct.get(i));
				for(int j=0; j<to_chest.func_70302_i_(); j++) {
					// A slot matches when its item and func_77952_i value equal the held stack's;
					// NBT is not compared and the held count does not matter.
					if(to_chest.func_70301_a(j).func_77973_b() == heldItem.func_77973_b() && to_chest.func_70301_a(j).func_77952_i() == heldItem.func_77952_i()) {
						// Placing a copy keeps the Re slot from sharing the ItemStack object that
						// slot j is then reduced from.
						ItemStack thisItem = to_chest.func_70301_a(j).func_77946_l();	//アイテムコピー
						// Searches the Re's chests in scan order for the first empty slot, and the
						// labelled break leaves both loops after one placement. Each matching
						// source slot therefore fills at most one empty target slot and otherwise
						// stays put. Example: if To slots 0 (64) and 5 (10) match and the Re chest
						// has empty slots 2 and 3, slot 0 goes to 2 and slot 5 goes to 3.
						l1_escape: for(int m=0; m<cr.size(); m++) {
							if(worldIn.func_180495_p(cr.get(m)).func_177230_c() == Blocks.field_150486_ae) {
								TileEntityChest re_chest = (TileEntityChest)worldIn.func_175625_s(cr.get(m));
								for(int k=0; k<re_chest.func_70302_i_(); k++) {
									//アイテムの移動
									if(re_chest.func_70301_a(k).func_190926_b()) {
										re_chest.func_70299_a(k, thisItem);
										// Removes the full copied count from slot j, leaving it
										// empty.
										to_chest.func_70298_a(j, thisItem.func_190916_E());
										break l1_escape;
									}
								}
							}
						}
					}
				}
			}
		}
	}
	/*全アイテム移動(ランダ→リリース)*/
	private void moveAllItem(World worldIn, BlockPos pos) {
		// Same walk as moveItem, but without any item match, so every non-empty source slot is a
		// candidate.
		TileEntityToRe et = (TileEntityToRe) worldIn.func_175625_s(pos);
		TileEntityToRe er = (TileEntityToRe) worldIn.func_175625_s(et.getPairPos());
		ArrayList<BlockPos> ct = new ArrayList<BlockPos>(et.getChestPos());
		ArrayList<BlockPos> cr = new ArrayList<BlockPos>(er.getChestPos());
		for(int i=0; i<ct.size(); i++) {
			if(worldIn.func_180495_p(ct.get(i)).func_177230_c() == Blocks.field_150486_ae) {
				TileEntityChest to_chest = (TileEntityChest)worldIn.func_175625_s(ct.get(i));
				for(int j=0; j<to_chest.func_70302_i_(); j++) {
					//アイテムの存在
					if(!to_chest.func_70301_a(j).func_190926_b()) {
						ItemStack thisItem = to_chest.func_70301_a(j).func_77946_l();	//アイテムコピー
						// Uses the same first-empty-slot search, one whole stack per empty target
						// slot with no merging into partly filled stacks. So with 3 non-empty
						// source slots and 2 empty target slots, only the first two source slots
						// move.
						l1_escape: for(int m=0; m<cr.size(); m++) {
							if(worldIn.func_180495_p(cr.get(m)).func_177230_c() == Blocks.field_150486_ae) {
								TileEntityChest re_chest = (TileEntityChest)worldIn.func_175625_s(cr.get(m));
								for(int k=0; k<re_chest.func_70302_i_(); k++) {
									//アイテムの移動
									if(re_chest.func_70301_a(k).func_190926_b()) {
										re_chest.func_70299_a(k, thisItem);
										to_chest.func_70298_a(j, thisItem.func_190916_E());
										break l1_escape;
									}
								}
							}
						}
					}
				}
			}
		}
	}
}
