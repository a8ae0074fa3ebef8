/*
 * Links the item to a paired To block and Re block, then moves one stack per use between the
 * player's inventory and the chests listed by those blocks' TileEntityToRe. Clicking a paired To
 * or Re block writes both positions into the main-hand stack's tag, along with an "ench" list. A
 * later use reads those positions back and re-checks that the tile entities are still there. It
 * then either pushes one stack into an empty slot of a chest known to the Re tile, or pulls one
 * matching stack from a chest known to the To tile into an empty inventory slot. All reads and
 * writes go through the main-hand stack's own tag.
 */
package alvenor.item;

import alvenor.AlveNor;
import alvenor.init.BlocksEB;
import alvenor.tile.TileEntityToRe;

import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemEnderHand extends Item {

	public ItemEnderHand() {
		this.func_77627_a(true);
		// 最大数1にしとく
		this.func_77625_d(1);
		// クリエイティブタブに登録
		this.func_77637_a(AlveNor.tab);
		// レジストリネームをしな
		this.setRegistryName("enderhand");
		// 名前をしな
		this.func_77655_b("alvenor.enderhand");
	}

	@SideOnly(Side.CLIENT)
	public void initModel() {
		// Registers the model for metadata 0 only. It relies on setRegistryName having run in the
		// constructor, since the model location is built from getRegistryName().
		ModelLoader.setCustomModelResourceLocation(this, 0,
				new ModelResourceLocation(this.getRegistryName(), "inventory"));
	}

	// 右クリックでアイテムの転送
	@Override
	public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer player, EnumHand handIn) {
		// When field_72995_K is set, the stack is returned as SUCCESS without touching any
		// inventory, so only calls with the flag clear move items. Every path returns SUCCESS with
		// the same held stack.
		if (worldIn.field_72995_K) {
			return new ActionResult(EnumActionResult.SUCCESS, player.func_184586_b(handIn));
		}

		// With func_70093_af() true the item pulls from the To side. Otherwise it pushes to the Re
		// side, and there is no case where both happen.
		if (player.func_70093_af()) {
			getItem(player);
			return new ActionResult(EnumActionResult.SUCCESS, player.func_184586_b(handIn));
		}
		sendItem(player);
		return new ActionResult(EnumActionResult.SUCCESS, player.func_184586_b(handIn));
	}

	// 右クリックしたブロックがERブロックの或る方、否やで対処を変える
	@Override
	public EnumActionResult func_180614_a(EntityPlayer player, World worldIn, BlockPos pos, EnumHand hand,
			EnumFacing facing, float hitX, float hitY, float hitZ) {
		// This reads the main hand, whatever hand was used, so the click acts only when the main
		// hand holds this item; the tag checks and the "ench" removal below touch it alone.
		ItemStack stack = player.func_184614_ca();

		if (worldIn.field_72995_K || stack.func_77973_b() != this) {
			return EnumActionResult.PASS;
		}

		// ERブロックをクリックしたのであれば
		if (clickToRe(player, worldIn, pos)) {
			return EnumActionResult.SUCCESS;
		}

		// クリックじゃないのならcheckが必要 自身のERペアがなかったらエンチャントを外す
		if (!checkToRe(player)) {
			NBTTagCompound tag = stack.func_77978_p();
			if (tag != null) {
				tag.func_82580_o("ench");
			}
		}
		return EnumActionResult.PASS;
	}

	// Reの位置にTEがあるかチェック
	private boolean checkRe(EntityPlayer player) {
		NBTTagCompound tag = player.func_184614_ca().func_77978_p();
		// Only the main-hand ender hand's own tag is checked.
		if (tag == null || player.func_184614_ca().func_77973_b() != this) {
			return false;
		}
		// The Re position is rebuilt from the three re_* keys that clickToRe writes. Tile-entity
		// presence is checked here, while checkToRe compares block types instead.
		BlockPos re = new BlockPos(tag.func_74762_e("re_x"), tag.func_74762_e("re_y"), tag.func_74762_e("re_z"));

		TileEntity te = player.field_70170_p.func_175625_s(re);
		if (!(te instanceof TileEntityToRe)) {
			// Removing "ench" here takes off the glint written by clickToRe once the Re block's
			// tile entity is gone or replaced by another block's.
			tag.func_82580_o("ench");
			return false;
		}
		return true;
	}

	/**
	 * Mirrors checkRe for the to_* keys. getItem casts the tile at this position without its own
	 * check, so that cast depends on this returning true.
	 */
	private boolean checkTo(EntityPlayer player) {
		NBTTagCompound tag = player.func_184614_ca().func_77978_p();
		if (tag == null || player.func_184614_ca().func_77973_b() != this) {
			return false;
		}
		BlockPos to = new BlockPos(tag.func_74762_e("to_x"), tag.func_74762_e("to_y"), tag.func_74762_e("to_z"));

		TileEntity te = player.field_70170_p.func_175625_s(to);
		if (!(te instanceof TileEntityToRe)) {
			tag.func_82580_o("ench");
			return false;
		}
		return true;
	}

	// Reにアイテムを送る
	private void sendItem(EntityPlayer player) {
		// A true result means the tile at the Re position is a TileEntityToRe, which send and
		// sendAll cast without checking again.
		if (!checkRe(player)) {
			return;
		}

		if (player.func_184614_ca().func_77973_b() == this) {
			ItemStack sendItem = player.func_184592_cb();
			// The offhand chooses the mode: empty sends any stack, non-empty sends only stacks of
			// that item and metadata.
			if (sendItem.func_190926_b()) {
				//オフハンドが空ならインベントリのアイテムを送る
				sendAll(player);
			} else {
				//サブハンドに持ってたら送る
				send(player);
			}

		}

	}

	private void send(EntityPlayer player) {
		NBTTagCompound tag = player.func_184614_ca().func_77978_p();
		if (tag == null) {
			return;
		}
		BlockPos re = new BlockPos(tag.func_74762_e("re_x"), tag.func_74762_e("re_y"), tag.func_74762_e("re_z"));
		TileEntityToRe te = (TileEntityToRe) player.field_70170_p.func_175625_s(re);
		ItemStack sendItem = player.func_184592_cb();

		// Iterates over a copy of the tile's chest list, so changes made to that list during the
		// transfer do not affect this loop.
		ArrayList<BlockPos> chest_pos = new ArrayList<BlockPos>(te.getChestPos());

		// 位置をもとにchestのTEを取る
		for (int i = 0; i < chest_pos.size(); i++) {
			// Positions whose block is not Blocks.field_150486_ae are skipped. The TileEntityChest
			// cast just below relies on this check.
			if (player.field_70170_p.func_180495_p(chest_pos.get(i)).func_177230_c() != Blocks.field_150486_ae) {
				// チェストでなければ次へ
				continue;
			}

			TileEntityChest chest = (TileEntityChest) player.field_70170_p.func_175625_s(chest_pos.get(i));

			for (int j = 0; j < chest.func_70302_i_(); j++) {

				// Starting k at 9 leaves the first nine entries of the inventory list out of every
				// transfer in this class.
				for (int k = 9; k < player.field_71071_by.field_70462_a.size(); k++) {

					//チェストのスロットが空で、かつプレイヤーのインベントリに同じアイテムがあったら(メタデータまで含めた判定)
					if (chest.func_70301_a(j).func_190926_b()) {
						ItemStack thisItem = player.field_71071_by.field_70462_a.get(k).func_77946_l();
						// The match uses item and metadata only, so the stack tag is ignored. An
						// offhand stack with metadata 2 matches any inventory stack of the same
						// item with metadata 2, at any count.
						if (sendItem.func_77973_b() == thisItem.func_77973_b()
								&& sendItem.func_77960_j() == thisItem.func_77960_j()) {
							//チェストのアイテムスロットのjをInvのkを取ってセット
							chest.func_70299_a(j, thisItem);
							//そのあとプレイヤーのインベントリのアイテムをその数だけ0にする
							player.field_71071_by.field_70462_a.get(k).func_77979_a(thisItem.func_190916_E());
							//アイテムセットするときは一つのみ
							player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
									SoundEvents.field_187534_aX, SoundCategory.HOSTILE, 1.0F, 1.0F);
							player.func_145747_a(new TextComponentString(
									"send = " + thisItem.func_82833_r() + "x" + thisItem.func_190916_E()));
							// Returning after the first move means one use transfers one stack.
							// Three matching stacks take three uses, filling the first empty chest
							// slots in list order.
							return;
						}
					}
				}
			}
		}

	}

	/**
	 * Works like send, but takes the first non-empty inventory entry from index 9 up, whatever its
	 * item.
	 */
	private void sendAll(EntityPlayer player) {
		NBTTagCompound tag = player.func_184614_ca().func_77978_p();
		if (tag == null) {
			return;
		}
		BlockPos re = new BlockPos(tag.func_74762_e("re_x"), tag.func_74762_e("re_y"), tag.func_74762_e("re_z"));
		TileEntityToRe te = (TileEntityToRe) player.field_70170_p.func_175625_s(re);

		ArrayList<BlockPos> chest_pos = new ArrayList<BlockPos>(te.getChestPos());


		// 位置をもとにchestのTEを取る
		for (int i = 0; i < chest_pos.size(); i++) {
			if (player.field_70170_p.func_180495_p(chest_pos.get(i)).func_177230_c() != Blocks.field_150486_ae) {
				// チェストでなければ次へ
				continue;
			}

			TileEntityChest chest = (TileEntityChest) player.field_70170_p.func_175625_s(chest_pos.get(i));

			for (int j = 0; j < chest.func_70302_i_(); j++) {
				//チェストのスロットが空なら、インベントリの空でないアイテムを送る
				if (chest.func_70301_a(j).func_190926_b()) {
					for (int k = 9; k < player.field_71071_by.field_70462_a.size(); k++) { // 一個移動したら終わるように

						if (!player.field_71071_by.field_70462_a.get(k).func_190926_b()) {

							ItemStack thisItem = player.field_71071_by.field_70462_a.get(k).func_77946_l();
							//チェストのアイテムスロットのjをInvのkを取ってセット
							chest.func_70299_a(j, thisItem);
							//そのあとプレイヤーのインベントリのアイテムをその数だけ0にする
							player.field_71071_by.field_70462_a.get(k).func_77979_a(thisItem.func_190916_E());
							//アイテムセットするときは一つのみ
							player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
									SoundEvents.field_187534_aX, SoundCategory.HOSTILE, 1.0F, 1.0F);
							player.func_145747_a(new TextComponentString(
									"send = " + thisItem.func_82833_r() + "x" + thisItem.func_190916_E()));
							return;

						}
					}

				}
			}
		}

	}

	// Toにあるアイテムを持ってくる
	private void getItem(EntityPlayer player) {
		if (!checkTo(player)) {
			return;
		}

		NBTTagCompound tag = player.func_184614_ca().func_77978_p();
		if (tag == null) {
			return;
		}
		BlockPos to = new BlockPos(tag.func_74762_e("to_x"), tag.func_74762_e("to_y"), tag.func_74762_e("to_z"));
		// This cast is covered by checkTo having found a TileEntityToRe at the same to_* position.
		TileEntityToRe te = (TileEntityToRe) player.field_70170_p.func_175625_s(to);
		ItemStack getItem = player.func_184592_cb();
		// The offhand stack names what to fetch. With it empty, nothing is pulled.
		if (getItem.func_190926_b()) {
			return;
		}

		ArrayList<BlockPos> chest_pos = new ArrayList<BlockPos>(te.getChestPos());

		// 位置をもとにchestのTEを取る
		for (int i = 0; i < chest_pos.size(); i++) {
			if (player.field_70170_p.func_180495_p(chest_pos.get(i)).func_177230_c() != Blocks.field_150486_ae) {
				// チェストでなければ次へ
				continue;
			}

			TileEntityChest chest = (TileEntityChest) player.field_70170_p.func_175625_s(chest_pos.get(i));

			for (int j = 0; j < chest.func_70302_i_(); j++) {

				for (int k = 9; k < player.field_71071_by.field_70462_a.size(); k++) { // 一個移動したら終わるように

					// Only empty inventory entries from index 9 up can receive. With none free,
					// chests are scanned but nothing moves.
					if (!player.field_71071_by.field_70462_a.get(k).func_190926_b()) {
						continue;
					}

					ItemStack thisItem = chest.func_70301_a(j).func_77946_l();
					//同じアイテムならInvのkにチェストのjをセット
					if (getItem.func_77973_b() == thisItem.func_77973_b() && getItem.func_77960_j() == thisItem.func_77960_j()) {
						// The whole chest stack goes into slot k whatever its count, and chest
						// slot j is emptied right after, so the stack is not duplicated.
						player.field_71071_by.field_70462_a.set(k, thisItem);
						//そのあとチェストのスロットを空にする
						chest.func_70299_a(j, ItemStack.field_190927_a);
						//アイテムセットするときは一つのみ
						player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
								SoundEvents.field_187534_aX, SoundCategory.HOSTILE, 1.0F, 1.0F);
						player.func_145747_a(
								new TextComponentString("get = " + thisItem.func_82833_r() + "x" + thisItem.func_190916_E()));
						return;
					}
				}
			}
		}
	}

	// to,reがあってペアになっているか探す
	private boolean checkToRe(EntityPlayer player) {
		// このアイテムを手に持って
		if (player.func_184614_ca().func_77973_b() != this) {
			return false;
		}
		// NBT読み込んで
		NBTTagCompound tag = player.func_184614_ca().func_77978_p();
		if (tag == null) {
			return false;
		}
		// ToとReの位置を取得して
		BlockPos to_pos = new BlockPos(tag.func_74762_e("to_x"), tag.func_74762_e("to_y"), tag.func_74762_e("to_z"));
		BlockPos re_pos = new BlockPos(tag.func_74762_e("re_x"), tag.func_74762_e("re_y"), tag.func_74762_e("re_z"));

		// ブロックがToとReになっているか
		if (player.field_70170_p.func_180495_p(to_pos).func_177230_c() != BlocksEB.to) {
			return false;
		}
		if (player.field_70170_p.func_180495_p(re_pos).func_177230_c() != BlocksEB.re) {
			return false;
		}

		return true;
	}

	// ToとReをクリックしたときにNBT書く
	private boolean clickToRe(EntityPlayer player, World worldIn, BlockPos pos) {
		Block checkBlock = worldIn.func_180495_p(pos).func_177230_c();

		// Only To or Re blocks with a TileEntityToRe are accepted. Any other block makes onItemUse
		// fall through to the glint check.
		if (checkBlock != BlocksEB.to && checkBlock != BlocksEB.re) {
			return false;
		}

		TileEntityToRe tr = (TileEntityToRe) worldIn.func_175625_s(pos);
		if (tr == null) {
			return false;
		}

		//クリックしたブロックのペアがなかったら
		if (!tr.getPairFlag()) {
			return false;
		}
		BlockPos pos2 = tr.getPairPos();

		Block pairBlock = worldIn.func_180495_p(pos2).func_177230_c();

		if (pairBlock != BlocksEB.to && pairBlock != BlocksEB.re) {
			return false;
		}

		// A fresh compound replaces the stack's whole tag. For example, clicking a To at (10,64,5)
		// paired with a Re at (20,64,5) stores to_*=10,64,5 and re_*=20,64,5. If both blocks are
		// the same kind, the pair's write overwrites the clicked one and the other kind's keys are
		// never written.
		NBTTagCompound tag = new NBTTagCompound();
		if (checkBlock == BlocksEB.to) {
			tag.func_74768_a("to_x", pos.func_177958_n());
			tag.func_74768_a("to_y", pos.func_177956_o());
			tag.func_74768_a("to_z", pos.func_177952_p());
		} else {
			tag.func_74768_a("re_x", pos.func_177958_n());
			tag.func_74768_a("re_y", pos.func_177956_o());
			tag.func_74768_a("re_z", pos.func_177952_p());
		}
		if (pairBlock == BlocksEB.to) {
			tag.func_74768_a("to_x", pos2.func_177958_n());
			tag.func_74768_a("to_y", pos2.func_177956_o());
			tag.func_74768_a("to_z", pos2.func_177952_p());
		} else {
			tag.func_74768_a("re_x", pos2.func_177958_n());
			tag.func_74768_a("re_y", pos2.func_177956_o());
			tag.func_74768_a("re_z", pos2.func_177952_p());
		}

		// The tag is attached before the "ench" list is added. The list is then read back from the
		// tag by name and filled with a single entry, which the removals in onItemUse, checkRe and
		// checkTo take off again.
		player.func_184614_ca().func_77982_d(tag);
		//ここから先がエンチャントの起動
		tag.func_74782_a("ench", new NBTTagList());
		NBTTagList enchList = tag.func_150295_c("ench", Constants.NBT.TAG_COMPOUND);
		NBTTagCompound enchEntry = new NBTTagCompound();
		enchEntry.func_74777_a("id", (short) -1);
		enchEntry.func_74777_a("lvl", (short) -1);
		enchList.func_74742_a(enchEntry);

		return true;
	}
}
