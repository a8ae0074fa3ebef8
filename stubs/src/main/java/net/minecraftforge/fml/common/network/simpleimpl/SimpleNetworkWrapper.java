// Stand-in for Forge 1.12.2, not Forge: only what the mod calls.
package net.minecraftforge.fml.common.network.simpleimpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

/** One channel of the single-player game: a message goes through a byte buffer, as over the wire. */
public class SimpleNetworkWrapper {
    private final String channel;
    private final Map<Class<?>, Integer> discriminators = new HashMap<>();
    private final Map<Integer, Class<? extends IMessage>> types = new HashMap<>();
    private final Map<Integer, IMessageHandler<IMessage, ?>> serverHandlers = new HashMap<>();

    public SimpleNetworkWrapper(String channel) { this.channel = channel; }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handlerClass, Class<REQ> messageType, int discriminator, Side side) {
        Class<?> known = types.get(discriminator);
        if (known != null && known != messageType)
            throw new IllegalArgumentException("discriminator " + discriminator + " already used on channel " + channel);
        discriminators.put(messageType, discriminator);
        types.put(discriminator, messageType);
        try {
            IMessageHandler<REQ, REPLY> handler = handlerClass.getDeclaredConstructor().newInstance();
            if (side == Side.SERVER) serverHandlers.put(discriminator, (IMessageHandler<IMessage, ?>) (IMessageHandler<?, ?>) handler);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot create handler " + handlerClass.getName(), e);
        }
    }

    /** Messages the server has received but not yet handled (it handles them after the client's input, on its own tick). */
    private static final List<Runnable> pending = new ArrayList<>();

    /** Writes the message, reads a fresh one back and queues it for the server handler with the server player. */
    public void sendToServer(IMessage message) {
        Integer disc = discriminators.get(message.getClass());
        if (disc == null) throw new IllegalArgumentException("unregistered message " + message.getClass().getName());
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(disc);
        message.toBytes(buf);

        int read = buf.readUnsignedByte();
        IMessage received;
        try {
            received = types.get(read).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot create message " + types.get(read).getName(), e);
        }
        received.fromBytes(buf);
        buf.release();
        IMessageHandler<IMessage, ?> handler = serverHandlers.get(read);
        if (handler != null)
            pending.add(() -> handler.onMessage(received, new MessageContext(new NetHandlerPlayServer(serverPlayer()), Side.SERVER)));
    }

    /** The server's turn (host hook): handles the queued messages in the order they were sent. */
    public static void processServerPackets() {
        while (!pending.isEmpty()) pending.remove(0).run();
    }

    private static EntityPlayerMP serverPlayer() {
        for (EntityPlayer p : Minecraft.func_71410_x().field_71439_g.field_70170_p.field_73010_i)
            if (p instanceof EntityPlayerMP) return (EntityPlayerMP) p;
        throw new IllegalStateException("no server player in the world");
    }
}
