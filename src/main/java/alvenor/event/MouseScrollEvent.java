/*
 * Turns mouse-wheel movement while an ItemBuilder is held into a scroll packet for the server. It
 * also steps a local player inventory field by one in the matching direction.
 */
package alvenor.event;

import alvenor.KeyBindings;
import alvenor.item.ItemBuilder;
import alvenor.network.PacketHandler;
import alvenor.network.PacketScroll;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class MouseScrollEvent {

    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public void mouseScroll(MouseEvent event) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g.func_184614_ca().func_77973_b() instanceof ItemBuilder) {
            // cs is 1 when KeyEvent last recorded the SC key as pressed and 0 otherwise, and it
            // travels with the scroll direction.
            Byte cs = KeyBindings.pressSCkey ? (byte) 1 : (byte) 0;
            // A zero wheel delta, as on plain button events, sends nothing.
            if (event.getDwheel() > 0) {
                mc.field_71439_g.field_71071_by.field_70461_c++;
                PacketHandler.INSTANCE.sendToServer(new PacketScroll(true, cs));
            } else if (event.getDwheel() < 0) {
                mc.field_71439_g.field_71071_by.field_70461_c--;
                PacketHandler.INSTANCE.sendToServer(new PacketScroll(false, cs));
            }

        }
    }
}
