/*
 * Shows the "general" entries of CommonProxy.config as an in-game config screen for "alvenor",
 * with neither restart flag set and the abridged config path as its title.
 */
package alvenor.config;

import alvenor.proxy.CommonProxy;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.common.config.ConfigElement;
import net.minecraftforge.fml.client.config.GuiConfig;

public class GuiConfigAlveNor extends GuiConfig {

    public GuiConfigAlveNor(GuiScreen parentScreen) {
        super(parentScreen,
                new ConfigElement(CommonProxy.config.getCategory("general")).getChildElements(),
                "alvenor", false, false, GuiConfig.getAbridgedConfigPath(CommonProxy.config.toString()));
    }

}
