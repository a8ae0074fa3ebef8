// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.block.properties;

import java.util.Arrays;
import java.util.Collection;

import net.minecraft.util.EnumFacing;

public class PropertyDirection extends PropertyEnum<EnumFacing> {
    public PropertyDirection(String name, Collection<EnumFacing> values) {
        super(name, EnumFacing.class, values);
    }

    public PropertyDirection(String name, EnumFacing... values) {
        this(name, Arrays.asList(values));
    }
}
