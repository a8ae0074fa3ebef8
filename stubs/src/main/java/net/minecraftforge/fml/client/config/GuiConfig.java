// Stand-in for Forge 1.12.2, not Forge: only what the mod calls.
package net.minecraftforge.fml.client.config;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;

public class GuiConfig extends GuiScreen {
    public final GuiScreen parentScreen;
    public final List<IConfigElement> configElements;
    public final String modID;

    public GuiConfig(GuiScreen parentScreen, List<IConfigElement> configElements, String modID,
                     boolean allRequireWorldRestart, boolean allRequireMcRestart, String title) {
        this.parentScreen = parentScreen;
        this.configElements = configElements;
        this.modID = modID;
    }

    /** A path inside the game folder (the working directory) shortened to start at that folder's name. */
    public static String getAbridgedConfigPath(String path) {
        Path game = Paths.get("").toAbsolutePath();
        Path p = Paths.get(path).toAbsolutePath().normalize();
        if (!p.startsWith(game) || game.getFileName() == null) return path;
        return "/" + game.getFileName() + "/" + game.relativize(p).toString().replace('\\', '/');
    }
}
