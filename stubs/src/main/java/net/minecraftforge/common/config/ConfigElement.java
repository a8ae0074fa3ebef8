// Stand-in for Forge 1.12.2, not Forge: only what the mod calls.
package net.minecraftforge.common.config;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.client.config.IConfigElement;

/** A category (whose children are its entries) or one entry, as the config screen edits it. */
public class ConfigElement implements IConfigElement {
    private final ConfigCategory category;
    private final Property prop;

    public ConfigElement(ConfigCategory category) {
        this.category = category;
        this.prop = null;
    }

    public ConfigElement(Property prop) {
        this.category = null;
        this.prop = prop;
    }

    public List<IConfigElement> getChildElements() {
        if (category == null) return null;
        List<IConfigElement> list = new ArrayList<>();
        for (Property p : category.getOrderedValues()) list.add(new ConfigElement(p));
        return list;
    }

    @Override
    public String getName() { return prop != null ? prop.getName() : category.getName(); }

    /** An entry's value typed by its kind (Integer, Boolean, else the text); null for a category. */
    @Override
    public Object get() {
        if (prop == null) return null;
        String v = prop.getString().trim();
        if (prop.getType() == 'I') {
            try {
                return Integer.valueOf(v);
            } catch (NumberFormatException e) {
                return prop.getString();
            }
        }
        if (prop.getType() == 'B' && (v.equalsIgnoreCase("true") || v.equalsIgnoreCase("false"))) return Boolean.valueOf(v);
        return prop.getString();
    }

    @Override
    public void set(Object value) {
        if (prop == null) throw new UnsupportedOperationException("a category has no value");
        prop.set(String.valueOf(value));
    }
}
