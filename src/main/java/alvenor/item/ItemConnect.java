/*
 * A server-side right-click either records a start point in the held stack's NBT, or acts on the
 * start point recorded earlier together with the block the player is now looking at. A sneak-click
 * on an ordinary block stores that block's position and state ID as the material. The next plain
 * click then fills between the two points through EBHelper.connectTwoBlocks. A plain first click
 * on a to, re or fw block in its default state, or on a BlockCc or BlockCc3, stores a start with
 * EBblock set instead, and the next click pairs the two blocks through connectToRe, connectFw or
 * connectCc. The con_connect flag and the ench list mark an open selection: setConTag sets both,
 * and the finishing click clears both.
 */
package alvenor.item;

import alvenor.EBHelper;
import alvenor.AlveNor;
import alvenor.block.BlockCc;
import alvenor.block.BlockCc3;
import alvenor.block.BlockContainerCc;
import alvenor.block.BlockFw;
import alvenor.block.BlockRe;
import alvenor.block.BlockTo;
import alvenor.init.BlocksEB;
import alvenor.tile.TileEntityCc;
import alvenor.tile.TileEntityFw;
import alvenor.tile.TileEntityToRe;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemConnect extends Item {

	public ItemConnect() {
		this.func_77627_a(true);
		// With a stack limit of one, each connector stack holds exactly one selection tag.
		this.func_77625_d(1);
		this.func_77637_a(AlveNor.tab);
		this.setRegistryName("connect");
		this.func_77655_b("alvenor.connect");
	}

	@SideOnly(Side.CLIENT)
	public void initModel() {
		// Registers the inventory model under the registry name for metadata 0 only.
		ModelLoader.setCustomModelResourceLocation(this, 0,
				new ModelResourceLocation(getRegistryName(), "inventory"));
	}

	@Override
	public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {

		// The client returns SUCCESS without acting, so every tag and world change below happens
		// on the server.
		if (worldIn.field_72995_K) {
			return new ActionResult(EnumActionResult.SUCCESS, playerIn.func_184586_b(handIn));
		}

		ItemStack is = playerIn.func_184586_b(handIn);
		// A null result means nothing is targeted, and the click does nothing.
		RayTraceResult rtr = EBHelper.getLook(playerIn);
		if (rtr == null) {
			return new ActionResult(EnumActionResult.SUCCESS, playerIn.func_184586_b(handIn));
		}
		BlockPos pos = rtr.func_178782_a();
		EnumFacing facing = rtr.field_178784_b;

		IBlockState state = worldIn.func_180495_p(pos);
		int cStateId = Block.func_176210_f(state);
		Block checkBlock = state.func_177230_c();
		NBTTagCompound tag = is.func_77978_p();
		// A tag whose con_connect flag is false is treated as having no selection, so the
		// coordinates left behind by a finished connection are ignored.
		if (tag != null && !tag.func_74767_n("con_connect")) {
			tag = null;
		}

		if (playerIn.func_70093_af()) {
			if (!(checkBlock instanceof BlockTo) && !(checkBlock instanceof BlockRe)
					&& !(checkBlock instanceof BlockFw) && !(checkBlock instanceof BlockContainerCc)) {
				// Overwrites any pending selection with a fresh non-EB start, and the clicked
				// block's state ID becomes the fill material. Sneak-clicking one of the listed
				// block types changes nothing.
				setConTag(is, cStateId, pos);
			}
		} else {
			// With no open selection, to, re and fw blocks that are no longer in their default
			// state match neither branch, so clicking them does nothing.
			if (tag == null) {
				// 接続の始点
				if ((checkBlock instanceof BlockTo && state == BlocksEB.to.func_176223_P())
						|| (checkBlock instanceof BlockRe && state == BlocksEB.re.func_176223_P())
						|| (checkBlock instanceof BlockFw && state == BlocksEB.fw.func_176223_P())
						|| checkBlock instanceof BlockCc || checkBlock instanceof BlockCc3) {
					// The default-state tests compare by identity, which works because each block
					// state is a single shared instance.
					setConTag(is, cStateId, pos, true);
				} else if (!(checkBlock instanceof BlockTo) && !(checkBlock instanceof BlockRe)
						&& !(checkBlock instanceof BlockFw) && !(checkBlock instanceof BlockContainerCc)) {
					// Ordinary blocks are passed to EBHelper.setBlockOnLine with the clicked face,
					// and no tag is written.
					EBHelper.setBlockOnLine(playerIn, facing, cStateId, pos);
				}
			} else {

				if (tag != null && tag.func_74767_n("con_connect") && !tag.func_74767_n("EBblock")) {
					// 始点と終点の間を保存した材質で接続する
					BlockPos p2 = new BlockPos(tag.func_74762_e("con_connect_x"), tag.func_74762_e("con_connect_y"),
							tag.func_74762_e("con_connect_z"));
					int bs = tag.func_74762_e("con_StateId");
					// The saved start p2 is joined to the clicked pos using the state ID stored at
					// the start. Because con_connect is then cleared, the EBblock branch below
					// cannot also run on the same click.
					EBHelper.connectTwoBlocks(playerIn, bs, p2, pos);
					tag.func_74757_a("con_connect", false);
					// Removing ench ends the glow that setConTag added. The coordinates stay in
					// the tag but are ignored from now on.
					tag.func_82580_o("ench");
				}

				// The boolean results of the connect methods are ignored, so the selection is
				// cleared even when pairing is refused, for example when the two block types don't
				// match.
				if (tag != null && tag.func_74767_n("con_connect") && tag.func_74767_n("EBblock")) {
					// EasyBuildingのブロック同士を接続する
					if (checkBlock instanceof BlockTo || checkBlock instanceof BlockRe)
						connectToRe(playerIn, tag, pos);
					if (checkBlock instanceof BlockFw)
						connectFw(playerIn, tag, pos);
					if (checkBlock instanceof BlockContainerCc)
						connectCc(playerIn, tag, pos);
					tag.func_74757_a("con_connect", false);
					tag.func_82580_o("ench");
				}
			}
		}
		return new ActionResult(EnumActionResult.SUCCESS, playerIn.func_184586_b(handIn));
	}

	public static void setConTag(ItemStack is, int stateId, BlockPos pos) {
		setConTag(is, stateId, pos, false);
	}

	/**
	 * 始点のポジションをアイテムスタックのタグに保存する
	 * @param is
	 * @param stateId　接続に使う材質のステートIDを保存する
	 * @param pos
	 * @param eb　始点がEasyBuildingのブロックかどうか
	 */
	public static void setConTag(ItemStack is, int stateId, BlockPos pos, boolean eb) {
		// Always builds a new compound, so any earlier tag on the stack, including an open
		// selection, is replaced.
		NBTTagCompound tag = new NBTTagCompound();
		tag.func_74768_a("con_connect_x", pos.func_177958_n());
		tag.func_74768_a("con_connect_y", pos.func_177956_o());
		tag.func_74768_a("con_connect_z", pos.func_177952_p());
		tag.func_74768_a("con_StateId", stateId);
		tag.func_74757_a("con_connect", true);
		tag.func_74757_a("EBMode", false);
		tag.func_74757_a("EBblock", eb);
		is.func_77982_d(tag);
		// 空のエンチャントで光らせる
		tag.func_74782_a("ench", new NBTTagList());
		// The entry is added to the ench list fetched back from the tag. This is the same key that
		// a finishing click removes, so the glow lasts exactly as long as con_connect is true.
		NBTTagList enchList = tag.func_150295_c("ench", Constants.NBT.TAG_COMPOUND);
		NBTTagCompound enchEntry = new NBTTagCompound();
		enchEntry.func_74777_a("id", (short) -1);
		enchEntry.func_74777_a("lvl", (short) -1);
		enchList.func_74742_a(enchEntry);
	}

	/**
	 * to と re を接続する
	 * @param playerIn
	 * @param tag
	 * @param pos
	 * @return
	 */
	private boolean connectToRe(EntityPlayer playerIn, NBTTagCompound tag, BlockPos pos) {

		BlockPos pos2 = new BlockPos(tag.func_74762_e("con_connect_x"), tag.func_74762_e("con_connect_y"),
				tag.func_74762_e("con_connect_z"));
		Block check1 = playerIn.field_70170_p.func_180495_p(pos).func_177230_c();
		Block check2 = playerIn.field_70170_p.func_180495_p(pos2).func_177230_c();
		// The clicked pos must be an unconnected to (meta 0) and the stored start an unconnected
		// re, or the other way round in the next branch. A click on the start itself never
		// matches, because one block can't be both to and re.
		if (check1 == BlocksEB.to && BlocksEB.to.func_176201_c(playerIn.field_70170_p.func_180495_p(pos)) == 0
				&& check2 == BlocksEB.re && BlocksEB.re.func_176201_c(playerIn.field_70170_p.func_180495_p(pos2)) == 0) {
			// Setting metadata 1 on both ends makes them fail the meta-0 test later, so a paired
			// block can't be paired again.
			playerIn.field_70170_p.func_175656_a(pos, BlocksEB.to.func_176203_a(1));
			playerIn.field_70170_p.func_175656_a(pos2, BlocksEB.re.func_176203_a(1));

			// The tile entities are fetched after the state change. The casts require the meta-1
			// blocks to carry a TileEntityToRe.
			TileEntityToRe con1 = (TileEntityToRe) playerIn.field_70170_p.func_175625_s(pos);
			TileEntityToRe con2 = (TileEntityToRe) playerIn.field_70170_p.func_175625_s(pos2);
			con1.setPairPos(pos2);
			con2.setPairPos(pos);
			return true;
		} else if (check1 == BlocksEB.re && BlocksEB.re.func_176201_c(playerIn.field_70170_p.func_180495_p(pos)) == 0
				&& check2 == BlocksEB.to && BlocksEB.to.func_176201_c(playerIn.field_70170_p.func_180495_p(pos2)) == 0) {
			playerIn.field_70170_p.func_175656_a(pos, BlocksEB.re.func_176203_a(1));
			playerIn.field_70170_p.func_175656_a(pos2, BlocksEB.to.func_176203_a(1));

			TileEntityToRe con1 = (TileEntityToRe) playerIn.field_70170_p.func_175625_s(pos);
			TileEntityToRe con2 = (TileEntityToRe) playerIn.field_70170_p.func_175625_s(pos2);
			con1.setPairPos(pos2);
			con2.setPairPos(pos);

			return true;
		}
		return false;
	}

	/**
	 * fw 同士を接続する
	 * @param playerIn
	 * @param tag
	 * @param pos
	 * @return
	 */
	private boolean connectFw(EntityPlayer playerIn, NBTTagCompound tag, BlockPos pos) {

		BlockPos pos2 = new BlockPos(tag.func_74762_e("con_connect_x"), tag.func_74762_e("con_connect_y"),
				tag.func_74762_e("con_connect_z"));
		// Both ends must be fw and still unconnected at metadata 0, and two blocks, so an fw never
		// pairs with itself.
		if (!EBHelper.samePos(pos, pos2) && playerIn.field_70170_p.func_180495_p(pos).func_177230_c() == BlocksEB.fw
				&& BlocksEB.fw.func_176201_c(playerIn.field_70170_p.func_180495_p(pos)) == 0
				&& playerIn.field_70170_p.func_180495_p(pos2).func_177230_c() == BlocksEB.fw
				&& BlocksEB.fw.func_176201_c(playerIn.field_70170_p.func_180495_p(pos2)) == 0) {
			// Metadata 1 marks both fw blocks as paired, and each tile entity then stores the
			// other's position.
			playerIn.field_70170_p.func_175656_a(pos, BlocksEB.fw.func_176203_a(1));
			playerIn.field_70170_p.func_175656_a(pos2, BlocksEB.fw.func_176203_a(1));

			TileEntityFw con1 = (TileEntityFw) playerIn.field_70170_p.func_175625_s(pos);
			TileEntityFw con2 = (TileEntityFw) playerIn.field_70170_p.func_175625_s(pos2);
			con1.setPairPos(pos2);
			con2.setPairPos(pos);
			return true;
		}

		return false;
	}

	/**
	 * cc 系のブロック同士を接続する
	 * @param playerIn
	 * @param tag
	 * @param pos
	 * @return
	 */
	private boolean connectCc(EntityPlayer playerIn, NBTTagCompound tag, BlockPos pos) {

		BlockPos pos2 = new BlockPos(tag.func_74762_e("con_connect_x"), tag.func_74762_e("con_connect_y"),
				tag.func_74762_e("con_connect_z"));

		// Pairing a block with itself is refused before any state is touched.
		if (pos.func_177958_n() == pos2.func_177958_n() && pos.func_177956_o() == pos2.func_177956_o()
				&& pos.func_177952_p() == pos2.func_177952_p()) {
			return false;
		}

		// The clicked end (pos) must be cc or cc2, and the start (pos2) must be cc or cc3.
		if ((playerIn.field_70170_p.func_180495_p(pos).func_177230_c() == BlocksEB.cc
				&& playerIn.field_70170_p.func_180495_p(pos2).func_177230_c() == BlocksEB.cc)
				|| (playerIn.field_70170_p.func_180495_p(pos).func_177230_c() == BlocksEB.cc2
						&& playerIn.field_70170_p.func_180495_p(pos2).func_177230_c() == BlocksEB.cc3)
				|| (playerIn.field_70170_p.func_180495_p(pos).func_177230_c() == BlocksEB.cc
						&& playerIn.field_70170_p.func_180495_p(pos2).func_177230_c() == BlocksEB.cc3)
				|| (playerIn.field_70170_p.func_180495_p(pos).func_177230_c() == BlocksEB.cc2
						&& playerIn.field_70170_p.func_180495_p(pos2).func_177230_c() == BlocksEB.cc)) {

			TileEntityCc c1 = (TileEntityCc) playerIn.field_70170_p.func_175625_s(pos);
			// pos's existing pair1 and pos2's existing pair2 are read before the block swap. They
			// are then written back onto any end that becomes cc4, so an earlier partner is kept.
			BlockPos pos1pair1 = c1.getPair1Pos();

			TileEntityCc c2 = (TileEntityCc) playerIn.field_70170_p.func_175625_s(pos2);
			BlockPos pos2pair2 = c2.getPair2Pos();

			if (playerIn.field_70170_p.func_180495_p(pos2).func_177230_c() == BlocksEB.cc
					&& playerIn.field_70170_p.func_180495_p(pos).func_177230_c() == BlocksEB.cc) {
				// A state ID is the block ID plus the metadata shifted left by 12 bits, so
				// swapping block IDs keeps the metadata. For example, with cc ID 500, cc3 ID 502
				// and meta 3: 500 + 12288 = 12788, and 12788 - 500 + 502 = 12790, which is cc3
				// with meta 3.
				int stateId1 = Block.func_176210_f(playerIn.field_70170_p.func_180495_p(pos))
						- Block.func_149682_b(BlocksEB.cc) + Block.func_149682_b(BlocksEB.cc3);
				int stateId2 = Block.func_176210_f(playerIn.field_70170_p.func_180495_p(pos2))
						- Block.func_149682_b(BlocksEB.cc) + Block.func_149682_b(BlocksEB.cc2);
				playerIn.field_70170_p.func_175656_a(pos, Block.func_176220_d(stateId1));
				playerIn.field_70170_p.func_175656_a(pos2, Block.func_176220_d(stateId2));

			} else if (playerIn.field_70170_p.func_180495_p(pos2).func_177230_c() == BlocksEB.cc3
					&& playerIn.field_70170_p.func_180495_p(pos).func_177230_c() == BlocksEB.cc2) {
				// cc2 at the clicked end and cc3 at the start both become cc4.
				int stateId1 = Block.func_176210_f(playerIn.field_70170_p.func_180495_p(pos))
						- Block.func_149682_b(BlocksEB.cc2) + Block.func_149682_b(BlocksEB.cc4);
				int stateId2 = Block.func_176210_f(playerIn.field_70170_p.func_180495_p(pos2))
						- Block.func_149682_b(BlocksEB.cc3) + Block.func_149682_b(BlocksEB.cc4);
				playerIn.field_70170_p.func_175656_a(pos, Block.func_176220_d(stateId1));
				playerIn.field_70170_p.func_175656_a(pos2, Block.func_176220_d(stateId2));

			} else if (playerIn.field_70170_p.func_180495_p(pos2).func_177230_c() == BlocksEB.cc3
					&& playerIn.field_70170_p.func_180495_p(pos).func_177230_c() == BlocksEB.cc) {
				int stateId1 = Block.func_176210_f(playerIn.field_70170_p.func_180495_p(pos))
						- Block.func_149682_b(BlocksEB.cc) + Block.func_149682_b(BlocksEB.cc3);
				int stateId2 = Block.func_176210_f(playerIn.field_70170_p.func_180495_p(pos2))
						- Block.func_149682_b(BlocksEB.cc3) + Block.func_149682_b(BlocksEB.cc4);
				playerIn.field_70170_p.func_175656_a(pos, Block.func_176220_d(stateId1));
				playerIn.field_70170_p.func_175656_a(pos2, Block.func_176220_d(stateId2));
			} else if (playerIn.field_70170_p.func_180495_p(pos2).func_177230_c() == BlocksEB.cc
					&& playerIn.field_70170_p.func_180495_p(pos).func_177230_c() == BlocksEB.cc2) {
				// Here stateId1 belongs to pos2, which goes from cc to cc2, and stateId2 belongs
				// to pos, which goes from cc2 to cc4.
				int stateId1 = Block.func_176210_f(playerIn.field_70170_p.func_180495_p(pos2))
						- Block.func_149682_b(BlocksEB.cc) + Block.func_149682_b(BlocksEB.cc2);
				int stateId2 = Block.func_176210_f(playerIn.field_70170_p.func_180495_p(pos))
						- Block.func_149682_b(BlocksEB.cc2) + Block.func_149682_b(BlocksEB.cc4);
				playerIn.field_70170_p.func_175656_a(pos2, Block.func_176220_d(stateId1));
				playerIn.field_70170_p.func_175656_a(pos, Block.func_176220_d(stateId2));
			}

			// In every case, the clicked end gains pair2 pointing at the start (cc to cc3, cc2 to
			// cc4), and the start gains pair1 pointing at the clicked end (cc to cc2, cc3 to cc4).
			if (playerIn.field_70170_p.func_180495_p(pos).func_177230_c() == BlocksEB.cc3) {
				TileEntityCc cc1 = (TileEntityCc) playerIn.field_70170_p.func_175625_s(pos);
				cc1.setPair2Pos(pos2);
			} else if (playerIn.field_70170_p.func_180495_p(pos).func_177230_c() == BlocksEB.cc4) {
				TileEntityCc cc1 = (TileEntityCc) playerIn.field_70170_p.func_175625_s(pos);
				cc1.setPair1Pos(pos1pair1);
				cc1.setPair2Pos(pos2);
			}

			if (playerIn.field_70170_p.func_180495_p(pos2).func_177230_c() == BlocksEB.cc2) {
				TileEntityCc cc2 = (TileEntityCc) playerIn.field_70170_p.func_175625_s(pos2);
				cc2.setPair1Pos(pos);
			} else if (playerIn.field_70170_p.func_180495_p(pos2).func_177230_c() == BlocksEB.cc4) {
				TileEntityCc cc2 = (TileEntityCc) playerIn.field_70170_p.func_175625_s(pos2);
				cc2.setPair1Pos(pos);
				cc2.setPair2Pos(pos2pair2);
			}
			return true;
		}

		return false;
	}

	private void setEBMode(ItemStack is, BlockPos p1, BlockPos p2) {
		// Needs the stack to already hold a tag, as setConTag writes one; without a tag,
		// getTagCompound returns null.
		NBTTagCompound tag = is.func_77978_p();
		tag.func_74757_a("EBMode", true);

	}

}
