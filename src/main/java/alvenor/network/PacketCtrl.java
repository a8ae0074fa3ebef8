/*
 * Message carrying one boolean, key; toBytes writes it and fromBytes reads it back, so both sides
 * must keep the same single-field layout.
 */
package alvenor.network;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

public class PacketCtrl implements IMessage {

    public boolean key;

    @Override
    public void fromBytes(ByteBuf buf) {
        key = buf.readBoolean();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeBoolean(key);

    }

    public PacketCtrl() {
    }

    public PacketCtrl(boolean keyDown) {
        this.key = keyDown;
    }
}
