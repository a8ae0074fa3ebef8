/*
 * Owns the mod's single network channel, named alvenor, and binds each message class to its
 * handler under a fixed discriminator.
 */
package alvenor.network;

import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

public class PacketHandler {
	public static final SimpleNetworkWrapper INSTANCE;

	static {
		INSTANCE = NetworkRegistry.INSTANCE.newSimpleChannel("alvenor");
	}

	public static void registerMessages() {
		// Discriminators 0 to 2 must match on client and server; Side.SERVER makes these
		// client-to-server messages.
		PacketHandler.INSTANCE.registerMessage(PacketEBkeyHandler.class, PacketEBkey.class, 0, Side.SERVER);
		PacketHandler.INSTANCE.registerMessage(PacketScrollHandler.class, PacketScroll.class, 1, Side.SERVER);
		PacketHandler.INSTANCE.registerMessage(PacketCtrlHandler.class, PacketCtrl.class, 2, Side.SERVER);

	}

}
