package alvenor;

import static org.junit.jupiter.api.Assertions.*;

import alvenor.init.BlocksEB;
import alvenor.init.ItemsEB;

import example.ExampleHost;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.client.renderer.BufferBuilder;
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

        long blocks = ForgeRegistries.BLOCKS.getKeys().stream().filter(k -> k.func_110624_b().equals("alvenor")).count();
        long items = ForgeRegistries.ITEMS.getKeys().stream().filter(k -> k.func_110624_b().equals("alvenor")).count();
        assertEquals(7, blocks);
        assertEquals(13, items);
        assertSame(BlocksEB.cc4, ForgeRegistries.BLOCKS.getValue(new ResourceLocation("alvenor:cc4")));
        assertSame(ItemsEB.connectPlus, ForgeRegistries.ITEMS.getValue(new ResourceLocation("alvenor:connectplus")));
        assertNotNull(ItemsEB.enderHand);

        String cfg = new String(Files.readAllBytes(new File(configDir, "alvenor.cfg").toPath()), "UTF-8");
        for (String entry : new String[] {"I:\"View Angle\"=30", "I:MaxConnectLength=100", "I:MaxChestLength=5", "I:MaxBuildSize=50", "B:cut_mode=true"}) {
            assertTrue(cfg.contains(entry), entry);
        }

        assertEquals(2, ClientRegistry.getKeyBindings().size());
        assertEquals(47, KeyBindings.EBkey.func_151463_i());
        assertEquals(4, ModelLoader.getModels().get(Item.func_150898_a(BlocksEB.fw)).size());
        assertEquals(3, ModelLoader.getModels().get(ItemsEB.builder).size());

        // The client's handlers are on the bus: a builder in hand draws its preview.
        host.world.func_175656_a(new BlockPos(0, 0, 3), Blocks.field_150348_b.func_176223_P());
        host.hold(new ItemStack(ItemsEB.builder));
        host.lookAt(0.5, 0.5, 3.0);
        BufferBuilder.clearDrawn();
        host.drawFrame();
        assertFalse(BufferBuilder.getDrawnVertices().isEmpty());
    }
}
