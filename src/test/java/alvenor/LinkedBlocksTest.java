/*
 * Drives the mod's linked blocks in creative and survival worlds. Blocks are placed, paired with
 * connect-item clicks, then clicked with held stacks. Each test then reads back block types,
 * metadata, chat messages, chest slots and inventory counts. The helpers at the top wrap the
 * shared static host, so each scenario reads as a sequence of clicks, and count, which sums
 * matching blocks over an inclusive box, measures most placements. Two tests call EBHelper
 * directly instead of clicking, and each test or loop pass starts its own world with newWorld.
 */
package alvenor;

import static org.junit.jupiter.api.Assertions.*;

import alvenor.init.BlocksEB;
import alvenor.init.ItemsEB;



import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

import org.junit.jupiter.api.Test;

class LinkedBlocksTest extends HostTest {
    static final Block TORCH = Blocks.field_150429_aA;

    static Block at(BlockPos pos) { return h.world.func_180495_p(pos).func_177230_c(); }
    /**
     * Metadata as the block's own state-to-meta mapping reports it; the pairing and mode
     * assertions below compare this number.
     */
    static int meta(BlockPos pos) { return at(pos).func_176201_c(h.world.func_180495_p(pos)); }
    /**
     * Null stands for an empty hand and a Block is wrapped as a one-item stack; any other argument
     * that is not an ItemStack throws ClassCastException. Every click hits the top face.
     */
    static void click(BlockPos pos, Object held) {
        h.hold(held instanceof Block ? new ItemStack((Block) held) : held == null ? ItemStack.field_190927_a : (ItemStack) held);
        h.rightClick(pos, EnumFacing.UP);
    }
    /**
     * The box from a to b is inclusive; a must not exceed b on any axis, or that axis's loop never
     * runs and the result is 0.
     */
    static int count(BlockPos a, BlockPos b, Block block) {
        int n = 0;
        for (int x = a.func_177958_n(); x <= b.func_177958_n(); x++)
            for (int y = a.func_177956_o(); y <= b.func_177956_o(); y++)
                for (int z = a.func_177952_p(); z <= b.func_177952_p(); z++)
                    n += at(p(x, y, z)) == block ? 1 : 0;
        return n;
    }

    @Test
    void fwPairFillsDeletesReplacesInCreativeAndSurvival() {
        // Runs the same script twice, creative first, so costs paid only in survival show up as
        // the difference in stack sizes.
        for (boolean creative : new boolean[] {true, false}) {
            h.newWorld();
            h.creative(creative);
            h.moveTo(1.5, 5, -3, 0, 0);
            // a and b span a 3x2x3 box of 18 cells; with the two paired blocks at its corners, 16
            // cells are left to fill.
            BlockPos a = p(0, 1, 0), b = p(2, 2, 2);
            h.place(a, BlocksEB.fw);
            h.place(b, BlocksEB.fw);
            ItemStack connect = new ItemStack(ItemsEB.connect);
            // Clicking both blocks with the connect item pairs them: both then report meta 1 and
            // the last message reads SET MODE.
            click(a, connect);
            click(b, connect);
            assertEquals("SET MODE", last());
            assertEquals(1, meta(a));
            assertEquals(1, meta(b));
            h.player.field_71071_by.field_70462_a.set(9, st(STONE, 64));
            h.player.field_71071_by.field_70462_a.set(10, st(DIRT, 64));
            // Slot 9 holds the stone supply. Filling 16 cells costs 16 in survival (64 - 16 = 48)
            // and nothing in creative.
            click(a, STONE);
            assertEquals(16, count(a, b, STONE));
            assertEquals(creative ? 64 : 48, slot(9).func_190916_E());
            // A torch click on either block advances the mode for both: meta 2 and DELETE MODE.
            click(b, TORCH);
            assertEquals("DELETE MODE", last());
            assertEquals(2, meta(a));
            assertEquals(2, meta(b));
            // In this mode a dirt click removes nothing, because the box holds stone; the stone
            // count stays 16.
            click(b, DIRT);
            assertEquals(16, count(a, b, STONE));
            // Another torch click gives REPLACE MODE; with dirt in the off hand, a stone click
            // then swaps all 16 stones for dirt.
            click(a, TORCH);
            assertEquals("REPLACE MODE", last());
            h.holdOff(new ItemStack(DIRT));
            click(a, STONE);
            assertEquals(16, count(a, b, DIRT));
            // The replaced stone is not returned, so slot 9 stays at 64, while survival pays 16
            // dirt from slot 10.
            assertEquals(64, slot(9).func_190916_E());
            assertEquals(creative ? 64 : 48, slot(10).func_190916_E());
            // A fourth torch click wraps back to SET MODE and a fifth returns to delete. An
            // empty-hand click on b then clears the dirt, leaves the two paired blocks and puts
            // the 16 dirt back into slot 10 in survival.
            click(a, TORCH);
            assertEquals("SET MODE", last());
            click(a, TORCH);
            h.holdOff(ItemStack.field_190927_a);
            click(b, null);
            assertEquals(0, count(a, b, DIRT));
            assertEquals(2, count(a, b, BlocksEB.fw));
            assertEquals(64, slot(10).func_190916_E());
            // Breaking one block of the pair resets its partner to meta 0; a is still air after
            // the partner is broken too.
            h.breakBlock(a);
            assertEquals(0, meta(b));
            h.breakBlock(b);
            assertTrue(h.world.func_175623_d(a));
        }
    }

    /**
     * Returns null when pos has no tile entity and throws ClassCastException when it holds some
     * other kind.
     */
    static net.minecraft.tileentity.TileEntityChest chest(BlockPos pos) { return (net.minecraft.tileentity.TileEntityChest) h.world.func_175625_s(pos); }

    @Test
    void toRePairMovesChestStacks() {
        // Placing and connecting run in the opposite order in survival, so pairing is checked
        // whichever block comes first.
        for (boolean creative : new boolean[] {true, false}) {
            h.newWorld();
            h.creative(creative);
            h.moveTo(10.5, 1, -4, 0, 0);
            // tc and rc are chests next to to and re. The chest at (19,1,6) is six blocks off re's
            // row, and late is placed only after pairing, three blocks from to.
            BlockPos to = p(0, 1, 0), re = p(20, 1, 0), tc = p(1, 1, 0), rc = p(21, 1, 0), late = p(0, 1, 3);
            h.place(tc, Blocks.field_150486_ae);
            h.place(rc, Blocks.field_150486_ae);
            h.place(p(19, 1, 6), Blocks.field_150486_ae);
            h.place(creative ? to : re, creative ? BlocksEB.to : BlocksEB.re);
            h.place(creative ? re : to, creative ? BlocksEB.re : BlocksEB.to);
            ItemStack connect = new ItemStack(ItemsEB.connect);
            click(creative ? to : re, connect);
            click(creative ? re : to, connect);
            assertEquals(1, meta(to));
            assertEquals(1, meta(re));
            chest(tc).func_70299_a(0, st(STONE, 10));
            chest(tc).func_70299_a(1, st(DIRT, 5));
            chest(tc).func_70299_a(2, st(STONE, 3));
            // late is filled after pairing, and its stone is still among what gets moved below.
            h.place(late, Blocks.field_150486_ae);
            chest(late).func_70299_a(0, st(STONE, 7));
            // Two torch clicks on to take it to meta 2 and back to 1; a single torch click on re
            // leaves re at 2.
            click(to, TORCH);
            assertEquals(2, meta(to));
            click(to, TORCH);
            assertEquals(1, meta(to));
            click(re, TORCH);
            assertEquals(2, meta(re));
            // A stone click moves only stone: rc's first three slots fill with 7, 10 and 3 (late's
            // stack first, then tc's slots 0 and 2 in order), and tc's dirt stays at 5.
            click(to, STONE);
            for (int i = 0; i < 3; i++) assertEquals(new int[] {7, 10, 3}[i], chest(rc).func_70301_a(i).func_190916_E());
            assertEquals(5, chest(tc).func_70301_a(1).func_190916_E());
            // An empty-hand click moves what is left, so the dirt lands in rc slot 3 and tc slot 1
            // empties; the far chest at (19,1,6) still holds nothing.
            click(to, null);
            assertEquals(DIRT, net.minecraft.block.Block.func_149634_a(chest(rc).func_70301_a(3).func_77973_b()));
            assertTrue(chest(tc).func_70301_a(1).func_190926_b());
            assertTrue(chest(p(19, 1, 6)).func_70301_a(0).func_190926_b());
            // Breaking the block placed first resets the other to meta 0.
            h.breakBlock(creative ? to : re);
            assertEquals(0, meta(creative ? re : to));
        }
    }

    /** n controllers at (2i, 1, 0), placed from the south, then linked by connect clicks on each pair of indices. */
    static BlockPos[] ccs(int n, int[][] links) {
        // Standing at z=12 puts the player south of the row, which matches the SOUTH facing every
        // controller is later checked for.
        h.moveTo(5.5, 1, 12, 0, 0);
        BlockPos[] c = new BlockPos[n];
        for (int i = 0; i < n; i++) h.place(c[i] = p(2 * i, 1, 0), BlocksEB.cc);
        ItemStack connect = new ItemStack(ItemsEB.connect);
        // Each link is two connect clicks, and the order of links matters: later pairs extend,
        // prepend to or join chains made by earlier ones.
        for (int[] l : links) {
            click(c[l[0]], connect);
            click(c[l[1]], connect);
        }
        return c;
    }
    /**
     * Reads the FACING property; this throws if the block at pos does not have it.
     */
    static EnumFacing facing(BlockPos pos) { return h.world.func_180495_p(pos).func_177229_b(alvenor.block.BlockContainerCc.FACING); }

    @Test
    void ccChainsPlaceAlongEveryController() {
        for (boolean creative : new boolean[] {true, false}) {
            h.newWorld();
            h.creative(creative);
            h.player.field_71071_by.field_70462_a.set(9, st(STONE, 64));
            BlockPos[] c = ccs(6, new int[][] {{1, 2}, {2, 3}, {0, 1}, {4, 5}, {3, 4}}); // new pair, extend, prepend, new pair, join
            // After the five links, c[0] reports cc2, c[5] reports cc3 and the four between report
            // cc4, all facing south.
            Block[] kinds = {BlocksEB.cc2, BlocksEB.cc4, BlocksEB.cc4, BlocksEB.cc4, BlocksEB.cc4, BlocksEB.cc3};
            for (int i = 0; i < 6; i++) {
                assertSame(kinds[i], at(c[i]));
                assertSame(EnumFacing.SOUTH, facing(c[i]));
            }
            // A stone click on c[2] reports Set:1. After an empty-hand click on c[5], a stone
            // click on c[0] reports Set:3, and every controller then has stone one and three steps
            // south with air two steps south.
            click(c[2], STONE);
            assertEquals("Set:1", last());
            click(c[5], null);
            click(c[0], STONE);
            assertEquals("Set:3", last());
            for (int i = 0; i < 6; i++) {
                assertSame(STONE, at(c[i].func_177970_e(1)));
                assertSame(Blocks.field_150350_a, at(c[i].func_177970_e(2)));
                assertSame(STONE, at(c[i].func_177970_e(3)));
            }
            // While sneaking, a stone click on c[3] fills the row four steps south from x=0 to
            // x=10: 11 cells, the gaps between controllers included.
            h.sneak(true);
            click(c[3], STONE);
            assertEquals(11, count(p(0, 1, 4), p(10, 1, 4), STONE));
            // A sneaking empty-hand click reports RESET; a plain empty-hand click afterwards
            // reports Set:1 again.
            click(c[4], null);
            assertEquals("RESET", last());
            h.sneak(false);
            click(c[1], null);
            assertEquals("Set:1", last());
            // In survival the two rows cost 6 x 2 = 12 stones and the long row 11, so 64 - 12 - 11
            // = 41 remain.
            assertEquals(creative ? 64 : 64 - 12 - 11, slot(9).func_190916_E());
            // After c[3] is broken, a stone click on c[0] leaves c[2] as cc3. A stone click on
            // c[2] then leaves stone two steps south only at c[0] and c[1].
            h.breakBlock(c[3]);
            click(c[0], STONE);
            assertSame(BlocksEB.cc3, at(c[2]));
            click(c[2], STONE);
            for (int i = 0; i < 6; i++) assertSame(i < 2 ? STONE : Blocks.field_150350_a, at(c[i].func_177970_e(2)));
            // On the other side, a stone click on c[5] leaves c[4] as cc2, and a stone click on
            // c[4] puts stone two steps south of c[5].
            click(c[5], STONE);
            assertSame(BlocksEB.cc2, at(c[4]));
            click(c[4], STONE);
            assertSame(STONE, at(c[5].func_177970_e(2)));
        }
    }

    @Test
    void connectTwoBlocksDrawsGapFreeLinesWithBothEnds() {
        int stone = Block.func_149682_b(STONE);
        // each axis alone; each flat axis with either other axis leading; each order of the three spans; negative steps
        int[][] ends = {{0, 0, 0, 0, 0, 6}, {3, 0, 0, -4, 0, 0}, {0, 0, 0, 0, -3, 0}, {0, 0, 0, 0, 2, 4}, {0, 5, 0, 0, 0, 3}, {-2, 0, 1, 3, 0, -1},
            {0, 0, 0, 2, 0, 5}, {0, 0, 0, 5, 5, 0}, {0, 0, 0, 1, 3, 0}, {0, 0, 0, 1, 4, 2}, {0, 0, 0, 2, 4, 1}, {0, 0, 0, 4, 1, 2}, {0, 0, 0, 4, 2, 1},
            {0, 0, 0, 1, 2, 4}, {0, 0, 0, 2, 1, 4}, {-3, 6, 2, 2, 1, -5}};
        // Each case starts in a clean creative world at height 50, so the line is the only stone
        // in the scanned 17x21x17 region.
        for (int[] e : ends) {
            h.newWorld();
            h.creative(true);
            BlockPos a = p(e[0], 50 + e[1], e[2]), b = p(e[3], 50 + e[4], e[5]);
            EBHelper.connectTwoBlocks(h.player, stone, a, b);
            java.util.List<BlockPos> line = new java.util.ArrayList<>();
            for (int x = -8; x <= 8; x++) for (int y = 40; y <= 60; y++) for (int z = -8; z <= 8; z++) if (at(p(x, y, z)) == STONE) line.add(p(x, y, z));
            // span is the largest absolute difference on any axis. A gap-free line takes one cell
            // per unit of it, so it must hold span + 1 cells: for {0,0,0,2,0,5}, span is 5 and 6
            // cells are expected.
            int[] d = {e[3] - e[0], e[4] - e[1], e[5] - e[2]};
            int span = Math.max(Math.abs(d[0]), Math.max(Math.abs(d[1]), Math.abs(d[2])));
            String msg = java.util.Arrays.toString(e) + line;
            assertEquals(span + 1, line.size(), msg);
            assertTrue(line.contains(a) && line.contains(b), msg);
            for (BlockPos q : line) {
                int n = 0;
                // n counts the cells within one step on every axis, q itself included, so an end
                // needs one neighbour and an inner cell two.
                for (BlockPos r : line) n += Math.abs(q.func_177958_n() - r.func_177958_n()) <= 1 && Math.abs(q.func_177956_o() - r.func_177956_o()) <= 1 && Math.abs(q.func_177952_p() - r.func_177952_p()) <= 1 ? 1 : 0;
                assertTrue(n >= (q.equals(a) || q.equals(b) ? 2 : 3), msg);
                // t is the fraction along the line measured on the leading axis (x wins ties, then
                // y), and each cell must lie within half a block of the exact point. For
                // {0,0,0,2,0,5} and a cell at z=2, t is 0.4 and the exact x is 0.8, so x must be
                // 1.
                double t = (double) (Math.abs(d[0]) == span ? q.func_177958_n() - a.func_177958_n() : Math.abs(d[1]) == span ? q.func_177956_o() - a.func_177956_o() : q.func_177952_p() - a.func_177952_p()) / (Math.abs(d[0]) == span ? d[0] : Math.abs(d[1]) == span ? d[1] : d[2]);
                assertTrue(Math.abs(a.func_177958_n() + t * d[0] - q.func_177958_n()) <= 0.5 && Math.abs(a.func_177956_o() + t * d[1] - q.func_177956_o()) <= 0.5 && Math.abs(a.func_177952_p() + t * d[2] - q.func_177952_p()) <= 0.5, msg);
            }
        }
    }

    @Test
    void fillBlockSetsDeletesAndReplacesByTheFwMode() {
        h.newWorld();
        h.creative(true);
        // a and b bound a 3x2x2 box of 12 cells; with the blocks at a and b left in place, 10
        // cells can be filled.
        BlockPos a = p(0, 1, 0), b = p(2, 2, 1), bed = p(1, 1, 0), wet = p(1, 2, 1);
        Block log = Blocks.field_150364_r;
        h.world.func_175656_a(b, BlocksEB.fw.func_176223_P());
        // fill rewrites a's metadata before each call, so the mode comes from the block at a; b
        // keeps meta 0 throughout.
        java.util.function.IntConsumer fill = m -> {
            h.world.func_175656_a(a, BlocksEB.fw.func_176203_a(m));
            EBHelper.fillBlock(h.player, a, b, EnumFacing.EAST, 0.5F);
        };
        h.hold(new ItemStack(STONE));
        // Meta 0 places nothing. Meta 1 fills with the held block, and the log at bed gets axis X
        // from the EAST facing passed in.
        fill.accept(0);
        assertEquals(0, count(a, b, STONE));
        h.hold(new ItemStack(log));
        fill.accept(1);
        assertEquals(10, count(a, b, log));
        assertSame(log.func_176223_P().func_177226_a(net.minecraft.block.BlockLog.field_176299_a, net.minecraft.block.BlockLog.EnumAxis.X), h.world.func_180495_p(bed));
        // Meta 2 removes only cells matching the held block: with dirt held the 10 logs stay, and
        // with a log held they all go.
        h.hold(new ItemStack(DIRT));
        fill.accept(2);
        assertEquals(10, count(a, b, log));
        h.hold(new ItemStack(log));
        fill.accept(2);
        assertEquals(0, count(a, b, log));
        h.hold(new ItemStack(STONE));
        fill.accept(1);
        // The stone box then gets bedrock at bed, water at wet and dirt at (2,1,0), leaving 7
        // stones. A water bucket under meta 2 removes the water and keeps the stone.
        h.world.func_175656_a(bed, Blocks.field_150357_h.func_176223_P());
        h.world.func_175656_a(wet, Blocks.field_150355_j.func_176223_P());
        h.world.func_175656_a(p(2, 1, 0), DIRT.func_176223_P());
        h.hold(new ItemStack(net.minecraft.init.Items.field_151131_as));
        fill.accept(2);
        assertTrue(h.world.func_175623_d(wet));
        assertEquals(7, count(a, b, STONE));
        h.hold(new ItemStack(STONE));
        // Meta 3 with stone held and dirt in the off hand turns the 7 stones to dirt; with the
        // dirt already placed, that makes 8.
        h.holdOff(new ItemStack(DIRT));
        fill.accept(3);
        assertEquals(8, count(a, b, DIRT));
        // An empty hand under meta 2 clears every cell but the bedrock: 12 - 2 end blocks - 1
        // bedrock = 9 air, and the blocks at a and b remain.
        h.hold(ItemStack.field_190927_a);
        fill.accept(2);
        assertEquals(9, count(a, b, Blocks.field_150350_a));
        assertSame(Blocks.field_150357_h, at(bed));
        assertSame(BlocksEB.fw, at(a));
        assertSame(BlocksEB.fw, at(b));
    }

    @Test
    void survivalDrawsFromToChestsAndSendsToReChestsBeforeTheInventory() {
        h.newWorld();
        h.creative(false);
        h.moveTo(5.5, 1, -4, 0, 0);
        // Each chest sits next to its block, and the player stands between the two.
        BlockPos to = p(0, 1, 0), re = p(10, 1, 0), tc = p(1, 1, 0), rc = p(11, 1, 0);
        h.place(tc, Blocks.field_150486_ae);
        h.place(rc, Blocks.field_150486_ae);
        h.place(to, BlocksEB.to);
        h.place(re, BlocksEB.re);
        ItemStack connect = new ItemStack(ItemsEB.connect);
        click(to, connect);
        click(re, connect);
        // Clicking to with the ender hand links the hand to the pair. The hand then moves to
        // main-inventory slot 20 while the hand itself is emptied.
        ItemStack hand = new ItemStack(ItemsEB.enderHand);
        click(to, hand);
        h.hold(ItemStack.field_190927_a);
        h.player.field_71071_by.field_70462_a.set(20, hand);
        // Stone is spread so each source can be told apart: 10 in slot 3, 10 in slot 9, 2 in tc,
        // and in rc a full stack at slot 0 and 5 at slot 2.
        h.player.field_71071_by.field_70462_a.set(3, st(STONE, 10));
        h.player.field_71071_by.field_70462_a.set(9, st(STONE, 10));
        chest(tc).func_70299_a(5, st(STONE, 2));
        chest(rc).func_70299_a(0, st(STONE, 64));
        chest(rc).func_70299_a(2, st(STONE, 5));
        int stone = Block.func_176210_f(STONE.func_176223_P());
        // Three takes use tc's 2 stones and one from slot 9; slot 3 is not touched.
        for (int i = 0; i < 3; i++) assertTrue(EBHelper.getBlock(h.player, stone, to));
        assertTrue(chest(tc).func_70301_a(5).func_190926_b());
        assertEquals(9, slot(9).func_190916_E());
        assertEquals(10, slot(3).func_190916_E());
        // A send puts 1 stone into rc slot 1, the empty slot, rather than onto the 5 in slot 2.
        assertTrue(EBHelper.sendBlock(h.player, stone, to));
        assertEquals(1, chest(rc).func_70301_a(1).func_190916_E());
        // With rc full of dirt, the send falls back to the inventory and slot 9 goes from 9 to 10.
        for (int i = 0; i < 27; i++) chest(rc).func_70299_a(i, st(DIRT, 64));
        assertTrue(EBHelper.sendBlock(h.player, stone, to));
        assertEquals(10, slot(9).func_190916_E());
        // Once to is broken, a take ignores tc's 5 stones and uses slot 9. With slot 9 empty the
        // take fails, and slot 3 still holds 10.
        h.breakBlock(to);
        chest(tc).func_70299_a(0, st(STONE, 5));
        assertTrue(EBHelper.getBlock(h.player, stone, to));
        assertEquals(5, chest(tc).func_70301_a(0).func_190916_E());
        assertEquals(9, slot(9).func_190916_E());
        h.player.field_71071_by.field_70462_a.set(9, ItemStack.field_190927_a);
        assertFalse(EBHelper.getBlock(h.player, stone, to));
        assertEquals(10, slot(3).func_190916_E());
    }

    @Test
    void brokenCcChainsRepairThemselvesKeepingFacingAndLinks() {
        h.newWorld();
        h.creative(true);
        BlockPos[] c = ccs(5, new int[][] {{0, 1}, {1, 2}, {2, 3}, {3, 4}});
        // With the last controller broken, a stone click on c[2] turns c[3] into cc3 and places
        // stone one step south of the four remaining controllers; the loop clears those stones
        // again.
        h.breakBlock(c[4]);
        click(c[2], STONE);
        assertSame(BlocksEB.cc3, at(c[3]));
        for (int i = 0; i < 5; i++) {
            assertSame(i < 4 ? STONE : Blocks.field_150350_a, at(c[i].func_177970_e(1)));
            h.world.func_175698_g(c[i].func_177970_e(1));
        }
        // A dirt click on c[3] places dirt two steps south of the four controllers left: 4 dirt.
        click(c[3], DIRT);
        assertEquals(4, count(p(0, 1, 2), p(8, 1, 2), DIRT));
        // With c[0] gone, the first click on c[1] only turns it into cc2. The second click places
        // dirt, adding 3 for c[1] to c[3], 7 in all.
        h.breakBlock(c[0]);
        click(c[1], DIRT);
        assertSame(BlocksEB.cc2, at(c[1]));
        click(c[1], DIRT);
        assertEquals(7, count(p(0, 1, 1), p(8, 1, 3), DIRT));
        // After c[2] is broken, clicks on c[1] and c[3] turn both into plain cc, still facing
        // south, and place nothing, so the count stays 7.
        h.breakBlock(c[2]);
        click(c[1], DIRT);
        click(c[3], DIRT);
        for (BlockPos q : new BlockPos[] {c[1], c[3]}) {
            assertSame(BlocksEB.cc, at(q));
            assertSame(EnumFacing.SOUTH, facing(q));
        }
        assertEquals(7, count(p(0, 1, 1), p(8, 1, 3), DIRT));
    }
}
