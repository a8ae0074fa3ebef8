/*
 * Loads five general settings from the shared Forge configuration into public static fields that
 * other code reads directly. readConfig fills them through initGeneralConfig, logs any exception
 * instead of throwing it, and saves the file only when reading changed it. CommonProxy.config must
 * already be set before readConfig runs.
 */
package alvenor.config;

import alvenor.AlveNor;
import alvenor.proxy.CommonProxy;

import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.relauncher.Side;

import org.apache.logging.log4j.Level;

@Mod.EventBusSubscriber(value = Side.CLIENT, modid = "alvenor")
public class Config {
    private static final String CATEGORY_GENERAL = "general";

    /**
     * Each initializer doubles as the default handed to the configuration, so a missing entry is
     * written with this value.
     */
    public static int viewAngle = 30;
    public static int MaxConnectLength = 100;
    public static int MaxChestLength = 5;
    public static int MaxBuildSize = 50;
    public static boolean cut_mode = true;


    public static void readConfig() {
        Configuration cfg = CommonProxy.config;
        try {
            initGeneralConfig(cfg);
        } catch (Exception e) {
            AlveNor.logger.log(Level.ERROR, "Problem loading config file!", e);
        } finally {
            if (cfg.hasChanged()) {
                cfg.save();
            }
        }
    }

    private static void initGeneralConfig(Configuration cfg) {
        cfg.addCustomCategoryComment(CATEGORY_GENERAL, "General configuration");
        // getInt clamps to the given bounds, so a stored angle of 200 reads as 180 and -5 reads as
        // 0.
        viewAngle = cfg.getInt("View Angle", CATEGORY_GENERAL, viewAngle, 0, 180, "ex) 30 -> an angle of 30 degrees");
        MaxConnectLength = cfg.getInt("MaxConnectLength", CATEGORY_GENERAL, MaxConnectLength, 1, 1000, "max length of connect");
        MaxChestLength = cfg.getInt("MaxChestLength", CATEGORY_GENERAL, MaxChestLength, 1, 100, "max length of chest");
        MaxBuildSize = cfg.getInt("MaxBuildSize", CATEGORY_GENERAL, MaxBuildSize, 0, 1000, "max build size");
        cut_mode = cfg.getBoolean("cut_mode", CATEGORY_GENERAL, cut_mode, "block cut");
    }
}
