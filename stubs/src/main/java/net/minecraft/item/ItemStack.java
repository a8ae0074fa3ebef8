// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** Item, count, damage (meta) and tag. An empty stack's item is the air item and its count 0. */
public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null);

    private final Item item;
    private int count;
    private int damage;
    private NBTTagCompound tag;

    public ItemStack(Block block) { this(Item.func_150898_a(block)); }
    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this(item, count, 0); }

    public ItemStack(Item item, int count, int meta) {
        this.item = item;
        this.count = count;
        damage = Math.max(meta, 0);
    }

    /** Reads "id", "Count", "Damage" and "tag" as func_77955_b writes them. */
    public ItemStack(NBTTagCompound compound) {
        item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(compound.func_74779_i("id")));
        count = compound.func_74771_c("Count");
        damage = Math.max(compound.func_74765_d("Damage"), 0);
        if (compound.func_150297_b("tag", 10)) tag = compound.func_74775_l("tag").func_74737_b();
    }

    public NBTTagCompound func_77955_b(NBTTagCompound compound) {
        compound.func_74778_a("id", String.valueOf(func_77973_b().getRegistryName()));
        compound.func_74774_a("Count", (byte) count);
        compound.func_74777_a("Damage", (short) damage);
        if (tag != null) compound.func_74782_a("tag", tag.func_74737_b());
        return compound;
    }

    public boolean func_190926_b() {
        return this == field_190927_a || item == null || item == Item.air() || count <= 0;
    }

    public Item func_77973_b() { return func_190926_b() ? Item.air() : item; }
    public int func_190916_E() { return func_190926_b() ? 0 : count; }
    public void func_190920_e(int count) { this.count = count; }
    public void func_190917_f(int quantity) { func_190920_e(count + quantity); }
    public void func_190918_g(int quantity) { func_190917_f(-quantity); }
    public int func_77952_i() { return damage; }
    public void func_77964_b(int meta) { damage = Math.max(meta, 0); }
    public int func_77960_j() { return func_77973_b().getMetadata(this); }
    public int func_77976_d() { return func_77973_b().func_77639_j(); }
    public int func_77958_k() { return func_77973_b().func_77612_l(); }
    public NBTTagCompound func_77978_p() { return tag; }
    public void func_77982_d(NBTTagCompound tag) { this.tag = tag; }

    public boolean func_77984_f() {
        return !func_190926_b() && item.func_77645_m();
    }

    /** Creative players take no damage; past its max damage the stack loses one item and starts again at 0. */
    public void func_77972_a(int amount, EntityLivingBase entity) {
        if (entity instanceof EntityPlayer && ((EntityPlayer) entity).field_71075_bZ.field_75098_d) return;
        if (!func_77984_f() || amount <= 0) return;
        func_77964_b(damage + amount);
        if (damage > func_77958_k()) {
            func_190918_g(1);
            func_77964_b(0);
        }
    }

    /** A copy of the same item and damage with its tag deep-copied. */
    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(item, count, damage);
        if (tag != null) copy.tag = tag.func_74737_b();
        return copy;
    }

    /** Takes up to amount items off this stack into a new one. */
    public ItemStack func_77979_a(int amount) {
        int taken = Math.min(amount, func_190916_E());
        ItemStack split = func_77946_l();
        split.func_190920_e(taken);
        func_190918_g(taken);
        return split;
    }

    public String func_82833_r() { return func_77973_b().func_77653_i(this); }

    @Override public String toString() { return func_190916_E() + "x" + func_77973_b() + "@" + damage; }
}
