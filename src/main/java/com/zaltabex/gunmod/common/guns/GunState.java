/*
 * Holds a gun's bolt state, hammer state and fire mode. It can be created directly, read from the
 * stack's NBT, or read from a buffer, and it is written back with set or toBuffer. In NBT, bolt
 * and hammer are ordinals inside a "gunstate" compound. The top-level "fireMode" int is an index
 * into the trigger's FireControlGroup mode list, so reading and writing both build a
 * ComponentLayout to find the trigger. Over a buffer, all three are plain enum ordinals.
 */
package com.zaltabex.gunmod.common.guns;

import com.zaltabex.gunmod.api.guns.BcgState;
import com.zaltabex.gunmod.api.guns.parts.FireControlGroup;
import com.zaltabex.gunmod.api.guns.parts.PartType;
import com.zaltabex.gunmod.common.items.parts.ItemGunPart;
import com.zaltabex.gunmod.util.Utils;

import io.netty.buffer.ByteBuf;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class GunState {
    
    public static final GunState INVALID = new GunState(BcgState.STOVEPIPE, HammerState.FALLEN);
    public BcgState boltState;
    public HammerState hammerState;
    public FireMode fireMode;
    
    public GunState(BcgState boltState, HammerState hammerState) {
        this.boltState = boltState;
        this.hammerState = hammerState;
    }
    
    /**
     * A stack with no tag falls back to stovepipe, fallen and semi.
     */
    public GunState(ItemStack stack) {
        NBTTagCompound comp = stack.func_77978_p();
        if(comp == null) {
            boltState= BcgState.STOVEPIPE;
            hammerState = HammerState.FALLEN;
            fireMode = FireMode.SEMI;
        } else {
            // A missing "gunstate" compound or key reads as 0, which gives the first constant of
            // each enum.
            NBTTagCompound comp2 = comp.func_74775_l("gunstate");
            boltState= BcgState.values()[comp2.func_74762_e("bcg")];
            hammerState = HammerState.values()[comp2.func_74762_e("ham")];
            ComponentLayout layout = new ComponentLayout(stack);
            ItemStack trigger = layout.get(PartType.TRIGGER);
            if(trigger.func_77973_b() instanceof ItemGunPart && ((ItemGunPart)trigger.func_77973_b()).getPart() instanceof FireControlGroup) {
                FireControlGroup fcg = ((FireControlGroup)((ItemGunPart)trigger.func_77973_b()).getPart());
                // "fireMode" is read from the top-level tag, not from the "gunstate" compound.
                int storedMode = comp.func_74762_e("fireMode");
                // Wraps the stored index into the trigger's list: a stored 4 with three modes
                // selects index 1.
                int ordinal = storedMode % fcg.getFireModes().size();
                fireMode = fcg.getFireModes().get(ordinal);
            }
            else
                fireMode = FireMode.SEMI;
        }
    }
    
    /**
     * Reads bolt, hammer, then fire mode, the order toBuffer writes them.
     */
    public GunState(ByteBuf buf) {
        boltState = BcgState.values()[buf.readInt()];
        hammerState = HammerState.values()[buf.readInt()];
        fireMode = FireMode.values()[buf.readInt()];
    }
    
    /**
     * Writes the fire mode as its index in the trigger's list, which is how the tag constructor
     * reads it; without a fire control group it is the FireMode ordinal. Nothing is written if
     * Utils.getStackCompound returns null.
     */
    public void set(ItemStack stack) {
        NBTTagCompound comp = Utils.getStackCompound(stack);
        NBTTagCompound comp2 = new NBTTagCompound();
        comp2.func_74768_a("bcg", boltState.ordinal());
        comp2.func_74768_a("ham", hammerState.ordinal());
        if(comp != null) {
            // Replaces the whole "gunstate" compound each time.
            comp.func_74782_a("gunstate", comp2);
            ItemStack trigger = new ComponentLayout(stack).get(PartType.TRIGGER);
            if(trigger.func_77973_b() instanceof ItemGunPart && ((ItemGunPart)trigger.func_77973_b()).getPart() instanceof FireControlGroup)
                comp.func_74768_a("fireMode", ((FireControlGroup)((ItemGunPart)trigger.func_77973_b()).getPart()).getFireModes().indexOf(fireMode));
            else
                comp.func_74768_a("fireMode", fireMode.ordinal());
        }
    }

    /**
     * Three ints in the order the buffer constructor reads them.
     */
    public void toBuffer(ByteBuf buf) {
        buf.writeInt(boltState.ordinal());
        buf.writeInt(hammerState.ordinal());
        buf.writeInt(fireMode.ordinal());
    }
}
