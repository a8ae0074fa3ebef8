// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.item;

import java.util.Set;

import net.minecraft.block.Block;

public class ItemTool extends Item {
    private final Item.ToolMaterial toolMaterial;
    private final Set<Block> effectiveBlocks;

    protected ItemTool(Item.ToolMaterial material, Set<Block> effectiveBlocks) {
        toolMaterial = material;
        this.effectiveBlocks = effectiveBlocks;
        func_77625_d(1);
        func_77656_e(material.func_77997_a());
    }
}
