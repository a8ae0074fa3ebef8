/*
 * Holds the mod's seven block instances, each filled in by Forge from the registry entry named in
 * its annotation.
 */
package alvenor.init;

import alvenor.block.BlockCc;
import alvenor.block.BlockCc2;
import alvenor.block.BlockCc3;
import alvenor.block.BlockCc4;
import alvenor.block.BlockFw;
import alvenor.block.BlockRe;
import alvenor.block.BlockTo;

import net.minecraftforge.fml.common.registry.GameRegistry;

public class BlocksEB {
    /**
     * These fields stay null until Forge injects the registered objects, so reading one before
     * registration finishes, or for a name never registered, gives null.
     */
    @GameRegistry.ObjectHolder("alvenor:to")
    public static BlockTo to;

    @GameRegistry.ObjectHolder("alvenor:re")
    public static BlockRe re;

    @GameRegistry.ObjectHolder("alvenor:fw")
    public static BlockFw fw;

    @GameRegistry.ObjectHolder("alvenor:cc")
    public static BlockCc cc;

    @GameRegistry.ObjectHolder("alvenor:cc2")
    public static BlockCc2 cc2;

    @GameRegistry.ObjectHolder("alvenor:cc3")
    public static BlockCc3 cc3;

    @GameRegistry.ObjectHolder("alvenor:cc4")
    public static BlockCc4 cc4;
}
