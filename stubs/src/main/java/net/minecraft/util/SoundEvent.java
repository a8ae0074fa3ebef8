// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.util;

public class SoundEvent {
    private final ResourceLocation soundName;

    public SoundEvent(ResourceLocation soundName) { this.soundName = soundName; }

    @Override public String toString() { return soundName.toString(); }
}
