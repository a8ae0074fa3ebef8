// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.block.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Makes one shared state object per combination of property values; withProperty hands out those objects. */
public class BlockStateContainer {
    private final Block block;
    private final List<IProperty<?>> properties = new ArrayList<>();
    private final Map<Map<IProperty<?>, Comparable<?>>, StateImplementation> states = new LinkedHashMap<>();

    /**
     * Properties keep the given order here, which sets the toString order; the game sorts them by
     * name and also rejects names or value names outside lowercase letters, digits and
     * underscores.
     */
    public BlockStateContainer(Block block, IProperty<?>... properties) {
        this.block = block;
        Collections.addAll(this.properties, properties);
        addStates(0, new LinkedHashMap<IProperty<?>, Comparable<?>>());
    }

    private void addStates(int index, LinkedHashMap<IProperty<?>, Comparable<?>> values) {
        if (index == properties.size()) {
            Map<IProperty<?>, Comparable<?>> key = Collections.unmodifiableMap(new LinkedHashMap<>(values));
            states.put(key, new StateImplementation(this, key));
            return;
        }
        IProperty<?> property = properties.get(index);
        for (Comparable<?> value : property.func_177700_c()) {
            values.put(property, value);
            addStates(index + 1, values);
        }
        values.remove(property);
    }

    public IBlockState func_177621_b() { return states.values().iterator().next(); }

    public static class StateImplementation implements IBlockState {
        private final BlockStateContainer container;
        private final Map<IProperty<?>, Comparable<?>> values;

        StateImplementation(BlockStateContainer container, Map<IProperty<?>, Comparable<?>> values) {
            this.container = container;
            this.values = values;
        }

        @Override
        public <T extends Comparable<T>> T func_177229_b(IProperty<T> property) {
            Comparable<?> value = values.get(property);
            if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + container.block.getRegistryName());
            return property.func_177699_b().cast(value);
        }

        @Override
        public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) {
            if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + container.block.getRegistryName());
            if (!property.func_177700_c().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + container.block.getRegistryName());
            Map<IProperty<?>, Comparable<?>> wanted = new HashMap<>(values);
            wanted.put(property, value);
            return container.states.get(wanted);
        }

        @Override public Block func_177230_c() { return container.block; }
        @Override public Material func_185904_a() { return container.block.func_149688_o(this); }
        @Override public float func_185887_b(World world, BlockPos pos) { return container.block.func_176195_g(this, world, pos); }
        @Override public IBlockState func_185907_a(Rotation rot) { return container.block.func_185499_a(this, rot); }
        @Override public IBlockState func_185902_a(Mirror mirror) { return container.block.func_185471_a(this, mirror); }
        /**
         * Always the full cube at pos here; the game asks the block, so a slab or stair gets its
         * own box.
         */
        @Override public AxisAlignedBB func_185918_c(World world, BlockPos pos) { return new AxisAlignedBB(pos); }

        @Override public String toString() {
            StringBuilder sb = new StringBuilder(String.valueOf(container.block.getRegistryName()));
            if (!values.isEmpty()) {
                sb.append('[');
                String sep = "";
                for (Map.Entry<IProperty<?>, Comparable<?>> e : values.entrySet()) {
                    // Values print through toString, so stub enums show as half=TOP, where the
                    // game prints each property's value name, half=top.
                    sb.append(sep).append(e.getKey().func_177701_a()).append('=').append(e.getValue());
                    sep = ",";
                }
                sb.append(']');
            }
            return sb.toString();
        }
    }
}
