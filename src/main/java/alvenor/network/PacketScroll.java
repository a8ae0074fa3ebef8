/*
 * Scroll message: a direction flag followed by one byte cs, written and read in that order.
 */
package alvenor.network;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

public class PacketScroll implements IMessage {

    public boolean up;
    public Byte cs;

    @Override
    public void fromBytes(ByteBuf buf) {
        up = buf.readBoolean();
        cs = buf.readByte();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeBoolean(up);
        // Unboxes cs, so a PacketScroll built with a null cs throws here when it is sent.
        buf.writeByte(cs);

    }

    public PacketScroll() {
    }

    public PacketScroll(boolean scrollUp, Byte cs) {
        this.up = scrollUp;
        this.cs = cs;

    }
}
