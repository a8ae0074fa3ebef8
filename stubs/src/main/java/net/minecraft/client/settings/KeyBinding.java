// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.client.settings.IKeyConflictContext;

public class KeyBinding {
    private static final List<KeyBinding> ALL = new ArrayList<>();

    private final IKeyConflictContext conflictContext;
    private final int keyCode;
    private boolean pressed;

    public KeyBinding(String description, IKeyConflictContext keyConflictContext, int keyCode, String category) {
        this.conflictContext = keyConflictContext;
        this.keyCode = keyCode;
        ALL.add(this);
    }

    /** The key with this code went down or up: every binding on that key follows. */
    public static void func_74510_a(int keyCode, boolean pressed) {
        for (KeyBinding k : ALL)
            if (k.keyCode == keyCode) k.pressed = pressed;
    }

    public int func_151463_i() { return keyCode; }

    /** Held down, and its context (e.g. in game: no screen open) is active. */
    public boolean func_151470_d() { return pressed && conflictContext.isActive(); }
}
