/*
 * Applies a key press to an ItemBuilder held by the player, with the work done on the server
 * thread. When key is true and func_70093_af is false, the held stack is replaced by a new builder
 * stack with the next metadata value, and the old NBT is put back. When key is true, func_70093_af
 * is true and a tag exists, the tag's shape byte is stepped instead.
 */
package alvenor.network;

import alvenor.init.ItemsEB;
import alvenor.item.ItemBuilder;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketEBkeyHandler implements IMessageHandler<PacketEBkey, IMessage> {

	@Override
	public IMessage onMessage(PacketEBkey message, MessageContext ctx) {
		// Handlers run on the network thread; the change is handed to the server thread, which owns
		// the inventory.
		ctx.getServerHandler().field_147369_b.func_71121_q().func_152344_a(() -> {
			if (message.key) {
				EntityPlayerMP entityPlayer = ctx.getServerHandler().field_147369_b;
				ItemStack heldItem = entityPlayer.func_184614_ca();
				// Captured before any swap so the NBT can be copied onto the replacement stack; it
				// is null for a stack without NBT.
				NBTTagCompound tag = heldItem.func_77978_p();
				if (heldItem.func_77973_b() instanceof ItemBuilder) {
					// Not sneaking: cycle the builder mode (metadata 0..2), keeping its NBT
					if (!entityPlayer.func_70093_af()) {
						// Metadata wraps: 2 gives a new stack at 0, while 0 gives 1 and 1 gives 2.
						if (heldItem.func_77960_j() == 2) {
							entityPlayer.field_71071_by.func_70299_a(entityPlayer.field_71071_by.field_70461_c, new ItemStack(ItemsEB.builder, 1, 0));
							// Re-reads the slot because heldItem still refers to the stack that
							// was just replaced.
							entityPlayer.func_184614_ca().func_77982_d(tag);
						} else {
							entityPlayer.field_71071_by.func_70299_a(entityPlayer.field_71071_by.field_70461_c, new ItemStack(ItemsEB.builder, 1, heldItem.func_77960_j() + 1));
							entityPlayer.func_184614_ca().func_77982_d(tag);
						}
					}

					// Sneaking: cycle the shape (1..3)
					if (entityPlayer.func_70093_af() && tag != null) {
						// Shape wraps: 3 becomes 1, 1 becomes 2, 2 becomes 3.
						if (tag.func_74771_c("shape") == 3) {
							tag.func_74774_a("shape", (byte) 1);
							entityPlayer.func_184614_ca().func_77982_d(tag);
						} else {
							tag.func_74774_a("shape", (byte) (tag.func_74771_c("shape") + 1));
							entityPlayer.func_184614_ca().func_77982_d(tag);
						}
					}
				}
			}
		});

		// Null means no reply packet is sent.
		return null;

	}

}
