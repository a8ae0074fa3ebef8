// Host example, not the game: loads the mod as Forge does and turns a player's actions into the calls the game makes.
package example;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.DrawBlockHighlightEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.client.IModGuiFactory;
import net.minecraftforge.fml.client.config.GuiConfig;
import net.minecraftforge.fml.client.config.IConfigElement;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;

/**
 * One host per loaded side. It holds the mod object and a paired server and client world and
 * player, and turns each test action into the hook calls for the side or sides that the game would
 * reach.
 */
public class ExampleHost {
    /**
     * The side is fixed at load. It picks the proxy class, the subscriber classes that get
     * registered, and whether the client-only steps run (model registration and setting the
     * Minecraft player).
     */
    public final Side side;
    public final Object mod;
    /** The server's world and player; the client's view shares the same blocks, entities and inventory. */
    public World world;
    /**
     * Built from world in newWorld(). The client half of rightClick, drawFrame and displayTick
     * read it.
     */
    public World clientWorld;
    /**
     * Replaced by newWorld(). The actions that only the server sees (rightClickAir, breakBlock,
     * attack, place) go through this player.
     */
    public EntityPlayerMP player;
    /**
     * Shares the inventory object and the field_71075_bZ object with player, so stacks set by
     * hold() and the flag set by creative() are seen by both sides.
     */
    public EntityPlayerSP clientPlayer;

    /**
     * Private, so every host comes from load() and has run the whole lifecycle before it is used.
     */
    private ExampleHost(Side side, Object mod) {
        this.side = side;
        this.mod = mod;
    }

    /** Loads the mod for a side the way Forge's loader does, then opens a fresh world. */
    public static ExampleHost load(Side side, File configDir) throws Exception {
        // Set before any mod class is touched, so code run during loading sees alvenor as the
        // active mod id.
        Loader.activeModId = "alvenor";
        // The classes are loaded but not initialised, so reading their annotations runs no static
        // initialisers.
        List<Class<?>> classes = modClasses();
        // get() throws NoSuchElementException when no class carries @Mod. When several do, the
        // first one in walk order wins.
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst().get();
        // The @Mod class needs a public no-argument constructor.
        Object mod = modClass.newInstance();
        // f.set(null, ...) only works on static, accessible fields. For AlveNor this sets the
        // proxy field to a new alvenor.proxy.ClientProxy on the client and to a new ServerProxy on
        // the server.
        for (Field f : modClass.getDeclaredFields()) {
            if (f.isAnnotationPresent(Mod.Instance.class)) {
                f.set(null, mod);
            }
            SidedProxy proxy = f.getAnnotation(SidedProxy.class);
            if (proxy != null) {
                f.set(null, Class.forName(side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide()).newInstance());
            }
        }
        // A class is registered only when the side being loaded is listed in its
        // @EventBusSubscriber value.
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && Arrays.asList(sub.value()).contains(side)) {
                MinecraftForge.EVENT_BUS.register(c);
            }
        }
        ExampleHost host = new ExampleHost(side, mod);
        // Pre-init comes first: it is where AlveNor gets its logger and the proxy's preInit runs,
        // before any registry event.
        host.lifecycle(new FMLPreInitializationEvent(configDir, "alvenor"));
        // Blocks are registered, then the holders are filled, then items, then the holders again.
        // Item registration can then read block holder fields, and the second pass fills the item
        // holders that the first pass left untouched.
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<Block>(new ResourceLocation("minecraft:blocks"), ForgeRegistries.BLOCKS));
        fillObjectHolders(classes);
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<Item>(new ResourceLocation("minecraft:items"), ForgeRegistries.ITEMS));
        fillObjectHolders(classes);
        // Only the client side hears the model registration event.
        if (side == Side.CLIENT) {
            MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
        }
        host.lifecycle(new FMLInitializationEvent());
        host.lifecycle(new FMLPostInitializationEvent());
        // The world is opened last, so a freshly loaded host can be used at once. Tests call
        // newWorld() again to start from scratch.
        host.newWorld();
        return host;
    }

    /** Every class of package alvenor on the class path, not yet initialised. */
    private static List<Class<?>> modClasses() throws Exception {
        List<Class<?>> found = new ArrayList<Class<?>>();
        ClassLoader loader = ExampleHost.class.getClassLoader();
        for (URL url : Collections.list(loader.getResources("alvenor"))) {
            Path dir = Paths.get(url.toURI()), root = dir.getParent();
            try (Stream<Path> files = Files.walk(dir)) {
                for (Path f : files.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList())) {
                    // The name is the path relative to the parent of alvenor, with separators
                    // turned into dots. For example, root/alvenor/TemplateEB$BlockInfo.class
                    // becomes alvenor.TemplateEB$BlockInfo once the suffix is cut, a name
                    // Class.forName accepts for a nested class.
                    String name = root.relativize(f).toString().replace(File.separatorChar, '.');
                    found.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                }
            }
        }
        return found;
    }

    private static void fillObjectHolders(List<Class<?>> classes) throws IllegalAccessException {
        for (Class<?> c : classes) {
            for (Field f : c.getDeclaredFields()) {
                GameRegistry.ObjectHolder holder = f.getAnnotation(GameRegistry.ObjectHolder.class);
                if (holder != null && Modifier.isStatic(f.getModifiers())) {
                    ResourceLocation name = new ResourceLocation(holder.value());
                    Object value = Block.class.isAssignableFrom(f.getType()) ? ForgeRegistries.BLOCKS.getValue(name) : ForgeRegistries.ITEMS.getValue(name);
                    if (value != null) {
                        f.set(null, value);
                    }
                }
            }
        }
    }

    private void lifecycle(Object event) throws Exception {
        for (Method m : mod.getClass().getMethods()) {
            if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
                m.invoke(mod, event);
            }
        }
    }

    /** An empty world with one player at the origin, seen by the server and by the client. */
    public void newWorld() {
        // All four fields are replaced, so blocks, players, inventory, selection and sneak state
        // from earlier actions are gone.
        world = new WorldServer();
        clientWorld = new World(world);
        player = new EntityPlayerMP(world);
        clientPlayer = new EntityPlayerSP(clientWorld);
        // Handing the client player the server player's objects is what lets hold(), holdOff() and
        // creative() write to one side only.
        clientPlayer.field_71071_by = player.field_71071_by;
        clientPlayer.field_71075_bZ = player.field_71075_bZ;
        world.field_73010_i.add(player);
        world.field_73010_i.add(clientPlayer);
        if (side == Side.CLIENT) {
            // Only a client host points the Minecraft singleton's field at clientPlayer.
            Minecraft.func_71410_x().field_71439_g = clientPlayer;
        }
        // Starts at the centre of cell (0, 0, 0) with both angles at zero.
        moveTo(0.5, 0, 0.5, 0, 0);
    }

    // ---- the player

    public void moveTo(double x, double y, double z, float yaw, float pitch) {
        // Both players always get the same position and angles, so a client ray trace in drawFrame
        // matches what the server player was aimed at.
        player.func_70012_b(x, y, z, yaw, pitch);
        clientPlayer.func_70012_b(x, y, z, yaw, pitch);
    }

    /** Turns the player's eyes toward a point. */
    public void lookAt(double x, double y, double z) {
        // The vector is measured from eye height, not the feet. Only the angles change; the
        // position is passed back unchanged.
        double dx = x - player.field_70165_t;
        double dy = y - (player.field_70163_u + player.func_70047_e());
        double dz = z - player.field_70161_v;
        // For example, dx = 1 and dz = 0 give atan2(-1, 0) = -90 degrees, and a target straight
        // ahead on +z (dx = 0) gives 0. Pitch comes out positive when the target is below the
        // eyes.
        float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        float pitch = (float) Math.toDegrees(Math.atan2(-dy, Math.sqrt(dx * dx + dz * dz)));
        moveTo(player.field_70165_t, player.field_70163_u, player.field_70161_v, yaw, pitch);
    }

    public void sneak(boolean sneaking) {
        // Both players get the flag, so the client and server runs of useOnBlock agree.
        player.func_70095_a(sneaking);
        clientPlayer.func_70095_a(sneaking);
    }

    public void creative(boolean creative) {
        // Written on the server player only, but the object is shared with clientPlayer since
        // newWorld().
        player.field_71075_bZ.field_75098_d = creative;
    }

    /** Puts the stack in hotbar slot 0 and selects it. */
    public ItemStack hold(ItemStack stack) {
        // Slot 0 is selected and overwritten; whatever stack was there is dropped. The stack
        // itself is returned so a test can keep it and move it later, as holdOff(copy) does.
        player.field_71071_by.field_70461_c = 0;
        player.field_71071_by.field_70462_a.set(0, stack);
        return stack;
    }

    public ItemStack holdOff(ItemStack stack) {
        // Index 0 of the off-hand list. The hotbar selection is left as it is.
        player.field_71071_by.field_184439_c.set(0, stack);
        return stack;
    }

    // ---- the player's actions, as the game turns them into calls

    /** Places a block from an ItemBlock: the state is set, then the block hears who placed it. */
    public void place(BlockPos pos, Block block) {
        // The state is chosen from the stack's damage value. The placed-by hook gets the state
        // read back from the world after it was set. Only the server world is written.
        ItemStack stack = new ItemStack(block);
        world.func_180501_a(pos, block.func_176203_a(stack.func_77960_j()), 11);
        block.func_180633_a(world, pos, world.func_180495_p(pos), player, stack);
    }

    public void rightClick(BlockPos pos, EnumFacing face) {
        rightClick(pos, face, EnumHand.MAIN_HAND);
    }

    /**
     * Looks at the middle of a block's face and right-clicks it. Client and server each offer the
     * click to the block, then to the item in the hand; the item's right-click follows unless the
     * client's side was handled. The off hand gets the click when the main hand's turn passed.
     */
    public void rightClick(BlockPos pos, EnumFacing face, EnumHand hand) {
        // The centre of the block, pushed half a block along the face's offsets. For pos (0, 1, 3)
        // and NORTH, whose z offset is -1, this gives (0.5, 1.5, 3.0), which is the point the
        // tests pass to lookAt.
        Vec3d hit = new Vec3d(pos.func_177958_n() + 0.5 + face.func_82601_c() * 0.5, pos.func_177956_o() + 0.5 + face.func_96559_d() * 0.5, pos.func_177952_p() + 0.5 + face.func_82599_e() * 0.5);
        lookAt(hit.field_72450_a, hit.field_72448_b, hit.field_72449_c);
        // Only the client's answer decides whether the air click follows; the server's answer is
        // ignored.
        boolean handled = useOnBlock(clientPlayer, clientWorld, pos, face, hit, hand);
        useOnBlock(player, world, pos, face, hit, hand);
        if (!handled) {
            // The air click runs on the server player only.
            rightClickAir(hand);
        }
    }

    /**
     * Returns whether the click was handled on this side. A cancelled event returns false at once,
     * so the caller goes on to the air click.
     */
    private boolean useOnBlock(EntityPlayer p, World w, BlockPos pos, EnumFacing face, Vec3d hit, EnumHand hand) {
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(p, hand, pos, face, hit);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return false;
        }
        // The hit point relative to the block's corner. For example, (0.5, 1.5, 3.0) on (0, 1, 3)
        // gives (0.5, 0.5, 0.0).
        float hx = (float) (hit.field_72450_a - pos.func_177958_n());
        float hy = (float) (hit.field_72448_b - pos.func_177956_o());
        float hz = (float) (hit.field_72449_c - pos.func_177952_p());
        ItemStack held = p.func_184586_b(hand);
        boolean holding = !p.func_184614_ca().func_190926_b() || !p.func_184592_cb().func_190926_b();
        // The block gets its turn unless the first player check holds while either checked stack
        // is non-empty. An ALLOW result overrides that; DENY always skips the block.
        if ((!p.func_70093_af() || !holding || event.getUseBlock() == Event.Result.ALLOW) && event.getUseBlock() != Event.Result.DENY) {
            IBlockState state = w.func_180495_p(pos);
            if (state.func_177230_c().func_180639_a(w, pos, state, p, hand, face, hx, hy, hz)) {
                return true;
            }
        }
        // An empty stack counts as not handled. Otherwise only a SUCCESS result from the item's
        // use on the block does.
        return !held.func_190926_b() && held.func_77973_b().func_180614_a(p, w, pos, hand, face, hx, hy, hz) == EnumActionResult.SUCCESS;
    }

    public void rightClickAir() {
        rightClickAir(EnumHand.MAIN_HAND);
    }

    public void rightClickAir(EnumHand hand) {
        // An empty hand does nothing, and the item's result is not used.
        ItemStack held = player.func_184586_b(hand);
        if (!held.func_190926_b()) {
            held.func_77973_b().func_77659_a(world, player, hand);
        }
    }

    /** Breaks a block: the held item may stop it, else the block goes and the item hears of it. */
    public void breakBlock(BlockPos pos) {
        // If the held item's start-break hook returns true, the method returns before the world
        // changes.
        ItemStack held = player.func_184614_ca();
        if (!held.func_190926_b() && held.func_77973_b().onBlockStartBreak(held, pos, player)) {
            return;
        }
        // The state is read before removal, so the item's hook is told what block was there.
        IBlockState state = world.func_180495_p(pos);
        world.func_175698_g(pos);
        if (!held.func_190926_b()) {
            held.func_77973_b().func_179218_a(held, world, state, pos, player);
        }
    }

    public void attack(Entity target) {
        ItemStack held = player.func_184614_ca();
        // An item that answers true to onLeftClickEntity stops the hit. The hit hook only runs for
        // living targets. The target itself is not damaged here.
        if (!held.func_190926_b() && !held.func_77973_b().onLeftClickEntity(held, player, target) && target instanceof EntityLivingBase) {
            held.func_77973_b().func_77644_a(held, (EntityLivingBase) target, player);
        }
    }

    public void key(int keyCode, boolean down) {
        // The key state is set before the event is posted, so handlers reading key bindings see
        // the new state. processServerPackets is called last, so packets handlers send are
        // processed before this method returns.
        net.minecraft.client.settings.KeyBinding.func_74510_a(keyCode, down);
        MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
        SimpleNetworkWrapper.processServerPackets();
    }

    /** Turns the mouse wheel; the hotbar moves a slot unless a handler cancelled the event. */
    public void wheel(int dwheel) {
        // A post that returns true means a handler cancelled the event. In that case the selected
        // slot stays put, which the builder test relies on.
        if (!MinecraftForge.EVENT_BUS.post(new MouseEvent(dwheel))) {
            clientPlayer.field_71071_by.func_70453_c(dwheel);
        }
        SimpleNetworkWrapper.processServerPackets();
    }

    /** Draws one frame's block highlight; false when a handler replaced the vanilla one. */
    public boolean drawFrame() {
        // A ray runs 5 blocks from the eyes along the look vector. With no target, no event is
        // posted and the result is false.
        Vec3d eyes = new Vec3d(clientPlayer.field_70165_t, clientPlayer.field_70163_u + clientPlayer.func_70047_e(), clientPlayer.field_70161_v);
        Vec3d look = clientPlayer.func_70040_Z();
        RayTraceResult target = clientWorld.func_72933_a(eyes, eyes.func_178787_e(look.func_186678_a(5.0D)));
        return target != null && !MinecraftForge.EVENT_BUS.post(new DrawBlockHighlightEvent(clientPlayer, target, 0.0F));
    }

    public void displayTick(BlockPos pos) {
        IBlockState state = clientWorld.func_180495_p(pos);
        // A new, unseeded Random is passed on each call.
        state.func_177230_c().func_180655_c(state, clientWorld, pos, new Random());
    }

    /** Mods list -> the mod -> Config: the screen comes from the factory named in @Mod. */
    public GuiConfig openConfig() throws Exception {
        // The factory class is created from the guiFactory name in the mod's @Mod annotation. A
        // factory that returns a screen other than a GuiConfig makes the cast below throw
        // ClassCastException.
        IModGuiFactory factory = (IModGuiFactory) Class.forName(mod.getClass().getAnnotation(Mod.class).guiFactory()).newInstance();
        factory.initialize(Minecraft.func_71410_x());
        // The parent is null, so changeConfig later shows a null screen.
        GuiScreen screen = factory.createConfigGui(null);
        Minecraft.func_71410_x().func_147108_a(screen);
        return (GuiConfig) screen;
    }

    /** Changes one entry on the screen and presses Done. */
    public void changeConfig(GuiConfig screen, String name, Object value) {
        // Every element with a matching name is set. An unknown name sets nothing, but the changed
        // event is still posted.
        for (IConfigElement element : screen.configElements) {
            if (element.getName().equals(name)) {
                element.set(value);
            }
        }
        // ConfigEvent reacts to this mod id by calling Config.readConfig(), which is how the new
        // value reaches Config and the file.
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent(screen.modID, null, true, false));
        Minecraft.func_71410_x().func_147108_a(screen.parentScreen);
    }

    /** Boots the client side and prints what was loaded. */
    public static void main(String[] args) throws Exception {
        // The config directory is the first argument, or run/config when none is given.
        ExampleHost host = load(Side.CLIENT, new File(args.length > 0 ? args[0] : "run/config"));
        for (ResourceLocation name : ForgeRegistries.BLOCKS.getKeys()) {
            // Prints only keys whose checked name part equals alvenor. Then it opens the config
            // screen and prints each element's current value.
            if (name.func_110624_b().equals("alvenor")) {
                System.out.println("block " + name);
            }
        }
        for (ResourceLocation name : ForgeRegistries.ITEMS.getKeys()) {
            if (name.func_110624_b().equals("alvenor")) {
                System.out.println("item  " + name);
            }
        }
        for (IConfigElement element : host.openConfig().configElements) {
            System.out.println("config " + element.getName() + " = " + element.get());
        }
    }
}
