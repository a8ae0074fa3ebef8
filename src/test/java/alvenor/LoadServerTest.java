/*
 * Loads the mod as a dedicated server over a config file with out-of-range values. It checks that
 * the server proxy is chosen, that no client key bindings or models are registered, and that the
 * config values are read back clamped.
 */
package alvenor;

import static org.junit.jupiter.api.Assertions.*;

import alvenor.config.Config;
import alvenor.init.BlocksEB;
import alvenor.proxy.ServerProxy;

import example.ExampleHost;

import java.io.File;
import java.nio.file.Files;

import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadServerTest {
    @TempDir
    File configDir;

    @Test
    void dedicatedServerLoadsServerProxyAndReadsClampedConfig() throws Exception {
        // 5000 is read back as 1000 and -4 as 0, while 7 is kept; MaxConnectLength, absent from
        // the file, takes its default of 100.
        String cfg = "general {\n    I:MaxBuildSize=5000\n    I:MaxChestLength=7\n    I:\"View Angle\"=-4\n}\n";
        Files.write(new File(configDir, "alvenor.cfg").toPath(), cfg.getBytes("UTF-8"));

        ExampleHost.load(Side.SERVER, configDir);

        assertTrue(AlveNor.proxy instanceof ServerProxy);
        assertNotNull(BlocksEB.to);
        assertNull(KeyBindings.EBkey);
        assertTrue(ClientRegistry.getKeyBindings().isEmpty());
        assertTrue(ModelLoader.getModels().isEmpty());

        assertEquals(1000, Config.MaxBuildSize);
        assertEquals(7, Config.MaxChestLength);
        assertEquals(0, Config.viewAngle);
        assertEquals(100, Config.MaxConnectLength);
    }
}
