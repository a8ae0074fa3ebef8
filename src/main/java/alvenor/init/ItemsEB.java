/*
 * Holds the mod's six item instances, each filled in by Forge from the registry entry named in its
 * annotation.
 */
package alvenor.init;

import alvenor.item.ItemBuilder;
import alvenor.item.ItemConnect;
import alvenor.item.ItemConnectPlus;
import alvenor.item.ItemCopy;
import alvenor.item.ItemCreator;
import alvenor.item.ItemEnderHand;

import net.minecraftforge.fml.common.registry.GameRegistry;

public class ItemsEB {
    /**
     * These fields stay null until Forge injects the registered objects, so reading one before
     * registration finishes, or for a name never registered, gives null.
     */
    @GameRegistry.ObjectHolder("alvenor:connect")
    public static ItemConnect connect;

    @GameRegistry.ObjectHolder("alvenor:connectplus")
    public static ItemConnectPlus connectPlus;

    @GameRegistry.ObjectHolder("alvenor:copy")
    public static ItemCopy copy;

    @GameRegistry.ObjectHolder("alvenor:creator")
    public static ItemCreator creator;

    @GameRegistry.ObjectHolder("alvenor:enderhand")
    public static ItemEnderHand enderHand;

    @GameRegistry.ObjectHolder("alvenor:builder")
    public static ItemBuilder builder;
}
