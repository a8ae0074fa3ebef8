/*
 * Supplies the config screen that the mods list opens. Forge reaches this class by the guiFactory
 * name in @Mod, calls initialize (which does nothing), then createConfigGui with the parent
 * screen. No runtime option categories are offered.
 */
package alvenor.config;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.client.IModGuiFactory;

/**
 * Named in the @Mod annotation, so the mods list opens GuiConfigAlveNor through it.
 */
public class GuiFactoryAlveNor implements IModGuiFactory {

    @Override
    public void initialize(Minecraft minecraftInstance) {
    }

    @Override
    public boolean hasConfigGui() {
        return true;
    }

    @Override
    public GuiScreen createConfigGui(GuiScreen parentScreen) {
        return new GuiConfigAlveNor(parentScreen);
    }

    @Override
    public Set<RuntimeOptionCategoryElement> runtimeGuiCategories() {
        return null;
    }
}
