// Stand-in for Forge 1.12.2, not Forge: only what the mod calls.
package net.minecraftforge.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext implements IKeyConflictContext {
    /** Active while the player is in the world, i.e. no screen is open. */
    IN_GAME {
        @Override
        public boolean isActive() { return Minecraft.func_71410_x().field_71462_r == null; }
    }
}
