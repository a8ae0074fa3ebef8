/*
 * Client-only holder for two keybindings in one category. init creates and registers both and must
 * run before EBkey or SCkey are read, since both stay null until then.
 */
package alvenor;

import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;

@SideOnly(value=Side.CLIENT)
public class KeyBindings {

	public static KeyBinding EBkey;
	public static boolean pressEBkey = false;
	
	public static KeyBinding SCkey;
	public static boolean pressSCkey = false;
	
	
	/**
	 * Both bindings use the IN_GAME conflict context and are registered right after creation.
	 */
	public static void init() {
		// default key: V
		EBkey = (new KeyBinding("key.EBkey" ,KeyConflictContext.IN_GAME, Keyboard.KEY_V, "key.categories.alvenor"));
		ClientRegistry.registerKeyBinding(EBkey);
		
		// default key: left control
		SCkey = (new KeyBinding("key.SCkey" ,KeyConflictContext.IN_GAME, Keyboard.KEY_LCONTROL, "key.categories.alvenor"));
		ClientRegistry.registerKeyBinding(SCkey);
	}
	
}
