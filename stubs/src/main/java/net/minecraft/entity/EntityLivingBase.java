// Stand-in for Minecraft 1.12.2 (not the real game): an entity with health, two hands and an item in use.
package net.minecraft.entity;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;

public class EntityLivingBase extends Entity {
    private float health = 20.0F;
    private ItemStack mainHand = ItemStack.field_190927_a;
    private ItemStack offHand = ItemStack.field_190927_a;
    private ItemStack lastMainHand = ItemStack.field_190927_a;
    private ItemStack lastOffHand = ItemStack.field_190927_a;
    protected ItemStack field_184627_bm = ItemStack.field_190927_a;
    protected int field_184628_bn;
    private EnumHand activeHand = EnumHand.MAIN_HAND;
    public float field_70727_aS;
    public float field_70726_aT;

    public EntityLivingBase(World worldIn) {
        super(worldIn);
    }

    @Override
    protected void func_70088_a() {
    }

    /** readEntityFromNBT */
    @Override
    protected void func_70037_a(NBTTagCompound compound) {
        if (compound.func_74764_b("Health")) {
            health = compound.func_74760_g("Health");
        }
    }

    /** writeEntityToNBT */
    @Override
    protected void func_70014_b(NBTTagCompound compound) {
        compound.func_74776_a("Health", health);
    }

    /** getHealth */
    public float func_110143_aJ() {
        return health;
    }

    /** setHealth */
    public void func_70606_j(float value) {
        this.health = Math.max(0.0F, Math.min(value, func_110138_aP()));
    }

    /** getMaxHealth */
    public float func_110138_aP() {
        // Always 20 here, while the game reads the max-health attribute, which modifiers can
        // change.
        return 20.0F;
    }

    /**
     * attackEntityFrom: on the server, takes the damage off the health unless the entity is still
     * invulnerable from a recent hit (more than half of the 20 hurt ticks left). A killed non-player dies.
     */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (field_70170_p != null && field_70170_p.field_72995_K) {
            return false;
        }
        // Any hit during the first 10 of the 20 hurt ticks is refused here, whereas the game still
        // lets a stronger hit deal the amount above the last one; armour, potions and Forge's
        // attack and hurt events are also skipped.
        if (health <= 0.0F || field_70172_ad > 10) {
            return false;
        }
        func_70606_j(health - amount);
        field_70172_ad = 20;
        if (health <= 0.0F && !(this instanceof net.minecraft.entity.player.EntityPlayer)) {
            // Removed at once here; the game runs its death handling first and removes the entity
            // only after the death animation.
            func_70106_y();
        }
        return true;
    }

    /** getHeldItem */
    public ItemStack func_184586_b(EnumHand hand) {
        return hand == EnumHand.OFF_HAND ? offHand : mainHand;
    }

    /** setHeldItem */
    public void func_184611_a(EnumHand hand, ItemStack stack) {
        if (hand == EnumHand.OFF_HAND) {
            offHand = stack;
        } else {
            mainHand = stack;
        }
    }

    /** getHeldItemMainhand */
    public ItemStack func_184614_ca() {
        return func_184586_b(EnumHand.MAIN_HAND);
    }

    /** getHeldItemOffhand */
    public ItemStack func_184592_cb() {
        return func_184586_b(EnumHand.OFF_HAND);
    }

    /** setActiveHand: starts using the item in that hand for its use duration */
    public void func_184598_c(EnumHand hand) {
        ItemStack stack = func_184586_b(hand);
        // Forge's use-start event is skipped, so a stack whose use duration is 0 still becomes
        // active here, which the game refuses.
        if (!stack.func_190926_b() && !func_184587_cr()) {
            activeHand = hand;
            field_184627_bm = stack;
            field_184628_bn = stack.func_77988_m();
        }
    }

    /** isHandActive */
    public boolean func_184587_cr() {
        return !field_184627_bm.func_190926_b();
    }

    /** getActiveHand */
    public EnumHand func_184600_cs() {
        return activeHand;
    }

    /** getItemInUseCount */
    public int func_184605_cv() {
        return field_184628_bn;
    }

    /** resetActiveHand */
    public void func_184602_cy() {
        field_184627_bm = ItemStack.field_190927_a;
        field_184628_bn = 0;
    }

    /** onUpdate: counts the item in use down (finishing it at 0) and reports changed hand items (server). */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (func_184587_cr()) {
            if (func_184586_b(activeHand) != field_184627_bm) {
                func_184602_cy();
            } else if (--field_184628_bn <= 0) {
                ItemStack result = field_184627_bm.func_77950_b(field_70170_p, this);
                func_184602_cy();
                func_184611_a(activeHand, result);
            }
        }
        if (field_70170_p != null && !field_70170_p.field_72995_K) {
            lastMainHand = checkChange(EntityEquipmentSlot.MAINHAND, lastMainHand, func_184614_ca());
            lastOffHand = checkChange(EntityEquipmentSlot.OFFHAND, lastOffHand, func_184592_cb());
        }
    }

    private ItemStack checkChange(EntityEquipmentSlot slot, ItemStack last, ItemStack now) {
        if (ItemStack.func_77989_b(last, now)) {
            return last;
        }
        MinecraftForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this, slot, last, now));
        return now.func_190926_b() ? ItemStack.field_190927_a : now.func_77946_l();
    }
}
