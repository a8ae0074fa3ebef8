// Stand-in for Forge 1.12.2, not Forge: only what the mod calls.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A config file in Forge's plain layout: categories in braces, one "T:name=value" line per entry. */
public class Configuration {
    private final File file;
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
    private boolean changed;

    public Configuration(File file) {
        this.file = file;
        // A missing file stays absent here until save, while Forge's constructor creates the file
        // right away.
        if (file.exists()) load();
    }

    public void load() {
        List<String> lines;
        try {
            lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        categories.clear();
        ConfigCategory cat = null;
        for (String line : lines) {
            String t = line.trim();
            if (t.isEmpty() || t.startsWith("#")) continue;
            if (t.equals("}")) {
                cat = null;
            } else if (t.endsWith("{")) {
                String name = unquote(t.substring(0, t.length() - 1).trim());
                cat = categories.computeIfAbsent(name, ConfigCategory::new);
            } else if (cat != null && t.length() > 2 && t.charAt(1) == ':') {
                String rest = t.substring(2);
                int eq = rest.startsWith("\"") ? rest.indexOf('=', Math.max(rest.indexOf('"', 1), 0)) : rest.indexOf('=');
                if (eq < 0) continue;
                String name = unquote(rest.substring(0, eq).trim());
                cat.properties.put(name, new Property(name, t.charAt(0), rest.substring(eq + 1)));
            }
        }
        changed = false;
    }

    public void save() {
        StringBuilder sb = new StringBuilder("# Configuration file\n");
        for (ConfigCategory cat : categories.values()) {
            sb.append('\n');
            if (cat.comment != null) {
                for (String c : cat.comment.split("\n")) sb.append("# ").append(c).append('\n');
            }
            sb.append(quote(cat.getName())).append(" {\n");
            boolean first = true;
            for (Property p : cat.properties.values()) {
                if (!first) sb.append('\n');
                first = false;
                for (String c : p.comment.isEmpty() ? new String[0] : p.comment.split("\n"))
                    sb.append("    # ").append(c).append('\n');
                sb.append("    ").append(p.getType()).append(':').append(quote(p.getName()))
                        .append('=').append(p.getString()).append('\n');
                p.resetChanged();
            }
            sb.append("}\n");
        }
        // A failed write throws here, while Forge's save reports the error and goes on.
        try {
            File dir = file.getAbsoluteFile().getParentFile();
            if (dir != null) dir.mkdirs();
            Files.write(file.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        changed = false;
    }

    public boolean hasChanged() {
        if (changed) return true;
        for (ConfigCategory cat : categories.values())
            for (Property p : cat.properties.values())
                if (p.hasChanged()) return true;
        return false;
    }

    public ConfigCategory getCategory(String name) {
        ConfigCategory cat = categories.get(name);
        if (cat == null) {
            categories.put(name, cat = new ConfigCategory(name));
            changed = true;
        }
        return cat;
    }

    public void addCustomCategoryComment(String category, String comment) {
        getCategory(category).comment = comment;
    }

    /** The value clamped to [min, max]; a missing entry is created with the default and the comment. */
    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
        Property p = get(category, name, 'I', Integer.toString(defaultValue));
        p.comment = comment + " [range: " + minValue + " ~ " + maxValue + ", default: " + defaultValue + "]";
        return Math.max(minValue, Math.min(maxValue, p.getInt()));
    }

    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        Property p = get(category, name, 'B', Boolean.toString(defaultValue));
        p.comment = comment + " [default: " + defaultValue + "]";
        return p.getBoolean();
    }

    private Property get(String category, String name, char type, String defaultValue) {
        ConfigCategory cat = getCategory(category);
        Property p = cat.properties.get(name);
        if (p == null || p.getType() != type) {
            p = new Property(name, type, p == null ? defaultValue : p.getString());
            cat.properties.put(name, p);
            changed = true;
        }
        p.defaultValue = defaultValue;
        return p;
    }

    /**
     * Only ASCII letters and digits stay unquoted here, while Forge also leaves other Java letters
     * and digits unquoted.
     */
    private static String quote(String name) {
        return name.matches("[A-Za-z0-9_.\\-]+") ? name : "\"" + name + "\"";
    }

    private static String unquote(String name) {
        return name.length() >= 2 && name.startsWith("\"") && name.endsWith("\"") ? name.substring(1, name.length() - 1) : name;
    }

    @Override
    public String toString() { return file.getAbsolutePath(); }
}
