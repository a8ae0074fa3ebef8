/*
 * Server-side receiver for PacketCtrl; it checks the key flag, changes no game state, and returns
 * null so no reply goes back to the client.
 */
package alvenor.network;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketCtrlHandler implements IMessageHandler<PacketCtrl, IMessage> {

    @Override
    public IMessage onMessage(PacketCtrl message, MessageContext ctx) {
        if (message.key) {
        }

        return null;

    }

}
