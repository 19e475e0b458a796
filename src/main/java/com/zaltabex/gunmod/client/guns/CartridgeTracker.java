/*
 * Tracks the round in a weapon's chamber and the ordered rounds in its magazine, with index 0 as
 * the next round fed. The tracker is built either from the weapon's component layout, where the
 * magazine contents come from NBT, or from a buffer written by toBuffer. extractChamber,
 * fillChamber and clientCycle move rounds from the magazine into the chamber and out again.
 */
package com.zaltabex.gunmod.client.guns;

import com.zaltabex.gunmod.api.guns.WeaponStatTracker;
import com.zaltabex.gunmod.api.guns.parts.PartType;
import com.zaltabex.gunmod.common.guns.ComponentLayout;
import com.zaltabex.gunmod.common.guns.bullet.Bullets;
import com.zaltabex.gunmod.common.guns.bullet.CartridgeDetails;
import com.zaltabex.gunmod.common.items.bullet.ItemCartridge;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class CartridgeTracker {
    private CartridgeDetails chamber;
    private final List<CartridgeDetails> magazine;

    /**
     * Reads the chamber first, then a count and that many magazine entries, matching toBuffer. The
     * EMPTY assignment above is replaced straight away.
     */
    public CartridgeTracker(ByteBuf buf) {
        this.magazine = new ArrayList<>();
        this.chamber = CartridgeDetails.EMPTY;

        this.chamber = new CartridgeDetails(buf);

        int cnt = buf.readInt();
        for (int i = 0; i < cnt; i++) {
            this.magazine.add(new CartridgeDetails(buf));
        }
    }

    public void toBuffer(ByteBuf buf) {
        this.chamber.toBuffer(buf);
        buf.writeInt(this.magazine.size());
        for (int i = 0; i < this.magazine.size(); i++) {
            this.magazine.get(i).toBuffer(buf);
        }
    }


    /**
     * Every CartridgeDetails is given the barrel length from stats. Each magazine NBT entry holds
     * a cartridge index into Bullets.CARTRIDGE and a "data" compound that is applied to a new
     * stack of that cartridge.
     */
    public CartridgeTracker(ComponentLayout layout, WeaponStatTracker stats) {
        this.magazine = new ArrayList<>();
        this.chamber = CartridgeDetails.EMPTY;

        float len = stats.barrelLen();

        this.chamber = new CartridgeDetails(layout.get(PartType.CHAMBER), len);

        ItemStack magazine = layout.get(PartType.MAGAZINE);
        if (!magazine.func_190926_b()) {
            NBTTagCompound comp = magazine.func_77978_p().func_74775_l("magazine");
            NBTTagList list = comp.func_150295_c("contents", 10);// 10 is the NBTTagCompound type id
            for (NBTBase nbtBase : list) {
                NBTTagCompound bComp = (NBTTagCompound) nbtBase;
                ItemCartridge cartridge = Bullets.CARTRIDGE.get(bComp.func_74762_e("cartridge")).getItem();
                ItemStack bullet = new ItemStack(cartridge);
                bullet.deserializeNBT(bComp.func_74775_l("data"));
                this.magazine.add(new CartridgeDetails(bullet, len));
            }
        }
    }

    /**
     * Never returns null: an empty magazine yields CartridgeDetails.EMPTY.
     */
    public @Nonnull CartridgeDetails getTopOfMag() {
        return this.magazine.size() > 0 ? this.magazine.get(0) : CartridgeDetails.EMPTY;
    }

    public CartridgeDetails extractChamber() {
        CartridgeDetails old = this.chamber;
        this.chamber = CartridgeDetails.EMPTY;
        return old;
    }

    /**
     * Takes the top round from the magazine; when the magazine is empty, the chamber is left as it
     * is.
     */
    public void fillChamber() {
        this.chamber = this.magazine.size() > 0 ? this.magazine.remove(0) : this.chamber;
    }

    /**
     * Returns the round that was chambered. For example, chamber A with magazine [B, C] returns A,
     * leaving chamber B and magazine [C]; with an empty magazine the chamber becomes EMPTY.
     */
    public CartridgeDetails clientCycle() {
        CartridgeDetails old = this.chamber;
        this.extractChamber();
        this.fillChamber();
        return old;
    }

    public CartridgeDetails getChamber() {
        return this.chamber;
    }
}
