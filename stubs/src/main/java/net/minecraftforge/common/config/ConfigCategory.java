// Stand-in for Forge 1.12.2, not Forge: only what the mod calls.
package net.minecraftforge.common.config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConfigCategory {
    private final String name;
    String comment;
    final Map<String, Property> properties = new LinkedHashMap<>();

    /**
     * Package-private here, whereas Forge's ConfigCategory constructor is public.
     */
    ConfigCategory(String name) { this.name = name; }

    public String getName() { return name; }
    public Property get(String key) { return properties.get(key); }
    public List<Property> getOrderedValues() { return new ArrayList<>(properties.values()); }
}
