package alvenor;

import example.ExampleHost;

import java.nio.file.Files;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.jupiter.api.BeforeAll;

/** Loads the mod on the client side once per test class (each runs in a JVM of its own) and holds what the job tests share. */
abstract class HostTest {
    static ExampleHost h;
    static final Block STONE = Blocks.field_150348_b, DIRT = Blocks.field_150346_d;

    @BeforeAll
    static void load() throws Exception {
        h = ExampleHost.load(Side.CLIENT, Files.createTempDirectory("cfg").toFile());
    }

    static BlockPos p(int x, int y, int z) { return new BlockPos(x, y, z); }
    static ItemStack slot(int i) { return h.player.field_71071_by.field_70462_a.get(i); }
    static ItemStack st(Block b, int n) { return new ItemStack(Item.func_150898_a(b), n); }
    static String last() { return h.player.messages.get(h.player.messages.size() - 1); }
}
