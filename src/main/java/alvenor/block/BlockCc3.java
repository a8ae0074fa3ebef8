/*
 * Runs the end block (cc3) of a controller chain, mirroring the start block but following pair2
 * links backward. On the server, checkCc first makes sure that walking back through cc4 blocks
 * reaches a cc2 start, and repairs the chain if it does not. A connect item only records this
 * position, so that a later click on another controller can extend the chain from here. Other
 * clicks act on this block, and connectCc repeats the action on each earlier block.
 */
package alvenor.block;

import alvenor.EBHelper;
import alvenor.init.BlocksEB;
import alvenor.init.ItemsEB;
import alvenor.item.ItemConnect;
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

//コネクトコントローラ3
public class BlockCc3 extends BlockContainerCc{


	//コンストラクタ
	public BlockCc3()
	{

		super.func_149663_c("alvenor.cc3");
		this.setRegistryName("cc3");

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

		cc = (TileEntityCc) worldIn.func_175625_s(pos);
		//タイルエンティティがなかったら
		if (cc == null) { return false; }

		// Reads pair2, the previous block. A cc2 directly there means a two-block chain that is
		// still whole.
		BlockPos p2 = cc.getPair2Pos();
		IBlockState s = worldIn.func_180495_p(p2);
		Block checkBlock = s.func_177230_c();

		//CC2をもっていたら問題なし
		if (checkBlock == BlocksEB.cc2) {
			return true;
		}

		//CC2でもCC4でもなかったらここをccに戻す
		if (checkBlock != BlocksEB.cc2 && checkBlock != BlocksEB.cc4) {

			// If the block behind this one is neither cc2 nor cc4, the chain is broken here, so
			// this block reverts to an unlinked cc.
			worldIn.func_175656_a(pos, BlocksEB.cc.func_176223_P()
					.func_177226_a(FACING, state.func_177229_b(FACING)));

			return false;

		}

		//下るように判定
		//下っていくときに一時的な保有位置が必要

		if (checkBlock == BlocksEB.cc4) {

			// Walks backward through cc4 blocks until it finds the cc2 start or a gap. At a gap,
			// the last cc4 reached becomes a new cc2 start, and its saved pair1 is written back so
			// it still points forward. Example: with A to B(cc4) to C(cc4) to D(cc3), where A is
			// neither cc2 nor cc4, a click on D makes B the new start and returns false.
			while (true) {

				//p2を繰り返し読み出していく
				cc = (TileEntityCc) worldIn.func_175625_s(p2);
				//タイルエンティティがなかったら
				if (cc == null) { return false; }
				//元のをp1として保存しておく
				BlockPos p1 = cc.getPair1Pos();
				//pp2から判定
				BlockPos pp2 = cc.getPair2Pos();
				//IBlockState読み取り
				IBlockState ss = worldIn.func_180495_p(pp2);
				//ブロック読み取り
				checkBlock = ss.func_177230_c();

				//cc2の場合
				if (checkBlock == BlocksEB.cc2) {
					return true;
				}

				//cc2もcc4でもなかったら
				if (checkBlock != BlocksEB.cc2 && checkBlock != BlocksEB.cc4) {

					//途切れたところをcc2にして始端とする
					worldIn.func_175656_a(p2, BlocksEB.cc2.func_176223_P()
							.func_177226_a(FACING, s.func_177229_b(FACING)));

					//cc実際に更新するよ
					cc = (TileEntityCc) worldIn.func_175625_s(p2);
					cc.setPair1Pos(p1);

					return false;

				}

				//going
				p2 = pp2;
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

		// A chain that is broken or was just repaired ends the click with nothing else done.
		if (!checkCc(worldIn, pos, state)) { return true; }

		//持っているところのアイテム情報取得
		ItemStack heldItem = playerIn.func_184614_ca();

		// Connect(コネクト)アイテムをもって右クリックした場合
		if (heldItem.func_77973_b() == ItemsEB.connect){

			// Connect-item clicks stop after touchConnect, without propagation or the count.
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
			playerIn.func_145747_a(new TextComponentString("Set:"+(cc.getSettingPoint() - 1)));
		}

		return true;

	}

	/**
	 * それぞれのBlock固有の接続処理
	 */
	private boolean touchConnect(EntityPlayer playerIn, BlockPos pos, IBlockState state) {

		// Only starts a link. With no pending position it records this end. A pending position is
		// left alone, and nothing is linked from this block.
		NBTTagCompound tag = playerIn.func_184614_ca().func_77978_p();

		//con_connectフラグがTrueの場合以外受け付けない
		if (tag != null && !tag.func_74767_n("con_connect")) { tag = null; }

		//なければNBT保存
		if (tag == null) {

			ItemConnect.setConTag(playerIn.func_184614_ca(), 0, pos, true);

			return true;

		}

		//以下はcc3 すでにNBTがある場合は何もしない
		return false;

	}


	/**
	 * Same propagation as the start block, but backward. It follows pair2 while the current tile's
	 * pair2 flag is true and applies the action at each earlier position. When the player sneaks
	 * with an item, it joins each neighbouring pair using this block's setting point.
	 */
	private boolean connectCc(EntityPlayer playerIn, BlockPos pos, EnumFacing facing, float hitY) {

		World worldIn = playerIn.field_70170_p;
		ItemStack heldItem = playerIn.func_184614_ca();

		TileEntityCc cc;
		cc = (TileEntityCc) worldIn.func_175625_s(pos);
		if (cc==null) { return false; }
		int settingPoint = cc.getSettingPoint();

		BlockPos p1 = pos;
		BlockPos p2 = cc.getPair2Pos();

		while (true) {

			if (!cc.getPair2Flag()) { break; }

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
			// Advances one step back. The tile at p2 supplies the next pair2.
			cc = (TileEntityCc) worldIn.func_175625_s(p2);

			//次のPosを取得
			p2 = cc.getPair2Pos();

		}

		return true;

	}

}
