/*
 * Exercises the handheld tools and the helper types behind them, in a creative world rebuilt
 * before each test. Most tests play clicks, key presses and wheel turns through the shared host,
 * then read the world back with cells and connected. cells collects the positions of one block
 * type in a box, and connected checks that such a set has no gaps. Later tests call TemplateEB,
 * ItemBuilder, ItemCreator and the packet classes directly. Tests that change static Config fields
 * set them back afterwards, since other tests read the same values.
 */
package alvenor;

import static org.junit.jupiter.api.Assertions.*;

import alvenor.config.Config;
import alvenor.init.BlocksEB;
import alvenor.init.ItemsEB;
import alvenor.item.ItemBuilder;
import alvenor.item.ItemConnectPlus;
import alvenor.item.ItemCreator;
import alvenor.network.PacketCtrl;
import alvenor.network.PacketEBkey;
import alvenor.network.PacketScroll;


import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.BlockHorizontal;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.gen.structure.template.PlacementSettings;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

class ToolsTest extends HostTest {
    static final Block GOLD = Blocks.field_150340_R;
    static final EnumFacing N = EnumFacing.NORTH, S = EnumFacing.SOUTH, W = EnumFacing.WEST, UP = EnumFacing.UP;

    /**
     * Runs before every test, so each one starts in a new creative world; survival tests switch
     * mode themselves.
     */
    @BeforeEach
    void world() {
        h.newWorld();
        h.creative(true);
    }

    static void set(int x, int y, int z, Block b) { h.world.func_175656_a(p(x, y, z), b.func_176223_P()); }
    static Block at(int x, int y, int z) { return h.world.func_180495_p(p(x, y, z)).func_177230_c(); }

    /** Positions holding the block in the box a..b. */
    static Set<BlockPos> cells(Block b, int x1, int y1, int z1, int x2, int y2, int z2) {
        // Bounds are inclusive, lower corner first; the positions are returned so tests can both
        // count and inspect them.
        Set<BlockPos> s = new HashSet<>();
        for (int x = x1; x <= x2; x++)
            for (int y = y1; y <= y2; y++)
                for (int z = z1; z <= z2; z++)
                    if (at(x, y, z) == b) s.add(p(x, y, z));
        return s;
    }

    /** True when every cell touches the others through faces, edges or corners (no gap). */
    static boolean connected(Set<BlockPos> s) {
        // Breadth-first search over the 26 cells around each one (largest axis difference exactly
        // 1). The set must not be empty, since its first element seeds the search.
        Set<BlockPos> seen = new HashSet<>();
        ArrayDeque<BlockPos> todo = new ArrayDeque<>();
        todo.add(s.iterator().next());
        while (!todo.isEmpty()) {
            BlockPos c = todo.poll();
            if (!seen.add(c)) continue;
            for (BlockPos o : s)
                if (Math.max(Math.abs(o.func_177958_n() - c.func_177958_n()), Math.max(Math.abs(o.func_177956_o() - c.func_177956_o()), Math.abs(o.func_177952_p() - c.func_177952_p()))) == 1) todo.add(o);
        }
        return seen.size() == s.size();
    }

    @Test
    void connectFillsAlongAFaceAndDrawsAGapFreeLine() {
        // The player stands at the origin facing south, three blocks from the target stone.
        h.moveTo(0.5, 1, 0.5, 0, 0);
        set(0, 1, 3, STONE);
        // With nothing above the stone within MaxConnectLength, the connect click places nothing
        // up to y 120. Once gold at y 6 gives an end, the click fills the four cells from y 2 to
        // 5.
        h.hold(new ItemStack(ItemsEB.connect));
        h.rightClick(p(0, 1, 3), UP);
        assertTrue(cells(STONE, 0, 2, 3, 0, 120, 3).isEmpty(), "no obstacle within MaxConnectLength");
        set(0, 6, 3, GOLD);
        h.rightClick(p(0, 1, 3), UP);
        assertEquals(4, cells(STONE, 0, 2, 3, 0, 5, 3).size());

        set(-2, 1, 4, GOLD);
        set(3, 4, 9, DIRT);
        // A sneak click marks the gold as the start and a plain click on the dirt ends the line.
        // The largest span is 5 (x and z), so the line has 6 cells: 5 gold and the dirt end, which
        // is added back before the gap check.
        h.sneak(true);
        h.rightClick(p(-2, 1, 4), UP);
        h.sneak(false);
        h.rightClick(p(3, 4, 9), N);
        Set<BlockPos> line = cells(GOLD, -2, 1, 4, 3, 4, 9);
        assertEquals(5, line.size());
        line.add(p(3, 4, 9));
        assertTrue(connected(line), line.toString());

        // The fw block out of reach is never hit, so two air clicks aimed at it cannot pair it
        // with itself, and its meta stays 0.
        h.place(p(0, 1, -20), BlocksEB.fw); // out of reach: the clicks go through the air
        h.lookAt(0.5, 1.5, -19.0);
        h.rightClickAir();
        h.rightClickAir();
        assertEquals(0, BlocksEB.fw.func_176201_c(h.world.func_180495_p(p(0, 1, -20))), "an fw never pairs with itself");
    }

    /** Sneak-clicks the first point, plain-clicks the middle ones, sneak-clicks the last (north faces). */
    static void path(BlockPos... pts) { path(N, pts); }

    /**
     * A single point is both first and last, so it is sneak-clicked. Sneak is released at the end
     * so later clicks are plain.
     */
    static void path(EnumFacing face, BlockPos... pts) {
        for (int i = 0; i < pts.length; i++) {
            h.sneak(i == 0 || i == pts.length - 1);
            h.rightClick(pts[i], face);
        }
        h.sneak(false);
    }

    /** The midpoint circle of radius 3 in one plane: offsets (3,0), (3,1), (2,2) and their mirrors. */
    static boolean onCircle3(int a, int b) {
        // Exactly 16 offsets pass: 4 of (3,0), 8 of (3,1) and 4 of (2,2), which is the ring size
        // the circle tests expect.
        a = Math.abs(a);
        b = Math.abs(b);
        return Math.max(a, b) == 3 && Math.min(a, b) <= 1 || a == 2 && b == 2;
    }

    @Test
    void connectPlusDrawsACircleFromTwoPointsAndASplineThroughMore() {
        // Facing south from the origin, the two gold points give the centre (0,3,6) and a radius
        // of 3. The ring stands upright in z = 6, and the centre stays gold, so it is removed
        // before counting.
        h.moveTo(0.5, 1, 0.5, 0, 0);
        set(0, 3, 6, GOLD);
        set(3, 3, 6, GOLD);
        h.hold(new ItemStack(ItemsEB.connectPlus));
        path(p(0, 3, 6), p(3, 3, 6));
        assertTrue(last().startsWith("END POINT:"));
        Set<BlockPos> ring = cells(GOLD, -4, 0, 5, 4, 7, 7);
        ring.remove(p(0, 3, 6));
        assertEquals(16, ring.size());
        for (BlockPos c : ring)
            assertTrue(c.func_177952_p() == 6 && onCircle3(c.func_177958_n(), c.func_177956_o() - 3), c.toString());

        h.newWorld();
        h.creative(true);
        // Three points give a curve through all of them. It must have at least 9 cells, no gaps,
        // and stay at z 6 within y 3 to 5, the height range of its points.
        h.moveTo(3.5, 1, 0.5, 0, 0);
        for (BlockPos c : new BlockPos[] {p(0, 3, 6), p(3, 5, 6), p(6, 3, 6)})
            h.world.func_175656_a(c, STONE.func_176223_P());
        h.hold(new ItemStack(ItemsEB.connectPlus));
        path(p(0, 3, 6), p(3, 5, 6), p(6, 3, 6));
        assertTrue(h.player.messages.contains("POINT:" + p(3, 5, 6)));
        Set<BlockPos> curve = cells(STONE, -1, 0, 5, 7, 8, 7);
        assertTrue(curve.size() >= 9 && connected(curve), curve.toString());
        for (BlockPos c : curve)
            assertTrue(c.func_177952_p() == 6 && c.func_177956_o() >= 3 && c.func_177956_o() <= 5, c.toString());
    }

    /** Gold at (0,3,6) and (3,3,6): a path between them circles (0,3,6) through (0,6,6). */
    static void goldPair() {
        h.newWorld();
        h.creative(true);
        set(0, 3, 6, GOLD);
        set(3, 3, 6, GOLD);
    }

    @Test
    void connectPlusKeepsEachStacksPathFromEitherHandAndTakesAnyNumberOfPoints() {
        goldPair();
        set(10, 3, 6, DIRT);
        // a and a second connect-plus stack each start their own path, and ending a's path at
        // (3,3,6) draws the circle around a's start. Had the second stack's start (10,3,6) been
        // used, the radius would be 7 and (10,10,6) would be gold.
        ItemStack a = h.hold(new ItemStack(ItemsEB.connectPlus));
        path(p(0, 3, 6));
        h.hold(new ItemStack(ItemsEB.connectPlus));
        path(p(10, 3, 6)); // another stack opens a path of its own
        h.hold(a);
        path(p(3, 3, 6));
        assertEquals(GOLD, at(0, 6, 6), "circle around a's start");
        assertEquals(Blocks.field_150350_a, at(10, 10, 6));

        // The open path still completes after linkPos is cleared between its two clicks.
        goldPair();
        h.hold(new ItemStack(ItemsEB.connectPlus));
        h.sneak(true);
        h.rightClick(p(0, 3, 6), N);
        ItemConnectPlus.linkPos.clear(); // the server restarts with the path open
        h.rightClick(p(3, 3, 6), N);
        assertEquals(GOLD, at(0, 6, 6), "after a restart");

        goldPair();
        // Driven from the off hand, the circle is still drawn and the dirt in the main hand gets
        // no tag.
        ItemStack main = h.hold(st(DIRT, 1));
        h.holdOff(new ItemStack(ItemsEB.connectPlus));
        h.sneak(true);
        h.rightClick(p(0, 3, 6), N, EnumHand.OFF_HAND);
        h.rightClick(p(3, 3, 6), N, EnumHand.OFF_HAND);
        assertEquals(GOLD, at(0, 6, 6), "from the off hand");
        assertNull(main.func_77978_p());

        h.newWorld();
        h.creative(true);
        // 102 gold points zigzag between y 3 and y 5 along x at z 6, and 101 of them are clicked
        // into one open path.
        BlockPos[] zigzag = new BlockPos[102];
        for (int i = 0; i < zigzag.length; i++)
            h.world.func_175656_a(zigzag[i] = p(i, 3 + i % 2 * 2, 6), GOLD.func_176223_P());
        h.moveTo(50.5, 1, 0.5, 0, 0);
        h.hold(new ItemStack(ItemsEB.connectPlus));
        for (int i = 0; i < 101; i++) {
            h.sneak(i == 0);
            h.rightClick(zigzag[i], N);
        }
        // The player moves close to aim at the first point for the preview frame, then moves back
        // to finish the path.
        h.moveTo(0.5, 3, 3.5, 0, 0);
        h.lookAt(0.5, 3.5, 6.0);
        assertTrue(h.drawFrame()); // the preview: 101 points and the aimed one
        h.moveTo(50.5, 1, 0.5, 0, 0);
        // The sneak click on the 102nd point ends the path; the curve between crests and troughs
        // puts gold at y 4.
        h.sneak(true);
        h.rightClick(zigzag[101], N);
        h.sneak(false);
        assertEquals("END POINT:" + zigzag[101], last());
        assertFalse(cells(GOLD, 0, 4, 6, 101, 4, 6).isEmpty());
    }

    /**
     * Copies, facing east, the box (0,1,3)..(1,2,4): stone at its low corner, gold one east of
     * it, stone at its high corner, air elsewhere.
     */
    static ItemStack makeCopy() {
        set(0, 1, 3, STONE);
        set(1, 1, 3, GOLD);
        set(1, 2, 4, STONE);
        // Yaw -90 faces east, which the copy records as its facing; the sneak click and the plain
        // click give the box's two corners.
        h.moveTo(-4.5, 1, 3.5, -90, 0);
        ItemStack copy = h.hold(new ItemStack(ItemsEB.copy));
        h.sneak(true);
        h.rightClick(p(0, 1, 3), W);
        h.sneak(false);
        h.rightClick(p(1, 2, 4), W);
        return copy;
    }

    @Test
    void copyKeepsTheBoxAndItsFacingInCreativeOnly() {
        // In survival the copy refuses with Creative Only and its stack stays untagged.
        h.creative(false);
        ItemStack copy = makeCopy();
        assertEquals("Creative Only", last());
        assertNull(copy.func_77978_p());

        h.creative(true);
        copy = makeCopy();
        // Reading the tag into a TemplateEB gives a 2x2x2 box of 8 entries, air included, at
        // positions relative to the low corner: gold at (1,0,0) and stone at (0,0,0) and (1,1,1).
        TemplateEB t = new TemplateEB();
        t.read(copy.func_77978_p());
        assertEquals(EnumFacing.EAST.func_176736_b(), copy.func_77978_p().func_74762_e("facing"));
        assertEquals(p(2, 2, 2), t.getSize());
        assertEquals(8, t.blocks.size());
        for (TemplateEB.BlockInfo b : t.blocks)
            assertEquals(b.pos.equals(p(1, 0, 0)) ? GOLD : b.pos.equals(p(0, 0, 0)) || b.pos.equals(p(1, 1, 1)) ? STONE : Blocks.field_150350_a, b.blockState.func_177230_c(), b.pos.toString());

        // From the off hand the sneak click leaves the dirt in the main hand untagged.
        ItemStack main = h.hold(st(DIRT, 1));
        h.holdOff(new ItemStack(ItemsEB.copy));
        h.sneak(true);
        h.rightClick(p(0, 1, 3), W, EnumHand.OFF_HAND);
        h.sneak(false);
        assertNull(main.func_77978_p());
    }

    @Test
    void creatorPastesRecordsRebuildsDeletesAndHitsEndermen() {
        // The copy goes into the off hand, and the creator in the main hand pastes it.
        ItemStack copy = makeCopy();
        h.newWorld();
        h.creative(true);
        h.holdOff(copy);
        h.hold(new ItemStack(ItemsEB.creator));
        set(0, 0, -3, DIRT);
        h.moveTo(0.5, 1, 0.5, 180, 0);
        h.rightClick(p(0, 0, -3), UP); // facing north: the east-made copy turns a quarter left
        // Turning left maps east to north and south to east. So the gold at (1,0,0) lands at
        // (0,0,-1) and the stone at (1,1,1) at (1,1,-1), offset from the base (0,1,-3).
        assertEquals(STONE, at(0, 1, -3));
        assertEquals(GOLD, at(0, 1, -4));
        assertEquals(STONE, at(1, 2, -4));
        // Only these three non-air blocks appear in the surrounding box.
        assertEquals(3, cells(STONE, -2, 1, -5, 2, 3, -2).size() + cells(GOLD, -2, 1, -5, 2, 3, -2).size());

        // With an empty off hand, the three-point path records the shape and removes it, reporting
        // each point as it goes.
        h.holdOff(ItemStack.field_190927_a);
        path(p(0, 1, -3), p(0, 1, -4), p(1, 2, -4));
        assertTrue(h.player.messages.containsAll(java.util.Arrays.asList("START POINT:" + p(0, 1, -3), "POINT:" + p(0, 1, -4), "END POINT:" + p(1, 2, -4))));
        assertEquals(0, cells(STONE, -2, 1, -5, 2, 3, -2).size() + cells(GOLD, -2, 1, -5, 2, 3, -2).size());

        set(4, 0, 0, DIRT);
        h.rightClick(p(4, 0, 0), UP); // facing east: north-made shape turns a quarter right
        // Turning right maps north to east and east to south. The recorded gold one step north
        // lands one step east at (5,1,0), and the stone at (1,1,-1) becomes (1,1,1).
        assertEquals(STONE, at(4, 1, 0));
        assertEquals(GOLD, at(5, 1, 0));
        assertEquals(STONE, at(5, 2, 1));

        set(5, 1, 0, Blocks.field_150357_h);
        // Breaking the built shape's base block clears the rest of the shape, but the bedrock put
        // in its place survives.
        h.breakBlock(p(4, 1, 0));
        assertEquals(Blocks.field_150350_a, at(5, 2, 1));
        assertEquals(Blocks.field_150357_h, at(5, 1, 0));

        // Hitting an enderman with the creator kills it and leaves a dropped item of the kind
        // named on the last line.
        EntityEnderman ender = new EntityEnderman(h.world);
        h.attack(ender);
        assertTrue(ender.field_70128_L);
        assertTrue(h.world.field_72996_f.stream().anyMatch(e -> e instanceof EntityItem && ((EntityItem) e).func_92059_d().func_77973_b() == Items.field_151079_bi));
    }

    /**
     * Places a chest and returns its tile entity.
     */
    static TileEntityChest chest(int x, int y, int z) {
        set(x, y, z, Blocks.field_150486_ae);
        return (TileEntityChest) h.world.func_175625_s(p(x, y, z));
    }

    @Test
    void enderHandSendsToReAndFetchesFromTo() {
        // Each chest sits two blocks north of its linked block: to's at (6,1,0) and re's at
        // (-6,1,0).
        h.creative(false);
        TileEntityChest toChest = chest(6, 1, 0), reChest = chest(-6, 1, 0);
        h.place(p(6, 1, 2), BlocksEB.to);
        h.place(p(-6, 1, 2), BlocksEB.re);
        h.hold(new ItemStack(ItemsEB.connect));
        h.rightClick(p(6, 1, 2), UP);
        h.rightClick(p(-6, 1, 2), UP);
        h.player.field_71071_by.field_70462_a.set(9, st(STONE, 5));
        h.player.field_71071_by.field_70462_a.set(10, st(DIRT, 2));
        ItemStack hand = h.hold(new ItemStack(ItemsEB.enderHand));
        // With no pair stored on the hand, the air click moves nothing. Clicking to stores both
        // positions and an ench key in the hand's tag.
        h.rightClickAir(); // no pair stored yet
        assertEquals(5, slot(9).func_190916_E());
        h.rightClick(p(6, 1, 2), UP);
        assertEquals(-6, hand.func_77978_p().func_74762_e("re_x"));
        assertEquals(6, hand.func_77978_p().func_74762_e("to_x"));
        assertTrue(hand.func_77978_p().func_74764_b("ench"));

        // An air click sends one stack: the 5 stone of slot 9 go to re's chest slot 0 and slot 9
        // empties.
        h.rightClickAir();
        assertEquals(5, reChest.func_70301_a(0).func_190916_E());
        assertTrue(slot(9).func_190926_b());
        assertTrue(last().startsWith("send = "), last());
        // With dirt in the off hand only dirt is sent: the 3 in slot 9 go into re's chest slot 1,
        // and the 2 in slot 10 stay.
        h.player.field_71071_by.field_70462_a.set(9, st(DIRT, 3));
        h.holdOff(new ItemStack(DIRT));
        h.rightClickAir();
        assertEquals(3, reChest.func_70301_a(1).func_190916_E());
        assertEquals(2, slot(10).func_190916_E());

        // A sneaking air click fetches the off-hand kind from to's chest, moving the 7 gold into
        // the emptied slot 9.
        toChest.func_70299_a(4, st(GOLD, 7));
        h.holdOff(new ItemStack(GOLD));
        h.sneak(true);
        h.rightClickAir();
        assertEquals(7, slot(9).func_190916_E());
        assertTrue(toChest.func_70301_a(4).func_190926_b());
        assertTrue(last().startsWith("get = "), last());

        // Once re is removed, an air click moves nothing and the ench key is dropped. A chest put
        // where re stood does not bring the link back.
        h.world.func_175698_g(p(-6, 1, 2));
        h.sneak(false);
        h.rightClickAir();
        assertEquals(7, slot(9).func_190916_E());
        assertFalse(hand.func_77978_p().func_74764_b("ench"));
        chest(-6, 1, 2);
        h.rightClickAir();
        assertEquals(7, slot(9).func_190916_E());
    }

    @Test
    void enderHandInTheOffHandLeavesTheMainHandStackAlone() {
        h.place(p(6, 1, 2), BlocksEB.to);
        h.place(p(-6, 1, 2), BlocksEB.re);
        h.hold(new ItemStack(ItemsEB.connect));
        h.rightClick(p(6, 1, 2), UP);
        h.rightClick(p(-6, 1, 2), UP);
        set(0, 1, 3, STONE);
        // The main-hand gold carries its own ench tag. Off-hand ender-hand clicks on a plain
        // block, on air and on the paired to must leave that tag equal to the copy kept here.
        ItemStack main = h.hold(st(GOLD, 1));
        NBTTagCompound enchanted = new NBTTagCompound();
        enchanted.func_74782_a("ench", new net.minecraft.nbt.NBTTagList());
        main.func_77982_d(enchanted.func_74737_b());
        h.holdOff(new ItemStack(ItemsEB.enderHand));
        h.rightClick(p(0, 1, 3), UP, EnumHand.OFF_HAND); // an ordinary block
        h.rightClickAir(EnumHand.OFF_HAND);
        h.sneak(true);
        h.rightClick(p(6, 1, 2), UP, EnumHand.OFF_HAND); // the paired To
        h.sneak(false);
        assertEquals(enchanted, main.func_77978_p());
    }

    static void key(int code) {
        // Press then release, so each call counts as one key stroke.
        h.key(code, true);
        h.key(code, false);
    }

    @Test
    void builderBuildsDeletesReplacesWithKeysAndWheel() {
        // The player faces south at y 5, and the dirt's north face looks back at the player.
        h.moveTo(0.5, 5, 0.5, 0, 0);
        set(0, 6, 6, DIRT);
        ItemStack builder = h.hold(new ItemStack(ItemsEB.builder));
        h.holdOff(new ItemStack(STONE));
        h.rightClick(p(0, 6, 6), N); // shape 3, size 0: one block off the face
        assertEquals(STONE, at(0, 6, 5));
        // The wheel raises the builder's size from 0 to 1, and the hotbar selection stays at 0.
        h.wheel(120);
        assertEquals(0, h.player.field_71071_by.field_70461_c);
        h.rightClick(p(0, 6, 5), N); // size 1: a 3x3x3 cube two blocks off the face
        // 28 = the 27-cell cube spanning z 2 to 4 plus the single stone at (0,6,5).
        assertEquals(28, cells(STONE, -2, 4, 1, 2, 8, 5).size());

        key(Keyboard.KEY_V); // V: meta 1 deletes, the tag stays
        builder = h.player.func_184614_ca();
        assertEquals(1, builder.func_77960_j());
        assertEquals(1, builder.func_77978_p().func_74762_e("size"));
        // Deleting a 3x3x3 cube centred on (0,6,2) removes the 18 cells of layers z 2 and 3. What
        // remains is the 9 cells of z 4 and the stone at (0,6,5).
        h.rightClick(p(0, 6, 2), N); // the cube around the looked-at block
        assertEquals(10, cells(STONE, -2, 4, 1, 2, 8, 5).size());

        // The recorded block is the stone at (0,6,4). Replacing turns all 10 stones into gold, and
        // the tag keeps stone's state as replaceId.
        key(Keyboard.KEY_V); // meta 2: sneak-click records, click replaces it with the off-hand block
        builder = h.player.func_184614_ca();
        h.sneak(true);
        h.rightClick(p(0, 6, 4), N);
        h.sneak(false);
        h.holdOff(new ItemStack(GOLD));
        h.rightClick(p(0, 6, 4), N);
        assertEquals(10, cells(GOLD, -2, 4, 1, 2, 8, 5).size());
        assertEquals(0, cells(STONE, -2, 4, 1, 2, 8, 5).size());
        assertEquals(Item.func_150898_a(STONE), Item.func_150898_a(Block.func_176220_d(builder.func_77978_p().func_74762_e("replaceId")).func_177230_c()));
        // A third V press wraps the meta back to 0.
        key(Keyboard.KEY_V);
        assertEquals(0, h.player.func_184614_ca().func_77960_j());

        builder = h.player.func_184614_ca();
        h.sneak(true);
        key(Keyboard.KEY_V); // sneak+V: shape 3 -> 1
        assertEquals(1, builder.func_77978_p().func_74771_c("shape"));
        h.wheel(-120); // sneaking: distance 10 - size 1
        assertEquals(9, builder.func_77978_p().func_74762_e("distance"));
        h.sneak(false);
        // With Left Ctrl held, the wheel changes shapeD1 instead, wrapping from 0 to 12. Size,
        // hotbar selection and the held stack are left unchanged.
        h.key(29, true); // Left Ctrl + wheel: sub-shape
        h.wheel(-120);
        h.key(29, false);
        assertEquals(12, builder.func_77978_p().func_74771_c("shapeD1"));
        assertEquals(1, builder.func_77978_p().func_74762_e("size"));
        assertEquals(0, h.player.field_71071_by.field_70461_c);
        assertSame(builder, h.player.func_184614_ca());

        // From the off hand the builder builds without tagging the main-hand stone.
        ItemStack main = h.hold(st(STONE, 5));
        h.holdOff(builder);
        h.rightClickAir(EnumHand.OFF_HAND);
        assertNull(main.func_77978_p());
    }

    // ---- the rules the jobs rest on

    @Test
    void templateRoundTripsThroughNbtAndPlacesTurnedAndMirrored() {
        // A chest with 4 dirt in slot 2 and a north-facing pumpkin give the template a tile entity
        // and a facing to carry.
        chest(0, 1, 0).func_70299_a(2, st(DIRT, 4));
        h.world.func_175656_a(p(1, 1, 0), Blocks.field_150423_aK.func_176223_P().func_177226_a(BlockHorizontal.field_185512_D, N));
        TemplateEB t = new TemplateEB();
        // The corners (1,2,1) and (0,1,0) bound a 2x2x2 box of 8 entries.
        t.takeBlocksFromWorld(h.world, p(1, 2, 1), p(0, 1, 0), true, null);
        TemplateEB r = new TemplateEB();
        // Written to NBT, copied and read into a new template, each entry keeps its order, its
        // position, the same state instance and equal tile data.
        r.read(t.writeToNBT(new NBTTagCompound()).func_74737_b());
        assertEquals(p(2, 2, 2), r.getSize());
        assertEquals(8, r.blocks.size());
        for (int i = 0; i < 8; i++) {
            assertEquals(t.blocks.get(i).pos, r.blocks.get(i).pos);
            assertSame(t.blocks.get(i).blockState, r.blocks.get(i).blockState);
            assertEquals(t.blocks.get(i).tileentityData, r.blocks.get(i).tileentityData);
        }
        // Placed at (10,1,10) turned clockwise, the chest stays at the origin with its contents.
        // The pumpkin at (1,0,0) moves to (0,0,1) and turns from north to east.
        r.addBlocksToWorldChunk(h.world, p(10, 1, 10), new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_90));
        assertEquals(4, ((TileEntityChest) h.world.func_175625_s(p(10, 1, 10))).func_70301_a(2).func_190916_E());
        assertEquals(EnumFacing.EAST, h.world.func_180495_p(p(10, 1, 11)).func_177229_b(BlockHorizontal.field_185512_D));

        // (1,2,3) mirrored first, then turned about the origin as seen from above
        Object[][] cases = {{Mirror.NONE, Rotation.NONE, p(1, 2, 3)}, {Mirror.NONE, Rotation.CLOCKWISE_90, p(-3, 2, 1)},
                {Mirror.NONE, Rotation.CLOCKWISE_180, p(-1, 2, -3)}, {Mirror.NONE, Rotation.COUNTERCLOCKWISE_90, p(3, 2, -1)},
                {Mirror.LEFT_RIGHT, Rotation.NONE, p(1, 2, -3)}, {Mirror.FRONT_BACK, Rotation.NONE, p(-1, 2, 3)},
                {Mirror.LEFT_RIGHT, Rotation.CLOCKWISE_90, p(3, 2, 1)}, {Mirror.FRONT_BACK, Rotation.COUNTERCLOCKWISE_90, p(3, 2, 1)}};
        // Clockwise maps (x,z) to (-z,x), and before turning LEFT_RIGHT negates z and FRONT_BACK
        // negates x. So LEFT_RIGHT then clockwise takes (1,2,3) to (1,2,-3) and then to (3,2,1).
        for (Object[] c : cases)
            assertEquals(c[2], TemplateEB.transformedBlockPos(new PlacementSettings().func_186214_a((Mirror) c[0]).func_186220_a((Rotation) c[1]), p(1, 2, 3)), c[0] + " " + c[1]);
    }

    @Test
    void creatorFacingCheckAndFacingSetAreInversesThatTurnTheLookToNorth() {
        ItemCreator creator = (ItemCreator) ItemsEB.creator;
        IBlockState pumpkin = Blocks.field_150423_aK.func_176223_P().func_177226_a(BlockHorizontal.field_185512_D, W);
        // Covers each horizontal facing and each band: pitch 0, -60 (looking up) and 60 (looking
        // down), the band also stored as cHUD. look, head and right are built around the origin
        // for that view.
        for (EnumFacing f : EnumFacing.field_176754_o) {
            for (int band = 0; band < 3; band++) {
                ItemStack stack = new ItemStack(creator);
                stack.func_77982_d(new NBTTagCompound());
                stack.func_77978_p().func_74768_a("cHUD", band);
                stack.func_77978_p().func_74768_a("facing", f.func_176745_a());
                h.moveTo(0, 1, 0, f.func_176736_b() * 90, new float[] {0, -60, 60}[band]);
                BlockPos look = band == 0 ? p(0, 0, 0).func_177972_a(f) : band == 1 ? p(0, 1, 0) : p(0, -1, 0);
                BlockPos head = band == 0 ? p(0, 1, 0) : band == 1 ? p(0, 0, 0).func_177972_a(f.func_176734_d()) : p(0, 0, 0).func_177972_a(f);
                BlockPos right = p(0, 0, 0).func_177972_a(f.func_176746_e());
                int[] x = {look.func_177958_n(), head.func_177958_n(), right.func_177958_n(), 1};
                int[] y = {look.func_177956_o(), head.func_177956_o(), right.func_177956_o(), 2};
                int[] z = {look.func_177952_p(), head.func_177952_p(), right.func_177952_p(), 3};
                // Whatever the facing or band, facingCheck returns (0,0,-1), (0,1,0) and (1,0,0)
                // for look, head and right.
                BlockPos[] checked = creator.facingCheck(stack, x, y, z);
                String at = f + " band " + band;
                assertEquals(p(0, 0, -1), checked[0], at);
                assertEquals(p(0, 1, 0), checked[1], at);
                assertEquals(p(1, 0, 0), checked[2], at);
                int[] cx = new int[4], cy = new int[4], cz = new int[4];
                for (int i = 0; i < 4; i++) {
                    cx[i] = checked[i].func_177958_n();
                    cy[i] = checked[i].func_177956_o();
                    cz[i] = checked[i].func_177952_p();
                }
                // facingSet maps the turned points back, so the fourth point (1,2,3) comes back
                // unchanged; stateSet likewise undoes stateCheck on the west-facing pumpkin's id.
                assertEquals(p(1, 2, 3), ItemCreator.facingSet(h.player, cx, cy, cz)[3], at);
                int id = Block.func_176210_f(pumpkin);
                assertEquals(id, creator.stateSet(h.player, creator.stateCheck(stack, new int[] {id}))[0], at);
            }
        }
    }

    @Test
    void connectPlusCircleLiesFlatWhenLookingDownAndUprightAlongZ() {
        // Standing above and clicking top faces, the ring of radius 3 around (0,3,6) lies flat at
        // y = 3.
        h.moveTo(1.5, 8, 6.5, 0, 0);
        set(0, 3, 6, GOLD);
        set(3, 3, 6, GOLD);
        h.hold(new ItemStack(ItemsEB.connectPlus));
        path(UP, p(0, 3, 6), p(3, 3, 6));
        Set<BlockPos> ring = cells(GOLD, -4, 0, 2, 4, 7, 10);
        ring.remove(p(0, 3, 6));
        assertEquals(16, ring.size());
        for (BlockPos c : ring)
            assertTrue(c.func_177956_o() == 3 && onCircle3(c.func_177958_n(), c.func_177952_p() - 6), c.toString());

        h.newWorld();
        h.creative(true);
        // Yaw 90 faces west and the clicks hit east faces. The radius runs along z, so the ring
        // stands upright at x = 0.
        h.moveTo(4.5, 2, 8, 90, 0);
        set(0, 3, 6, GOLD);
        set(0, 3, 9, GOLD);
        h.hold(new ItemStack(ItemsEB.connectPlus));
        path(EnumFacing.EAST, p(0, 3, 6), p(0, 3, 9));
        ring = cells(GOLD, -4, 0, 2, 4, 7, 10);
        ring.remove(p(0, 3, 6));
        assertEquals(16, ring.size());
        for (BlockPos c : ring)
            assertTrue(c.func_177958_n() == 0 && onCircle3(c.func_177956_o() - 3, c.func_177952_p() - 6), c.toString());
    }

    @Test
    void builderClampsSizeAndDistanceWrapsSubShapesAndShapesItsCubes() {
        ItemStack b = new ItemStack(ItemsEB.builder);
        // setTag prepares the tag that every later call reads and writes.
        ItemBuilder.setTag(b, 0);
        NBTTagCompound tag = b.func_77978_p();
        // MaxBuildSize is lowered to 2 for three addSize calls and then restored, so size stops at
        // 2.
        int max = Config.MaxBuildSize;
        Config.MaxBuildSize = 2;
        for (int i = 0; i < 3; i++)
            ItemBuilder.addSize(b);
        Config.MaxBuildSize = max;
        assertEquals(2, tag.func_74762_e("size"));
        // distance is 12 after one addDistance with size 2 and 13 after another with size 0. With
        // size 5, three subDistance calls bring it to 0.
        ItemBuilder.addDistance(b);
        assertEquals(12, tag.func_74762_e("distance"));
        for (int i = 0; i < 3; i++)
            ItemBuilder.subSize(b);
        assertEquals(0, tag.func_74762_e("size"));
        ItemBuilder.addDistance(b);
        assertEquals(13, tag.func_74762_e("distance"));
        tag.func_74768_a("size", 5);
        for (int i = 0; i < 3; i++)
            ItemBuilder.subDistance(b);
        assertEquals(0, tag.func_74762_e("distance"));
        // For shapes 1, 2 and 3, stepping the sub-shape one way from 0 wraps to 12, 8 and 2, and
        // stepping back returns to 0.
        for (int shape = 1; shape <= 3; shape++) {
            tag.func_74774_a("shape", (byte) shape);
            ItemBuilder.changeShape(b, false);
            assertEquals(new int[] {12, 8, 2}[shape - 1], tag.func_74771_c("shapeD" + shape));
            ItemBuilder.changeShape(b, true);
            assertEquals(0, tag.func_74771_c("shapeD" + shape));
        }

        // In open air the shape centres on the point `distance` blocks along the look.
        h.moveTo(0.5, 20, 0.5, 0, 0);
        h.holdOff(new ItemStack(STONE));
        tag.func_74768_a("distance", 10);
        h.hold(b);
        // Each run lists shape, sub-shape, size and the stone count expected in the scanned box.
        // The placed stone is cleared after each run so counts do not carry over.
        int[][] runs = {{3, 1, 2, 98}, {3, 2, 1, 20}, {1, 9, 2, 5}, {2, 3, 2, 25}};
        for (int[] run : runs) {
            tag.func_74774_a("shape", (byte) run[0]);
            tag.func_74774_a("shapeD" + run[0], (byte) run[1]);
            tag.func_74768_a("size", run[2]);
            h.rightClickAir();
            assertEquals(run[3], cells(STONE, -3, 18, 8, 3, 25, 14).size(), java.util.Arrays.toString(run));
            for (BlockPos c : cells(STONE, -3, 18, 8, 3, 25, 14))
                h.world.func_175698_g(c);
        }
    }

    @Test
    void packetsComeBackFromTheirBytes() {
        // One buffer carries all three packets each round and reads them back in write order. Zero
        // readable bytes at the end shows each packet reads exactly what it wrote.
        ByteBuf buf = Unpooled.buffer();
        for (boolean up : new boolean[] {true, false}) {
            new PacketScroll(up, (byte) (up ? 1 : 0)).toBytes(buf);
            new PacketEBkey(up).toBytes(buf);
            new PacketCtrl(!up).toBytes(buf);
            PacketScroll scroll = new PacketScroll();
            PacketEBkey key = new PacketEBkey();
            PacketCtrl ctrl = new PacketCtrl();
            scroll.fromBytes(buf);
            key.fromBytes(buf);
            ctrl.fromBytes(buf);
            assertEquals(up, scroll.up);
            assertEquals(up ? 1 : 0, (int) scroll.cs);
            assertEquals(up, key.key);
            assertEquals(!up, ctrl.key);
            assertEquals(0, buf.readableBytes());
        }
    }

    @Test
    void creatorMirrorsWhenSneakingCutsForDropsInSurvivalFillsWithTheOffHandBlockAndLifts() {
        // A sneak click pastes the copy mirrored: gold lands at (0,1,4) and the high stone at
        // (1,2,4), with (-1,2,4) left as air.
        ItemStack copy = makeCopy();
        h.newWorld();
        h.creative(true);
        h.holdOff(copy);
        h.hold(new ItemStack(ItemsEB.creator));
        set(0, 0, 3, DIRT);
        h.sneak(true);
        h.rightClick(p(0, 0, 3), UP); // facing south: a quarter right, mirrored across the copy's facing
        h.sneak(false);
        assertEquals(GOLD, at(0, 1, 4));
        assertEquals(STONE, at(1, 2, 4));
        assertEquals(Blocks.field_150350_a, at(-1, 2, 4));

        h.creative(false);
        h.holdOff(ItemStack.field_190927_a);
        // In survival with an empty off hand, recording (0,1,3) to (0,1,4) cuts both blocks into 2
        // dropped items and costs the creator 20 damage.
        ItemStack creator = h.hold(new ItemStack(ItemsEB.creator));
        path(p(0, 1, 3), p(0, 1, 4));
        assertEquals(Blocks.field_150350_a, at(0, 1, 4));
        assertEquals(2, h.world.field_72996_f.stream().filter(e -> e instanceof EntityItem).count());
        assertEquals(20, creator.func_77952_i());

        // With gold in the off hand, the paste fills both recorded cells with gold and takes 2
        // from slot 9.
        h.player.field_71071_by.field_70462_a.set(9, st(GOLD, 10));
        h.holdOff(new ItemStack(GOLD));
        set(4, 0, 0, DIRT);
        h.rightClick(p(4, 0, 0), UP);
        assertEquals(GOLD, at(4, 1, 0));
        assertEquals(GOLD, at(5, 1, 0));
        assertEquals(8, slot(9).func_190916_E());

        // Attacking a dropped dirt item with two of that item in the off hand lifts the dirt item,
        // uses one of the two and adds 50 to the creator's damage.
        h.holdOff(new ItemStack(Items.field_151079_bi, 2));
        Entity target = new EntityItem(h.world, 10.5, 1, 10.5, st(DIRT, 1));
        set(10, 4, 10, STONE); // the lift stops below the first block above
        h.attack(target);
        assertTrue(target.field_70163_u >= 1 && target.field_70163_u <= 4, "" + target.field_70163_u);
        assertEquals(1, h.player.func_184592_cb().func_190916_E());
        assertEquals(20 + 50, creator.func_77952_i());
    }

    @Test
    void creatorRecordingInSurvivalLeavesBedrock() {
        // Recording in survival cuts the gold into one dropped item but leaves the bedrock in
        // place.
        h.creative(false);
        set(0, 0, -3, Blocks.field_150357_h);
        set(1, 0, -3, GOLD);
        h.hold(new ItemStack(ItemsEB.creator));
        path(p(0, 0, -3), p(1, 0, -3));
        assertEquals(Blocks.field_150357_h, at(0, 0, -3));
        assertEquals(1, h.world.field_72996_f.size());
        assertEquals(Item.func_150898_a(GOLD), ((EntityItem) h.world.field_72996_f.get(0)).func_92059_d().func_77973_b());
    }

    @Test
    void creatorRecordsWithoutCuttingWhenCutModeIsOff() {
        h.creative(false);
        set(0, 0, -3, STONE);
        set(1, 0, -3, GOLD);
        ItemStack creator = h.hold(new ItemStack(ItemsEB.creator));
        // Config is static and read by later tests, so the finally block restores cut_mode even if
        // the path throws. With cutting off, recording ends normally but removes nothing, drops
        // nothing and costs no damage.
        Config.cut_mode = false;
        try {
            path(p(0, 0, -3), p(1, 0, -3));
        } finally {
            Config.cut_mode = true;
        }
        assertEquals("END POINT:" + p(1, 0, -3), last());
        assertEquals(STONE, at(0, 0, -3));
        assertEquals(GOLD, at(1, 0, -3));
        assertEquals(0, h.world.field_72996_f.size());
        assertEquals(0, creator.func_77952_i());
    }
}
