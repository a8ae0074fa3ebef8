package alvenor;

import alvenor.proxy.CommonProxy;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.apache.logging.log4j.Logger;

/**
 * The mod's start: Forge finds it by the annotation and runs the lifecycle handlers, which hand
 * on to the proxy of the side that is loading.
 */
@Mod(modid = "alvenor", guiFactory = "alvenor.config.GuiFactoryAlveNor")
public class AlveNor {

    public static Logger logger;

    public static final CreativeTabs tab = new EBTab("alvenor");

    @SidedProxy(clientSide = "alvenor.proxy.ClientProxy", serverSide = "alvenor.proxy.ServerProxy")
    public static CommonProxy proxy;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent e) {
        logger = e.getModLog();
        proxy.preInit(e);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent e) {
        proxy.init(e);
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent e) {
        proxy.postInit(e);
    }
}
