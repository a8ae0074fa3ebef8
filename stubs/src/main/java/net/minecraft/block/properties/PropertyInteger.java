// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.block.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Equality is identity here; the game's integer properties are equal by name and range.
 */
public class PropertyInteger implements IProperty<Integer> {
    private final String name;
    private final List<Integer> values = new ArrayList<>();

    protected PropertyInteger(String name, int min, int max) {
        if (min < 0 || max <= min) throw new IllegalArgumentException("Bad range " + min + ".." + max + " for " + name);
        this.name = name;
        for (int i = min; i <= max; i++) values.add(i);
    }

    public static PropertyInteger func_177719_a(String name, int min, int max) { return new PropertyInteger(name, min, max); }

    @Override public String func_177701_a() { return name; }
    @Override public Collection<Integer> func_177700_c() { return Collections.unmodifiableList(values); }
    @Override public Class<Integer> func_177699_b() { return Integer.class; }
    @Override public String toString() { return name; }
}
