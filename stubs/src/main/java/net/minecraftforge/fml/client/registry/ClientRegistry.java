// Stand-in for Forge 1.12.2, not Forge: only what the mod calls.
package net.minecraftforge.fml.client.registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.settings.KeyBinding;

public class ClientRegistry {
    private static final List<KeyBinding> keyBindings = new ArrayList<>();

    public static void registerKeyBinding(KeyBinding key) { keyBindings.add(key); }

    /** The bindings registered so far, in order (for tests). */
    public static List<KeyBinding> getKeyBindings() { return Collections.unmodifiableList(keyBindings); }
}
