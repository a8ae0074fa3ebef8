// Stand-in for Forge 1.12.2, not Forge: only what the mod calls.
package net.minecraftforge.common.config;

/** One config entry; the value is kept as the text written in the file, the type as its letter (I, B, S, D). */
public class Property {
    private final String name;
    private final char type;
    private String value;
    String defaultValue;
    String comment = "";
    private boolean changed;

    Property(String name, char type, String value) {
        this.name = name;
        this.type = type;
        this.value = value;
        this.defaultValue = value;
    }

    public String getName() { return name; }
    public char getType() { return type; }
    public String getString() { return value; }

    /** The value as an int; the default when the text is no number. */
    public int getInt() {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            try {
                return Integer.parseInt(defaultValue.trim());
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    /** The value as a boolean; the default when the text is neither true nor false. */
    public boolean getBoolean() {
        String v = value.trim();
        if (v.equalsIgnoreCase("true") || v.equalsIgnoreCase("false")) return Boolean.parseBoolean(v);
        return Boolean.parseBoolean(defaultValue.trim());
    }

    public void set(String newValue) {
        if (!newValue.equals(value)) {
            value = newValue;
            changed = true;
        }
    }

    public boolean hasChanged() { return changed; }
    void resetChanged() { changed = false; }
}
