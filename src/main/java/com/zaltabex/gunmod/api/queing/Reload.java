/*
 * Runs a timed, tick-driven reload of the gun the player holds, entirely on the server, re-reading
 * the gun's parts and its bolt and hammer state on every doThingsServer call. With a detachable
 * magazine it pulls it into the inventory and hands the rest of the time to a follow-up Reload,
 * which then inserts the fullest fitting magazine from the inventory and cycles the action. With a
 * fixed magazine it opens the bolt and loads one cartridge per chained Reload until full, then
 * closes. With no usable magazine it opens the bolt and puts one cartridge straight into the
 * barrel. Bolt moves go through CyclePacket.doCycle, the load animation goes to the player as a
 * ReloadPacket, sounds are queued as SoundEffect, and a task ends itself by pushing currentTime
 * past maxTime.
 */
package com.zaltabex.gunmod.api.queing;

import com.zaltabex.gunmod.api.guns.BcgState;
import com.zaltabex.gunmod.api.guns.EnumCloseType;
import com.zaltabex.gunmod.api.guns.WeaponStatTracker;
import com.zaltabex.gunmod.api.guns.parts.Barrel;
import com.zaltabex.gunmod.api.guns.parts.ICartridgeHolder;
import com.zaltabex.gunmod.api.guns.parts.Magazine;
import com.zaltabex.gunmod.api.guns.parts.PartConnection;
import com.zaltabex.gunmod.api.guns.parts.PartFunction;
import com.zaltabex.gunmod.api.guns.parts.PartType;
import com.zaltabex.gunmod.api.guns.parts.StatModifier;
import com.zaltabex.gunmod.api.items.SlotIndexHandler;
import com.zaltabex.gunmod.common.event.GMEventHandler;
import com.zaltabex.gunmod.common.guns.ComponentLayout;
import com.zaltabex.gunmod.common.guns.GunState;
import com.zaltabex.gunmod.common.guns.HammerState;
import com.zaltabex.gunmod.common.items.bullet.ItemCartridge;
import com.zaltabex.gunmod.common.items.parts.ItemGunPart;
import com.zaltabex.gunmod.common.items.parts.ItemMagazine;
import com.zaltabex.gunmod.common.network.NetworkWrapper;
import com.zaltabex.gunmod.common.network.packet.CyclePacket;
import com.zaltabex.gunmod.common.network.packet.ReloadPacket;
import com.zaltabex.gunmod.util.References;
import com.zaltabex.machinelib.common.util.Vec3dML;

import java.util.function.Predicate;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

/**
 * Each instance is one queued step; longer reloads are built by queueing new Reload instances
 * through GMEventHandler.addThingServer rather than by looping inside one.
 */
public class Reload extends ThingToDoWIthTime {
    /**
     * Gun stack held when the task was created; reload compares it by identity on every tick.
     */
    ItemStack first;
    /**
     * Magazine copy handed back by the removal step; set only on follow-up tasks, where it keeps
     * takeMagazine from picking that stack and blocks single-round chamber loading.
     */
    ItemStack magRemoved;
    EntityPlayerMP player;
    /**
     * Tick on which a detachable magazine is pulled out; follow-up tasks get 0.
     */
    float magOutTime;
    /**
     * Extra ticks after magOutTime before a found magazine is inserted, which happens on tick
     * (int)(magOutTime + magFindTime).
     */
    float magFindTime;
    /**
     * Ticks one cartridge takes; sent to the client in ReloadPacket and used as the threshold for
     * inserting a round.
     */
    float singleLoadTime;
    /**
     * Set once the best magazine in the inventory turns out empty; from then on this task skips
     * the magazine search and loads the chamber directly.
     */
    private boolean loadChamber = false;

    public Reload(World world, int maxTime, float magOutTime, float magFindTime, float singleLoadTime,
                  EntityPlayerMP player) {
        super(world, maxTime);
        System.out.println(maxTime + "maxTime");
        first = References.getGunStack(player);
        this.magOutTime = magOutTime;
        this.magFindTime = magFindTime;
        this.player = player;
        this.singleLoadTime = singleLoadTime;
    }


    /**
     * Static, so all Reload instances share it; each tick rewrites it from the gun's
     * MANUAL_CYCLE_TIME before it is divided by 20 for the CyclePacket calls.
     */
    private static float cycleTime = 0;


    private void reload(World w) {
        ItemStack heldStack = References.getGunStack(player);
        // Rebuilt from the held stack every tick, so a bolt that opened between ticks is seen on
        // the next one.
        GunState startingState = new GunState(heldStack);
        Vec3dML playerPos = new Vec3dML(player.func_174791_d().field_72450_a, player.func_174791_d().field_72448_b,
                player.func_174791_d().field_72449_c);
        // Identity check, not equality: if the held stack object changed, the else branch ends the
        // task.
        if (first == heldStack && heldStack.func_77973_b() instanceof ItemGunPart) {
            ComponentLayout layout = new ComponentLayout(heldStack);
            SlotIndexHandler currentMagazineSIH = ItemGunPart.findMagazine(heldStack);
            ItemStack currentMagazine = ItemStack.field_190927_a;
            WeaponStatTracker tracker = new WeaponStatTracker(layout);
            cycleTime = tracker.getModifier(StatModifier.MANUAL_CYCLE_TIME);
            boolean hasBCG = tracker.hasFunction(PartFunction.BOLT_CARRIER);
            boolean hasRecSpring = tracker.hasFunction(PartFunction.RECOIL_SPRING);
            boolean hasChandle = tracker.hasFunction(PartFunction.CHARGING_HANDLE);
            // Opening by hand needs a charging handle and a bolt carrier; closing needs a bolt
            // carrier plus either a recoil spring or a charging handle.
            boolean canManualopen = hasChandle && hasBCG;
            boolean canClose = hasBCG && (hasRecSpring || hasChandle);

            boolean manualClose = !hasRecSpring && hasChandle;
            boolean cycleCocks = tracker.hasFunction(PartFunction.CYCLE_COCKS);
            // A gun without a bolt carrier counts as open, so fixed-magazine loading starts at
            // once with no cycle.
            if (!hasBCG) {
                startingState.boltState = BcgState.OPEN;
            }
            if (currentMagazineSIH != null &&
                    !currentMagazineSIH.getHandler().getStackInSlot(currentMagazineSIH.getIndex()).func_190926_b()) {
                currentMagazine = currentMagazineSIH.getHandler().getStackInSlot(currentMagazineSIH.getIndex());
                if (Magazine.isDetachable(currentMagazine)) {//detach mag
                    // Fires on one exact tick only; magOutTime 10.7 truncates to tick 10.
                    if (currentTime == (int) magOutTime) {
                        ItemStack clone = currentMagazine.func_77946_l();
                        // Shrinking by the copy's full count empties the stack in the gun's
                        // magazine slot, so the follow-up task sees an empty slot and runs the
                        // magazine search.
                        currentMagazine.func_190918_g(clone.func_190916_E());
                        ItemHandlerHelper.giveItemToPlayer(player, clone);
                        // Example: maxTime 40, magOutTime 10, magFindTime 15 removes at tick 10
                        // and queues a 30-tick task that, with magOutTime 0, inserts on its own
                        // tick 15.
                        Reload r = new Reload(w, (int) (maxTime - magOutTime), 0, magFindTime, singleLoadTime, player);
                        r.first = heldStack;
                        r.magRemoved = clone;

                        GMEventHandler.addThingServer(r);
                        // Ends this task; the rest of the reload belongs to r.
                        currentTime = maxTime + 1;
                    }
                } else {// load bullets
                    // Fixed magazine: the bolt is locked open on the first tick only, cocking a
                    // fallen hammer if cycling cocks the gun.
                    if (currentTime == 1 && startingState.boltState == BcgState.CLOSED && canManualopen) {
                        CyclePacket cycle = new CyclePacket();
                        cycle.open(cycleTime / 20f, EnumCloseType.LOCK_OPEN);
                        if (cycleCocks && startingState.hammerState == HammerState.FALLEN) {
                            cycle.cock(cycleTime / 20f, EnumCloseType.AUTOMATIC);
                        }
                        cycle.doCycle(cycle, player);

                    }
                    // Loading waits until the rebuilt state reports the bolt open.
                    if (startingState.boltState == BcgState.OPEN) {

                        // Full magazine: close with RELEASE when a recoil spring exists, otherwise
                        // FORCE, cock if needed, and end.
                        if (ItemMagazine.getFilledAmount(currentMagazine) >= ItemMagazine.getMaxFill(currentMagazine)) {
                            CyclePacket cycle = new CyclePacket();

                            if (canClose) {
                                cycle.close(cycleTime / 20f, hasRecSpring ? EnumCloseType.RELEASE : EnumCloseType.FORCE);
                            }
                            if (cycleCocks && startingState.hammerState == HammerState.FALLEN) {
                                cycle.cock(cycleTime / 20f, EnumCloseType.AUTOMATIC);
                            }
                            cycle.doCycle(cycle, player);
                            currentTime = maxTime + 1;
                        } else {
                            // Requires the magazine item to be an ItemMagazine whose part is an
                            // ICartridgeHolder; the first fitting stack found is used.
                            ItemStack bulletInInventory =
                                    this.findBullet((ICartridgeHolder) ((ItemMagazine) currentMagazine.func_77973_b()).getPart(),
                                            player);
                            if (!bulletInInventory.func_190926_b()) {
                                // Tells the client to animate one round, once, on tick 2.
                                if (currentTime == 2) {
                                    ReloadPacket p = new ReloadPacket();

                                    p.bullets = 1;
                                    p.singleLoadTime = singleLoadTime;
                                    p.doAnimation = true;
                                    p.doOut = false;
                                    p.doIn = false;
                                    NetworkWrapper.networkWrapper.sendTo(p, player);
                                }
                                // Inserts on the first tick past the truncated load time:
                                // singleLoadTime 10.5 truncates to 10, so tick 11.
                                if (currentTime > (int) (singleLoadTime)) {
                                    ItemStack toAdd = bulletInInventory.func_77946_l();
                                    // One round moves: the copy is cut to 1 and the inventory
                                    // stack loses 1, so a stack of 5 is left with 4.
                                    toAdd.func_190920_e(1);
                                    bulletInInventory.func_190918_g(1);

                                    ItemMagazine.insertBullet(currentMagazine, toAdd);
                                    GMEventHandler.sounds.add(new SoundEffect(world, playerPos, SoundEvents.field_187837_fU, 1,
                                            1));
                                    if (ItemMagazine.getFilledAmount(currentMagazine) >= ItemMagazine.getMaxFill(currentMagazine)) {
                                        currentTime = maxTime + 1;
                                    } else {
                                        // Not yet full: chain a fresh single-load task, which
                                        // restarts at tick 0, finds the bolt open, animates on its
                                        // tick 2 and loads the next round.
                                        Reload r = new Reload(w, (int) (singleLoadTime), 0, 0, singleLoadTime, player);
                                        r.first = heldStack;
                                        GMEventHandler.addThingServer(r);
                                        currentTime = maxTime + 1;
                                    }
                                }
                            }
                        }

                    }
                }
            } else {//look for mag
                ItemStack inInventory = ItemStack.field_190927_a;
                if (currentMagazineSIH != null) {
                    // Picks the fullest magazine the slot would accept, other than magRemoved.
                    inInventory = this.takeMagazine(player, currentMagazineSIH);
                }
                // The != compares against the EMPTY constant that takeMagazine returns when
                // nothing matches.
                if (currentMagazineSIH != null && inInventory != ItemStack.field_190927_a && !loadChamber) {


                    // An empty magazine is not inserted; loadChamber switches this task to loading
                    // a single round into the chamber instead.
                    if (ItemMagazine.getFilledAmount(inInventory) >= 1) {
                        if (currentTime == (int) (magOutTime + magFindTime)) {
                            ItemStack copy = inInventory.func_77946_l();
                            // The copy goes into the gun's slot for real and the inventory stack
                            // is zeroed, so the magazine moves rather than duplicates.
                            currentMagazineSIH.getHandler().insertItem(currentMagazineSIH.getIndex(), copy, false);
                            inInventory.func_190920_e(0);

                            GMEventHandler.sounds.add(new SoundEffect(world, playerPos, SoundEvents.field_187774_do, 0.01f,
                                    1));

                            // Cycles when the flag is set or nothing is chambered, so a round can
                            // be fed from the new magazine.
                            if (References.DO_ALWAYS_CYCLE_AFTER_RELOAD ||
                                    layout.get(PartType.CHAMBER).func_190926_b()) {

                                CyclePacket cycle = new CyclePacket();
                                // Closed bolt: open by force, then close with FORCE for a charging
                                // handle without a spring or AUTOMATIC with a spring, and cock a
                                // fallen hammer if cycling cocks.
                                if (canManualopen && startingState.boltState == BcgState.CLOSED) {
                                    cycle.open(cycleTime / 20f, EnumCloseType.FORCE);
                                    if (canClose) {
                                        if (!hasRecSpring && hasChandle) {
                                            cycle.close(cycleTime / 20f, EnumCloseType.FORCE);
                                        } else {
                                            if (hasRecSpring) {
                                                cycle.close(cycleTime / 20f, EnumCloseType.AUTOMATIC);
                                            }
                                        }
                                    }

                                    if (cycleCocks && startingState.hammerState == HammerState.FALLEN) {
                                        cycle.cock(cycleTime / 20f, EnumCloseType.AUTOMATIC);
                                    }

                                } else if (startingState.boltState == BcgState.OPEN) {

                                    // Open bolt: close with FORCE or RELEASE by the same part
                                    // rule; here a fallen hammer is cocked regardless of
                                    // cycleCocks.
                                    if (canClose) {
                                        if (!hasRecSpring && hasChandle) {
                                            cycle.close(cycleTime / 20f, EnumCloseType.FORCE);
                                        } else {
                                            if (hasRecSpring) {
                                                cycle.close(cycleTime / 20f, EnumCloseType.RELEASE);
                                            }
                                        }
                                    }
                                    if (startingState.hammerState == HammerState.FALLEN) {
                                        cycle.cock(cycleTime / 20f, EnumCloseType.FORCE);
                                    }

                                }
                                cycle.doCycle(cycle, player);
                            }
                        }
                    } else {
                        loadChamber = true;
                    }
                } else {
                    // Single-round chamber loading runs only in tasks without magRemoved; a
                    // follow-up task that finds no magazine does nothing on these ticks.
                    if (magRemoved == null || magRemoved == ItemStack.field_190927_a) {

                        if (startingState.boltState == BcgState.CLOSED) {
                            // Integer division: maxTime 20 opens the bolt on tick 5; a gun that
                            // cannot be opened by hand leaves the task waiting here.
                            if (currentTime == maxTime / 4) {
                                if (canManualopen) {
                                    CyclePacket cycle = new CyclePacket();
                                    cycle.open(cycleTime / 20f, EnumCloseType.LOCK_OPEN);
                                    if (cycleCocks && startingState.hammerState == HammerState.FALLEN) {
                                        cycle.cock(cycleTime / 20f, EnumCloseType.AUTOMATIC);
                                    }
                                    cycle.doCycle(cycle, player);
                                }
                            }
                        } else {
                            if (layout.get(PartType.BARREL) != ItemStack.field_190927_a) {
                                ItemStack barrel = layout.get(PartType.BARREL);
                                // Only a barrel item whose part is a Barrel can take a round.
                                if (barrel != ItemStack.field_190927_a && barrel.func_77973_b() instanceof ItemGunPart &&
                                        ((ItemGunPart) barrel.func_77973_b()).getPart() instanceof Barrel) {
                                    ItemStack chamber = layout.get(PartType.CHAMBER);
                                    Barrel barrelApiObj = (Barrel) ((ItemGunPart) barrel.func_77973_b()).getPart();
                                    IItemHandler handler =
                                            barrel.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
                                    if (handler != null) {
                                        // A cartridge must fit the barrel's first slot and be an
                                        // ItemCartridge.
                                        ItemStack bullet =
                                                this.findBullet(i -> barrelApiObj.getSlots().get(0).fits(i) &&
                                                        i.func_77973_b() instanceof ItemCartridge, player);
                                        if (bullet != null && !bullet.func_190926_b()) {
                                            // Nothing is loaded while the chamber already holds
                                            // something.
                                            if (chamber.func_190926_b()) {
                                                System.out.println("chamber" + currentTime + "  " + singleLoadTime);
                                                // Sent one tick after the bolt-open tick: maxTime 20
                                                // gives tick 6.
                                                if (currentTime == maxTime / 4 + 1) {
                                                    ReloadPacket p = new ReloadPacket();
                                                    p.bullets = 1;
                                                    p.singleLoadTime = singleLoadTime;
                                                    p.doAnimation = true;
                                                    p.doOut = false;
                                                    p.doIn = false;
                                                    NetworkWrapper.networkWrapper.sendTo(p, player);
                                                }
                                                // Unlike the magazine path this uses >= on the
                                                // untruncated float, so singleLoadTime 10.5 first
                                                // inserts on tick 11 and 10.0 on tick 10.
                                                if (currentTime >= singleLoadTime) {
                                                    ItemStack clone = bullet.func_77946_l();
                                                    // insertItem returns what the barrel slot refused;
                                                    // the inventory stack is set to that remainder, so
                                                    // only accepted rounds leave it.
                                                    bullet.func_190920_e(handler.insertItem(0, clone, false).func_190916_E());

                                                    GMEventHandler.sounds.add(new SoundEffect(world, playerPos,
                                                            SoundEvents.field_187774_do, 2.01f, 1));
                                                }
                                            }
                                        }
                                    }
                                }
                            }


                            // On the last tick, after the round went in, the bolt is closed and
                            // a fallen hammer cocked, then the task ends.
                            if (currentTime == maxTime && canClose) {
                                CyclePacket cycle = new CyclePacket();
                                if (hasRecSpring) {
                                    cycle.close(cycleTime / 20f, EnumCloseType.RELEASE);
                                } else {
                                    if (hasChandle) {
                                        cycle.close(cycleTime / 20f, EnumCloseType.FORCE);
                                    }
                                }
                                if (startingState.hammerState == HammerState.FALLEN) {
                                    cycle.cock(cycleTime / 20f, EnumCloseType.FORCE);
                                }
                                cycle.doCycle(cycle, player);
                                currentTime = maxTime + 1;
                            }
                        }
                    }
                }
            }
        } else {
            // Held stack changed or is not a gun part: end at once.
            currentTime = maxTime + 1;
        }


    }

    /**
     * Checks the stack from func_184592_cb first, then each inventory slot in index order, and
     * returns the first stack pred accepts, or EMPTY when pred is null or nothing matches; the
     * found stack is returned as is, and callers shrink it to consume rounds.
     */
    public static ItemStack findBullet(Predicate<ItemStack> pred, EntityPlayerMP player) {
        ItemStack ret = ItemStack.field_190927_a;
        if (pred == null) {
            return ret;
        }
        ItemStack stack = player.func_184592_cb();
        if (pred.test(stack)) {
            return stack;
        }

        IInventory inv = player.field_71071_by;
        for (int i = 0; i < inv.func_70302_i_(); i++) {
            stack = inv.func_70301_a(i);
            if (pred.test(stack)) {
                return stack;
            }
        }
        return ret;
    }

    @Override
    public void doThingsServer() {
        // Incremented before reload runs, so the first call sees 1 and every exact-tick check in
        // reload counts from 1.
        currentTime++;
        this.reload(world);
    }

    private ItemStack findBarrel(ItemStack s) {

        return null;
    }

    /**
     * Same search order as the static findBullet, testing stacks with the magazine's fits.
     */
    private ItemStack findBullet(ICartridgeHolder mag, EntityPlayerMP player) {
        ItemStack ret = ItemStack.field_190927_a;
        if (mag == null) {
            return ret;
        }
        ItemStack stack = player.func_184592_cb();
        if (mag.fits(stack)) {
            return stack;
        }

        IInventory inv = player.field_71071_by;
        for (int i = 0; i < inv.func_70302_i_(); i++) {
            stack = inv.func_70301_a(i);
            if (mag.fits(stack)) {
                return stack;
            }
        }
        return ret;
    }

    /**
     * Only finds, removes nothing: among detachable magazines the slot's handler reports valid, it
     * returns the one with the most rounds. Strict < keeps the earliest on ties, so counts 5, 8, 8
     * pick the first 8; EMPTY if none match.
     */
    public static ItemStack takeMagazineStatic(EntityPlayer playerIn, SlotIndexHandler magSlot) {
        ItemStack found = ItemStack.field_190927_a;
        int count = 0;
        for (ItemStack slotStack : playerIn.field_71071_by.field_70462_a) {
            if (slotStack.func_77973_b() instanceof ItemMagazine &&
                    magSlot.getHandler().isItemValid(magSlot.getIndex(), slotStack) &&
                    Magazine.isDetachable(slotStack)) {
                int localCount = ItemMagazine.getFilledAmount(slotStack);
                if (found.func_190926_b()) {
                    found = slotStack;
                    count = localCount;
                } else {
                    if (count < localCount) {
                        found = slotStack;
                        count = localCount;
                    }
                }

            }

        }
        return found;
    }

    /**
     * Only finds: a magazine qualifies when a simulated insert into the gun's slot leaves no
     * remainder. Empty magazines still qualify with count 0, which reload turns into chamber
     * loading; magRemoved is skipped by identity and ties keep the earlier stack.
     */
    public ItemStack takeMagazine(EntityPlayerMP p, SlotIndexHandler magSlot) {
        ItemStack found = ItemStack.field_190927_a;
        int count = 0;
        for (ItemStack slotStack : p.field_71071_by.field_70462_a) {
            if (slotStack.func_77973_b() instanceof ItemMagazine &&
                    magSlot.getHandler().insertItem(magSlot.getIndex(), slotStack, true).func_190926_b()) {
                int localCount = ItemMagazine.getFilledAmount(slotStack);
                if (slotStack != magRemoved) {
                    if (found.func_190926_b()) {
                        found = slotStack;
                        count = localCount;
                    } else {
                        if (count < localCount) {
                            found = slotStack;
                            count = localCount;
                        }
                    }
                }
            }

        }
        return found;
    }

    public EntityPlayerMP getPlayer() {
        return player;
    }

    /**
     * No client work: the reload runs entirely in doThingsServer.
     */
    @Override
    public void doThingsClient() {

    }

    /**
     * Same fullest-first choice with ties to the earlier slot, but filtered by the connection's
     * fits and without a detachability check.
     */
    public static ItemStack getPlayerMag(EntityPlayer p, PartConnection connection) {
        ItemStack found = ItemStack.field_190927_a;

        int count = 0;
        for (ItemStack slotStack : p.field_71071_by.field_70462_a) {
            if (slotStack.func_77973_b() instanceof ItemMagazine && connection.fits(slotStack)) {
                int localCount = ItemMagazine.getFilledAmount(slotStack);

                if (found.func_190926_b()) {
                    found = slotStack;
                    count = localCount;
                } else {
                    if (count < localCount) {
                        found = slotStack;
                        count = localCount;
                    }
                }
            }

        }
        return found;
    }
}
