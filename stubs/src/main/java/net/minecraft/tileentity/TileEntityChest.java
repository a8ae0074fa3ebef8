// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.tileentity;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.NonNullList;

/** 27 slots, saved in the NBT as "Items" (each stack with its "Slot"). */
public class TileEntityChest extends TileEntity {
    private NonNullList<ItemStack> field_145985_p = NonNullList.func_191197_a(27, ItemStack.field_190927_a);

    public int func_70302_i_() { return 27; }
    public ItemStack func_70301_a(int index) { return field_145985_p.get(index); }
    /**
     * Unlike the game, the stack is not cut to the 64-item limit and the chest is not marked
     * dirty.
     */
    public void func_70299_a(int index, ItemStack stack) { field_145985_p.set(index, stack); }

    public ItemStack func_70298_a(int index, int count) {
        ItemStack stack = field_145985_p.get(index);
        return stack.func_190926_b() || count <= 0 ? ItemStack.field_190927_a : stack.func_77979_a(count);
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        field_145985_p = NonNullList.func_191197_a(27, ItemStack.field_190927_a);
        // The game also reads the loot table and custom name; both are ignored here.
        NBTTagList items = compound.func_150295_c("Items", 10);
        for (int i = 0; i < items.func_74745_c(); i++) {
            NBTTagCompound tag = items.func_150305_b(i);
            int slot = tag.func_74771_c("Slot") & 255;
            if (slot < 27) field_145985_p.set(slot, new ItemStack(tag));
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        NBTTagList items = new NBTTagList();
        for (int i = 0; i < 27; i++) {
            ItemStack stack = field_145985_p.get(i);
            if (stack.func_190926_b()) continue;
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74774_a("Slot", (byte) i);
            items.func_74742_a(stack.func_77955_b(tag));
        }
        compound.func_74782_a("Items", items);
        return compound;
    }
}
