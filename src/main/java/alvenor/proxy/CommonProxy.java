/*
 * Setup shared by both sides. preInit opens the suggested config file, loads values through
 * Config.readConfig, and registers the network messages and the click and scroll listeners.
 * postInit writes the config back only if it changed. The static subscribers are registered
 * through the class annotation. On the Block registry event they add seven blocks and three tile
 * entity types. On the Item registry event they add an ItemBlock for each block plus six
 * standalone items.
 */
package alvenor.proxy;

import alvenor.block.BlockCc;
import alvenor.block.BlockCc2;
import alvenor.block.BlockCc3;
import alvenor.block.BlockCc4;
import alvenor.block.BlockFw;
import alvenor.block.BlockRe;
import alvenor.block.BlockTo;
import alvenor.config.Config;
import alvenor.event.BlockClickEvent;
import alvenor.event.MouseScrollEvent;
import alvenor.init.BlocksEB;
import alvenor.item.ItemBuilder;
import alvenor.item.ItemConnect;
import alvenor.item.ItemConnectPlus;
import alvenor.item.ItemCopy;
import alvenor.item.ItemCreator;
import alvenor.item.ItemEnderHand;
import alvenor.network.PacketHandler;
import alvenor.tile.TileEntityCc;
import alvenor.tile.TileEntityFw;
import alvenor.tile.TileEntityToRe;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;

@Mod.EventBusSubscriber(modid = "alvenor")
public class CommonProxy {

    /**
     * Static, so the proxy subclasses and other code share one instance; it is null until preInit
     * runs, so postInit must come after preInit.
     */
    public static Configuration config;

    public void preInit(FMLPreInitializationEvent e) {
        config = new Configuration(e.getSuggestedConfigurationFile());
        Config.readConfig();
        // Registered in preInit on both sides so the channel's discriminators exist before any
        // packet is sent or received.
        PacketHandler.registerMessages();
        MinecraftForge.EVENT_BUS.register(new BlockClickEvent());
        MinecraftForge.EVENT_BUS.register(new MouseScrollEvent());
    }

    public void init(FMLInitializationEvent e) {
    }

    public void postInit(FMLPostInitializationEvent e) {
        // Saving only when hasChanged reports edits avoids rewriting an unchanged file.
        if (config.hasChanged())
            config.save();
    }

    @SubscribeEvent
    public static void registerBlocks(RegistryEvent.Register<Block> event) {
        ForgeRegistries.BLOCKS.register(new BlockTo());
        ForgeRegistries.BLOCKS.register(new BlockRe());
        ForgeRegistries.BLOCKS.register(new BlockFw());
        ForgeRegistries.BLOCKS.register(new BlockCc());

        ForgeRegistries.BLOCKS.register(new BlockCc2());
        ForgeRegistries.BLOCKS.register(new BlockCc3());
        ForgeRegistries.BLOCKS.register(new BlockCc4());

        // These string IDs are what saved worlds record for the tile entities, so renaming them
        // breaks loading of existing ones.
        GameRegistry.registerTileEntity(TileEntityToRe.class, "alvenorTileToRe");
        GameRegistry.registerTileEntity(TileEntityFw.class, "alvenorTileFw");
        GameRegistry.registerTileEntity(TileEntityCc.class, "alvenorTileCc");

    }

    @SubscribeEvent
    public static void registerItems(RegistryEvent.Register<Item> event) {
        // Each ItemBlock takes its block's registry name, so the item and block share one ID. The
        // BlocksEB fields must already hold the blocks, which works because Forge fires the Block
        // registry event before the Item one.
        ForgeRegistries.ITEMS.register(new ItemBlock(BlocksEB.to).setRegistryName(BlocksEB.to.getRegistryName()));
        ForgeRegistries.ITEMS.register(new ItemBlock(BlocksEB.re).setRegistryName(BlocksEB.re.getRegistryName()));
        ForgeRegistries.ITEMS.register(new ItemBlock(BlocksEB.fw).setRegistryName(BlocksEB.fw.getRegistryName()));
        ForgeRegistries.ITEMS.register(new ItemBlock(BlocksEB.cc).setRegistryName(BlocksEB.cc.getRegistryName()));

        ForgeRegistries.ITEMS.register(new ItemBlock(BlocksEB.cc2).setRegistryName(BlocksEB.cc2.getRegistryName()));
        ForgeRegistries.ITEMS.register(new ItemBlock(BlocksEB.cc3).setRegistryName(BlocksEB.cc3.getRegistryName()));
        ForgeRegistries.ITEMS.register(new ItemBlock(BlocksEB.cc4).setRegistryName(BlocksEB.cc4.getRegistryName()));

        ForgeRegistries.ITEMS.register(new ItemConnect());
        ForgeRegistries.ITEMS.register(new ItemConnectPlus());
        ForgeRegistries.ITEMS.register(new ItemCopy());
        ForgeRegistries.ITEMS.register(new ItemCreator());
        ForgeRegistries.ITEMS.register(new ItemEnderHand());
        ForgeRegistries.ITEMS.register(new ItemBuilder());
    }
}
