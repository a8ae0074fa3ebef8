/*
 * Mirrors the two builder key bindings to the server while an ItemBuilder is held. A packet is
 * sent only when a key's state differs from the last state recorded in KeyBindings, and
 * MouseScrollEvent reads the recorded SC state.
 */
package alvenor.event;

import alvenor.KeyBindings;
import alvenor.item.ItemBuilder;
import alvenor.network.PacketCtrl;
import alvenor.network.PacketEBkey;
import alvenor.network.PacketHandler;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;

public class KeyEvent {

    @SubscribeEvent
    public void keyEvent(InputEvent.KeyInputEvent event) {

        Minecraft mc = Minecraft.func_71410_x();
        // Key changes made while another item is held are neither recorded nor sent, so the first
        // key event after switching to the builder reports any difference then.
        if (mc.field_71439_g.func_184614_ca().func_77973_b() instanceof ItemBuilder) {
            boolean isPressed = KeyBindings.EBkey.func_151470_d();
            boolean isPressedSC = KeyBindings.SCkey.func_151470_d();
            if (isPressed != KeyBindings.pressEBkey) {
                KeyBindings.pressEBkey = isPressed;
                PacketHandler.INSTANCE.sendToServer(new PacketEBkey(isPressed));
            }
            if (isPressedSC != KeyBindings.pressSCkey) {
                KeyBindings.pressSCkey = isPressedSC;
                PacketHandler.INSTANCE.sendToServer(new PacketCtrl(isPressedSC));
            }
        }

    }
}
