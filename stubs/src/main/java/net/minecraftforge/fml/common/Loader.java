// Stand-in for Forge 1.12.2, not Forge: only what the mod calls.
package net.minecraftforge.fml.common;

public class Loader {
    /** The mod being loaded; names set without a domain get it. The host sets it while it loads a mod. */
    public static String activeModId = "minecraft";
}
