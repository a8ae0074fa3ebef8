// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.block;

import java.util.Arrays;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;

/** A half slab has HALF (meta 0 bottom, 8 top); a double slab has no property. */
public abstract class BlockSlab extends Block {
    public static final PropertyEnum<EnumBlockHalf> field_176554_a =
            new PropertyEnum<>("half", EnumBlockHalf.class, Arrays.asList(EnumBlockHalf.values()));

    protected BlockSlab(Material material) {
        super(material);
        if (!func_176552_j()) func_180632_j(func_176203_a(0));
    }

    public abstract boolean func_176552_j();

    /**
     * In the game each slab subclass builds its own state container and meta, adding its variant
     * property; this base gives only the half.
     */
    @Override
    protected BlockStateContainer func_180661_e() {
        return func_176552_j() ? new BlockStateContainer(this) : new BlockStateContainer(this, new IProperty<?>[] {field_176554_a});
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        return func_176552_j() ? func_176223_P() : func_176223_P().func_177226_a(field_176554_a, (meta & 8) != 0 ? EnumBlockHalf.TOP : EnumBlockHalf.BOTTOM);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return !func_176552_j() && state.func_177229_b(field_176554_a) == EnumBlockHalf.TOP ? 8 : 0;
    }

    public enum EnumBlockHalf {
        TOP, BOTTOM
    }
}
