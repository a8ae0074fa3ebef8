// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.item;

import java.util.Set;

import net.minecraft.block.Block;

/** A tool: one to a stack, as durable as its material. */
public class ItemTool extends Item {
    protected ItemTool(Item.ToolMaterial material, Set<Block> effectiveBlocks) {
        func_77625_d(1);
        func_77656_e(material.func_77997_a());
    }
}
