/*
 * Defines the built-in gun parts as static constants and loads more parts from addon JSON files.
 * Each constant is one builder chain: a constructor on GunPart or a subclass takes a registry
 * name, a weight and a 'dura' value (the loader's names for these arguments). Then addSlot adds
 * connection points with offsets, setModifier sets StatModifier values, setFunction sets
 * PartFunction flags, and subclass calls add fire modes, casings or zoom. Slots are keyed by
 * PartType and, on PartConnection slots, by a compatibility group. The groups given to parts pair
 * with those slots and form trees such as AK receiver, front trunion, barrel, muzzle device.
 * init() scans mf/<pack>/parts and passes each file to loadFromJSON, which builds the same kinds
 * of parts from version 0 definitions and hands model and animation paths to GunMod.proxy.
 */
package com.zaltabex.gunmod.common.guns;

import com.zaltabex.gunmod.GunMod;
import com.zaltabex.gunmod.api.guns.bullet.CasingShape;
import com.zaltabex.gunmod.api.guns.parts.Barrel;
import com.zaltabex.gunmod.api.guns.parts.DeviceMode;
import com.zaltabex.gunmod.api.guns.parts.FireControlGroup;
import com.zaltabex.gunmod.api.guns.parts.GunPart;
import com.zaltabex.gunmod.api.guns.parts.ICompatability;
import com.zaltabex.gunmod.api.guns.parts.Magazine;
import com.zaltabex.gunmod.api.guns.parts.PartCompatability;
import com.zaltabex.gunmod.api.guns.parts.PartConnection;
import com.zaltabex.gunmod.api.guns.parts.PartFunction;
import com.zaltabex.gunmod.api.guns.parts.PartType;
import com.zaltabex.gunmod.api.guns.parts.Reciever;
import com.zaltabex.gunmod.api.guns.parts.StatModifier;
import com.zaltabex.gunmod.client.sounds.Sounds;
import com.zaltabex.machinelib.api.json.JArray;
import com.zaltabex.machinelib.api.json.JClass;
import com.zaltabex.machinelib.common.util.Vec3dML;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Nothing here is instance state. The JVM builds every constant once, top to bottom, the first
 * time the class is initialized. So a call to init() also builds all of them before its body runs.
 */
public class Parts {

    public static final List<GunPart> PARTS = new ArrayList<>();

    //ak-74
    public static final GunPart AK74M = new Reciever("aK-74M", 1.06796F, 6000, new Vec3dML(0, 0, 1.5), PartCompatability.AK74)
            .addSlot(PartType.DUSTCOVER, true, 0, 0.680993, -1.43104)
            .addSlot(PartType.MAGAZINE, false, 0, 0.034288, -0.937198)
            .addSlot(PartType.GRIP, false, 0, 0.089124, -1.94041)
            .addSlot(PartType.STOCK, false, 0, 0.44189, -2.16802)
            .addSlot(new PartConnection(PartType.GRIP, PartCompatability.AK74TGUARD, false, 0, 0.228585, -1.52009))
            .addSlot(new PartConnection(PartType.TRIGGER, PartCompatability.AK74, 0, 0.282874, -1.63724))
            .addSlot(new PartConnection(PartType.UPPERRECIEVER, PartCompatability.AK74FRONT, 0, 0.567806, -0.577681))
            .addSlot(new PartConnection(PartType.UPPERRECIEVER, PartCompatability.AK74, 0, 0.480029, -1.80697))
            .addSlot(new PartConnection(PartType.UPPERRECIEVER, PartCompatability.AK74RECOIL_SPRING, 0, 0.592493, -1.56023))
            .addSlot(new PartConnection(PartType.BOLTCARRIER, PartCompatability.AK74, 0, 0.633638, -0.789991))
            .setModifier(StatModifier.RECOIL, 0.93F).setModifier(StatModifier.FIRE_RATE, 650)
            .setFunction(PartFunction.STAMPABLE)
            .setModifier(StatModifier.PSI_TOLERANCE, 64366)
            .setModifier(StatModifier.LOAD_SINGLE, 20);
    /**
     * Dust cover for the AK-74M receiver's first slot. That slot is a DUSTCOVER slot added with
     * its boolean set to true, the flag the JSON loader fills from the 'vital' key. Like the
     * handguards and sights, the cover carries only STAMPABLE and no modifiers.
     */
    public static final GunPart AK74M_DUST_COVER = new GunPart("aK-74M_dust_cover", 0.03F, 15000, PartType.DUSTCOVER, PartCompatability.AK74)
            .setFunction(PartFunction.STAMPABLE);
    /**
     * AK magazine holding 30, the fourth constructor argument, which the loader reads from
     * 'capacity'. The three AK magazines share the AK74 group and the same MAG_OUT, MAG_IN and
     * MAG_FIND timings. They differ only in name and in the casing passed to addComapat, here
     * 5.45x39.
     */
    public static final GunPart AK74_MAGAZINE = new Magazine("aK-74_magazine_6l23", 0.0680389F, 35500, 30, 0.3F, false, PartCompatability.AK74)
            .addComapat(CasingShape._545x39)
            .setModifier(StatModifier.MAG_OUT, 15F)
            .setModifier(StatModifier.MAG_IN, 15F)
            .setModifier(StatModifier.MAG_FIND, 4F);
    /**
     * Pistol grip for the receiver's plain GRIP slot, with RECOIL 0.95; the SG-550 grip and
     * buttpad use the same value.
     */
    public static final GunPart AK74_GRIP = new GunPart("aK-74_pistol_grip", 0.03F, 12366, PartType.GRIP, PartCompatability.AK74).setModifier(StatModifier.RECOIL, 0.95F);
    /**
     * Trigger guard, typed GRIP but in the AK74TGUARD group. It pairs with the receiver's second
     * GRIP connection, the one built with that group, not with the plain GRIP slot.
     */
    public static final GunPart AK74_TRIGGER_GUARD = new GunPart("aK-74_trigger_guard", 0.13F, 25000, PartType.GRIP, PartCompatability.AK74TGUARD);
    /**
     * Fire control group with SEMI and FULL. SG550_TRIGGER repeats this chain, while the pistol,
     * Mosin and primitive triggers add only SEMI.
     */
    public static final GunPart AK74_TRIGGER = new FireControlGroup("aK-74_trigger", 0.03F, 12400, PartType.TRIGGER, PartCompatability.AK74)
            .addFireMode(FireMode.SEMI).addFireMode(FireMode.FULL)
            .setFunction(PartFunction.TRIGGER)
            .setFunction(PartFunction.DOUBLE_ACTION).setFunction(PartFunction.STAMPABLE);
    /**
     * Selector switch, an UPPERRECIEVER part in the AK74 group. The receiver has three
     * UPPERRECIEVER connections, in the AK74FRONT, AK74 and AK74RECOIL_SPRING groups. Selector,
     * front trunion and spring guide are therefore told apart only by group, and this one pairs
     * with the connection at z -1.80697.
     */
    public static final GunPart AK74_SELECTOR = new GunPart("aK-74_selector_switch", 0.13F, 25000, PartType.UPPERRECIEVER, PartCompatability.AK74);
    /**
     * Rear trunion, filling the receiver's STOCK slot. It offers its own STOCK connection in the
     * AKFOLDER group at zero offset, which is where AK74_FOLDING_STOCK attaches, so the stock
     * hangs off the trunion and not off the receiver.
     */
    public static final GunPart AK74_REAR_TRUNION = new GunPart("aK-74_rear_trunion", 0.23F, 25000, PartType.STOCK, PartCompatability.AK74)
            .addSlot(new PartConnection(PartType.STOCK, PartCompatability.AKFOLDER, false, 0.0, 0.0, 0.0));
    /**
     * Folding stock, reached only through the rear trunion's AKFOLDER connection. Its RECOIL of
     * 0.3 is the lowest recoil value on any AK part here.
     */
    public static final GunPart AK74_FOLDING_STOCK = new GunPart("aK-74_folding_stock", 0.03F, 45000, PartType.STOCK, PartCompatability.AKFOLDER)
            .setModifier(StatModifier.RECOIL, 0.3F);
    /**
     * Front trunion for 5.45x39, marked cartridge-specific for that casing. It carries three
     * connections: the lower handguard (STOCK, AK74_LHG), the rear sight, and a vital barrel
     * connection in the AK74 group, which pairs with AK74_BARREL and AK105_BARREL. The 5.56 and
     * 7.62 trunions below keep these offsets but put the barrel connection in AK101 or AK103.
     * Swapping the trunion is what changes which barrel family pairs with the receiver.
     */
    public static final GunPart AK74_FRONT_TRUNION = new GunPart("aK-74_front_trunion", 0.23F, 25000, PartType.UPPERRECIEVER, PartCompatability.AK74FRONT)
            .addSlot(new PartConnection(PartType.STOCK, PartCompatability.AK74_LHG, false, 0.0, 0.0, 0.577089))
            .setCartridgeSpecific(CasingShape._545x39)
            .addSlot(new PartConnection(PartType.REAR_SIGHT, PartCompatability.AK74, false, 0.0, 0.282756, 0.239763))
            .addSlot(new PartConnection(PartType.BARREL, PartCompatability.AK74, true, 0.0, -0.020573, 1.16853));
    /**
     * Bolt carrier whose BOLT connection is built without offset arguments. It combines
     * CYCLE_COCKS, CHARGING_HANDLE and BOLT_CARRIER with MANUAL_CYCLE_TIME 25 and CYCLE_PRESSURE
     * 24000. On the SG-550 the charging handle is a separate part instead.
     */
    public static final GunPart AK74_BCG = new GunPart("aK-74_bolt_carrier", 0.03F, 10366, PartType.BOLTCARRIER, PartCompatability.AK74)
            .addSlot(new PartConnection(PartType.BOLT, PartCompatability.AK74, false))
            .setFunction(PartFunction.CYCLE_COCKS).setModifier(StatModifier.MANUAL_CYCLE_TIME, 25)
            .setFunction(PartFunction.CHARGING_HANDLE).setFunction(PartFunction.BOLT_CARRIER).setModifier(StatModifier.CYCLE_PRESSURE, 24000F);
    /**
     * Bolt for 5.45x39. The 5.56 and 7.62 bolts below are the same chain with another casing
     * passed to setCartridgeSpecific. All three sit in the AK74 group, so each pairs with the
     * carrier's BOLT connection.
     */
    public static final GunPart AK74_BOLT = new GunPart("aK-74_bolt", 0.03F, 10366, PartType.BOLT, PartCompatability.AK74)
            .setFunction(PartFunction.BOLT).setCartridgeSpecific(CasingShape._545x39)
            .setFunction(PartFunction.FIRING_PIN).setFunction(PartFunction.FIRING_PIN_SPRING)
            .setFunction(PartFunction.EXTRACTOR);
    /**
     * Recoil spring guide for the receiver's AK74RECOIL_SPRING connection. It offers a
     * RECOIL_SPRING connection in that same group at zero offset, which AK74_RECOIL_SPRING pairs
     * with.
     */
    public static final GunPart AK74_RECOIL_SPRING_GUIDE = new GunPart("aK-74_recoil_spring_guide", 0.15F, 25000, PartType.UPPERRECIEVER, PartCompatability.AK74RECOIL_SPRING)
            .addSlot(new PartConnection(PartType.RECOIL_SPRING, PartCompatability.AK74RECOIL_SPRING, false, 0.0, 0.0, 0.0));
    public static final GunPart AK74_RECOIL_SPRING = new GunPart("aK-74_recoil_spring", 0.03F, 62366, PartType.RECOIL_SPRING, PartCompatability.AK74RECOIL_SPRING)
            .setFunction(PartFunction.RECOIL_SPRING).setFunction(PartFunction.SPRING);
    /**
     * Long 5.45x39 barrel: weight 1.0743594, length 415 (the third argument, read as 'barrellen'
     * by the loader) and 'dura' 9000. Its CHAMBER connection uses the ALL group plus addCaliber,
     * so the casing rather than the group narrows it. The gas block and front sight slots are
     * given by PartType only. The muzzle connection is in MUZZLE545, the group of the 5.45 flash
     * hider and muzzle booster.
     */
    public static final GunPart AK74_BARREL = new Barrel("aK-74_barrel", 1.0743594F, 415.0F, 9000, PartType.BARREL, PartCompatability.AK74)
            .setGunShot(Sounds.GUNSHOT).setModifier(StatModifier.SOUND_PRIORITY, 1).setModifier(StatModifier.PSI_TOLERANCE, 62366)
            .addSlot(new PartConnection(PartType.CHAMBER, PartCompatability.ALL, false, 0.0, 0.018695, -1.11511).addCaliber(CasingShape._545x39))
            .addSlot(PartType.GAS_BLOCK, true, 0.0, 0.0, 0.529795)
            .addSlot(PartType.FRONT_SIGHT, true, 0.0, 0.0, 1.12904)
            .addSlot(new PartConnection(PartType.MUZZLE, PartCompatability.MUZZLE545, false, 0.0, 0.0, 1.21436))
            .setModifier(StatModifier.MOA, 5);
    /**
     * Both handguards are typed STOCK and split by group. The lower one pairs with the front
     * trunion's AK74_LHG connection, and the upper one with the gas tube's AK74_UHG connection.
     */
    public static final GunPart AK74_UPPER_HANDGUARD = new GunPart("aK-74_upper_handguard", 0.03F, 62366, PartType.STOCK, PartCompatability.AK74_UHG).setFunction(PartFunction.STAMPABLE);
    public static final GunPart AK74_LOWER_HANDGUARD = new GunPart("aK-74_lower_handguard", 0.03F, 62366, PartType.STOCK, PartCompatability.AK74_LHG).setFunction(PartFunction.STAMPABLE);
    public static final GunPart AK74_REAR_SIGHT = new GunPart("aK-74_rear_sight", 0.03F, 62366, PartType.REAR_SIGHT, PartCompatability.AK74).setFunction(PartFunction.STAMPABLE);
    public static final GunPart AK74_FRONT_SIGHT = new GunPart("aK-74_front_sight_block", 0.03F, 62366, PartType.FRONT_SIGHT, PartCompatability.AK74).setFunction(PartFunction.STAMPABLE);
    /**
     * Gas block with a GAS_TUBE slot 0.726236 behind it. The gas tube in turn holds the upper
     * handguard, so that chain runs barrel, gas block, gas tube, upper handguard.
     */
    public static final GunPart AK74_GAS_BLOCK = new GunPart("aK-74_gas_block", 0.03F, 62366, PartType.GAS_BLOCK, PartCompatability.AK74)
            .addSlot(PartType.GAS_TUBE, true, 0.0, 0.0, -0.726236);
    public static final GunPart AK74_GAS_TUBE = new GunPart("aK-74_gas_tube", 0.03F, 62366, PartType.GAS_TUBE, PartCompatability.AK74)
            .addSlot(new PartConnection(PartType.STOCK, PartCompatability.AK74_UHG, false, 0.0, 0.0, 0.0))
            .setFunction(PartFunction.GAS_TUBE);
    /**
     * Short gas block, the same as AK74_GAS_BLOCK in everything but its name, including the AK74
     * group that the short barrels' GAS_BLOCK connections name.
     */
    public static final GunPart AK102_GAS_BLOCK = new GunPart("aK-10x_short_gas_block", 0.03F, 62366, PartType.GAS_BLOCK, PartCompatability.AK74)
            .addSlot(PartType.GAS_TUBE, true, 0.0, 0.0, -0.726236);
    /**
     * Short 5.56x45 barrel: length 314 against 415 for the long barrels, and no front sight slot.
     * The muzzle connection moves from z 1.21436 to 0.528155, which is 0.686205 closer to the
     * chamber. It is in the AK101 group, the barrel group of the 5.56 front trunion. Its RECOIL of
     * 1.2 is above the long 5.56 barrel's 1.1.
     */
    public static final GunPart AK102_BARREL = new Barrel("aK-102_barrel", 1.0743594F, 314.0F, 9000, PartType.BARREL, PartCompatability.AK101).setGunShot(Sounds.GUNSHOT).setModifier(StatModifier.SOUND_PRIORITY, 1).setModifier(StatModifier.PSI_TOLERANCE, 62366)
            .addSlot(new PartConnection(PartType.CHAMBER, PartCompatability.ALL, false, 0.0, 0.018695, -1.11511).addCaliber(CasingShape._556x45))
            .addSlot(new PartConnection(PartType.GAS_BLOCK, PartCompatability.AK74, false, 0.0, 0.0, 0.529795))
            .addSlot(new PartConnection(PartType.MUZZLE, PartCompatability.MUZZLE556, false, 0.0, 0.0, 0.5281550000000002))
            .setModifier(StatModifier.RECOIL, 1.2F).setModifier(StatModifier.MOA, 5);
    /**
     * Short 5.45x39 barrel in the AK74 group, so it pairs with the same front trunion as
     * AK74_BARREL. Compared with that barrel, the gas block slot becomes an explicit AK74
     * connection, the front sight slot is dropped and RECOIL 1.1 is added.
     */
    public static final GunPart AK105_BARREL = new Barrel("aK-105_barrel", 1.0743594F, 314.0F, 9000, PartType.BARREL, PartCompatability.AK74).setGunShot(Sounds.GUNSHOT).setModifier(StatModifier.SOUND_PRIORITY, 1).setModifier(StatModifier.PSI_TOLERANCE, 62366)
            .addSlot(new PartConnection(PartType.CHAMBER, PartCompatability.ALL, false, 0.0, 0.018695, -1.11511).addCaliber(CasingShape._545x39))
            .addSlot(new PartConnection(PartType.GAS_BLOCK, PartCompatability.AK74, false, 0.0, 0.0, 0.529795))
            .addSlot(new PartConnection(PartType.MUZZLE, PartCompatability.MUZZLE545, false, 0.0, 0.0, 0.5281550000000002))
            .setModifier(StatModifier.RECOIL, 1.1F).setModifier(StatModifier.MOA, 5);
    /**
     * Short 7.62x39 barrel in the AK103 group with a MUZZLE762 muzzle connection. Its RECOIL of
     * 1.3 is the highest of the AK barrels.
     */
    public static final GunPart AK104_BARREL = new Barrel("aK-104_barrel", 1.0743594F, 314.0F, 9000, PartType.BARREL, PartCompatability.AK103).setGunShot(Sounds.GUNSHOT).setModifier(StatModifier.SOUND_PRIORITY, 1).setModifier(StatModifier.PSI_TOLERANCE, 62366)
            .addSlot(new PartConnection(PartType.CHAMBER, PartCompatability.ALL, false, 0.0, 0.018695, -1.11511).addCaliber(CasingShape._762x39))
            .addSlot(new PartConnection(PartType.GAS_BLOCK, PartCompatability.AK74, false, 0.0, 0.0, 0.529795))
            .addSlot(new PartConnection(PartType.MUZZLE, PartCompatability.MUZZLE762, false, 0.0, 0.0, 0.5281550000000002))
            .setModifier(StatModifier.RECOIL, 1.3F).setModifier(StatModifier.MOA, 5);
    /**
     * Long 5.56x45 barrel (length 415) in the AK101 group. Unlike AK74_BARREL, it names the AK74
     * group on its gas block and front sight connections, and it sets RECOIL 1.1.
     */
    public static final GunPart AK101_BARREL = new Barrel("aK-101_barrel", 1.0743594F, 415.0F, 9000, PartType.BARREL, PartCompatability.AK101).setGunShot(Sounds.GUNSHOT).setModifier(StatModifier.SOUND_PRIORITY, 1).setModifier(StatModifier.PSI_TOLERANCE, 62366)
            .addSlot(new PartConnection(PartType.CHAMBER, PartCompatability.ALL, false, 0.0, 0.018695, -1.11511).addCaliber(CasingShape._556x45))
            .addSlot(new PartConnection(PartType.GAS_BLOCK, PartCompatability.AK74, false, 0.0, 0.0, 0.529795))
            .addSlot(new PartConnection(PartType.FRONT_SIGHT, PartCompatability.AK74, false, 0.0, 0.0, 1.12904))
            .addSlot(new PartConnection(PartType.MUZZLE, PartCompatability.MUZZLE556, false, 0.0, 0.0, 1.21436))
            .setModifier(StatModifier.RECOIL, 1.1F).setModifier(StatModifier.MOA, 5);
    /**
     * Long 7.62x39 barrel in the AK103 group. It has the layout of AK101_BARREL with the 7.62x39
     * casing, MUZZLE762 and RECOIL 1.2.
     */
    public static final GunPart AK103_BARREL = new Barrel("aK-103_barrel", 1.0743594F, 415.0F, 9000, PartType.BARREL, PartCompatability.AK103).setGunShot(Sounds.GUNSHOT).setModifier(StatModifier.SOUND_PRIORITY, 1).setModifier(StatModifier.PSI_TOLERANCE, 62366)
            .addSlot(new PartConnection(PartType.CHAMBER, PartCompatability.ALL, false, 0.0, 0.018695, -1.11511).addCaliber(CasingShape._762x39))
            .addSlot(new PartConnection(PartType.GAS_BLOCK, PartCompatability.AK74, false, 0.0, 0.0, 0.529795))
            .addSlot(new PartConnection(PartType.FRONT_SIGHT, PartCompatability.AK74, false, 0.0, 0.0, 1.12904))
            .addSlot(new PartConnection(PartType.MUZZLE, PartCompatability.MUZZLE762, false, 0.0, 0.0, 1.21436))
            .setModifier(StatModifier.RECOIL, 1.2F).setModifier(StatModifier.MOA, 5);
    /**
     * 5.56 front trunion, in the same AK74FRONT group and with the same offsets as
     * AK74_FRONT_TRUNION, so it fits the same receiver connection. The casing is set to 5.56x45
     * and the barrel connection moves to AK101.
     */
    public static final GunPart AK101_FRONT_TRUNION = new GunPart("aK-10x_556_front_trunion", 0.23F, 25000, PartType.UPPERRECIEVER, PartCompatability.AK74FRONT)
            .addSlot(new PartConnection(PartType.STOCK, PartCompatability.AK74_LHG, false, 0.0, 0.0, 0.577089))
            .setCartridgeSpecific(CasingShape._556x45)
            .addSlot(new PartConnection(PartType.REAR_SIGHT, PartCompatability.AK74, false, 0.0, 0.282756, 0.239763))
            .addSlot(new PartConnection(PartType.BARREL, PartCompatability.AK101, true, 0.0, -0.020573, 1.16853));
    /**
     * 7.62 front trunion, built like the 5.56 one with the 7.62x39 casing and the barrel
     * connection in AK103.
     */
    public static final GunPart AK103_FRONT_TRUNION = new GunPart("aK-10x_762_front_trunion", 0.23F, 25000, PartType.UPPERRECIEVER, PartCompatability.AK74FRONT)
            .addSlot(new PartConnection(PartType.STOCK, PartCompatability.AK74_LHG, false, 0.0, 0.0, 0.577089))
            .setCartridgeSpecific(CasingShape._762x39)
            .addSlot(new PartConnection(PartType.REAR_SIGHT, PartCompatability.AK74, false, 0.0, 0.282756, 0.239763))
            .addSlot(new PartConnection(PartType.BARREL, PartCompatability.AK103, true, 0.0, -0.020573, 1.16853));
    public static final GunPart AK101_MAGAZINE = new Magazine("aK-10x_556_magazine_6l29", 0.0680389F, 35500, 30, 0.3F, false, PartCompatability.AK74)
            .addComapat(CasingShape._556x45)
            .setModifier(StatModifier.MAG_OUT, 15F)
            .setModifier(StatModifier.MAG_IN, 15F)
            .setModifier(StatModifier.MAG_FIND, 4F);
    public static final GunPart AK103_MAGAZINE = new Magazine("aK-10x_762_magazine", 0.0680389F, 35500, 30, 0.3F, false, PartCompatability.AK74)
            .addComapat(CasingShape._762x39)
            .setModifier(StatModifier.MAG_OUT, 15F)
            .setModifier(StatModifier.MAG_IN, 15F)
            .setModifier(StatModifier.MAG_FIND, 4F);
    public static final GunPart AK101_BOLT = new GunPart("aK-10x_556_bolt", 0.03F, 10366, PartType.BOLT, PartCompatability.AK74)
            .setFunction(PartFunction.BOLT).setCartridgeSpecific(CasingShape._556x45)
            .setFunction(PartFunction.FIRING_PIN).setFunction(PartFunction.FIRING_PIN_SPRING)
            .setFunction(PartFunction.EXTRACTOR);
    public static final GunPart AK103_BOLT = new GunPart("aK-10x_762_bolt", 0.03F, 10366, PartType.BOLT, PartCompatability.AK74)
            .setFunction(PartFunction.BOLT).setCartridgeSpecific(CasingShape._762x39)
            .setFunction(PartFunction.FIRING_PIN).setFunction(PartFunction.FIRING_PIN_SPRING)
            .setFunction(PartFunction.EXTRACTOR);
    /**
     * Muzzle devices come in one pair per muzzle group: MUZZLE545, MUZZLE762 and MUZZLE556. The
     * flash hider sets RECOIL 0.8, the booster sets CYCLE_PRESSURE 0.8 and FIRE_RATE 1.2, and both
     * set PSI_TOLERANCE 80400. Each barrel's muzzle group picks its pair; AK104_BARREL's
     * MUZZLE762, for example, pairs with the _762 devices. SG550_BARREL's muzzle connection is
     * also MUZZLE556.
     */
    public static final GunPart AK74_FLASH_HIDER = new GunPart("aK-74_syle_flash_hider_545", 0.226796F, 6000, PartType.MUZZLE, PartCompatability.MUZZLE545).setModifier(StatModifier.PSI_TOLERANCE, 80400F).setModifier(StatModifier.RECOIL, 0.8F);
    public static final GunPart AK74_MUZZLE_BOOSTER = new GunPart("aK-74_muzzle_booster_545", 0.226796F, 6000, PartType.MUZZLE, PartCompatability.MUZZLE545).setModifier(StatModifier.PSI_TOLERANCE, 80400F).setModifier(StatModifier.CYCLE_PRESSURE, 0.8F).setModifier(StatModifier.FIRE_RATE, 1.2F);
    public static final GunPart AK74_FLASH_HIDER_762 = new GunPart("aK-74_syle_flash_hider_762", 0.226796F, 6000, PartType.MUZZLE, PartCompatability.MUZZLE762).setModifier(StatModifier.PSI_TOLERANCE, 80400F).setModifier(StatModifier.RECOIL, 0.8F);
    public static final GunPart AK74_MUZZLE_BOOSTER_762 = new GunPart("aK-74_muzzle_booster_762", 0.226796F, 6000, PartType.MUZZLE, PartCompatability.MUZZLE762).setModifier(StatModifier.PSI_TOLERANCE, 80400F).setModifier(StatModifier.CYCLE_PRESSURE, 0.8F).setModifier(StatModifier.FIRE_RATE, 1.2F);
    public static final GunPart AK74_FLASH_HIDER_556 = new GunPart("aK-74_syle_flash_hider_556", 0.226796F, 6000, PartType.MUZZLE, PartCompatability.MUZZLE556).setModifier(StatModifier.PSI_TOLERANCE, 80400F).setModifier(StatModifier.RECOIL, 0.8F);
    public static final GunPart AK74_MUZZLE_BOOSTER_556 = new GunPart("aK-74_muzzle_booster_556", 0.226796F, 6000, PartType.MUZZLE, PartCompatability.MUZZLE556).setModifier(StatModifier.PSI_TOLERANCE, 80400F).setModifier(StatModifier.CYCLE_PRESSURE, 0.8F).setModifier(StatModifier.FIRE_RATE, 1.2F);

    //SG-550
    public static final GunPart SG550 = new Reciever("sg_550", 0.226796F, 6000, new Vec3dML(0, 0, 1.5), PartCompatability.SG_550)
            .addSlot(PartType.UPPERRECIEVER, true)
            .addSlot(PartType.MAGAZINE, false, 0, 0.0, -1.16139)
            .addSlot(PartType.GRIP, false, 0, 0.013289, -2.0056)
            .addSlot(new PartConnection(PartType.STOCK, PartCompatability.SG_550_LHANDGUARD, false, 0.0, 0.420242, 0.0))
            .addSlot(new PartConnection(PartType.TRIGGER, PartCompatability.SG_550, true, 0.0, 0.240415, -1.67058))
            .setModifier(StatModifier.RECOIL, 0.9F).setModifier(StatModifier.FIRE_RATE, 700)
            .setModifier(StatModifier.LOAD_SINGLE, 20)
            .setModifier(StatModifier.PSI_TOLERANCE, 62366)
            .setFunction(PartFunction.STAMPABLE);
    /**
     * SG-550 barrel: length 528 and weight 0.074359424, well below the AK barrels' 1.0743594. The
     * gas block slot sits at z 0.917275. The muzzle connection sits at 1.65884 in MUZZLE556, so
     * the 5.56 AK muzzle devices pair with it as well.
     */
    public static final GunPart SG550_BARREL = new Barrel("sg_550_barrel", 0.074359424F, 528.0F, 4000, PartType.BARREL, PartCompatability.SG_550).setGunShot(Sounds.GUNSHOT).setModifier(StatModifier.SOUND_PRIORITY, 1).setModifier(StatModifier.PSI_TOLERANCE, 62366)
            .addSlot(new PartConnection(PartType.CHAMBER, PartCompatability.ALL, false, 0.0, 0.018695, -1.11511).addCaliber(CasingShape._556x45))
            .addSlot(PartType.GAS_BLOCK, true, 0, 0.14055, 0.917275)
            .addSlot(new PartConnection(PartType.MUZZLE, PartCompatability.MUZZLE556, false, 0, 0.018312, 1.65884))
            .setModifier(StatModifier.MOA, 5);
    public static final GunPart SG550_GAS_TUBE = new GunPart("sg_550_gas_tube", 0.03F, 62366, PartType.GAS_TUBE, PartCompatability.SG_550).setFunction(PartFunction.GAS_TUBE);
    public static final GunPart SG550_RECOIL_SPRING = new GunPart("sg_550_recoil_spring", 0.03F, 62366, PartType.RECOIL_SPRING, PartCompatability.SG_550_REC_SPRING).setFunction(PartFunction.RECOIL_SPRING).setFunction(PartFunction.SPRING);
    /**
     * Upper receiver, which on this rifle carries most of the connections: the upper handguard
     * (SG_550_UHANDGUARD), the stock attachment (STOCK in SG_550), a vital bolt carrier connection
     * and the barrel slot. The SG550 receiver reaches the upper through an UPPERRECIEVER slot that
     * is added without offsets.
     */
    public static final GunPart SG550_UPPER = (GunPart) new GunPart("sg_550_upper_reciever", 0.03F, 62366, PartType.UPPERRECIEVER, PartCompatability.SG_550)
            .setFunction(PartFunction.STAMPABLE)
            .addSlot(new PartConnection(PartType.STOCK, PartCompatability.SG_550_UHANDGUARD, false, 0.0, 0.634427, 0.0))
            .addSlot(new PartConnection(PartType.STOCK, PartCompatability.SG_550, false, 0.0, 0.511307, -2.14749))
            .addSlot(new PartConnection(PartType.BOLTCARRIER, PartCompatability.SG_550, true, 0.0, 0.56405, -1.08803))
            .addSlot(PartType.BARREL, true, 0.0, 0.484676, 0.569894);
    /**
     * SG-553 upper: the SG-550 upper plus a PICRAIL connection in the PIC group. That connection
     * is the group of _30MM_MOUNT, which in turn holds the LPVO. Both uppers share the SG_550
     * group and UPPERRECIEVER type.
     */
    public static final GunPart SG553_UPPER = (GunPart) new GunPart("sg_553_upper_reciever", 0.03F, 62366, PartType.UPPERRECIEVER, PartCompatability.SG_550)
            .setFunction(PartFunction.STAMPABLE)
            .addSlot(new PartConnection(PartType.PICRAIL, PartCompatability.PIC, false, 0.0, 0.738891, -1.30878))
            .addSlot(new PartConnection(PartType.STOCK, PartCompatability.SG_550_UHANDGUARD, false, 0.0, 0.634427, 0.0))
            .addSlot(new PartConnection(PartType.STOCK, PartCompatability.SG_550, false, 0.0, 0.511307, -2.14749))
            .addSlot(new PartConnection(PartType.BOLTCARRIER, PartCompatability.SG_550, true, 0.0, 0.56405, -1.08803))
            .addSlot(PartType.BARREL, true, 0.0, 0.484676, 0.569894);
    public static final GunPart SG550_UPPER_HANDGUARD = new GunPart("sg_550_upper_handguard", 0.03F, 62366, PartType.STOCK, PartCompatability.SG_550_UHANDGUARD).setFunction(PartFunction.STAMPABLE);
    public static final GunPart SG550_LOWER_HANDGUARD = new GunPart("sg_550_lower_handguard", 0.03F, 62366, PartType.STOCK, PartCompatability.SG_550_LHANDGUARD).setFunction(PartFunction.STAMPABLE);
    public static final GunPart SG550_TRIGGER = new FireControlGroup("sg_550_trigger", 0.03F, 12400, PartType.TRIGGER, PartCompatability.SG_550)
            .addFireMode(FireMode.SEMI).addFireMode(FireMode.FULL)
            .setFunction(PartFunction.TRIGGER)
            .setFunction(PartFunction.DOUBLE_ACTION).setFunction(PartFunction.STAMPABLE);
    /**
     * Folding stock chain. This attachment fills the upper's STOCK/SG_550 connection and offers
     * STOCK/SG_550_FOLDER, the group of SG550_FOLDING_STOCK. The folding stock's
     * GRIP/SG_550_FOLDER connection is the group of the rubber buttpad, which is typed GRIP like
     * SG550_GRIP but sits in the folder group.
     */
    public static final GunPart SG550_STOCK_ATTACHMENT = new GunPart("sg_550_folding_stock_attachment", 0.03F, 62366, PartType.STOCK, PartCompatability.SG_550)
            .addSlot(new PartConnection(PartType.STOCK, PartCompatability.SG_550_FOLDER, false, 0.0, -0.113016, -0.798814));
    public static final GunPart SG550_FOLDING_STOCK = new GunPart("sg_550_folding_stock", 0.03F, 62366, PartType.STOCK, PartCompatability.SG_550_FOLDER)
            .addSlot(new PartConnection(PartType.GRIP, PartCompatability.SG_550_FOLDER, false, 0.0, -0.177229, -0.837343))
            .setModifier(StatModifier.RECOIL, 0.3F);
    public static final GunPart SG550_RBP = new GunPart("sg_550_rubber_buttpad", 0.03F, 62366, PartType.GRIP, PartCompatability.SG_550_FOLDER).setModifier(StatModifier.RECOIL, 0.95F);
    public static final GunPart SG550_GRIP = new GunPart("sg_550_pistol_grip", 0.03F, 62366, PartType.GRIP, PartCompatability.SG_550).setModifier(StatModifier.RECOIL, 0.95F);
    /**
     * Bolt carrier that also sets BOLT, FIRING_PIN, FIRING_PIN_SPRING and EXTRACTOR, so this rifle
     * has no separate BOLT part. Its DUSTCOVER connection in SG_550 pairs with
     * SG550_CHARGING_HANDLE, which supplies CHARGING_HANDLE and MANUAL_CYCLE_TIME 20.
     */
    public static final GunPart SG550_BCG = new GunPart("sg_550_bolt_carrier", 0.03F, 62366, PartType.BOLTCARRIER, PartCompatability.SG_550)
            .addSlot(new PartConnection(PartType.DUSTCOVER, PartCompatability.SG_550, false))
            .setFunction(PartFunction.BOLT).setFunction(PartFunction.FIRING_PIN)
            .setFunction(PartFunction.FIRING_PIN_SPRING).setFunction(PartFunction.EXTRACTOR)
            .setFunction(PartFunction.CYCLE_COCKS).setModifier(StatModifier.CYCLE_PRESSURE, 24000F)
            .setFunction(PartFunction.BOLT_CARRIER);
    public static final GunPart SG550_CHARGING_HANDLE = new GunPart("sg_550_charging_handle", 0.03F, 62366, PartType.DUSTCOVER, PartCompatability.SG_550).setFunction(PartFunction.CHARGING_HANDLE).setModifier(StatModifier.MANUAL_CYCLE_TIME, 20);
    /**
     * Gas block with a GAS_TUBE slot and a RECOIL_SPRING connection at the same offset (0,
     * 0.022192, -1.07632). The spring connection's SG_550_REC_SPRING group is the group of
     * SG550_RECOIL_SPRING.
     */
    public static final GunPart SG550_GAS_BLOCK = new GunPart("sg_550_gas_block", 0.03F, 62366, PartType.GAS_BLOCK, PartCompatability.SG_550)
            .addSlot(PartType.GAS_TUBE, true, 0.0, 0.022192, -1.07632)
            .addSlot(new PartConnection(PartType.RECOIL_SPRING, PartCompatability.SG_550_REC_SPRING, false, 0.0, 0.022192, -1.07632));
    /**
     * SG-550 magazine holding 20. The fifth argument is 0.2 against the AK magazines' 0.3, and the
     * magazine sets HOLD_OPEN, which none of the AK magazines do.
     */
    public static final GunPart SG550_MAGAZINE = new Magazine("sg_550_magazine", 0.0680389F, 35500, 20, 0.2F, false, PartCompatability.SG_550)
            .addComapat(CasingShape._556x45)
            .setFunction(PartFunction.HOLD_OPEN)
            .setModifier(StatModifier.MAG_OUT, 15F)
            .setModifier(StatModifier.MAG_IN, 15F)
            .setModifier(StatModifier.MAG_FIND, 4F);

    //SR-1
    public static final GunPart SR1 = new Reciever("sr1-mp", 0.226796F, 6000, new Vec3dML(0, 0, 0), PartCompatability.SR1)
            .addSlot(PartType.BARREL, true, 0, 0.0, 0.0)
            .addSlot(PartType.BOLTCARRIER, true)
            .addSlot(PartType.MAGAZINE, false)
            .addSlot(PartType.STOCK, false)
            .addSlot(PartType.HAMMER, true, 0.0, 0.271268, -0.583045)
            .addSlot(new PartConnection(PartType.TRIGGER, PartCompatability.SR1, 0.0, 0.216236, -0.133382))
            .setModifier(StatModifier.RECOIL, 0.9F).setModifier(StatModifier.FIRE_RATE, 700)
            .setFunction(PartFunction.STAMPABLE)
            .setModifier(StatModifier.LOAD_SINGLE, 15F)
            .setModifier(StatModifier.PSI_TOLERANCE, 35500);
    /**
     * SR-1 barrel: length 93.5 and a chamber for 9x21 Gyurza. Its UPPERRECIEVER slot is where
     * SR1_LOCKING_LUG goes, so the lug hangs off the barrel, and its MUZZLE9MM connection is the
     * group of GLOCKSUPPRESOR. It uses SKS_GUNSHOT and PSI_TOLERANCE 30000, below the receiver's
     * 35500.
     */
    public static final GunPart SR1_BARREL = new Barrel("sr1_barrel", 0.074359424F, 93.5F, 4000, PartType.BARREL, PartCompatability.SR1).setGunShot(Sounds.SKS_GUNSHOT).setModifier(StatModifier.SOUND_PRIORITY, 1).setModifier(StatModifier.PSI_TOLERANCE, 30000)
            .addSlot(new PartConnection(PartType.CHAMBER, PartCompatability.ALL, false, 0.0, 0.41, -0.09).addCaliber(CasingShape._9x21_GYURZA))
            .addSlot(PartType.UPPERRECIEVER, true, 0, 0.331223, -0.123636)
            .addSlot(new PartConnection(PartType.MUZZLE, PartCompatability.MUZZLE9MM, false, 0, 0.403915, 0.745052))
            .setModifier(StatModifier.MOA, 5);
    /**
     * Slide that acts as bolt carrier, bolt, charging handle and gas tube. Its RECOIL_SPRING
     * connection is in the MAKAROV group, the group of MAKAROV_RECOIL_SPRING, and no SR-1 recoil
     * spring is defined. Its BOLT connection in SR1 pairs with SR1_EXTRACTOR, which is typed BOLT.
     * The -0.1F literals are floats and widen to about -0.10000000149 as doubles.
     */
    public static final GunPart SR1_SLIDE = new GunPart("sr1_slide", 0.20F, 9150, PartType.BOLTCARRIER, PartCompatability.SR1)
            .addSlot(new PartConnection(PartType.RECOIL_SPRING, PartCompatability.MAKAROV, false, 0.0, 0.0, -0.1F))
            .addSlot(new PartConnection(PartType.BOLT, PartCompatability.SR1, false, 0, 0, -0.1F)).addSlot(PartType.FIRINGPIN, true, 0.0, 0.0, 0.0)
            .setModifier(StatModifier.PSI_TOLERANCE, 35500)
            .setFunction(PartFunction.GAS_TUBE)
            .setModifier(StatModifier.FIRE_RATE, 1)
            .setFunction(PartFunction.CHARGING_HANDLE)
            .setFunction(PartFunction.BOLT)
            .setFunction(PartFunction.CYCLE_COCKS)
            .setFunction(PartFunction.BOLT_CARRIER)
            .setModifier(StatModifier.MANUAL_CYCLE_TIME, 8);
    public static final GunPart SR1_HAMMER = new GunPart("sr1_hammer", 0.03F, 35500, PartType.HAMMER, PartCompatability.SR1).setFunction(PartFunction.STAMPABLE);
    public static final GunPart SR1_FIRING_PIN = new GunPart("sr1_firing_pin", 0.03F, 35500, PartType.FIRINGPIN, PartCompatability.SR1).setFunction(PartFunction.STAMPABLE).setFunction(PartFunction.FIRING_PIN).setFunction(PartFunction.FIRING_PIN_SPRING);
    public static final GunPart SR1_TAKEDOWN_LEVER = new GunPart("sr1_takedown_lever", 0.03F, 35500, PartType.STOCK, PartCompatability.SR1).setFunction(PartFunction.STAMPABLE);
    public static final GunPart SR1_LOCKING_LUG = new GunPart("sr1_locking_lug", 0.03F, 35500, PartType.UPPERRECIEVER, PartCompatability.SR1).setFunction(PartFunction.STAMPABLE);
    public static final GunPart SR1_EXTRACTOR = new GunPart("sr1_extractor", 0.03F, 35500, PartType.BOLT, PartCompatability.SR1).setFunction(PartFunction.STAMPABLE).setFunction(PartFunction.EXTRACTOR);
    /**
     * Trigger with SEMI only, and the lowest weight of the SR-1 parts at 0.01.
     */
    public static final GunPart SR1_TRIGGER = new FireControlGroup("sr1_trigger", 0.01F, 35500, PartType.TRIGGER, PartCompatability.SR1)
            .addFireMode(FireMode.SEMI).setFunction(PartFunction.TRIGGER)
            .setFunction(PartFunction.DOUBLE_ACTION).setFunction(PartFunction.STAMPABLE);
    /**
     * 18-round 9x21 Gyurza magazine with HOLD_OPEN; its MAG_FIND, MAG_OUT and MAG_IN values equal
     * the AK and SG-550 ones.
     */
    public static final GunPart SR1_MAGAZINE = new Magazine("sr1_magazine", 0.0680389F, 35500, 18, 0.2F, false, PartCompatability.SR1)
            .addComapat(CasingShape._9x21_GYURZA)
            .setFunction(PartFunction.HOLD_OPEN)
            .setModifier(StatModifier.MAG_FIND, 4F)
            .setModifier(StatModifier.MAG_OUT, 15F)
            .setModifier(StatModifier.MAG_IN, 15);

    //makarov

    public static final GunPart MAKAROV = new Reciever("makarov", 0.226796F, 5000, Vec3dML.ZERO, PartCompatability.MAKAROV)
            .addSlot(PartType.BARREL, true, 0, 0.0, 0.0)
            .addSlot(PartType.BOLTCARRIER, true)
            .addSlot(PartType.MAGAZINE, false)
            .addSlot(PartType.STOCK, false)
            .addSlot(PartType.HAMMER, true, 0.0, 0.292252, -0.533068)
            .addSlot(new PartConnection(PartType.TRIGGER, PartCompatability.MAKAROV, 0, 0, 0))
            .setModifier(StatModifier.RECOIL, 0.8F).setModifier(StatModifier.FIRE_RATE, 700)
            .setFunction(PartFunction.FIRING_PIN_SPRING)
            .setFunction(PartFunction.STAMPABLE)
            .setModifier(StatModifier.LOAD_SINGLE, 15F)
            .setModifier(StatModifier.PSI_TOLERANCE, 23500);
    /**
     * Plain Makarov barrel whose only slot is the chamber, so it offers no muzzle mount. Its
     * chamber's vital flag is false here but true on the threaded barrel.
     */
    public static final GunPart MAKAROV_BARREL = new Barrel("makarov_barrel", 0.074359424F, 93.5F, 4000, PartType.BARREL, PartCompatability.MAKAROV).setGunShot(Sounds.SKS_GUNSHOT).setModifier(StatModifier.SOUND_PRIORITY, 1).setModifier(StatModifier.PSI_TOLERANCE, 30000)
            .addSlot(new PartConnection(PartType.CHAMBER, PartCompatability.ALL, false, 0, 0.403966, 0.03).addCaliber(CasingShape._9x18_MAKAROV))
            .setModifier(StatModifier.MOA, 5);
    /**
     * Threaded barrel, 10 longer (103.5 against 93.5). It adds a MUZZLE9MM connection at z
     * 0.645052, and that group is what lets GLOCKSUPPRESOR pair with a Makarov.
     */
    public static final GunPart MAKAROV_BARREL_THREADED = new Barrel("makarov_barrel_threaded", 0.074359424F, 103.5F, 4000, PartType.BARREL, PartCompatability.MAKAROV).setGunShot(Sounds.SKS_GUNSHOT).setModifier(StatModifier.SOUND_PRIORITY, 1).setModifier(StatModifier.PSI_TOLERANCE, 30000)
            .addSlot(new PartConnection(PartType.CHAMBER, PartCompatability.ALL, true, 0, 0.403966, 0.03).addCaliber(CasingShape._9x18_MAKAROV))
            .addSlot(new PartConnection(PartType.MUZZLE, PartCompatability.MUZZLE9MM, false, 0, 0.403915, 0.645052))
            .setModifier(StatModifier.MOA, 5);
    public static final GunPart MAKAROV_GRIPS = new GunPart("makarov_grip", 0.01F, 1000, PartType.STOCK, PartCompatability.MAKAROV).setModifier(StatModifier.RECOIL, 0.8F).setFunction(PartFunction.STAMPABLE);
    /**
     * Recoil spring in the MAKAROV group with RECOIL 0.75. The SR-1 slide's RECOIL_SPRING
     * connection also names the MAKAROV group.
     */
    public static final GunPart MAKAROV_RECOIL_SPRING = new GunPart("makarov_recoil_spring", 0.01F, 1000, PartType.RECOIL_SPRING, PartCompatability.MAKAROV).setModifier(StatModifier.RECOIL, 0.75F).setFunction(PartFunction.RECOIL_SPRING).setFunction(PartFunction.SPRING);
    /**
     * Slide that, like the SR-1 slide, sets CHARGING_HANDLE, BOLT_CARRIER, BOLT, CYCLE_COCKS and
     * GAS_TUBE, with MANUAL_CYCLE_TIME 8 and FIRE_RATE 1. Its FIRINGPIN slot holds
     * MAKAROV_FIRING_PIN.
     */
    public static final GunPart MAKAROV_SLIDE = new GunPart("makarov_slide", 0.20F, 9150, PartType.BOLTCARRIER, PartCompatability.MAKAROV).addSlot(PartType.RECOIL_SPRING, 0, 0, 0).addSlot(PartType.FIRINGPIN, true, 0.0, 0.0, 0.0)
            .setModifier(StatModifier.PSI_TOLERANCE, 23500)
            .setFunction(PartFunction.GAS_TUBE)
            .setModifier(StatModifier.FIRE_RATE, 1)
            .setFunction(PartFunction.CHARGING_HANDLE).setFunction(PartFunction.BOLT_CARRIER).setFunction(PartFunction.BOLT).setFunction(PartFunction.CYCLE_COCKS)
            .setModifier(StatModifier.MANUAL_CYCLE_TIME, 8);
    public static final GunPart MAKAROV_HAMMER = new GunPart("makarov_hammer", 0.03F, 14000, PartType.HAMMER, PartCompatability.MAKAROV).setFunction(PartFunction.STAMPABLE);
    public static final GunPart MAKAROV_FIRING_PIN = new GunPart("makarov_firing_pin", 0.03F, 14000, PartType.FIRINGPIN, PartCompatability.MAKAROV).setFunction(PartFunction.STAMPABLE).setFunction(PartFunction.FIRING_PIN);
    public static final GunPart MAKAROV_TRIGGER = new FireControlGroup("makarov_trigger", 0.01F, 14000, PartType.TRIGGER, PartCompatability.MAKAROV)
            .addFireMode(FireMode.SEMI).setFunction(PartFunction.TRIGGER)
            .setFunction(PartFunction.DOUBLE_ACTION).setFunction(PartFunction.STAMPABLE);
    /**
     * 8-round 9x18 Makarov magazine. Its 'dura' of 8000 is below the 35500 of the other detachable
     * magazines.
     */
    public static final GunPart MAKAROV_MAGAZINE = new Magazine("makarov_magazine", 0.0680389F, 8000, 8, 0.2F, false, PartCompatability.MAKAROV)
            .addComapat(CasingShape._9x18_MAKAROV)
            .setFunction(PartFunction.HOLD_OPEN)
            .setModifier(StatModifier.MAG_OUT, 15F)
            .setModifier(StatModifier.MAG_IN, 15F)
            .setModifier(StatModifier.MAG_FIND, 4F);
    //makarov end

    //glock
    public static final GunPart GLOCKSUPPRESOR = new GunPart("glock_suppresor", 0.226796F, 1000, PartType.MUZZLE, PartCompatability.MUZZLE9MM)
            .setModifier(StatModifier.SOUND_PRIORITY, 3)
            .setModifier(StatModifier.PSI_TOLERANCE, 40400F).setGunShot(Sounds.SKS_GUNSHOT_SUPRESSED);
    //glocks end

    //mosin
    public static final GunPart MOSIN_ACTION = new Reciever("mosin_nagant_91/30", 1.0F, 10000, new Vec3dML(0, 0, 1.5), PartCompatability.MOSIN_NAGANT)
            .addSlot(PartType.BARREL, true, 0.0, 0.707775, 1.7953)
            .addSlot(PartType.MAGAZINE, false).addSlot(PartType.STOCK, false)
            .addSlot(PartType.BOLTCARRIER, true, 0.0, 0.696286, -1.8819)
            .addSlot(PartType.TRIGGER, true).setGunShot(Sounds.SKS_GUNSHOT)
            .setModifier(StatModifier.PSI_TOLERANCE, 76000)
            .setModifier(StatModifier.RECOIL, 1.4F)
            .setModifier(StatModifier.FIRE_RATE, 700)
            .setModifier(StatModifier.LOAD_SINGLE, 25F)
            .setModifier(StatModifier.SOUND_PRIORITY, 1)
            .setModifier(StatModifier.CYCLE_PRESSURE, -1)
            .setModifier(StatModifier.PSI_TOLERANCE, 76000);
    /**
     * Mosin barrel: length 740, weight 0.8, and a vital chamber connection in ALL for 7.62x54R.
     * The sights attach to the barrel, not the action. The gunshot sound and SOUND_PRIORITY are
     * set on MOSIN_ACTION instead.
     */
    public static final GunPart MOSIN_BARREL = new Barrel("mosin_barrel", 0.80F, 740.0F, 1000, PartType.BARREL, PartCompatability.MOSIN_NAGANT)
            .addSlot(new PartConnection(PartType.CHAMBER, PartCompatability.ALL, true, 0, 0, -2.25123).addCaliber(CasingShape._762x54R))
            .addSlot(PartType.REAR_SIGHT, false, 0.0, 0.157663, -1.85625)
            .setModifier(StatModifier.MOA, 5)
            .setModifier(StatModifier.PSI_TOLERANCE, 76000)
            .addSlot(PartType.FRONT_SIGHT, false, 0, 0.132513, 1.88663);
    /**
     * Stock chain: MOSIN_STOCK fills the action's STOCK slot and has a DUSTCOVER slot for
     * MOSIN_STOCK_TOP, which is typed DUSTCOVER. The stock top's GRIP slot holds
     * MOSIN_BARREL_BANDS. The rifle's RECOIL of 0.25 sits on the stock.
     */
    public static final GunPart MOSIN_STOCK = new GunPart("mosin_stock", 0.60F, 1000, PartType.STOCK, PartCompatability.MOSIN_NAGANT)
            .addSlot(PartType.DUSTCOVER, false)
            .setModifier(StatModifier.RECOIL, 0.25F);
    public static final GunPart MOSIN_STOCK_TOP = new GunPart("mosin_stock_1", 0.60F, 1000, PartType.DUSTCOVER, PartCompatability.MOSIN_NAGANT)
            .addSlot(PartType.GRIP, false);
    /**
     * Bolt carrier with three vital slots. They hold MOSIN_BOLT (BOLT), MOSIN_BOLT_COMP (typed
     * HAMMER) and MOSIN_BOLT_HANDLE (typed UPPERRECIEVER). The bolt component holds
     * MOSIN_FIRING_PIN in turn. The handle supplies CHARGING_HANDLE and MANUAL_CYCLE_TIME 15, and
     * no Mosin part sets CYCLE_COCKS.
     */
    public static final GunPart MOSIN_BOLT_CARRIER = new GunPart("mosin_bolt_carrier", 0.30F, 1000, PartType.BOLTCARRIER, PartCompatability.MOSIN_NAGANT).addSlot(PartType.BOLT, true).addSlot(PartType.HAMMER, true).setFunction(PartFunction.BOLT_CARRIER).setModifier(StatModifier.PSI_TOLERANCE, 76000).addSlot(PartType.UPPERRECIEVER, true);
    public static final GunPart MOSIN_BOLT_COMP = new GunPart("mosin_bolt_component", 0.02F, 1000, PartType.HAMMER, PartCompatability.MOSIN_NAGANT).addSlot(PartType.FIRINGPIN, true);
    public static final GunPart MOSIN_BOLT_HANDLE = new GunPart("mosin_bolt_handle", 0.02F, 1000, PartType.UPPERRECIEVER, PartCompatability.MOSIN_NAGANT).setFunction(PartFunction.CHARGING_HANDLE).setModifier(StatModifier.MANUAL_CYCLE_TIME, 15);
    public static final GunPart MOSIN_BARREL_BANDS = new GunPart("mosin_barrel_bands", 0.010F, 5000, PartType.GRIP, PartCompatability.MOSIN_NAGANT);
    public static final GunPart MOSIN_BOLT = new GunPart("mosin_bolt", 0.02F, 1000, PartType.BOLT, PartCompatability.MOSIN_NAGANT).setModifier(StatModifier.PSI_TOLERANCE, 76000).setFunction(PartFunction.BOLT);
    public static final GunPart MOSIN_FIRING_PIN = new GunPart("mosin_firing_pin", 0.02F, 1000, PartType.FIRINGPIN, PartCompatability.MOSIN_NAGANT).setFunction(PartFunction.FIRING_PIN).setFunction(PartFunction.FIRING_PIN_SPRING).setModifier(StatModifier.PSI_TOLERANCE, 76000);
    public static final GunPart MOSIN_FRONT_SIGHT = new GunPart("mosin_front_sight", 0.020F, 5000, PartType.FRONT_SIGHT, PartCompatability.MOSIN_NAGANT);
    public static final GunPart MOSIN_REAR_SIGHT = new GunPart("mosin_rear_leaf_sight", 0.020F, 5000, PartType.REAR_SIGHT, PartCompatability.MOSIN_NAGANT);
    /**
     * Five-round magazine built with 5 and true for the next two arguments, where the other
     * built-in magazines pass 0.3 or 0.2 and false. setFixed is called before the casing is added.
     */
    public static final GunPart MOSIN_MAGAZINE = new Magazine("mosin_magazine", 0.12F, 5000, 5, 5, true, PartCompatability.MOSIN_NAGANT).setFixed().addComapat(CasingShape._762x54R);
    public static final GunPart MOSIN_TRIGGER = new FireControlGroup("mosin_trigger", 0.02F, 5000, PartType.TRIGGER, PartCompatability.MOSIN_NAGANT).addFireMode(FireMode.SEMI).setFunction(PartFunction.TRIGGER);
    //mosin end

    //primitive rifle
    public static final GunPart RIFLE_SHORT = new Reciever("rifle_stock_short", 0.278F, 5300, new Vec3dML(0, 0, 1.5), PartCompatability.PRIMITIVE)
            .addSlot(new PartConnection(PartType.UPPERRECIEVER, PartCompatability.PRIMITIVE, true, 0.0, 0.561844, -1.54337))
            .addSlot(new PartConnection(PartType.BARREL, PartCompatability.PRIMITIVE, true, 0.0, 0.674252, -0.596949))
            .addSlot(new PartConnection(PartType.STOCK, PartCompatability.PRIMITIVE_TRIGGER_GUARD, false, 0.0, 0.420871, -1.75649))
            .addSlot(new PartConnection(PartType.TRIGGER, PartCompatability.PRIMITIVE, true, 0.0, 0.41753, -1.78643))
            .setGunShot(Sounds.SKS_GUNSHOT)
            .setModifier(StatModifier.SOUND_PRIORITY, 1)
            .setModifier(StatModifier.RECOIL, 1.36F)
            .setModifier(StatModifier.FIRE_RATE, 200).setFunction(PartFunction.PRIMITIVE)
            .setModifier(StatModifier.PSI_TOLERANCE, 50000).setFunction(PartFunction.FIRING_PIN_SPRING);

    /**
     * The primitive barrels share the PRIMITIVE group, and each has one chamber connection built
     * without offsets, so the casing alone sets what each fires. The .45 paper barrels use
     * LOAD_SINGLE, which grows with length: 40 at 150, 60 at 300 and 80 at 470.
     */
    public static final GunPart BARREL45150 = new Barrel("barrel_45cal_150mm", 0.378F, 150, 5300, PartType.BARREL, PartCompatability.PRIMITIVE).addSlot(new PartConnection(PartType.CHAMBER, PartCompatability.ALL, false).addCaliber(CasingShape._45_PAPER)).setFunction(PartFunction.PRIMITIVE).setModifier(StatModifier.LOAD_SINGLE, 40).setModifier(StatModifier.PSI_TOLERANCE, 1600).setModifier(StatModifier.MOA, 25);
    public static final GunPart BARREL45300 = new Barrel("barrel_45cal_300mm", 0.678F, 300, 5300, PartType.BARREL, PartCompatability.PRIMITIVE).addSlot(new PartConnection(PartType.CHAMBER, PartCompatability.ALL, false).addCaliber(CasingShape._45_PAPER)).setModifier(StatModifier.LOAD_SINGLE, 60).setFunction(PartFunction.PRIMITIVE).setModifier(StatModifier.PSI_TOLERANCE, 1600).setModifier(StatModifier.MOA, 20);
    public static final GunPart BARREL45470 = new Barrel("barrel_45cal_470mm", 0.878F, 470, 5300, PartType.BARREL, PartCompatability.PRIMITIVE).addSlot(new PartConnection(PartType.CHAMBER, PartCompatability.ALL, false).addCaliber(CasingShape._45_PAPER)).setModifier(StatModifier.LOAD_SINGLE, 80).setFunction(PartFunction.PRIMITIVE).setModifier(StatModifier.PSI_TOLERANCE, 1600).setModifier(StatModifier.MOA, 20);
    /**
     * Blunderbuss barrels set MAG_IN and MAG_OUT instead of LOAD_SINGLE, and their MOA rises as
     * the barrel shortens: 70 at 470, 90 at 300 and 120 at 150. Every primitive barrel uses
     * PSI_TOLERANCE 1600.
     */
    public static final GunPart BARREL12470 = new Barrel("barrel_blunder_buss_470mm", 0.878F, 470, 5300, PartType.BARREL, PartCompatability.PRIMITIVE).addSlot(new PartConnection(PartType.CHAMBER, PartCompatability.ALL, false).addCaliber(CasingShape._BLUNDER_BUSS)).setModifier(StatModifier.MAG_IN, 250).setModifier(StatModifier.PSI_TOLERANCE, 1600).setModifier(StatModifier.MAG_OUT, 250).setFunction(PartFunction.PRIMITIVE).setModifier(StatModifier.MOA, 70);
    public static final GunPart BARREL12300 = new Barrel("barrel_blunder_buss_300mm", 0.878F, 300, 5300, PartType.BARREL, PartCompatability.PRIMITIVE).addSlot(new PartConnection(PartType.CHAMBER, PartCompatability.ALL, false).addCaliber(CasingShape._BLUNDER_BUSS)).setModifier(StatModifier.MAG_IN, 200).setModifier(StatModifier.PSI_TOLERANCE, 1600).setModifier(StatModifier.MAG_OUT, 200).setFunction(PartFunction.PRIMITIVE).setModifier(StatModifier.MOA, 90);
    public static final GunPart BARREL12150 = new Barrel("barrel_blunder_buss_150mm", 0.878F, 150, 5300, PartType.BARREL, PartCompatability.PRIMITIVE).addSlot(new PartConnection(PartType.CHAMBER, PartCompatability.ALL, false).addCaliber(CasingShape._BLUNDER_BUSS)).setModifier(StatModifier.MAG_IN, 150).setModifier(StatModifier.MAG_OUT, 150).setModifier(StatModifier.PSI_TOLERANCE, 1600).setFunction(PartFunction.PRIMITIVE).setModifier(StatModifier.MOA, 120);
    /**
     * 12 gauge brass barrel with the same length, MAG_IN and MAG_OUT (250 each) and MOA 70 as the
     * 470 blunderbuss barrel.
     */
    public static final GunPart BARREL12G = new Barrel("barrel_12_gauge_470mm", 0.878F, 470, 5300, PartType.BARREL, PartCompatability.PRIMITIVE).addSlot(new PartConnection(PartType.CHAMBER, PartCompatability.ALL, false).addCaliber(CasingShape._12_gauge_brass)).setModifier(StatModifier.MAG_IN, 250).setModifier(StatModifier.MAG_OUT, 250).setFunction(PartFunction.PRIMITIVE).setModifier(StatModifier.PSI_TOLERANCE, 1600).setModifier(StatModifier.MOA, 70);
    /**
     * The .50 paper barrels follow the blunderbuss timings by length (150, 200 and 250) but with
     * much tighter MOA: 12, 10 and 8 from shortest to longest.
     */
    public static final GunPart BARREL50150 = new Barrel("barrel_50cal_150mm", 0.328F, 150, 5300, PartType.BARREL, PartCompatability.PRIMITIVE).addSlot(new PartConnection(PartType.CHAMBER, PartCompatability.ALL, false).addCaliber(CasingShape._50_PAPER)).setModifier(StatModifier.MAG_IN, 150).setModifier(StatModifier.MAG_OUT, 150).setFunction(PartFunction.PRIMITIVE).setModifier(StatModifier.PSI_TOLERANCE, 1600).setModifier(StatModifier.MOA, 12);
    public static final GunPart BARREL50300 = new Barrel("barrel_50cal_300mm", 0.628F, 300, 5300, PartType.BARREL, PartCompatability.PRIMITIVE).addSlot(new PartConnection(PartType.CHAMBER, PartCompatability.ALL, false).addCaliber(CasingShape._50_PAPER)).setModifier(StatModifier.MAG_IN, 200).setModifier(StatModifier.MAG_OUT, 200).setModifier(StatModifier.PSI_TOLERANCE, 1600).setFunction(PartFunction.PRIMITIVE).setModifier(StatModifier.MOA, 10);
    public static final GunPart BARREL50470 = new Barrel("barrel_50cal_470mm", 0.828F, 470, 5300, PartType.BARREL, PartCompatability.PRIMITIVE).addSlot(new PartConnection(PartType.CHAMBER, PartCompatability.ALL, false).addCaliber(CasingShape._50_PAPER)).setModifier(StatModifier.MAG_IN, 250).setModifier(StatModifier.MAG_OUT, 250).setFunction(PartFunction.PRIMITIVE).setModifier(StatModifier.PSI_TOLERANCE, 1600).setModifier(StatModifier.MOA, 8);
    /**
     * Lock mechanism for RIFLE_SHORT's vital UPPERRECIEVER/PRIMITIVE connection, carrying the
     * flintlock pieces through three vital connections. The HAMMER slot holds HAMMER, which holds
     * FLINT. DUSTCOVER holds the frizzen and UPPERRECIEVER holds the flash pan, both in
     * PRIMITIVE_TRIGGER_GUARD.
     */
    public static final GunPart LOCK_MECHANISM = new GunPart("lock_mechanism", 0.18F, 5300, PartType.UPPERRECIEVER, PartCompatability.PRIMITIVE)
            .addSlot(new PartConnection(PartType.HAMMER, PartCompatability.PRIMITIVE, true, 0, 0.012659, -0.161872))
            .addSlot(new PartConnection(PartType.DUSTCOVER, PartCompatability.PRIMITIVE_TRIGGER_GUARD, true, 0, 0.076574, 0.275499))
            .addSlot(new PartConnection(PartType.UPPERRECIEVER, PartCompatability.PRIMITIVE_TRIGGER_GUARD, true, 0, 0.070474, 0.17259))
            .setFunction(PartFunction.PRIMITIVE);
    /**
     * Hammer that doubles as the charging handle, with MANUAL_CYCLE_TIME 20, and holds the flint
     * through its FIRINGPIN connection. FLINT's 'dura' of 60 is the lowest of any part here.
     */
    public static final GunPart HAMMER = new GunPart("hammer", 0.08F, 5300, PartType.HAMMER, PartCompatability.PRIMITIVE).addSlot(new PartConnection(PartType.FIRINGPIN, PartCompatability.PRIMITIVE, false, 0, 0, 0)).setFunction(PartFunction.CHARGING_HANDLE).setModifier(StatModifier.MANUAL_CYCLE_TIME, 20).setFunction(PartFunction.PRIMITIVE);
    public static final GunPart FLINT = new GunPart("flint", 0.030F, 60, PartType.FIRINGPIN, PartCompatability.PRIMITIVE).setFunction(PartFunction.FIRING_PIN).setFunction(PartFunction.PRIMITIVE);
    public static final GunPart TRIGGER = new FireControlGroup("basic_trigger", 0.02F, 5300, PartType.TRIGGER, PartCompatability.PRIMITIVE).addFireMode(FireMode.SEMI).setFunction(PartFunction.PRIMITIVE);
    /**
     * The trigger guard, frizzen and flash pan share the PRIMITIVE_TRIGGER_GUARD group and are
     * told apart by PartType. STOCK goes to the receiver's trigger guard connection, and DUSTCOVER
     * and UPPERRECIEVER go to the lock mechanism.
     */
    public static final GunPart TRIGGER_GUARD = new GunPart("trigger_guard", 0.02F, 5300, PartType.STOCK, PartCompatability.PRIMITIVE_TRIGGER_GUARD).setFunction(PartFunction.PRIMITIVE);
    public static final GunPart FRIZZEN = new GunPart("frizzen", 0.02F, 5300, PartType.DUSTCOVER, PartCompatability.PRIMITIVE_TRIGGER_GUARD).setFunction(PartFunction.PRIMITIVE);
    public static final GunPart FLASH_PAN = new GunPart("flash_pan", 0.02F, 5300, PartType.UPPERRECIEVER, PartCompatability.PRIMITIVE_TRIGGER_GUARD).setFunction(PartFunction.PRIMITIVE);
    //primitive rifle end

    //scopes and other addons for them
    public static final GunPart _30MM_MOUNT = new GunPart("ring_mount_30mm", 0.1F, 11000, PartType.PICRAIL, PartCompatability.PIC)
            .addSlot(new PartConnection(PartType.MAGNIFIEDOPTIC, PartCompatability.RING_30MM, false).setAdsOffst(0.0, 0.08, 0.0));
    /**
     * Variable optic for the mount's RING_30MM connection, with zoom from 1 to 8, six chromatic
     * aberration values and NO_PATTERN. It has a BATTERY slot given by PartType alone, and OFF and
     * ON modes added in that order. The mount above gives its optic connection an ADS offset of
     * 0.08 on y.
     */
    public static final GunPart LPVO = new MagnifiedOptic("lpvo", 0.1F, 11000, PartType.MAGNIFIEDOPTIC, PartCompatability.RING_30MM)
            .setMaxZoom(8).setMinZoom(1)
            .setChromAbr(0.0004, -0.0004, 0.0005, 0.0005, -0.0004, 0.0004)
            .setFunction(PartFunction.NO_PATTERN)
            .addSlot(PartType.BATTERY).addMode(DeviceMode.OFF).addMode(DeviceMode.ON);


    // Builds a part from an addon's JSON definition; model and animation paths are relative to the addon folder.
    public static void loadFromJSON(String addonPth, String fileName) {
        // Any exception from here on lands in the catch below, which prints the file name and the
        // stack trace. That includes an unreadable file, a parse error, a failed enum lookup or a
        // cast on an element of the wrong kind. Loading stops at that step, and whatever was
        // already applied to the part stays applied.
        try {
            // Reads the whole file line by line into one string and adds a newline back after each
            // line before handing it to the parser.
            Scanner sc = new Scanner(new File(fileName));
            String content = "";
            while (sc.hasNextLine()) {
                content += sc.nextLine() + "\n";
            }
            sc.close();
            JClass cls = new JClass().fromString(content);
            // Only version 0 is handled. Any other value matches no case, so the file is read and
            // parsed but no part is built and nothing is printed.
            int serialVers = (int) cls.getLong("version");
            String type, name, compat;
            float weight;
            long dura;
            PartType partType;
            ICompatability compatObj;
            switch (serialVers) {
                case 0:
                    type = cls.getString("type");
                    weight = cls.getFloat("weight");
                    dura = cls.getLong("dura");
                    name = cls.getString("registryname");
                    // PartType is looked up from the raw 'type' string before the case-insensitive
                    // branch below. The string must therefore pass PartType.valueOf as written,
                    // even when the lowercase comparison then picks a subclass.
                    partType = PartType.valueOf(type);
                    compat = cls.getString("compat");
                    compatObj = ICompatability.getOrCreate(compat);
                    if (partType == null) {
                        System.out.println("invalid type: " + partType);
                    }

                    GunPart part = null;
                    // The subclass is chosen by the lowercase type. "magnifiedoptic", "reciever",
                    // "barrel" and "magazine" get their own constructors, and anything else
                    // becomes a plain GunPart. A receiver is built with Vec3dML.ZERO as its vector
                    // and without partType.
                    if (type.toLowerCase().equals("magnifiedoptic")) {
                        // Zoom defaults work like this: with neither key, both are 1. With only
                        // minzoom 2.5, both are 2.5. With only maxzoom 6, the range is 1 to 6.
                        float minZoom = cls.hasKey("minzoom") ? cls.getFloat("minzoom") : 1;
                        float maxZoom = cls.hasKey("maxzoom") ? cls.getFloat("maxzoom") : minZoom;
                        part = new MagnifiedOptic(name, weight, dura, partType, compatObj).setMinZoom(minZoom).setMaxZoom(maxZoom);
                    } else if (type.toLowerCase().equals("reciever")) {
                        part = new Reciever(name, weight, dura, Vec3dML.ZERO, compatObj);
                    } else if (type.toLowerCase().equals("barrel")) {
                        // Barrel definitions pass 'barrellen' as the length, the argument the
                        // built-in barrels fill with values such as 415 or 528.
                        part = new Barrel(name, weight, cls.getFloat("barrellen"), dura, partType, compatObj);
                    } else if (type.toLowerCase().equals("magazine")) {
                        // 'capacity' is read as a long and cast to int. The next two arguments are
                        // fixed at 0.25 and false, so JSON cannot set them the way MOSIN_MAGAZINE
                        // passes 5 and true.
                        part = new Magazine(name, weight, dura, (int) cls.getLong("capacity"), 0.25F, false, compatObj);
                        // 'fixed' makes the same setFixed call that MOSIN_MAGAZINE makes.
                        if (cls.getBoolean("fixed")) ((Magazine) part).setFixed();
                        if (cls.hasKey("fits") && cls.getArray("fits") != null) {
                            JArray arr = cls.getArray("fits");
                            if (arr != null) {
                                int cnt = arr.size();
                                for (int i = 0; i < cnt; i++) {
                                    String fitName = (String) arr.get(i);
                                    if (fitName != null) {
                                        // Each 'fits' entry is a name passed as is to
                                        // CasingShape.valueOf, such as "_545x39", the shape of the
                                        // AK-74 magazine. Null entries are skipped.
                                        CasingShape shape = CasingShape.valueOf(fitName);
                                        ((Magazine) part).addComapat(shape);
                                    }
                                }
                            }
                        }
                    } else part = new GunPart(name, weight, dura, partType, compatObj);
                    if (part != null) {
                        // Every StatModifier constant is tried as a key, so a modifier is set only
                        // when the JSON has a key spelled exactly like the constant. For example,
                        // "RECOIL": 0.9 makes the same call as setModifier(StatModifier.RECOIL,
                        // 0.9F). Other keys are ignored by this loop, and every value is read as a
                        // float.
                        for (StatModifier mod : StatModifier.values()) {
                            if (cls.hasKey(mod.name())) {
                                float stat = cls.getFloat(mod.name());
                                part.setModifier(mod, stat);
                            }
                        }
                        // 'functions' entries are PartFunction names applied in array order; null
                        // entries are skipped.
                        JArray arr = cls.getArray("functions");
                        if (arr != null) {
                            int cnt = arr.size();
                            for (int i = 0; i < cnt; i++) {
                                String funcName = (String) arr.get(i);
                                if (funcName != null) {
                                    PartFunction func = PartFunction.valueOf(funcName);
                                    part.setFunction(func);
                                }
                            }
                        }
                        // Modes go through DeviceMode.byName, and a name that yields null is
                        // skipped instead of failing the file. The remaining names are added in
                        // array order, as OFF then ON is on the LPVO.
                        JArray modes = cls.getArray("modes");
                        if (modes != null) {
                            int cnt = modes.size();
                            for (int i = 0; i < cnt; i++) {
                                String modeName = (String) modes.get(i);
                                if (modeName != null) {
                                    DeviceMode mode = DeviceMode.byName(modeName);
                                    if (mode != null) part.addMode(mode);
                                }
                            }
                        }
                        // Each connection object supplies x, y, z, vital and type, and 'compat' is
                        // optional. Without it, the slot takes the part's own group, so a part in
                        // group "foo" with such a connection gets a slot in "foo". JSON
                        // connections cannot receive addCaliber or setAdsOffst, which only the
                        // Java definitions above use.
                        JArray connections = cls.getArray("connections");
                        if (connections != null) {
                            int cnt = connections.size();

                            for (int i = 0; i < cnt; i++) {
                                // Elements must be JSON objects; anything else fails this cast and
                                // ends up in the catch.
                                JClass conn = (JClass) connections.get(i);
                                if (conn != null) {
                                    float x = conn.getFloat("x");
                                    float y = conn.getFloat("y");
                                    float z = conn.getFloat("z");
                                    boolean vital = conn.getBoolean("vital");
                                    PartType connType = PartType.valueOf(conn.getString("type"));
                                    String connCompat = conn.getString("compat");
                                    ICompatability connCompatObj = null;
                                    if (connCompat == null) connCompatObj = compatObj;
                                    else connCompatObj = ICompatability.getOrCreate(connCompat);
                                    part.addSlot(new PartConnection(connType, connCompatObj, vital, x, y, z));
                                }
                            }
                        }
                        // Each 'anims' key names an animation, and its value is a path under the
                        // addon folder. With addonPth "mf/pack" and a value of "anim/reload.json",
                        // the proxy gets "mf/pack/anim/reload.json".
                        JClass anims = cls.getJClass("anims");
                        if (anims != null) for (String key : anims.getKeys()) {
                            String path = anims.getString(key);
                            GunMod.proxy.loadAnim(part, key, addonPth + "/" + path);
                        }
                        // The model path is resolved the same way, and with no 'model' key no
                        // model is registered.
                        String modelFile = cls.getString("model");
                        if (modelFile != null) {
                            GunMod.proxy.registerModel(part, addonPth + "/" + modelFile);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            System.out.println("invalid formatting while parsing:" + fileName);
            e.printStackTrace();
        }
    }

    /**
     * Runs only after every built-in constant exists, since calling a static method first
     * initializes the class.
     */
    public static void init() {
        System.out.println("initparts");
        // Addon packs live in an "mf" folder relative to the working directory, which is created
        // if absent. Each subfolder with a "parts" directory counts as a pack.
        File dir = new File("mf");
        if (!dir.exists()) dir.mkdir();
        // File.list returns names in no guaranteed order, so the order in which packs and their
        // part files load can differ between systems.
        for (String pack : dir.list()) {
            File packDir = new File("mf/" + pack);
            if (packDir.isDirectory()) {
                File partsDir = new File("mf/" + pack + "/parts");
                if (partsDir.isDirectory()) {
                    // Every entry in the parts directory is passed on with no filter on name or
                    // extension. Any entry that cannot be read or parsed is reported by
                    // loadFromJSON and skipped.
                    for (String fname : partsDir.list()) {
                        // The first argument is the pack folder, used as the base for model and
                        // animation paths; the second is the JSON file itself.
                        loadFromJSON("mf/" + pack, "mf/" + pack + "/parts/" + fname);
                    }
                }
            }
        }
    }
}
