package alvenor.event;

import alvenor.config.Config;

import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Values changed on the config screen take effect here; readConfig also saves the file when
 * anything changed.
 */
public class ConfigEvent {

    @SubscribeEvent
    public void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event) {
        if (event.getModID().equals("alvenor")) {
            Config.readConfig();
        }
    }
}
