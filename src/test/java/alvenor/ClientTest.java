/*
 * Client-side tests that load the mod once through ExampleHost, using a temporary config
 * directory, and give each test a fresh world. Each test drives held items, right-clicks, keys and
 * the mouse wheel, then checks the boxes the block highlight draws, the particles, the config
 * screen and file, and the points from connectTwoBlocks. The host and the static vanilla flag are
 * shared by all tests; load() must run before the per-test newWorld().
 */
package alvenor;

import static org.junit.jupiter.api.Assertions.*;

import alvenor.config.Config;
import alvenor.event.BlockEvents;
import alvenor.init.BlocksEB;
import alvenor.init.ItemsEB;

import example.ExampleHost;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.client.config.GuiConfig;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.input.Keyboard;

class ClientTest {
    /**
     * Static, so the single load() writes alvenor.cfg here, where the config test reads it back.
     */
    @TempDir
    static File configDir;
    /**
     * Only the world is reset between tests, so a static Config value changed by one test stays
     * changed for the tests that run after it.
     */
    static ExampleHost host;

    @BeforeAll
    static void load() throws Exception {
        host = ExampleHost.load(Side.CLIENT, configDir);
    }

    @BeforeEach
    void world() {
        // New players come with empty inventories, slot 0 selected and no sneaking.
        host.newWorld();
    }

    /**
     * Written to the server world; the client view sees the same blocks, so draw() finds it. The
     * position is returned so it can be passed straight to rightClick.
     */
    static BlockPos stone(int x, int y, int z) {
        BlockPos p = new BlockPos(x, y, z);
        host.world.func_175656_a(p, Blocks.field_150348_b.func_176223_P());
        return p;
    }

    /**
     * The result of the last drawFrame(). True means no handler replaced the vanilla highlight.
     */
    static boolean vanilla;

    /** Draws a frame; each drawn box as {minX, minY, minZ, maxX, maxY, maxZ} in world cells. */
    static List<int[]> draw() {
        BufferBuilder.clearDrawn();
        vanilla = host.drawFrame();
        List<double[]> v = BufferBuilder.getDrawnVertices();
        assertEquals(0, v.size() % 24);
        double[] o = {host.clientPlayer.field_70165_t, host.clientPlayer.field_70163_u, host.clientPlayer.field_70161_v};
        List<int[]> boxes = new ArrayList<>();
        for (int i = 0; i < v.size(); i += 24) {
            int[] b = new int[6];
            for (int k = 0; k < 6; k++) {
                b[k] = (int) Math.round(v.get(i + (k < 3 ? 0 : 6))[k % 3] + o[k % 3]);
            }
            boxes.add(b);
        }
        return boxes;
    }

    static Set<BlockPos> cells(List<int[]> boxes) {
        // Each box must have extents summing to three, as a single cell's 1 + 1 + 1 does. A box
        // becomes its low corner, and boxes drawn twice over one cell collapse in the set.
        boxes.forEach(b -> assertEquals(3, (b[3] - b[0]) + (b[4] - b[1]) + (b[5] - b[2])));
        return boxes.stream().map(b -> new BlockPos(b[0], b[1], b[2])).collect(Collectors.toSet());
    }

    static Set<BlockPos> set(BlockPos... p) {
        return new HashSet<>(Arrays.asList(p));
    }

    @Test
    void builderPreviewDrawsEachShape() {
        stone(0, 1, 3);
        host.hold(new ItemStack(ItemsEB.builder));
        // Looks at the north face centre of the stone, so the one-cell preview sits at (0, 1, 2),
        // in front of that face.
        host.lookAt(0.5, 1.5, 3.0);
        List<int[]> b = draw();
        assertEquals(set(new BlockPos(0, 1, 2)), cells(b));
        assertEquals(1, b.size());

        host.wheel(1); // size 1: a cube of half-extent 1 two cells off the face
        b = draw();
        assertEquals(1, b.size());
        assertArrayEquals(new int[] {-1, 0, 0, 2, 3, 3}, b.get(0));

        host.key(Keyboard.KEY_LCONTROL, true); // Left Ctrl + wheel: cube -> shell -> edges
        host.wheel(1);
        b = draw();
        assertEquals(2, b.size());
        // The second box is the centre cell (0, 1, 1), drawn inside the shell.
        assertArrayEquals(new int[] {0, 1, 1, 1, 2, 2}, b.get(1));
        List<double[]> v = BufferBuilder.getDrawnVertices(); // purple shell, white inside
        // Indices 3 to 6 of a vertex hold its colour.
        assertArrayEquals(new double[] {140, 0, 200, 100}, Arrays.copyOfRange(v.get(0), 3, 7));
        assertArrayEquals(new double[] {255, 255, 255, 100}, Arrays.copyOfRange(v.get(24), 3, 7));
        host.wheel(1);
        host.key(Keyboard.KEY_LCONTROL, false);
        b = draw();
        // The 3 by 3 by 3 cube has 27 cells. Taking away the 6 face centres and the middle cell
        // leaves 20 edge cells.
        assertEquals(20, b.size());
        assertEquals(20, cells(b).size());
        assertFalse(cells(b).contains(new BlockPos(0, 1, 1)));

        host.sneak(true); // sneak + V twice: shape 3 -> 1 -> 2 (plane)
        host.key(Keyboard.KEY_V, true);
        host.key(Keyboard.KEY_V, false);
        host.key(Keyboard.KEY_V, true);
        host.key(Keyboard.KEY_V, false);
        host.sneak(false);
        b = draw();
        // A 3 by 3 plane, all at z = 1.
        assertEquals(9, b.size());
        assertTrue(cells(b).stream().allMatch(p -> p.func_177952_p() == 1));
        // All three wheel turns left slot 0 selected, so each MouseEvent was cancelled.
        assertEquals(0, host.player.field_71071_by.field_70461_c);
    }

    @Test
    void creatorPreviewDrawsPatternOrPasteFootprint() {
        host.creative(true);
        stone(0, 1, 4);
        host.hold(new ItemStack(ItemsEB.creator));
        host.sneak(true);
        host.rightClick(stone(0, 1, 3), EnumFacing.NORTH);
        host.sneak(false);
        host.rightClick(stone(1, 1, 3), EnumFacing.NORTH);
        host.sneak(true);
        host.rightClick(stone(1, 2, 3), EnumFacing.NORTH);
        host.sneak(false);
        host.lookAt(0.5, 1.5, 4.0);
        // The three clicked cells are drawn while looking at the stone at (0, 1, 4), and the
        // vanilla highlight is replaced.
        assertEquals(set(new BlockPos(0, 1, 3), new BlockPos(1, 1, 3), new BlockPos(1, 2, 3)), cells(draw()));
        assertFalse(vanilla);

        ItemStack copy = host.hold(new ItemStack(ItemsEB.copy));
        host.sneak(true);
        host.rightClick(stone(-2, 1, 4), EnumFacing.NORTH);
        host.sneak(false);
        host.rightClick(stone(-2, 2, 4), EnumFacing.NORTH);
        // With the copy item, clicked at (-2, 1, 4) and (-2, 2, 4), in the off hand, the creator
        // preview becomes a two-cell footprint at the aim, and the vanilla highlight is left to
        // draw.
        host.holdOff(copy);
        host.hold(new ItemStack(ItemsEB.creator));
        host.lookAt(0.5, 1.5, 4.0);
        assertEquals(set(new BlockPos(0, 1, 3), new BlockPos(0, 2, 3)), cells(draw()));
        assertTrue(vanilla);
    }

    @Test
    void connectPreviewDrawsFaceRunLineAndFillBox() {
        stone(0, 1, -1);
        BlockPos aim = stone(0, 1, 3);
        host.hold(new ItemStack(ItemsEB.connect));
        host.lookAt(0.5, 1.5, 3.0);
        List<int[]> b = draw();
        assertEquals(4, b.size());
        // The run goes from the aimed face toward -z and stops before the stone at (0, 1, -1),
        // giving four cells.
        assertEquals(set(aim, new BlockPos(0, 1, 2), new BlockPos(0, 1, 1), new BlockPos(0, 1, 0)), cells(b));

        host.sneak(true);
        host.rightClick(stone(3, 1, 3), EnumFacing.NORTH);
        host.sneak(false);
        host.lookAt(0.5, 1.5, 3.0);
        b = draw();
        // Five boxes over four cells, so one cell is drawn twice.
        assertEquals(5, b.size());
        assertEquals(set(aim, new BlockPos(1, 1, 3), new BlockPos(2, 1, 3), new BlockPos(3, 1, 3)), cells(b));

        host.hold(new ItemStack(ItemsEB.connect));
        BlockPos fw = new BlockPos(2, 0, 3);
        host.place(fw, BlocksEB.fw);
        host.rightClick(fw, EnumFacing.NORTH);
        host.lookAt(0.5, 1.5, 3.0);
        b = draw();
        // Seven boxes cover six cells after the placed fw block is clicked.
        assertEquals(7, b.size());
        assertEquals(6, cells(b).size());
        assertTrue(cells(b).containsAll(set(aim, fw, new BlockPos(0, 0, 3), new BlockPos(2, 1, 3))));
    }

    @Test
    void connectPlusPreviewDrawsCircleThenSpline() {
        host.hold(new ItemStack(ItemsEB.connectPlus));
        host.sneak(true);
        host.rightClick(stone(0, 1, 3), EnumFacing.NORTH);
        host.sneak(false);
        stone(2, 1, 3);
        host.lookAt(2.5, 1.5, 3.0);
        Set<BlockPos> circle = cells(draw());
        // The cells with dx² + dy² from 4 to 5 are (±2, 0), (0, ±2), (±1, ±2) and (±2, ±1): 4 + 8
        // = 12.
        assertEquals(12, circle.size());
        for (BlockPos p : circle) {
            int dx = p.func_177958_n(), dy = p.func_177956_o() - 1;
            assertEquals(3, p.func_177952_p());
            assertTrue(dx * dx + dy * dy >= 4 && dx * dx + dy * dy <= 5, p.toString());
        }

        host.rightClick(new BlockPos(2, 1, 3), EnumFacing.NORTH);
        host.lookAt(4.5, 1.5, 3.0);
        stone(4, 1, 3);
        Set<BlockPos> spline = cells(draw());
        Set<BlockPos> line = new HashSet<>();
        for (int x = 0; x <= 4; x++) {
            line.add(new BlockPos(x, 1, 3));
        }
        // Through three points on one row, the spline comes out as the straight run x = 0 to 4.
        assertEquals(line, spline);
    }

    @Test
    void copyPreviewDrawsBoxFromStoredCorner() {
        host.creative(true);
        host.hold(new ItemStack(ItemsEB.copy));
        host.sneak(true);
        host.rightClick(stone(0, 2, 3), EnumFacing.NORTH);
        host.sneak(false);
        host.lookAt(1.5, 1.5, 3.0);
        BlockPos aim = stone(1, 1, 3);
        List<int[]> b = draw();
        assertEquals(5, b.size());
        // The stored corner (0, 2, 3) and the aim (1, 1, 3) span a 2 by 2 square at z = 3: four
        // cells drawn with five boxes.
        assertEquals(set(aim, new BlockPos(0, 1, 3), new BlockPos(0, 2, 3), new BlockPos(1, 2, 3)), cells(b));
    }

    @Test
    void configScreenChangesMaxBuildSizeAndSavesIt() throws Exception {
        GuiConfig screen = host.openConfig();
        assertEquals(Arrays.asList("View Angle", "MaxConnectLength", "MaxChestLength", "MaxBuildSize", "cut_mode"),
                screen.configElements.stream().map(e -> e.getName()).collect(Collectors.toList()));
        host.changeConfig(screen, "MaxBuildSize", 7);
        assertEquals(7, Config.MaxBuildSize);
        String cfg = new String(Files.readAllBytes(new File(configDir, "alvenor.cfg").toPath()), "UTF-8");
        // Config.readConfig saved the changed value to alvenor.cfg in the temporary directory.
        assertTrue(cfg.contains("I:MaxBuildSize=7"), cfg);
    }

    @Test
    void pairedToInMeta2ShowsScanCubeAsParticles() {
        BlockPos to = new BlockPos(0, 5, 3), re = new BlockPos(3, 5, 3);
        host.place(to, BlocksEB.to);
        host.place(re, BlocksEB.re);
        host.hold(new ItemStack(ItemsEB.connect));
        host.rightClick(to, EnumFacing.NORTH);
        host.rightClick(re, EnumFacing.NORTH);
        host.displayTick(to);
        // A pair on its own gives no particles at this tick.
        assertTrue(host.clientWorld.particles.isEmpty());
        host.hold(new ItemStack(Blocks.field_150429_aA));
        host.rightClick(to, EnumFacing.NORTH);
        host.displayTick(to);
        // The scan cube is side³ particles. For example, a MaxChestLength of 2 gives side 5 and
        // 125 particles.
        int side = 2 * Config.MaxChestLength + 1;
        assertEquals(side * side * side, host.clientWorld.particles.size());
        assertTrue(host.clientWorld.particles.stream().allMatch(t -> t == EnumParticleTypes.REDSTONE));
    }

    @Test
    void lineAndFillPointSets() {
        BlockEvents events = new BlockEvents();
        int[][] ends = {{0, 0, 0, 5, 0, 0}, {0, 0, 0, 0, 4, 2}, {3, 0, -3, -3, 0, 1}, {0, 0, 0, 6, 3, 2}, {5, 9, -4, -1, 2, 0}, {2, 2, 2, 2, 2, 2}};
        for (int[] e : ends) {
            BlockPos a = new BlockPos(e[0], e[1], e[2]), z = new BlockPos(e[3], e[4], e[5]);
            BlockPos[] line = events.connectTwoBlocks(host.clientPlayer, a, z);
            // The point count is the largest axis span plus one. For example, {0, 0, 0, 6, 3, 2}
            // gives 7 points, and the same start and end gives 1.
            int span = Math.max(Math.abs(e[3] - e[0]), Math.max(Math.abs(e[4] - e[1]), Math.abs(e[5] - e[2])));
            assertEquals(span + 1, line.length, Arrays.toString(e));
            Set<BlockPos> s = set(line);
            assertTrue(s.contains(a) && s.contains(z), Arrays.toString(e));
            for (BlockPos p : line) { // gap-free: every cell touches another one (or is the only one)
                assertTrue(line.length == 1 || s.stream().anyMatch(q -> !q.equals(p) && Math.abs(q.func_177958_n() - p.func_177958_n()) <= 1
                        && Math.abs(q.func_177956_o() - p.func_177956_o()) <= 1 && Math.abs(q.func_177952_p() - p.func_177952_p()) <= 1), p + " " + Arrays.toString(e));
            }
        }

        // No obstacle within MaxConnectLength along the face: only the aimed cell, drawn twice.
        BlockPos aim = stone(0, 1, 3);
        host.hold(new ItemStack(ItemsEB.connect));
        host.lookAt(0.5, 1.5, 3.0);
        List<int[]> b = draw();
        // Two boxes over one cell.
        assertEquals(2, b.size());
        assertEquals(set(aim), cells(b));
    }
}
