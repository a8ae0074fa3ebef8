/*
 * Loads the mod on the client side into a temporary config directory and checks, in one pass, what
 * that load leaves behind. It checks registry entries under the alvenor namespace, the config file
 * written with defaults, key bindings and item models. It checks that each model, blockstate
 * variant and display name resolves to a resource under assets/alvenor, and that a frame drawn
 * with the builder held emits geometry. asset does the resource walk, following parent and model
 * references recursively and checking any other alvenor reference as a texture.
 */
package alvenor;

import static org.junit.jupiter.api.Assertions.*;

import alvenor.block.BlockContainerCc;
import alvenor.block.BlockFw;
import alvenor.block.BlockRe;
import alvenor.block.BlockTo;
import alvenor.init.BlocksEB;
import alvenor.init.ItemsEB;

import example.ExampleHost;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadClientTest {
    @TempDir
    File configDir;

    @Test
    void clientLoadRegistersEverythingAndWritesTheDefaults() throws Exception {
        ExampleHost host = ExampleHost.load(Side.CLIENT, configDir);

        // Only keys whose namespace is alvenor are counted, so vanilla entries do not change the 7
        // blocks and 13 items.
        long blocks = ForgeRegistries.BLOCKS.getKeys().stream().filter(k -> k.func_110624_b().equals("alvenor")).count();
        long items = ForgeRegistries.ITEMS.getKeys().stream().filter(k -> k.func_110624_b().equals("alvenor")).count();
        assertEquals(7, blocks);
        assertEquals(13, items);
        assertSame(BlocksEB.cc4, ForgeRegistries.BLOCKS.getValue(new ResourceLocation("alvenor:cc4")));
        assertSame(ItemsEB.connectPlus, ForgeRegistries.ITEMS.getValue(new ResourceLocation("alvenor:connectplus")));
        assertNotNull(ItemsEB.enderHand);

        // The written config must hold these default lines exactly, including the quoted key for
        // View Angle.
        String cfg = new String(Files.readAllBytes(new File(configDir, "alvenor.cfg").toPath()), "UTF-8");
        for (String entry : new String[] {"I:\"View Angle\"=30", "I:MaxConnectLength=100", "I:MaxChestLength=5", "I:MaxBuildSize=50", "B:cut_mode=true"}) {
            assertTrue(cfg.contains(entry), entry);
        }

        assertEquals(2, ClientRegistry.getKeyBindings().size());
        assertEquals(47, KeyBindings.EBkey.func_151463_i());
        // The item form of fw has 4 models registered and the builder has 3; 13 items carry models
        // in all.
        assertEquals(4, ModelLoader.getModels().get(Item.func_150898_a(BlocksEB.fw)).size());
        assertEquals(3, ModelLoader.getModels().get(ItemsEB.builder).size());

        // Every model the client names, every state of every block and every name shown resolve under assets/alvenor.
        Properties lang = new Properties();
        try (InputStream in = getClass().getResourceAsStream("/assets/alvenor/lang/en_us.lang")) { lang.load(in); }
        // Every metadata-to-model entry must point at an existing item model json. The name the
        // item reports for that metadata must also have a .name line in en_us.lang.
        for (Map.Entry<Item, Map<Integer, ModelResourceLocation>> item : ModelLoader.getModels().entrySet())
            for (Map.Entry<Integer, ModelResourceLocation> m : item.getValue().entrySet()) {
                asset("models/item/" + m.getValue().func_110623_a() + ".json");
                String name = item.getKey().func_77667_c(new ItemStack(item.getKey(), 1, m.getKey()));
                assertNotNull(lang.getProperty(name + ".name"), name);
            }
        assertEquals(13, ModelLoader.getModels().size());
        // Each value of the property that drives a block's states must appear as a name=value
        // variant key in its blockstate json. fw, to and re use METADATA and the four controller
        // blocks use FACING.
        for (Block b : new Block[] {BlocksEB.to, BlocksEB.re, BlocksEB.fw, BlocksEB.cc, BlocksEB.cc2, BlocksEB.cc3, BlocksEB.cc4}) {
            IProperty<?> property = b == BlocksEB.fw ? BlockFw.METADATA : b == BlocksEB.to ? BlockTo.METADATA : b == BlocksEB.re ? BlockRe.METADATA : BlockContainerCc.FACING;
            String states = asset("blockstates/" + b.getRegistryName().func_110623_a() + ".json");
            for (Object value : property.func_177700_c()) assertTrue(states.contains("\"" + property.func_177701_a() + "=" + value + "\""), b + " " + value);
        }

        // The client's handlers are on the bus: a builder in hand draws its preview.
        host.world.func_175656_a(new BlockPos(0, 0, 3), Blocks.field_150348_b.func_176223_P());
        host.hold(new ItemStack(ItemsEB.builder));
        host.lookAt(0.5, 0.5, 3.0);
        // Clearing drawn vertices before the frame means any vertex found afterwards came from
        // this frame, with the builder aimed at the stone.
        BufferBuilder.clearDrawn();
        host.drawFrame();
        assertFalse(BufferBuilder.getDrawnVertices().isEmpty());
    }

    /** Reads a json file under assets/alvenor after checking that each model and texture it names is there. */
    static String asset(String path) throws Exception {
        // Only entries written as "key": "alvenor:path", with one space after the colon, are
        // matched. parent resolves under models, model under models/block, and any other key is
        // taken as a png texture. Parents recurse, so a whole chain is checked.
        URL url = LoadClientTest.class.getResource("/assets/alvenor/" + path);
        assertNotNull(url, path);
        String json = new String(Files.readAllBytes(Paths.get(url.toURI())), "UTF-8");
        Matcher m = Pattern.compile("\"(\\w+)\": \"alvenor:([\\w/]+)\"").matcher(json);
        while (m.find()) {
            String name = m.group(2);
            if (m.group(1).equals("parent")) asset("models/" + name + ".json");
            else if (m.group(1).equals("model")) asset("models/block/" + name + ".json");
            else assertNotNull(LoadClientTest.class.getResource("/assets/alvenor/textures/" + name + ".png"), name);
        }
        return json;
    }
}
