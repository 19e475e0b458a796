/*
 * Resolves a single trigger pull for a player's gun. It reads the assembled parts and their stats,
 * decides whether the chambered round fires, applies wear, sends projectiles to tracking clients
 * and then cycles the action. playerShoot builds a ComponentLayout from the gun stack, derives
 * stats from it, and draws misfire and malfunction rolls from a Randomiser seeded with the given
 * time. The returned GunState records the hammer and bolt outcome, while the gun stack and its
 * part stacks are changed in place.
 */
package com.zaltabex.gunmod.server.guns;

import com.zaltabex.gunmod.api.guns.BcgState;
import com.zaltabex.gunmod.api.guns.WeaponStatTracker;
import com.zaltabex.gunmod.api.guns.parts.Barrel;
import com.zaltabex.gunmod.api.guns.parts.GunPart;
import com.zaltabex.gunmod.api.guns.parts.PartFunction;
import com.zaltabex.gunmod.api.guns.parts.PartType;
import com.zaltabex.gunmod.api.guns.parts.Reciever;
import com.zaltabex.gunmod.api.guns.parts.StatModifier;
import com.zaltabex.gunmod.common.guns.ComponentLayout;
import com.zaltabex.gunmod.common.guns.CycleUtils;
import com.zaltabex.gunmod.common.guns.GunState;
import com.zaltabex.gunmod.common.guns.HammerState;
import com.zaltabex.gunmod.common.guns.ProjectileData;
import com.zaltabex.gunmod.common.guns.Randomiser;
import com.zaltabex.gunmod.common.guns.bullet.Bullet;
import com.zaltabex.gunmod.common.guns.bullet.BulletData;
import com.zaltabex.gunmod.common.guns.bullet.Bullets;
import com.zaltabex.gunmod.common.guns.bullet.Cartridge;
import com.zaltabex.gunmod.common.guns.bullet.CartridgeDetails;
import com.zaltabex.gunmod.common.items.parts.ItemGunPart;
import com.zaltabex.gunmod.common.items.parts.ItemMagazine;
import com.zaltabex.gunmod.common.network.NetworkWrapper;
import com.zaltabex.gunmod.common.network.packet.BulletPacket;
import com.zaltabex.gunmod.util.Utils;
import com.zaltabex.gunmod.util.Vec2f;
import com.zaltabex.machinelib.common.util.Vec3dML;

import java.util.Random;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public class GunHandler {


    /**
     * Handles a player shooting, collects and computes everything.
     */
    public static GunState playerShoot(Vec2f cameraRotation, ItemStack gun, long time, EntityPlayer gunDude) {
        // Only a stack whose func_77973_b is an ItemGunPart holding a Reciever part counts as a
        // gun; anything else returns GunState.INVALID.
        if (gun.func_77973_b() instanceof ItemGunPart && ((ItemGunPart) gun.func_77973_b()).getPart() instanceof Reciever) {


            Randomiser r = new Randomiser(time);
            ComponentLayout l = new ComponentLayout(gun);
            WeaponStatTracker stats = new WeaponStatTracker(l);
            ItemStack bullet = l.get(PartType.CHAMBER);
            ItemStack barrel = l.get(PartType.BARREL);

            ItemStack mag = l.get(PartType.MAGAZINE);
            // Starts true, so a missing or non-magazine stack counts as empty; this matters for
            // last-round hold-open below.
            boolean magEmpty = true;

            if (mag.func_77973_b() instanceof ItemMagazine) {
                magEmpty = ItemMagazine.getFilledAmount(mag) <= 0;
            }

            GunState state = new GunState(gun);

            // With no chambered round or no barrel, the state comes back unchanged and the hammer
            // is not marked fallen.
            if (bullet.func_190926_b() || barrel.func_190926_b()) {
                System.out.println("bullet is empty");
                return state;
            }


            // Casing stack for the spent-round case, sized to one.
            ItemStack casing = Cartridge.getCasingStack(bullet);
            casing.func_190920_e(1);
            // Cartridge details depend on barrel length, so the barrel part must be a Barrel.
            // Chamber pressure, velocity, weight and multiplier below all come from this object.
            CartridgeDetails bulletDetails = new CartridgeDetails(bullet, ((Barrel) ((ItemGunPart) barrel.func_77973_b()).getPart()).getLength());
            SoundEvent gunshot = stats.gunshot;
            float pressureToCycle = stats.getModifier(StatModifier.CYCLE_PRESSURE);
            float moa = stats.getModifier(StatModifier.MOA);
            boolean hasRecoilSpring = stats.hasFunction(PartFunction.RECOIL_SPRING);
            float recoilSpringMalfunctionChance = stats.getMalf(PartFunction.RECOIL_SPRING);
            boolean canFireBullet = stats.canFire(bulletDetails.getCShape());
            // A round the stats cannot fire gets a chance of 1.0, so it misfires whenever the
            // misfire roll is below 1. Otherwise the firing pin and pin spring chances are added
            // together.
            float firingPinMalfunctionChance = canFireBullet ? stats.getMalf(PartFunction.FIRING_PIN) + stats.getMalf(PartFunction.FIRING_PIN_SPRING) : 1.0F;
            float psiTolerance = stats.lowestPsiTolerance;
            // Shapes that need no primer always count as primed. For other shapes, a primer
            // dirtyness of zero or less returns early, before any wear.
            boolean hasPrimer = bulletDetails.getCShape().requiresPrimer() ? bulletDetails.getPrimerDirtyness() > 0 : true;
            float chamberPressure = bulletDetails.getChamberPressure();

            boolean hasGasTube = stats.hasFunction(PartFunction.GAS_TUBE);
            boolean lastRoundHoldOpen = stats.hasFunction(PartFunction.HOLD_OPEN);
            boolean cycleCocks = stats.hasFunction(PartFunction.CYCLE_COCKS);
            float gasTubeMalfunctionChance = stats.getMalf(PartFunction.GAS_TUBE);


            if (!hasPrimer) {
                return state;
            }

            System.out.println("PSI " + psiTolerance + "  " + bulletDetails.getChamberPressure());


            // Overpressure applies when the weakest part tolerance is positive but below chamber
            // pressure. The world's func_72885_a is then called at the player's position, and
            // every gun part takes wear from the full pressure. A tolerance of 0 or less skips
            // this check. For example, tolerance 40000 with pressure 45000 takes this branch and
            // firing still continues.
            if (psiTolerance < bulletDetails.getChamberPressure() && psiTolerance > 0) {
                gunDude.field_70170_p.func_72885_a(null, gunDude.field_70165_t, gunDude.field_70163_u, gunDude.field_70161_v, 0.5F, false, true);
                l.forEach(pcStack -> {
                    if (pcStack.func_77973_b() instanceof ItemGunPart) {
                        ItemGunPart.applyWear(pcStack, bulletDetails.getChamberPressure(), 20);
                    }
                });
            } else {
                // Normal firing wear is the cartridge multiplier times 0.15, using the primer
                // dirtyness.
                l.forEach(pcStack -> {
                    if (pcStack.func_77973_b() instanceof ItemGunPart) {
                        ItemGunPart.applyWear(pcStack, bulletDetails.getMultiplier() * 0.15F, bulletDetails.getPrimerDirtyness());
                    }
                });
            }

            // Set before the misfire check, so a misfire still returns a fallen hammer.
            state.hammerState = HammerState.FALLEN;

            // On a misfire, a sound plays at the player and the method returns; the chambered
            // round is not reduced.
            if (firingPinMalfunctionChance > r.misfire) {
                gunDude.field_70170_p.func_184133_a(gunDude, gunDude.func_180425_c(), SoundEvents.field_187576_at, SoundCategory.PLAYERS, 2.0F, 0.4F);
                return state;
            }


            if (gunshot != null) {
                gunDude.field_70170_p.func_184133_a(gunDude, gunDude.func_180425_c(), gunshot, SoundCategory.PLAYERS, 5.0F, bulletDetails.getMultiplier());
            }
            gunDude.field_70170_p.func_175688_a(EnumParticleTypes.SMOKE_NORMAL, gunDude.field_70165_t, gunDude.field_70163_u + 1.0D, gunDude.field_70161_v, 0.0D, 0.1F, 0.0D);
            // The chambered stack is reduced by one only after the shot is committed.
            bullet.func_190918_g(1);

            Vec3dML origin = Utils.getBulletOrigin(gunDude);

            float velocity = bulletDetails.getVelocity();

            // The horizontal perpendicular of the look vector is scaled to zero just below, which
            // leaves only the look's y component. Adding the look's x and z then rebuilds the look
            // direction.
            Vec3dML perp = new Vec3dML(gunDude.func_70040_Z().field_72450_a, gunDude.func_70040_Z().field_72448_b, gunDude.func_70040_Z().field_72449_c).crossProduct(new Vec3dML(0, 1, 0));

            double y = gunDude.func_70040_Z().field_72448_b;
            perp = perp.scale(0);

            perp = perp.add(0, y, 0);

            // Loads heavier than the shape's normal weight are slowed by the square root of the
            // weight ratio: twice the normal weight divides velocity by about 1.414.
            velocity = (float) (velocity / Math.sqrt(bulletDetails.getWeight() / bulletDetails.getCShape().getNormalWeight()));

            for (BulletData data : bulletDetails.getBulletData()) {
                Bullet b = Bullets.get(data.getId());

                Vec3dML motion = perp.add(gunDude.func_70040_Z().field_72450_a, 0, gunDude.func_70040_Z().field_72449_c);

                // Spread grows with the number of projectiles: one bullet gives 0.1, ten pellets
                // give 1.0.
                float amtMult = (bulletDetails.getBulletData().size() / 10f);

                // Each axis gets a random factor from -0.5 to 0.5, multiplied by the stat MOA, the
                // caliber MOA and 0.000290888, and then passed through sine.
                double X = Math.sin((new Random().nextFloat() - 0.5f) * moa * b.getCaliber().getMoa() * 0.000290888);
                double Y = Math.sin((new Random().nextFloat() - 0.5f) * moa * b.getCaliber().getMoa() * 0.000290888);
                double Z = Math.sin((new Random().nextFloat() - 0.5f) * moa * b.getCaliber().getMoa() * 0.000290888);

                motion = motion.add(new Vec3dML(X, Y, Z).scale(amtMult));

                // Rescales the perturbed direction so every projectile leaves at exactly the
                // computed velocity.
                motion=motion.scale(velocity/motion.length());

                ProjectileData projectile = new ProjectileData(gunDude.field_70170_p, data.getWeight(), origin, data, gunDude.getPersistentID(), motion);


                // Each projectile is sent as a BulletPacket to clients tracking the player.
                NetworkWrapper.networkWrapper.sendToAllTracking(new BulletPacket(projectile), gunDude);


            }
            boolean cycleOpen = false;
            boolean cycleClose = false;

            float failureValue = r.recoilSpringMalf;

            // The recoil spring fails to chamber when its malfunction chance exceeds its roll.
            boolean failureToChamber = recoilSpringMalfunctionChance > failureValue;

            // Effective pressure is chamber pressure reduced by the gas tube chance times its
            // roll, and the action stovepipes when that falls below the cycle pressure. For
            // example, pressure 30000, chance 0.2 and roll 0.5 give 0.9 × 30000 = 27000, which
            // stovepipes if cycle pressure is above 27000.
            boolean stovePipe = (1 - (gasTubeMalfunctionChance * r.gastTubeMalf)) * chamberPressure < pressureToCycle;

            if (!stovePipe && hasGasTube) {
                cycleOpen = true;
            }

            // Closing needs a recoil spring, no failure to chamber and no open bolt, plus either
            // no hold-open or rounds left. A hold-open gun with an empty magazine therefore stays
            // open.
            if (!stovePipe && hasRecoilSpring && !failureToChamber && (!lastRoundHoldOpen || !magEmpty) && !(stats.hasFunction(PartFunction.OPEN_BOLT))) {
                cycleClose = true;
            }


            //---------------CYCLE GUN -----------------//

            if (stovePipe) {
                // On a stovepipe, the spent casing goes into the chamber and the layout is written
                // back to the gun stack, bypassing CycleUtils.
                state.boltState = BcgState.STOVEPIPE;
                casing.func_190920_e(1);
                l.swap(PartType.CHAMBER, casing);
                l.setToStack(gun);
            } else {

                // The hammer is cocked by cycling only when the action cocks on cycle and actually
                // opened.
                CycleUtils.cycle(gun, gunDude, state, cycleOpen, cycleClose, cycleCocks && cycleOpen);
            }

            // Refreshes the gun's child parts after either branch, before returning the state.
            GunPart.refreshChildren(gun, gunDude.field_70170_p);
            return state;
        }
        return GunState.INVALID;
    }
}
