/*
 * Runs the start block (cc2) of a controller chain, in which each TileEntityCc stores pair1 as the
 * next block and pair2 as the previous one. On the server, a click first runs checkCc, which walks
 * the pair1 links and repairs a broken chain instead of acting. A connect item runs touchConnect,
 * which can put an unlinked cc in front of this block or join another chain's end onto it. Other
 * clicks act on this block, and connectCc then repeats the same action on each later block. The
 * setting point is printed afterwards, except after a reset.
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
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

//コネクトコントローラ2
public class BlockCc2 extends BlockContainerCc{


	//コンストラクタ
	public BlockCc2()
	{

		super.func_149663_c("alvenor.cc2");
		this.setRegistryName("cc2");

	}

	/**
	 * 連結先が存在するかのチェック
	 * @param worldIn
	 * @param pos
	 * @param state
	 * @return
	 */
	public boolean checkCc(World worldIn, BlockPos pos, IBlockState state) {

		TileEntityCc cc;

		// Returns false with no changes when this position has no TileEntityCc.
		cc = (TileEntityCc) worldIn.func_175625_s(pos);
		//タイルエンティティがなかったら
		if (cc == null) { return false; }

		BlockPos p1 = cc.getPair1Pos();
		IBlockState s = worldIn.func_180495_p(p1);
		Block checkBlock = s.func_177230_c();

		//CC3をもっていたら問題なし
		if (checkBlock == BlocksEB.cc3) {
			// A cc3 directly at pair1 means a two-block chain that is still whole.
			return true;
		}
		//CC3でもCC4でもなかったらここをccに戻す
		if (checkBlock != BlocksEB.cc3 && checkBlock != BlocksEB.cc4) {

			// If pair1 holds neither cc3 nor cc4, the link is broken, so this block reverts to an
			// unlinked cc and keeps its facing.
			worldIn.func_175656_a(pos, BlocksEB.cc.func_176223_P()
					.func_177226_a(FACING, state.func_177229_b(FACING)));

			return false;

		}

		//上るように判定
		//上っていくときに一時的な保有位置が必要

		if (checkBlock == BlocksEB.cc4) {

			// Walks forward through cc4 blocks, with p1 as the current middle block, s as its
			// state and pp1 as its successor, until it reaches a cc3 or a gap. Example: for A(cc2)
			// to B(cc4) to C(cc4) to D, where D is neither cc3 nor cc4, the walk passes B, stops
			// at C, turns C into the new cc3 end and returns false.
			while (true) {

				//p1を繰り返し読み出していく
				cc = (TileEntityCc) worldIn.func_175625_s(p1);
				//タイルエンティティがなかったら
				if (cc == null) { return false; }
				//元のをp2として保存しておく
				BlockPos p2 = cc.getPair2Pos();
				//pp1から判定
				BlockPos pp1 = cc.getPair1Pos();
				//IBlockState読み取り
				IBlockState ss = worldIn.func_180495_p(pp1);
				//ブロック読み取り
				checkBlock = ss.func_177230_c();

				//終端を発見したら
				if (checkBlock == BlocksEB.cc3) {
					return true;
				}

				//CC3でもCC4でもなかったら
				if (checkBlock != BlocksEB.cc3 && checkBlock != BlocksEB.cc4) {

					//途切れたところをcc3にして終端とする
					worldIn.func_175656_a(p1, BlocksEB.cc3.func_176223_P()
							.func_177226_a(FACING, s.func_177229_b(FACING)));

					//cc実際に更新するよ
					cc = (TileEntityCc) worldIn.func_175625_s(p1);
					// p2 was read from the old tile before the swap and is written to the tile now
					// at p1, so the new end still points back to its predecessor.
					cc.setPair2Pos(p2);

					return false;

				}

				//going
				p1 = pp1;
				s = ss;

			}

		}

		return false;

	}

	

	//左クリックの場合が実装未
	//右クリックだけ処理
	/**
	 * onBlockActivated
	 */
	@Override
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
	{

		//クライアント側では処理しない
		if (worldIn.field_72995_K) {
			return true;
		}

		// A chain that is broken or was just repaired uses up the click, and nothing else happens
		// on this activation.
		if (!checkCc(worldIn, pos, state)) { return true; }

		//持っているところのアイテム情報取得
		ItemStack heldItem = playerIn.func_184614_ca();

		// Connect(コネクト)アイテムをもって右クリックした場合
		if (heldItem.func_77973_b() == ItemsEB.connect){

			// Connect-item clicks go straight to touchConnect and skip both chain propagation and
			// the count.
			touchConnect(playerIn, pos, state);

			return false;

		}

		//手に持っているものなしの操作
		if (heldItem.func_190926_b()) {
			//SHIFT
			if (playerIn.func_70093_af()) {

				resetBlock(playerIn, pos);
				
				playerIn.func_145747_a(new TextComponentString("RESET"));
				
			}else {
				
				addAir(playerIn, pos);
				
			}
		}
		else// 何か持っている場合
		{

			//SHIFTキーが押されずに、ブロックアイテムをもっている場合
			if (!playerIn.func_70093_af()){

				// A sneaking click with an item does nothing to this block here. connectCc handles
				// it by joining neighbouring chain blocks.
				EBHelper.setBlock(playerIn, heldItem, clickBlock(worldIn, playerIn, heldItem,
						pos), facing, hitY);

			}

		}

		//以下連結処理
		connectCc(playerIn, pos, facing, hitY);


		//設定されたポイント数出力(リセット時以外)
		if (!(heldItem.func_190926_b() && playerIn.func_70093_af())) {
			TileEntityCc cc;
			cc = (TileEntityCc) playerIn.field_70170_p.func_175625_s(pos);
			// Same count display as the cc block: one less than the stored setting point.
			playerIn.func_145747_a(new TextComponentString("Set:"+(cc.getSettingPoint() - 1)));
		}

		return true;

	}
	
	/**
	 * Repeats the click's action on each block after this one by following pair1 links. It stops
	 * when the current tile's pair1 flag is false, and needs every linked position to hold a
	 * TileEntityCc.
	 */
	private boolean connectCc(EntityPlayer playerIn, BlockPos pos, EnumFacing facing, float hitY) {
		
		World worldIn = playerIn.field_70170_p;
		ItemStack heldItem = playerIn.func_184614_ca();
		
		TileEntityCc cc;
		cc = (TileEntityCc) worldIn.func_175625_s(pos);
		if (cc==null) { return false; }
		// The start block's setting point is read once and used for every pairwise join along the
		// chain.
		int settingPoint = cc.getSettingPoint();

		BlockPos p1 = pos;
		BlockPos p2 = cc.getPair1Pos();

		while (true) {

			if (!cc.getPair1Flag()) { break; }

			if (heldItem.func_190926_b()) {

				//SHIFTキー検知処理
				if (playerIn.func_70093_af()) {

					resetBlock(playerIn, p2);

				}else {

					addAir(playerIn, p2);

				}

			}
			else// 何か持っている場合
			{

				//SHIFTキーが押されている場合は二点間を連結
				if (playerIn.func_70093_af()){

					// Sneaking with an item links each neighbouring pair p1 and p2 instead of
					// acting on single blocks, so a chain A, B, C gets the joins A-B and B-C.
					EBHelper.connectTwoBlocks(playerIn, heldItem,
							clickBlock(worldIn, playerIn, heldItem, p1, settingPoint),
							clickBlock(worldIn, playerIn, heldItem, p2, settingPoint), facing, hitY);

				}else {

					EBHelper.setBlock(playerIn, heldItem, clickBlock(worldIn, playerIn, heldItem,
							p2), facing, hitY);

				}

			}

			//going
			p1 = p2;
			// Advances one step: p1 becomes the block just handled, and that block's tile gives
			// the next pair1 target.
			cc = (TileEntityCc) worldIn.func_175625_s(p2);
			
			//次のPosを取得
			p2 = cc.getPair1Pos();

		}
		
		return true;
		
	}

	/**
	 * それぞれのBlock固有の接続処理
	 */
	private boolean touchConnect(EntityPlayer playerIn, BlockPos pos, IBlockState state) {

		// Unlike the cc block, a cc2 never records its own position. It acts only when the held
		// item already carries a pending position.
		World world = playerIn.field_70170_p;

		NBTTagCompound tag = playerIn.func_184614_ca().func_77978_p();

		BlockPos pairPos;
		Block pairBlock;

		//NBTが既に保存されている場合相対ブロック接続
		if (tag != null && tag.func_74767_n("con_connect")) {

			pairPos = new BlockPos(tag.func_74762_e("con_connect_x")
					,tag.func_74762_e("con_connect_y")
					,tag.func_74762_e("con_connect_z"));

			//別ポジションだったらブロックの登録
			if (!EBHelper.samePos(pos, pairPos)) {

				pairBlock = world.func_180495_p(pairPos).func_177230_c();

				//CCの接続の場合
				if (pairBlock == BlocksEB.cc) {

					// Puts an unlinked cc in front: that block becomes the new cc2 start pointing
					// here. This block becomes a cc4 that keeps its old tile entity, so its
					// forward pair1 link survives, and its pair2 is then pointed back at the new
					// start.
					IBlockState s = world.func_180495_p(pairPos);

					//cc2ブロックにすげかえて
					world.func_175656_a(pairPos, BlocksEB.cc2.func_176223_P()
							.func_177226_a(FACING, s.func_177229_b(FACING)));

					//terPosの設定
					TileEntityCc cc = (TileEntityCc) world.func_175625_s(pairPos);
					cc.setPair1Pos(pos);

					//こちらはcc4にすげかえてタイルエンティティを引き継ぐ
					cc = (TileEntityCc) world.func_175625_s(pos);
					world.func_175656_a(pos, BlocksEB.cc4.func_176223_P()
							.func_177226_a(FACING, state.func_177229_b(FACING)));
					cc.func_145829_t();
					world.func_175690_a(pos, cc);
					cc.setPair2Pos(pairPos);

					//NBTのfalse設定
					tag.func_74757_a("con_connect", false);
					//Disitem用NBTENCHANT反映
					tag.func_82580_o("ench");

					return true;

					//CC3の場合
				} else if (pairBlock == BlocksEB.cc3) {

					// Joins a chain end to this start: the recorded cc3 and this block both become
					// cc4 and keep their tile entities. For example, X(cc2) to Y(cc3) plus A(cc2)
					// to B(cc3), holding Y's position and clicking A, gives X to Y to A to B.
					IBlockState s = world.func_180495_p(pairPos);

					//cc4ブロックにすげかえて
					TileEntityCc cc = (TileEntityCc) world.func_175625_s(pairPos);
					world.func_175656_a(pairPos, BlocksEB.cc4.func_176223_P()
							.func_177226_a(FACING, s.func_177229_b(FACING)));
					cc.func_145829_t();
					world.func_175690_a(pairPos, cc);

					//terPosの設定
					cc.setPair1Pos(pos);

					//こちらもcc4にすげかえてタイルエンティティを引き継ぐ
					cc = (TileEntityCc) world.func_175625_s(pos);
					world.func_175656_a(pos, BlocksEB.cc4.func_176223_P()
							.func_177226_a(FACING, state.func_177229_b(FACING)));
					cc.func_145829_t();
					world.func_175690_a(pos, cc);
					cc.setPair2Pos(pairPos);

					//NBTのfalse設定
					tag.func_74757_a("con_connect", false);
					//Disitem用NBTENCHANT反映
					tag.func_82580_o("ench");

					return true;

				}

			}

		}

		// Reached when no position is pending, when the pending position is this block, or when
		// the block there is neither cc nor cc3.
		return false;

	}

}
