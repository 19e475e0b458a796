/*
 * Computes a cartridge's ballistic figures from its item stack and a barrel length, and carries
 * them between sides as a fixed sequence of buffer fields. The stack constructor reads the
 * per-bullet list and the powder figures, derives chamber pressure and burned energy, and stores
 * them in final fields. getMultiplier and getVelocity combine those fields later. The ByteBuf
 * constructor and toBuffer mirror each other field for field, so the two must change together.
 */
package com.zaltabex.gunmod.common.guns.bullet;

import com.zaltabex.gunmod.api.guns.bullet.Shape;
import com.zaltabex.gunmod.common.items.bullet.ItemCartridge;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.ByteBufUtils;

public class CartridgeDetails {

    /**
     * Shared placeholder built from a fixed stack constant with a barrel length of zero. isEmpty
     * tests identity with this instance, so an equal but separately built object is not empty.
     */
    public static final CartridgeDetails EMPTY = new CartridgeDetails(ItemStack.field_190927_a, 0);

    public boolean isEmpty() {
        return this == EMPTY;
    }

    /**
     * Filled once by whichever constructor runs, and getBulletData hands out this same list.
     */
    private final List<BulletData> bulletData = new ArrayList<>();
    private final float chamberPressure;
    private final float baseChamberPressure;
    private final float totalEnergy;
    private final float weight;
    private final float primerDirtyness;
    private final float baseMuzzleVelocity;
    private final Casing casingOBJ;

    /**
     * Only stacks whose item is an ItemCartridge yield figures. Any other item leaves every number
     * at zero and the casing null, which isValid reports. barrelLength only scales how much of the
     * powder burns.
     */
    public CartridgeDetails(ItemStack cartridgeStack, float barrelLength) {
        NBTTagCompound bulletComp = cartridgeStack.func_77978_p();
        if (cartridgeStack.func_77973_b() instanceof ItemCartridge) {
            Cartridge cartridge = ((ItemCartridge) cartridgeStack.func_77973_b()).getCartridge();
            Bullet bullet = cartridge.getBullet();
            Casing casing = cartridge.getCasing();
            float listedWeight = 0;
            int bullets = bulletComp.func_74762_e("bullets");
            // Entries in bulletList are read only when the bullets count is positive. The stored
            // weight is the sum of those entries and does not include the cartridge's own bullet.
            if(bullets > 0){
                Iterator<NBTBase> literator = bulletComp.func_150295_c("bulletList", 10).iterator();
                while (literator.hasNext()) {
                    NBTTagCompound bComp = (NBTTagCompound) literator.next();
                    MaterialDetails fill = ColorMaterialManager.getMaterialDetails(bComp.func_74779_i("fill"));
                    MaterialDetails jacket = ColorMaterialManager.getMaterialDetails(bComp.func_74779_i("jacket"));
                    // Without a penetrator tag the core falls back to the ingotLead name and the
                    // penetrator type to 0. Names unknown to ColorMaterialManager resolve to its
                    // NULL material, whose weight is 1.
                    MaterialDetails core = ColorMaterialManager.getMaterialDetails(bComp.func_74764_b("penetrator") ? bComp.func_74775_l("penetrator").func_74779_i("material") : "ingotLead");
                    int penetratorType = bComp.func_74764_b("penetrator") ? bComp.func_74775_l("penetrator").func_74762_e("type") : 0;
                    // The entry's own bullet: with weight 10, Lead fill (1.6) and Lead core (1.6):
                    // 10*1.6 - 0.2*1.6 = 15.68.
                    float weight = Bullets.get(bComp.func_74762_e("id")).weight * fill.getWeight() - 0.2f * core.getWeight();
                    bulletData.add(new BulletData(bComp.func_74762_e("id"), jacket.getName(), core.getName(), fill.getName(), weight, penetratorType));
                    listedWeight += weight;
                }
            }
            MaterialDetails fill = ColorMaterialManager.getMaterialDetails(bulletComp.func_74779_i("fill"));
            MaterialDetails jacket = ColorMaterialManager.getMaterialDetails(bulletComp.func_74779_i("jacket"));
            MaterialDetails core = ColorMaterialManager.getMaterialDetails(bulletComp.func_74764_b("penetrator") ? bulletComp.func_74775_l("penetrator").func_74779_i("material") : "ingotLead");
            int penetratorType = bulletComp.func_74764_b("penetrator") ? bulletComp.func_74775_l("penetrator").func_74762_e("type") : 0;
            float mainWeight = bullet.weight * fill.getWeight() - 0.2f * core.getWeight();
            float avgEPG = Cartridge.getPowderEPG(cartridgeStack);
            float grains = Cartridge.getPowderAMT(cartridgeStack);
            float avgBurnRate = Cartridge.getPowderRATE(cartridgeStack);
            // Fraction of the powder burned, capped at 1: a burn rate of 0.05 over a barrel length
            // of 30 gives 1.5, which is kept as 1, while a length of 10 gives 0.5.
            float burnPercent = avgBurnRate * barrelLength;
            burnPercent = Math.min(Math.min(1f, burnPercent), avgBurnRate * barrelLength);
            this.casingOBJ = casing;
            this.weight = listedWeight;
            // Taken from the stack's primer float rather than from a Primer object.
            this.primerDirtyness = bulletComp.func_74760_g("primer");
            // Scales the casing's normal pressure by delivered powder energy over the casing's
            // normal energy. With normal pressure 100, 10 grains, rate 0.5, energy per grain 2 and
            // normal energy 10, this gives 100*10/10 = 100.
            this.chamberPressure = this.casingOBJ.getNormalPressure() * (grains * avgBurnRate * avgEPG) / this.casingOBJ.getNormalEnergy();
            this.baseMuzzleVelocity = cartridge.getBaseMuzzleVelocity();
            // Same energy ratio multiplied by the burned fraction, so the numbers above with a
            // full burn give 1.
            this.totalEnergy = burnPercent * grains * avgBurnRate * avgEPG / this.casingOBJ.getNormalEnergy();
            // Reference pressure for the caliber's normal powder charge; getMultiplier divides by
            // it.
            this.baseChamberPressure = casing.getNormalPressure() * bullet.getCaliber().getNormalPowderCharge();
        } else {
            casingOBJ = null;
            this.weight = 0;
            this.primerDirtyness = 0;
            this.chamberPressure = 0;
            this.baseMuzzleVelocity = 0;
            this.totalEnergy = 0;
            this.baseChamberPressure = 0;
        }
    }

    public float getChamberPressure() {
        return this.chamberPressure;
    }

    public float getPrimerDirtyness() {
        return this.primerDirtyness;
    }

    public List<BulletData> getBulletData() {
        return this.bulletData;
    }

    public float getWeight() {
        return this.weight;
    }

    /**
     * Energy times pressure relative to the reference. Energy 1, pressure 100 and reference 100
     * give 1. Doubling the grains doubles both terms and gives 4.
     */
    public float getMultiplier() {
        return totalEnergy * (chamberPressure / baseChamberPressure);
    }

    /**
     * Scales the cartridge's base muzzle velocity by getMultiplier, so a multiplier of 4 gives
     * four times the base.
     */
    public float getVelocity() {
        return baseMuzzleVelocity * getMultiplier();
    }

    public Shape getCShape() {
        return this.casingOBJ.shape;
    }

    public boolean isValid() {
        return casingOBJ != null;
    }

    /**
     * Reads fields in exactly the order toBuffer writes them. The casing name is present only when
     * the preceding boolean is true, and it is resolved back through Bullets.getCasingFromName.
     */
    public CartridgeDetails(ByteBuf buf) {
        chamberPressure = buf.readFloat();
        baseChamberPressure = buf.readFloat();
        totalEnergy = buf.readFloat();
        weight = buf.readFloat();
        primerDirtyness = buf.readFloat();
        baseMuzzleVelocity = buf.readFloat();
        boolean hasCasing = buf.readBoolean();
        if(hasCasing)
            casingOBJ = Bullets.getCasingFromName(ByteBufUtils.readUTF8String(buf));
        else
            casingOBJ = null;
        int dataCount = buf.readInt();
        while(dataCount > 0){
            // Each entry starts as a blank BulletData and keeps what readFromBuff returns,
            // repeated for the count that toBuffer wrote.
            bulletData.add(new BulletData(0, null, null, null, 0, 0).readFromBuff(buf));
            dataCount--;
        }
    }

    /**
     * Writes six floats, a casing flag with an optional name, then the bullet entry count and the
     * entries. The receiver gets the derived figures, not the stack they came from.
     */
    public void toBuffer(ByteBuf buf) {
        buf.writeFloat(chamberPressure);
        buf.writeFloat(baseChamberPressure);
        buf.writeFloat(totalEnergy);
        buf.writeFloat(weight);
        buf.writeFloat(primerDirtyness);
        buf.writeFloat(baseMuzzleVelocity);
        buf.writeBoolean(casingOBJ != null);
        if(casingOBJ != null)
            ByteBufUtils.writeUTF8String(buf, casingOBJ.name);
        buf.writeInt(bulletData.size());
        for(BulletData data : bulletData)
            data.writeToBuff(buf);
    }
}
