/*
 * Message with one boolean, key, written by toBytes and read by fromBytes; the public no-argument
 * constructor lets the network layer create it before decoding.
 */
package alvenor.network;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

public class PacketEBkey implements IMessage {

	public boolean key;

	@Override
	public void fromBytes(ByteBuf buf) {
		key = buf.readBoolean();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeBoolean(key);

	}

	public PacketEBkey() {
	}

	public PacketEBkey(boolean keyDown) {
		this.key = keyDown;
	}

}
