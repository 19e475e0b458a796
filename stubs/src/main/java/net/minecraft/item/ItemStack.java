// Stand-in for Minecraft 1.12.2 (not the real game): a stack of an item (count, damage/metadata, tag) with its
// capabilities from Item.initCapabilities, kept through copy and NBT (under "ForgeCaps").
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Items;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;

public final class ItemStack implements INBTSerializable<NBTTagCompound> {
    public static final ItemStack field_190927_a = new ItemStack((Item) null);

    private final Item item;
    private int stackSize;
    private int itemDamage;
    private NBTTagCompound stackTagCompound;
    private ICapabilityProvider capabilities;

    public ItemStack(Block block) {
        this(block, 1);
    }

    public ItemStack(Block block, int amount) {
        this(block, amount, 0);
    }

    public ItemStack(Block block, int amount, int meta) {
        this(Item.func_150898_a(block), amount, meta);
    }

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int amount) {
        this(item, amount, 0);
    }

    public ItemStack(Item item, int amount, int meta) {
        this(item, amount, meta, null);
    }

    public ItemStack(Item item, int amount, int meta, NBTTagCompound capNBT) {
        this(item, amount, meta, (NBTBase) capNBT, true);
    }

    private ItemStack(Item item, int amount, int meta, NBTBase capNBT, boolean unused) {
        this.item = item;
        this.stackSize = amount;
        this.itemDamage = Math.max(0, meta);
        initCaps(capNBT);
    }

    /** Reads a stack written by func_77955_b. */
    public ItemStack(NBTTagCompound compound) {
        this.item = compound.func_150297_b("id", 8) ? Item.func_111206_d(compound.func_74779_i("id"))
                : Item.func_150899_d(compound.func_74765_d("id"));
        this.stackSize = compound.func_74771_c("Count");
        this.itemDamage = Math.max(0, compound.func_74765_d("Damage"));
        if (compound.func_150297_b("tag", 10)) {
            this.stackTagCompound = compound.func_74775_l("tag").func_74737_b();
        }
        initCaps(compound.func_74764_b("ForgeCaps") ? compound.func_74781_a("ForgeCaps").func_74737_b() : null);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initCaps(NBTBase capNBT) {
        if (item == null || this == field_190927_a) {
            return;
        }
        // Only the item's own provider is used; Forge also fires AttachCapabilitiesEvent so other
        // code can attach capabilities, which never happens here.
        capabilities = item.initCapabilities(this, capNBT instanceof NBTTagCompound ? (NBTTagCompound) capNBT : null);
        if (capNBT != null && capabilities instanceof INBTSerializable) {
            ((INBTSerializable) capabilities).deserializeNBT(capNBT);
        }
    }

    private NBTBase serializeCaps() {
        if (capabilities instanceof INBTSerializable) {
            return ((INBTSerializable<?>) capabilities).serializeNBT();
        }
        return null;
    }

    public boolean func_190926_b() {
        // The game also counts a damage below -32768 or above 65535 as empty; no damage limit is
        // checked here.
        return this == field_190927_a || item == null || item == Items.field_190931_a || stackSize <= 0;
    }

    public Item func_77973_b() {
        return func_190926_b() ? Items.field_190931_a : item;
    }

    public int func_190916_E() {
        return func_190926_b() ? 0 : stackSize;
    }

    public void func_190920_e(int size) {
        if (this != field_190927_a) {
            this.stackSize = size;
        }
    }

    public void func_190917_f(int amount) {
        func_190920_e(stackSize + amount);
    }

    public void func_190918_g(int amount) {
        func_190917_f(-amount);
    }

    public ItemStack func_77979_a(int amount) {
        int n = Math.min(amount, stackSize);
        ItemStack split = func_77946_l();
        split.func_190920_e(n);
        func_190918_g(n);
        return split;
    }

    public ItemStack func_77946_l() {
        if (func_190926_b()) {
            return field_190927_a;
        }
        ItemStack copy = new ItemStack(item, stackSize, itemDamage, serializeCaps(), true);
        if (stackTagCompound != null) {
            copy.stackTagCompound = stackTagCompound.func_74737_b();
        }
        return copy;
    }

    public NBTTagCompound func_77955_b(NBTTagCompound nbt) {
        ResourceLocation name = item == null ? null : item.getRegistryName();
        nbt.func_74778_a("id", name == null ? "minecraft:air" : name.toString());
        nbt.func_74774_a("Count", (byte) stackSize);
        nbt.func_74777_a("Damage", (short) itemDamage);
        if (stackTagCompound != null) {
            nbt.func_74782_a("tag", stackTagCompound.func_74737_b());
        }
        NBTBase caps = serializeCaps();
        if (caps != null && !caps.func_82582_d()) {
            nbt.func_74782_a("ForgeCaps", caps);
        }
        return nbt;
    }

    @Override
    public NBTTagCompound serializeNBT() {
        return func_77955_b(new NBTTagCompound());
    }

    /** Takes the tag (and saved capability state) from nbt; item, count and damage stay as they are. */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void deserializeNBT(NBTTagCompound nbt) {
        this.stackTagCompound = nbt.func_150297_b("tag", 10) ? nbt.func_74775_l("tag").func_74737_b() : null;
        if (nbt.func_74764_b("ForgeCaps") && capabilities instanceof INBTSerializable) {
            ((INBTSerializable) capabilities).deserializeNBT(nbt.func_74781_a("ForgeCaps").func_74737_b());
        }
    }

    public int func_77976_d() {
        return func_77973_b().getItemStackLimit(this);
    }

    public boolean func_77985_e() {
        return func_77976_d() > 1 && (!func_77984_f() || !func_77951_h());
    }

    /**
     * The Unbreakable tag is ignored here, while in the game it makes a stack undamageable.
     */
    public boolean func_77984_f() {
        return !func_190926_b() && item.func_77645_m();
    }

    public boolean func_77981_g() {
        return func_77973_b().func_77614_k();
    }

    public boolean func_77951_h() {
        return func_77984_f() && itemDamage > 0;
    }

    public int func_77952_i() {
        return itemDamage;
    }

    public int func_77960_j() {
        return itemDamage;
    }

    public void func_77964_b(int meta) {
        this.itemDamage = Math.max(0, meta);
    }

    public int func_77958_k() {
        return func_77973_b().getMaxDamage(this);
    }

    /** Damages a damageable stack; past its max damage one item breaks (the stack shrinks) and damage resets. */
    public void func_77972_a(int amount, EntityLivingBase entity) {
        // Unlike the game, there is no Unbreaking check, no creative-mode exemption and no break
        // effect, and a zero or negative amount does nothing instead of repairing.
        if (!func_77984_f() || amount <= 0) {
            return;
        }
        func_77964_b(itemDamage + amount);
        if (itemDamage > func_77958_k()) {
            func_190918_g(1);
            this.itemDamage = 0;
        }
    }

    public boolean func_77942_o() {
        return !func_190926_b() && stackTagCompound != null;
    }

    public NBTTagCompound func_77978_p() {
        return stackTagCompound;
    }

    public void func_77982_d(NBTTagCompound nbt) {
        this.stackTagCompound = nbt;
    }

    private NBTTagCompound func_179543_a(String key) {
        return stackTagCompound != null && stackTagCompound.func_150297_b(key, 10) ? stackTagCompound.func_74775_l(key) : null;
    }

    public String func_82833_r() {
        NBTTagCompound display = func_179543_a("display");
        // A display LocName key is ignored here; the game translates it when Name is absent.
        if (display != null && display.func_150297_b("Name", 8)) {
            return display.func_74779_i("Name");
        }
        return func_77973_b().func_77653_i(this);
    }

    public int func_77988_m() {
        return func_77973_b().func_77626_a(this);
    }

    public ItemStack func_77950_b(World world, EntityLivingBase entity) {
        return func_77973_b().func_77654_b(this, world, entity);
    }

    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        return !func_190926_b() && capabilities != null && capabilities.hasCapability(capability, facing);
    }

    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        return func_190926_b() || capabilities == null ? null : capabilities.getCapability(capability, facing);
    }

    private boolean func_77969_a(ItemStack other) {
        return !other.func_190926_b() && item == other.item && itemDamage == other.itemDamage;
    }

    private boolean isItemStackEqual(ItemStack other) {
        return stackSize == other.stackSize && item == other.item && itemDamage == other.itemDamage
                && tagsEqual(this, other) && areCapsCompatible(other);
    }

    private static boolean tagsEqual(ItemStack a, ItemStack b) {
        if (a.stackTagCompound == null) {
            return b.stackTagCompound == null;
        }
        return a.stackTagCompound.equals(b.stackTagCompound);
    }

    private boolean areCapsCompatible(ItemStack other) {
        NBTBase mine = serializeCaps();
        NBTBase theirs = other.serializeCaps();
        return mine == null ? theirs == null : mine.equals(theirs);
    }

    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        if (a.func_190926_b() && b.func_190926_b()) {
            return true;
        }
        return !a.func_190926_b() && !b.func_190926_b() && a.isItemStackEqual(b);
    }

    public static boolean func_179545_c(ItemStack a, ItemStack b) {
        if (a == b) {
            return true;
        }
        return !a.func_190926_b() && !b.func_190926_b() && a.func_77969_a(b);
    }

    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        if (a.func_190926_b() && b.func_190926_b()) {
            return true;
        }
        if (a.func_190926_b() || b.func_190926_b()) {
            return false;
        }
        return tagsEqual(a, b) && a.areCapsCompatible(b);
    }

    public static boolean areItemStackShareTagsEqual(ItemStack a, ItemStack b) {
        if (a.func_190926_b() && b.func_190926_b()) {
            return true;
        }
        if (a.func_190926_b() || b.func_190926_b()) {
            return false;
        }
        NBTTagCompound ta = a.item.getNBTShareTag(a);
        NBTTagCompound tb = b.item.getNBTShareTag(b);
        return ta == null ? tb == null : ta.equals(tb);
    }

    @Override
    public String toString() {
        return stackSize + "x" + (item == null ? "air" : item.func_77658_a()) + "@" + itemDamage;
    }
}
