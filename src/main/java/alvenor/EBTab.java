/*
 * Creative inventory tab whose two client-only overrides return a new ItemStack of BlocksEB.fw and
 * a fixed string, whatever label the constructor was given.
 */
package alvenor;

import alvenor.init.BlocksEB;

import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class EBTab extends CreativeTabs{
		
		BlockRendererDispatcher blockRenderer;
		
		public EBTab(String label)
		{
			super(label);
		}
		@SideOnly(Side.CLIENT)
		@Override
		public ItemStack func_78016_d() {
			// A new stack is built on every call.
			return  new ItemStack(BlocksEB.fw);
		}
		@SideOnly(Side.CLIENT)
		@Override
		public String func_78024_c() {
			return "AlveNor";
		}
}
