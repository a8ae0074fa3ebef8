// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.util;

public class ActionResult<T> {
    public ActionResult(EnumActionResult type, T result) {
    }
}
