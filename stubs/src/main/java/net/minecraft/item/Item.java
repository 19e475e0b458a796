// Stand-in for Minecraft 1.12.2 (not the real game): an item type with its names, limits, tab and the hooks the game calls.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityItemStackRenderer;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.registries.IForgeRegistryEntry;

/**
 * Gives each constructed item a numeric id equal to its position in one static list and resolves
 * names by scanning that list, so unlike vanilla, ids and lookups follow construction order rather
 * than a registry.
 */
public class Item extends IForgeRegistryEntry.Impl<Item> {
    /** Every item ever constructed, in order; the index is the numeric id. */
    private static final List<Item> ALL = new ArrayList<Item>();
    static final Map<Block, Item> BLOCK_TO_ITEM = new IdentityHashMap<Block, Item>();

    protected int field_77777_bU = 64;
    private int maxDamage;
    protected boolean field_77787_bX;
    private CreativeTabs tabToDisplayOn;
    private String unlocalizedName;

    public Item() {
        synchronized (ALL) {
            ALL.add(this);
        }
    }

    public static int func_150891_b(Item item) {
        synchronized (ALL) {
            return item == null ? 0 : ALL.indexOf(item);
        }
    }

    public static Item func_150899_d(int id) {
        synchronized (ALL) {
            return id >= 0 && id < ALL.size() ? ALL.get(id) : null;
        }
    }

    /** The item with this registry name (latest constructed wins), or null. */
    public static Item func_111206_d(String name) {
        // Vanilla asks the item registry; this scans the registry names of all constructed items,
        // and only if none match is the text read as a numeric id, so "5" gives the sixth item
        // built.
        ResourceLocation key = new ResourceLocation(name);
        synchronized (ALL) {
            for (int i = ALL.size() - 1; i >= 0; i--) {
                Item item = ALL.get(i);
                if (key.equals(item.getRegistryName())) {
                    return item;
                }
            }
        }
        try {
            return func_150899_d(Integer.parseInt(name));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Item func_150898_a(Block block) {
        Item item = BLOCK_TO_ITEM.get(block);
        return item == null ? Items.field_190931_a : item;
    }

    public Item func_77625_d(int maxStackSize) {
        this.field_77777_bU = maxStackSize;
        return this;
    }

    public int getItemStackLimit(ItemStack stack) {
        return field_77777_bU;
    }

    public Item func_77656_e(int maxDamage) {
        this.maxDamage = maxDamage;
        return this;
    }

    public int func_77612_l() {
        return maxDamage;
    }

    public int getMaxDamage(ItemStack stack) {
        return func_77612_l();
    }

    public boolean func_77645_m() {
        return maxDamage > 0 && (!field_77787_bX || field_77777_bU == 1);
    }

    public Item func_77627_a(boolean hasSubtypes) {
        this.field_77787_bX = hasSubtypes;
        return this;
    }

    public boolean func_77614_k() {
        return field_77787_bX;
    }

    public Item func_77655_b(String name) {
        this.unlocalizedName = name;
        return this;
    }

    public String func_77658_a() {
        return "item." + unlocalizedName;
    }

    public String func_77667_c(ItemStack stack) {
        return func_77658_a();
    }

    /** The display name; with no translations loaded it is the translation key + ".name". */
    public String func_77653_i(ItemStack stack) {
        return (func_77667_c(stack) + ".name").trim();
    }

    public Item func_77637_a(CreativeTabs tab) {
        this.tabToDisplayOn = tab;
        return this;
    }

    public CreativeTabs func_77640_w() {
        return tabToDisplayOn;
    }

    public boolean func_194125_a(CreativeTabs tab) {
        CreativeTabs mine = func_77640_w();
        return mine != null && (tab == CreativeTabs.field_78027_g || tab == mine);
    }

    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        if (func_194125_a(tab)) {
            items.add(new ItemStack(this));
        }
    }

    public ItemStack func_190903_i() {
        return new ItemStack(this);
    }

    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        return new ActionResult<ItemStack>(EnumActionResult.PASS, playerIn.func_184586_b(handIn));
    }

    public ItemStack func_77654_b(ItemStack stack, World worldIn, EntityLivingBase entityLiving) {
        return stack;
    }

    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.NONE;
    }

    public int func_77626_a(ItemStack stack) {
        return 0;
    }

    public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
    }

    public void func_77622_d(ItemStack stack, World worldIn, EntityPlayer playerIn) {
    }

    public boolean func_77651_p() {
        return true;
    }

    public ICapabilityProvider initCapabilities(ItemStack stack, NBTTagCompound nbt) {
        return null;
    }

    public NBTTagCompound getNBTShareTag(ItemStack stack) {
        return stack.func_77978_p();
    }

    public void readNBTShareTag(ItemStack stack, NBTTagCompound nbt) {
        stack.func_77982_d(nbt);
    }

    public boolean onEntitySwing(EntityLivingBase entityLiving, ItemStack stack) {
        return false;
    }

    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return slotChanged || !ItemStack.func_77989_b(oldStack, newStack);
    }

    public double getDurabilityForDisplay(ItemStack stack) {
        int max = stack.func_77958_k();
        return max <= 0 ? 0.0D : (double) stack.func_77952_i() / (double) max;
    }

    /** Green when full, red when empty, as a 0xRRGGBB colour. */
    public int getRGBDurabilityForDisplay(ItemStack stack) {
        float left = (float) Math.max(0.0D, 1.0D - getDurabilityForDisplay(stack));
        return java.awt.Color.HSBtoRGB(left / 3.0F, 1.0F, 1.0F) & 0xFFFFFF;
    }

    /** Rendering is not rebuilt here, so the renderer is not kept. */
    public void setTileEntityItemStackRenderer(TileEntityItemStackRenderer renderer) {
    }

    /** The font for this stack's tooltip; null means the default font. */
    public FontRenderer getFontRenderer(ItemStack stack) {
        return null;
    }

    @Override
    public String toString() {
        return getRegistryName() != null ? getRegistryName().toString() : func_77658_a();
    }
}
