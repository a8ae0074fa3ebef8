// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Bootstrap;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {
    private int maxStackSize = 64;
    private int maxDamage;
    private boolean hasSubtypes;
    private String unlocalizedName = "";

    private static ForgeRegistry<Item> registry() { return (ForgeRegistry<Item>) ForgeRegistries.ITEMS; }

    /** The air item: what the air block and empty stacks give. */
    static Item air() { return registry().getValue(new ResourceLocation("minecraft", "air")); }

    public static int func_150891_b(Item item) { return item == null ? 0 : registry().getID(item); }

    /** The block's ItemBlock (it has the block's id), or the air item. */
    public static Item func_150898_a(Block block) {
        Item item = registry().getValue(Block.func_149682_b(block));
        return block != null && item instanceof ItemBlock && ((ItemBlock) item).func_179223_d() == block ? item : air();
    }

    public Item func_77625_d(int size) { maxStackSize = size; return this; }
    public int func_77639_j() { return maxStackSize; }
    public Item func_77656_e(int maxDamage) { this.maxDamage = maxDamage; return this; }
    public int func_77612_l() { return maxDamage; }
    public boolean func_77645_m() { return maxDamage > 0 && (!hasSubtypes || maxStackSize == 1); }
    public Item func_77627_a(boolean hasSubtypes) { this.hasSubtypes = hasSubtypes; return this; }
    /**
     * Ignores the tab. The game stores it as the item's creative tab.
     */
    public Item func_77637_a(CreativeTabs tab) { return this; }
    public Item func_77655_b(String key) { unlocalizedName = key; return this; }
    public String func_77658_a() { return "item." + unlocalizedName; }
    public String func_77667_c(ItemStack stack) { return func_77658_a(); }

    /** No language files here: the name is the translation key, as the game shows an untranslated one. */
    public String func_77653_i(ItemStack stack) { return func_77667_c(stack) + ".name"; }

    /** Forge: the stack's damage value. */
    public int getMetadata(ItemStack stack) { return stack.func_77952_i(); }

    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing,
            float hitX, float hitY, float hitZ) {
        return EnumActionResult.PASS;
    }

    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        return new ActionResult<>(EnumActionResult.PASS, player.func_184586_b(hand));
    }

    public boolean func_179218_a(ItemStack stack, World world, IBlockState state, BlockPos pos, EntityLivingBase entity) { return false; }
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) { return false; }

    /** Forge: true cancels the break. */
    public boolean onBlockStartBreak(ItemStack stack, BlockPos pos, EntityPlayer player) { return false; }

    /** Forge: true cancels the attack. */
    public boolean onLeftClickEntity(ItemStack stack, EntityPlayer player, Entity entity) { return false; }

    @Override public String toString() { return "Item{" + getRegistryName() + "}"; }

    static {
        Bootstrap.func_151354_b();
    }

    /**
     * Holds only durability here. The game's materials also carry harvest level, efficiency,
     * attack damage and enchantability.
     */
    public enum ToolMaterial {
        DIAMOND(1561);

        private final int maxUses;

        ToolMaterial(int maxUses) { this.maxUses = maxUses; }

        public int func_77997_a() { return maxUses; }
    }
}
