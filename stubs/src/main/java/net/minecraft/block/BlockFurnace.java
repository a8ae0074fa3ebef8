// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;

/** Named by the mod only in instanceof tests; no instance exists here. */
public abstract class BlockFurnace extends BlockContainer {
    protected BlockFurnace(Material material) {
        super(material);
    }
}
