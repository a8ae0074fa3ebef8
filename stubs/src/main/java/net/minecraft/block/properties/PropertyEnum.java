// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.block.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Equality is identity here; the game's enum properties are equal by name and values.
 */
public class PropertyEnum<T extends Enum<T>> implements IProperty<T> {
    private final String name;
    private final Class<T> valueClass;
    private final List<T> values;

    public PropertyEnum(String name, Class<T> valueClass, Collection<T> values) {
        this.name = name;
        this.valueClass = valueClass;
        this.values = new ArrayList<>(values);
    }

    @Override public String func_177701_a() { return name; }
    @Override public Collection<T> func_177700_c() { return Collections.unmodifiableList(values); }
    @Override public Class<T> func_177699_b() { return valueClass; }
    @Override public String toString() { return name; }
}
