/*
 * Applies a scroll step to an ItemBuilder held by the player, with the work done on the server
 * thread. The up and down branches mirror each other. With cs 0, func_70093_af picks distance or
 * size, and the step adds or subtracts through ItemBuilder. With cs 1, the shape changes forward
 * or back. Any other cs leaves the stack alone. A stack with no NBT is first given a tag by
 * ItemBuilder.setTag(stack, 0) before any of these calls run.
 */
package alvenor.network;

import alvenor.item.ItemBuilder;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketScrollHandler implements IMessageHandler<PacketScroll, IMessage> {

    @Override
    public IMessage onMessage(PacketScroll message, MessageContext ctx) {
        // Handlers run on the network thread; the change is handed to the server thread, which
        // owns the inventory.
        ctx.getServerHandler().field_147369_b.func_71121_q().func_152344_a(() -> {
            if (message.up) {
                EntityPlayerMP entityPlayer = ctx.getServerHandler().field_147369_b;
                ItemStack stack = entityPlayer.func_184614_ca();
                NBTTagCompound tag = stack.func_77978_p();

                if (stack.func_77973_b() instanceof ItemBuilder) {
                    if (tag == null) {
                        ItemBuilder.setTag(stack, 0);
                        tag = stack.func_77978_p();
                    }
                    // cs was filled by readByte, so it is never null here, and the Byte unboxes
                    // for the comparison with 0.
                    if (message.cs == 0) {
                        if (entityPlayer.func_70093_af())
                            ItemBuilder.addDistance(stack);
                        else
                            ItemBuilder.addSize(stack);
                    }

                    if (message.cs == 1) {
                        ItemBuilder.changeShape(stack, true);
                    }
                }
            }

            // up is a primitive boolean, so exactly one of the two branches runs per message.
            if (!message.up) {
                EntityPlayerMP entityPlayer = ctx.getServerHandler().field_147369_b;
                ItemStack stack = entityPlayer.func_184614_ca();
                NBTTagCompound tag = stack.func_77978_p();

                if (stack.func_77973_b() instanceof ItemBuilder) {
                    if (tag == null) {
                        ItemBuilder.setTag(stack, 0);
                        tag = stack.func_77978_p();
                    }
                    if (message.cs == 0) {
                        if (entityPlayer.func_70093_af())
                            ItemBuilder.subDistance(stack);
                        else
                            ItemBuilder.subSize(stack);
                    }
                    if (message.cs == 1) {
                        ItemBuilder.changeShape(stack, false);
                    }
                }
            }
        });

        // Null means no reply packet is sent.
        return null;

    }

}
