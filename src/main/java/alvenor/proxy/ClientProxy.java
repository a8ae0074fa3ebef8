/*
 * Client-side proxy that adds key handling, block and config listeners, and model registration on
 * top of the common setup. preInit and init call the CommonProxy version first, so the config, the
 * network channel and the shared listeners exist before the client additions. registerModels is
 * static because the class-level subscriber annotation registers the class itself; it runs on
 * ModelRegistryEvent.
 */
package alvenor.proxy;

import alvenor.KeyBindings;
import alvenor.event.BlockEvents;
import alvenor.event.ConfigEvent;
import alvenor.event.KeyEvent;
import alvenor.init.BlocksEB;
import alvenor.init.ItemsEB;

import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

@Mod.EventBusSubscriber(value = Side.CLIENT, modid = "alvenor")
public class ClientProxy extends CommonProxy {

	@Override
	public void preInit(FMLPreInitializationEvent e) {
		super.preInit(e);
		MinecraftForge.EVENT_BUS.register(new KeyEvent());
		KeyBindings.init();
	}

	@Override
	public void init(FMLInitializationEvent e) {
		super.init(e);
		MinecraftForge.EVENT_BUS.register(new BlockEvents());
		MinecraftForge.EVENT_BUS.register(new ConfigEvent());

	}

	@SubscribeEvent
	public static void registerModels(ModelRegistryEvent event) {
		// Reads the BlocksEB and ItemsEB fields, so they must already hold the registered objects
		// when models are set up.
		BlocksEB.to.initModel();
		BlocksEB.re.initModel();
		BlocksEB.fw.initModel();
		BlocksEB.cc.initModel();

		BlocksEB.cc2.initModel();
		BlocksEB.cc3.initModel();
		BlocksEB.cc4.initModel();

		ItemsEB.connect.initModel();
		ItemsEB.connectPlus.initModel();
		ItemsEB.copy.initModel();
		ItemsEB.creator.initModel();
		ItemsEB.enderHand.initModel();
		ItemsEB.builder.initModel();

	}
}
