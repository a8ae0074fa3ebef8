/*
 * Handles right-clicks on the unlinked connect controller, the block a controller chain is built
 * from. On the server, a held connect item runs touchConnect. The first such click records this
 * position in the item's NBT. A later click on another controller pairs the two blocks: it swaps
 * them into cc2, cc3 or cc4 blocks and stores each block's position in the other's TileEntityCc.
 * Other clicks reset the block, add air or place the held block, then print the tile's setting
 * point.
 */
package alvenor.block;

import alvenor.EBHelper;
import alvenor.AlveNor;
import alvenor.init.BlocksEB;
import alvenor.init.ItemsEB;
import alvenor.item.ItemConnect;
import alvenor.tile.TileEntityCc;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDirectional;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

//コネクトコントローラ1

public class BlockCc extends BlockContainerCc{

	//向きデータ
	public static final PropertyDirection FACING = BlockDirectional.field_176387_N;

	//コンストラクタ
	public BlockCc()
	{
		//クリエイティブタブの登録
		this.func_149647_a(AlveNor.tab);
		//名前の登録
		super.func_149663_c("alvenor.cc");
		//レジストリネームを設定しなければならないようになっている
		this.setRegistryName("cc");
	}

	//左クリックの場合が実装未
	//右クリックだけ処理
	@Override
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
	{

		// The client copy of the world returns at once, so all linking and block edits happen only
		// on the server.
		if (worldIn.field_72995_K) {//クライアントワールド側では処理しない
			return true;
		}

		//持っているところのアイテム情報取得
		ItemStack heldItem = playerIn.func_184614_ca();

		// Connect(コネクト)アイテムをもって右クリックした場合
		if (heldItem.func_77973_b() == ItemsEB.connect){

			// The result of touchConnect is ignored: whether it recorded a position or linked two
			// blocks, the click ends here.
			touchConnect(playerIn, pos, state);

			return false;

		}

		//手に持っているものなしの操作
		if (heldItem.func_190926_b()) {
			//SHIFT
			if (playerIn.func_70093_af()) {
				// An empty-handed sneaking click resets this block and returns early, so the Set:
				// count below is not printed.
				resetBlock(playerIn, pos);
				playerIn.func_145747_a(new TextComponentString("RESET"));
				return true;
			}else {
				addAir(playerIn, pos);
			}
		}
		else// 何か持っている場合
		{

			//SHIFTキーが押されずに、ブロックアイテムをもっている場合
			if (!playerIn.func_70093_af()){

				// Only a click with an item while not sneaking places anything. A sneaking click
				// with an item only prints the count on an unlinked block.
				EBHelper.setBlock(playerIn, heldItem, clickBlock(worldIn, playerIn, heldItem,
						pos), facing, hitY);

			}

		}

		//設定されたポイント数出力
		TileEntityCc cc;
		cc = (TileEntityCc) playerIn.field_70170_p.func_175625_s(pos);
		// The shown count is one less than getSettingPoint, so a stored value of 1 prints Set:0.
		playerIn.func_145747_a(new TextComponentString("Set:"+(cc.getSettingPoint() - 1)));

		return true;

	}

	/**
	 * それぞれのBlock固有の接続処理
	 */
	private boolean touchConnect(EntityPlayer playerIn, BlockPos pos, IBlockState state) {

		World world = playerIn.field_70170_p;

		// Reads the NBT of the main-hand connect item, which carries the first clicked position
		// between two clicks.
		NBTTagCompound tag = playerIn.func_184614_ca().func_77978_p();

		//con_connectフラグがTrueの場合以外受け付けない
		if (tag != null && !tag.func_74767_n("con_connect")) { tag = null; }

		BlockPos pairPos;
		Block pairBlock;
		//なければNBT保存
		if (tag == null) {
			// First click: records this position with the con_connect flag set, so the next
			// connect click on another controller links to it.
			ItemConnect.setConTag(playerIn.func_184614_ca(), 0, pos, true);
			return true;
		}

		//NBTが既に保存されている場合相対ブロック接続
		if (tag!= null && tag.func_74767_n("con_connect")) {

			// Rebuilds the recorded position. Clicking the same block again falls through to
			// return false and leaves the tag set.
			pairPos = new BlockPos(tag.func_74762_e("con_connect_x")
					,tag.func_74762_e("con_connect_y")
					,tag.func_74762_e("con_connect_z"));

			//別ポジションだったらブロックの登録
			if (!EBHelper.samePos(pos, pairPos)) {

				pairBlock = world.func_180495_p(pairPos).func_177230_c();

				//CCの接続の場合
				if (pairBlock == BlocksEB.cc) {

					// Pairing with an unlinked cc: the recorded block becomes cc2 with pair1
					// pointing here, and this block becomes cc3 with pair2 pointing back. FACING
					// is copied so neither block changes orientation.
					IBlockState s = world.func_180495_p(pairPos);

					//cc2ブロックにすげかえて
					world.func_175656_a(pairPos, BlocksEB.cc2.func_176223_P()
							.func_177226_a(FACING, s.func_177229_b(FACING)));

					//terPosの設定
					TileEntityCc cc = (TileEntityCc) world.func_175625_s(pairPos);
					cc.setPair1Pos(pos);

					//こちらもブロックsetBlockState
					world.func_175656_a(pos, BlocksEB.cc3.func_176223_P()
							.func_177226_a(FACING, state.func_177229_b(FACING)));

					//terPosの設定
					cc = (TileEntityCc) world.func_175625_s(pos);
					cc.setPair2Pos(pairPos);

					//NBTのfalse設定
					tag.func_74757_a("con_connect", false);
					//Disitem用NBTENCHANT反映
					tag.func_82580_o("ench");

					return true;

					//CC3の場合
				} else if (pairBlock == BlocksEB.cc3) {

					// Extends a chain whose recorded block is its cc3 end: that block becomes a
					// middle cc4 and this block becomes the new cc3 end. For example, A(cc2) to
					// B(cc3), holding B's position and clicking unlinked C, gives A to B(cc4) to
					// C(cc3).
					IBlockState s = world.func_180495_p(pairPos);

					//cc4ブロックにすげかえて
					TileEntityCc cc = (TileEntityCc) world.func_175625_s(pairPos);
					world.func_175656_a(pairPos, BlocksEB.cc4.func_176223_P()
							.func_177226_a(FACING, s.func_177229_b(FACING)));
					// The tile entity read before the swap is revalidated and put back at the same
					// position, so its stored pair2 carries over into the cc4 block and only pair1
					// is set.
					cc.func_145829_t();
					world.func_175690_a(pairPos, cc);

					//terPosの設定
					cc.setPair1Pos(pos);

					//こちらもブロックsetBlockState
					world.func_175656_a(pos, BlocksEB.cc3.func_176223_P()
							.func_177226_a(FACING, state.func_177229_b(FACING)));

					//terPosの設定
					cc = (TileEntityCc) world.func_175625_s(pos);
					cc.setPair2Pos(pairPos);

					//NBTのfalse設定
					tag.func_74757_a("con_connect", false);
					//Disitem用NBTENCHANT反映
					tag.func_82580_o("ench");

					return true;

				}

			}

		}

		// Reached when the recorded block is this one or is neither cc nor cc3. In that case the
		// item tag is left unchanged.
		return false;

	}

}
