/*
 * Drives the client side of a held gun. It turns trigger presses, reloads and bolt cycles into
 * queued animation tracks, chamber changes on the cartridge tracker, sounds, spawned projectiles
 * and a packet to the server. Every public method except the constructor runs under one lock, so
 * ticks, shots, reloads, cycles and state swaps never interleave. A millisecond cooldown gates
 * firing: tick counts it down and each action adds to it. Bolt and hammer state on the shared
 * GunState change both immediately and from track start and end callbacks, and looping bolt-idle
 * tracks read that state to decide whether to keep playing.
 */
package com.zaltabex.gunmod.client.guns;

import com.zaltabex.gunmod.GunMod;
import com.zaltabex.gunmod.api.guns.BcgState;
import com.zaltabex.gunmod.api.guns.EnumCloseType;
import com.zaltabex.gunmod.api.guns.WeaponStatTracker;
import com.zaltabex.gunmod.api.guns.parts.PartFunction;
import com.zaltabex.gunmod.api.guns.parts.StatModifier;
import com.zaltabex.gunmod.api.queing.SoundEffect;
import com.zaltabex.gunmod.client.ClientProxy;
import com.zaltabex.gunmod.client.Controls;
import com.zaltabex.gunmod.client.event.ClientEventHandler;
import com.zaltabex.gunmod.client.gui.GuiOverlay;
import com.zaltabex.gunmod.client.model.animation.AnimClip;
import com.zaltabex.gunmod.client.model.animation.AnimPriority;
import com.zaltabex.gunmod.client.model.animation.AnimTrack;
import com.zaltabex.gunmod.client.model.animation.Anims;
import com.zaltabex.gunmod.client.model.animation.RecoilTrack;
import com.zaltabex.gunmod.common.guns.FireMode;
import com.zaltabex.gunmod.common.guns.GunData;
import com.zaltabex.gunmod.common.guns.GunState;
import com.zaltabex.gunmod.common.guns.HammerState;
import com.zaltabex.gunmod.common.guns.ProjectileData;
import com.zaltabex.gunmod.common.guns.Randomiser;
import com.zaltabex.gunmod.common.guns.bullet.Bullet;
import com.zaltabex.gunmod.common.guns.bullet.BulletData;
import com.zaltabex.gunmod.common.guns.bullet.Bullets;
import com.zaltabex.gunmod.common.guns.bullet.CartridgeDetails;
import com.zaltabex.gunmod.common.network.NetworkWrapper;
import com.zaltabex.gunmod.common.network.packet.CyclePacket;
import com.zaltabex.gunmod.common.network.packet.TriggerPullPacket;
import com.zaltabex.gunmod.util.Utils;
import com.zaltabex.gunmod.util.Vec2f;
import com.zaltabex.machinelib.common.util.Vec3dML;

import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;

public class GunItemHandler extends ItemAnimator {
    /**
     * Work posted from other threads runs at the start of the next tick while LOCK is held; the
     * concurrent queue lets producers add without locking. It is static and shared by all
     * instances, so constructing a handler discards anything still pending.
     */
    public static final Queue<Runnable> toDo = new ConcurrentLinkedQueue<>();

    /**
     * Serialises updateState, tick, shootDown, reload, lmbReleased and cycle, which all read or
     * replace the same stats, tracker and state references.
     */
    private final Object LOCK = new Object();
    /**
     * Set by lmbReleased and cleared by every shootDown that gets past the cooldown and fire-mode
     * checks. In SEMI mode it starts false, so no shot is taken until a release has been reported.
     */
    private boolean lmbRelease = false;
    private CartridgeTracker tracker;
    private WeaponStatTracker stats;
    private GunState animState;
    /**
     * Milliseconds left before shootDown accepts input. tick subtracts the elapsed time and clamps
     * at zero; shooting, reloading and bolt cycling add to it.
     */
    private long cooldown = 0;
    /**
     * ADS state for which enter or exit tracks were last loaded; shoot also uses it to choose the
     * aimed fire clip.
     */
    private boolean prevADs;
    /**
     * Milliseconds until the next ADS transition may start. It is not clamped, so it may go
     * negative, and any value at or below zero allows a transition.
     */
    private long adsCooldown = 0;
    private long lastTime = System.currentTimeMillis();
    /**
     * Prefix that getClip joins to clip suffixes such as ".idle" to form the animation lookup key.
     */
    private String recName;
    public String id;

    public GunItemHandler(final GunData data){
        this.toDo.clear();
        stats = data.stats;
        recName = data.stats.recName;
        tracker = data.tracker;
        this.animState = data.state;
        id = data.stats.id;
        Controls.settings.setOptic(stats.optic);
        // Base idle loop at the lowest priority, three seconds per pass; the other tracks here
        // layer on top of it.
        loadAnim(new AnimTrack(getClip(".idle"), 3, true, null, null, null), AnimPriority.LOW);
        // Restores the bolt-idle track that matches the saved bolt state. The open-bolt track
        // overrides doLoop and keeps looping only while the bolt is OPEN or OPENING, so it stops
        // on its own once a close sets CLOSED.
        if(animState.boltState == BcgState.OPEN) {
            AnimClip clip = getClip(".bolt_open_idle");
            AnimTrack track = new AnimTrack(clip, 0.2f, false, null, null, null) {
                @Override
                public boolean doLoop() {
                    return getGunState().boltState == BcgState.OPEN || getGunState().boltState == BcgState.OPENING;
                }
            };
            loadAnim(track, AnimPriority.BOLT_IDLE);
        }else if(animState.boltState==BcgState.STOVEPIPE){
            AnimClip clip = getClip(".stove_pipe");
            AnimTrack track = new AnimTrack(clip, 0.1f, true, null, null, null);
            loadAnim(track, AnimPriority.BOLT_MALF);
        }
        // A cocked hammer gets its looping cocked pose; a fallen hammer needs no extra track.
        if(animState.hammerState == HammerState.COCKED) {
            AnimClip clip = getClip(".hammer_cock_idle");
            AnimTrack track = new AnimTrack(clip, 0.01f, true, null, null, null);
            loadAnim(track, AnimPriority.HAMMER_IDLE);
        }
    }

    /**
     * Swaps in the new stats, tracker and state under the lock. Tracks already queued are not
     * rebuilt, and their callbacks reach the new state through getGunState.
     */
    public void updateState(GunData data){
        synchronized (LOCK){
            stats = data.stats;
            recName = data.stats.recName;
            tracker = data.tracker;
            animState = data.state;
            id = data.stats.id;
            Controls.settings.setOptic(stats.optic);
        }
    }

    public void tick(){
        synchronized (LOCK) {
            // Drains posted work first, so actions queued since the last tick see the current
            // references before timers advance.
            while (!toDo.isEmpty()){
                toDo.poll().run();
            }
            boolean ads = Controls.ads;
            long time = System.currentTimeMillis();
            long elapsed = time - lastTime;
            adsCooldown -= elapsed;
            cooldown = Math.max(0, cooldown - elapsed);
            lastTime = time;

            float amt = RecoilTrack.RECOIL_AMT;
            // Recoil decays about by half every 50 ms. With elapsed 50 and amt 2 the result is 2 -
            // 1*(1 + 0.0001) = 0.9999. The small constant lets tiny amounts reach zero, and from
            // 100 ms of elapsed time onward the subtraction exceeds amt, so the clamp returns 0.
            RecoilTrack.RECOIL_AMT = Math.max(0, amt - (elapsed/50.0f) * ((amt * 0.5f) + 0.0001f));
            // Transitions are at least 150 ms apart. Because the current Controls.ads is compared
            // with prevADs, a toggle made during the wait is applied on the first tick after it
            // expires, and a quick toggle back is never seen.
            if(adsCooldown <= 0){
                if (ads && !prevADs) {
                    // The enter clip plays once at MED while the aimed hold loops at AIM_IDLE.
                    // Exiting clears that priority, which ends the hold.
                    AnimTrack hold = new AnimTrack(getClip(".ads_idle"), 0.1f, true, null, null, null);
                    loadAnim(new AnimTrack(getClip(".ads_enter"), 0.15f, false, null, null, null), AnimPriority.MED);
                    loadAnim(hold, AnimPriority.AIM_IDLE);
                    adsCooldown = 150;
                    prevADs = true;
                } else if (!ads && prevADs){
                    loadAnim(new AnimTrack(getClip(".ads_exit"), 0.15f, false, null, null, null), AnimPriority.MED);
                    clearQueue(AnimPriority.AIM_IDLE);
                    adsCooldown = 150;
                    prevADs = false;
                }
            }
        }
    }

    public void shootDown(){
        synchronized (LOCK) {
            // Checked before lmbRelease is cleared, so presses during the cooldown do not use up a
            // pending release.
            if(cooldown > 0){
                return;
            }
            FireMode mode =  animState.fireMode;
            if(mode == FireMode.SEMI && !lmbRelease){
                return;
            }
            // Cleared even when the branches below fire nothing, such as a gun without a TRIGGER
            // part or a bolt in the wrong state.
            lmbRelease = false;
            if (stats.hasFunction(PartFunction.TRIGGER)) {
                GunState state = animState;
                if (stats.hasFunction(PartFunction.OPEN_BOLT)) {
                    // Open-bolt guns fire by closing the bolt. The close runs over 2 s; when it
                    // ends the chamber is filled and, if the round is valid, the fire clip plays
                    // for 1 s and then shoot runs with the GunState captured here.
                    if (state.boltState == BcgState.OPEN && (!tracker.getChamber().isValid() || tracker.getTopOfMag().isEmpty())){
                        playAnim(".bolt_close", 2, () -> {
                            tracker.fillChamber();
                            if(tracker.getChamber().isValid()){
                                playAnim(".fire", 1, () -> shoot(state), AnimPriority.HIGH);
                            }
                        }, AnimPriority.HIGH);
                    }
                } else {
                    // Closed-bolt guns fire at once if the bolt is closed and either the hammer is
                    // cocked or the gun is double action.
                    if(state.boltState == BcgState.CLOSED && ((state.hammerState == HammerState.COCKED || stats.hasFunction(PartFunction.DOUBLE_ACTION)))){
                        shoot(state);
                    }
                }

            }
        }
    }

    /**
     * Times are in ticks and are divided by 20 to get seconds. For example, timeOut 40 gives a 2 s
     * unload clip and adds 2000 ms of cooldown.
     */
    public void reload(float timeFind, float timeIn, float timeOut, boolean doIn, boolean doOut, int bulletCount) {
        synchronized (LOCK) {
            if (doOut) {
                cooldown += 1000.0f * timeOut / 20f;
                loadAnim(new AnimTrack(getClip(".unload"), timeOut / 20f, false, null, null, null), AnimPriority.HIGH);
            }
            if (doIn) {
                // When the load clip ends, the LOW queue is cleared and a fresh idle loop is
                // loaded, so the idle restarts after the reload.
                loadAnim(new AnimTrack(getClip(".load"), (timeIn + timeFind) / 20f, false, () -> {
                    clearQueue(AnimPriority.LOW);
                    loadAnim(new AnimTrack(getClip(".idle"), 3, true, null, null, null), AnimPriority.LOW);
                }, null, null), AnimPriority.HIGH);
                // After a magazine load, a charging-handle gun also works the bolt. An open bolt
                // is only closed, by bolt release if there is a recoil spring and by hand
                // otherwise. A closed bolt is opened by hand over MANUAL_CYCLE_TIME and closed
                // either by hand over the same time or, with a recoil spring, automatically in
                // 0.25 s. These tracks do not touch the tracker.
                if (stats.hasFunction(PartFunction.CHARGING_HANDLE)) {
                    if (animState.boltState == BcgState.OPEN) {
                        Anims anim = Anims.CLOSE_MANUAL;
                        if (stats.hasFunction(PartFunction.RECOIL_SPRING)) {
                            anim = Anims.BOLT_RELEASE;
                        }
                        playAnim(0, stats.getModifier(StatModifier.MANUAL_CYCLE_TIME) / 20f, anim);
                    } else {
                        Anims anim = Anims.FULL_MANUAL;
                        float closeTime = stats.getModifier(StatModifier.MANUAL_CYCLE_TIME) / 20f;
                        if (stats.hasFunction(PartFunction.RECOIL_SPRING)) {
                            anim = Anims.MOPEN_ACLOSE;
                        }
                        System.out.println(anim);
                        playAnim(stats.getModifier(StatModifier.MANUAL_CYCLE_TIME) / 20f, anim == Anims.FULL_MANUAL ? closeTime : 0.25f, anim);
                    }
                }
                // Covers only the find and load time; the bolt tracks above add their own cooldown
                // inside playAnim.
                cooldown += 1000.0f * (timeFind + timeIn) / 20f;
            }
            // Single-round loading splits timeFind evenly across rounds. With bulletCount 5 and
            // timeFind 50, each load_single clip is 0.5 s and adds 500 ms, 2500 ms in total.
            if (!doIn && !doOut && bulletCount > 0) {
                for (int i = 0; i < bulletCount; i++) {
                    loadAnim(new AnimTrack(getClip(".load_single"), timeFind / bulletCount / 20f, false, null, null, null), AnimPriority.HIGH);
                    cooldown += 1000.0f * timeFind / bulletCount / 20f;
                }
            }
        }
    }

    public void lmbReleased(){
        synchronized (LOCK) {
            lmbRelease = true;
        }
    }

    private void shoot(GunState state){
        // The seed drives this shot's Randomiser and is sent to the server in TriggerPullPacket.
        long seed = new Random().nextLong();
        Randomiser r = new Randomiser(seed);
        EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
        World world = player.field_70170_p;
        Vec3dML ppos = new Vec3dML(player.func_174791_d().field_72450_a, player.func_174791_d().field_72448_b, player.func_174791_d().field_72449_c);

        CartridgeDetails bullet = tracker.getChamber();
        // An invalid chamber returns before any animation, state change or cooldown.
        if(!bullet.isValid()){
            System.out.println("empty bullet");
            return;
        }
        SoundEvent gunshot = stats.gunshot;
        float recoil = stats.getModifier(StatModifier.RECOIL);
        float fireRate = stats.getModifier(StatModifier.FIRE_RATE);
        float pressureToCycle = stats.getModifier(StatModifier.CYCLE_PRESSURE);
        boolean hasRecoilSpring = stats.hasFunction(PartFunction.RECOIL_SPRING);
        float recoilSpringMalfunctionChance = stats.getMalf(PartFunction.RECOIL_SPRING);
        boolean hasGasTube = stats.hasFunction(PartFunction.GAS_TUBE);
        boolean lastRoundHoldOpen = stats.hasFunction(PartFunction.HOLD_OPEN);
        boolean cycleCocks = stats.hasFunction(PartFunction.CYCLE_COCKS);
        float moa = stats.getModifier(StatModifier.MOA);
        float gasTubeMalfunctionChance = stats.getMalf(PartFunction.GAS_TUBE);
        // Cartridge shapes that need a primer fire only with a primer dirtyness above zero; other
        // shapes always count as primed.
        boolean hasPrimer = bullet.getCShape().requiresPrimer() ? bullet.getPrimerDirtyness() > 0 : true;
        boolean canFireBullet = stats.canFire(bullet.getCShape());
        // If the gun cannot fire this cartridge shape, the chance is forced to 1, which makes a
        // misfire certain whenever r.misfire is below 1.
        float firingPinMalfunctionChance = canFireBullet ? (stats.getMalf(PartFunction.FIRING_PIN) + stats.getMalf(PartFunction.FIRING_PIN_SPRING)) : 1;
        float chamberPressure = bullet.getChamberPressure();
        if(!hasPrimer) {
            System.out.println("NOPRIMER");
            return;
        }
        // Seconds per round from rounds per minute; 600 RPM gives 0.1 s, and the trigger pull
        // takes a tenth of that, 0.01 s.
        float time = 1F / (fireRate / 60F);

        float tpullTime = time / 10f;
        // The hammer falls before the misfire check. A misfire therefore leaves it FALLEN and its
        // idle cleared, plays a click, and keeps the round in the chamber because extractChamber
        // is never reached.
        clearQueue(AnimPriority.HAMMER_IDLE);
        loadAnim(new AnimTrack(getClip(".trigger_pull"), tpullTime, false), AnimPriority.MED);
        animState.hammerState = HammerState.FALLEN;
        cooldown += (long)(tpullTime * 1000);
        if(firingPinMalfunctionChance > r.misfire){
            System.out.println("misfire " + canFireBullet);
            ClientEventHandler.addSound(new SoundEffect(world, ppos, SoundEvents.field_187576_at, 2, 0.4f));
            return;
        }
        Vec3dML barrelDir = getBarrelOrientation();
        float velocity = bullet.getVelocity();
        int projectileCount = 0;
        Vec3dML motAcc = new Vec3dML(0, 0, 0);
        // Each projectile's spread offset is scaled by 1 over the projectile count, so a load of 8
        // deflects each pellet by an eighth of the single-bullet offset.
        float amtMult = 1 / (float) bullet.getBulletData().size();
        for(BulletData data : bullet.getBulletData()){
            Bullet b = Bullets.get(data.getId());
            Vec3dML motion = barrelDir;
            ++projectileCount;
            // 0.000290888 is one minute of angle in radians
            double X = Math.sin((new Random().nextFloat() - 0.5f) *moa * b.getCaliber().getMoa() * 0.000290888);
            double Y = Math.sin((new Random().nextFloat() - 0.5f) *moa * b.getCaliber().getMoa() * 0.000290888);
            double Z = Math.sin((new Random().nextFloat() - 0.5f) *moa * b.getCaliber().getMoa() * 0.000290888);
            motion = motion.add(new Vec3dML(X, Y, Z).scale(amtMult));
            // Rescales the deflected direction to the cartridge velocity, so spread changes
            // direction but not speed.
            motion = motion.scale(velocity / motion.length());
            motAcc = motAcc.add(motion);
            ProjectileData projectile = new ProjectileData(world, data.getWeight(), Utils.getBulletOrigin(player), data, player.getPersistentID(), motion);
            GunMod.proxy.addBullet(projectile);
        }
        tracker.extractChamber();
        // The shot sound is placed one unit along the barrel from the player, with volume set by
        // the cartridge multiplier.
        if(gunshot != null) ClientEventHandler.addSound(new SoundEffect(world, ppos.add(barrelDir.normalize()), gunshot, 1, bullet.getMultiplier()));
        boolean cycleOpen = false;
        boolean cycleClose = false;
        float failureValue = r.recoilSpringMalf;
        // The recoil spring fails to chamber when its malfunction chance is above the Randomiser
        // draw.
        boolean failureToChamber = recoilSpringMalfunctionChance > failureValue;
        // Gas-tube malfunctions reduce the effective chamber pressure. Pressure 100, malfunction
        // chance 0.2 and draw 0.5 give 0.9 * 100 = 90; against a cycle pressure of 95 that is a
        // stovepipe.
        boolean stovePipe = (1 - (gasTubeMalfunctionChance * r.gastTubeMalf)) * chamberPressure < pressureToCycle;
        RecoilTrack.RECOIL_AMT += recoil;
        // The recoil clip lasts one and a half fire periods less the trigger pull. At 600 RPM that
        // is 0.15 - 0.01 = 0.14 s, and it replaces any recoil track still queued.
        RecoilTrack rec = prevADs ? new RecoilTrack(getClip(".ads_fire"), recoil, time *1.5f - tpullTime, null, null) : new RecoilTrack(getClip(".fire"), recoil, time *1.5f - tpullTime, null, null);
        GuiOverlay.cameraRecoil(recoil);
        clearQueue(AnimPriority.RECOIL);
        loadAnim(rec, AnimPriority.RECOIL);
        if(!stovePipe && hasGasTube) {
            cycleOpen = true;
        }
        // The spring returns the bolt unless the round stovepiped, chambering failed, a hold-open
        // part meets an empty magazine, or the gun is open-bolt.
        if (!stovePipe && hasRecoilSpring && !failureToChamber && (!lastRoundHoldOpen || !tracker.getTopOfMag().isEmpty()) && !stats.hasFunction(PartFunction.OPEN_BOLT)) {
            cycleClose = true;
        }
        if (tracker.getTopOfMag().isEmpty()) {
            System.out.println("empty");
        }
        // A stovepipe leaves the bolt in STOVEPIPE with a looping malfunction clip; only a later
        // opening cycle clears it. Otherwise the same cycle data the server would send is applied
        // locally, with each step taking half the fire period.
        if(stovePipe) {
            loadAnim(new AnimTrack(getClip(".stove_pipe"), 0.1f, true), AnimPriority.BOLT_MALF);
            animState.boltState = BcgState.STOVEPIPE;
            if(cycleCocks) cockHammer(0.01f, false);
        }else {
            CyclePacket cycle = new CyclePacket();
            if(cycleOpen)cycle.open(time/2, EnumCloseType.AUTOMATIC);
            if(cycleClose)cycle.close(time/2, EnumCloseType.AUTOMATIC);
            if (cycleCocks)cycle.cock(time/2, EnumCloseType.AUTOMATIC);
            cycleInternal(cycle);
        }
        // Together with the trigger-pull share added earlier, this makes the shot's own cooldown
        // one full fire period; the bolt tracks may add more.
        cooldown += (long)(time* 1000) - (tpullTime* 1000);
        NetworkWrapper.networkWrapper.sendToServer(new TriggerPullPacket(GuiOverlay.getRotations(), seed, cycleOpen, cycleClose));
    }

    private Vec3dML getBarrelOrientation(){
        Vec2f rec = GuiOverlay.getRotations();
        // Aim comes from the overlay's pitch and yaw, which include camera recoil, not from the
        // player entity.
        return Vec3dML.fromPitchYaw(rec.x, rec.y);
    }

    private void playAnim(String id, float secs, Runnable onEnded, AnimPriority priority){
        AnimClip clip = getClip(id);
        AnimTrack track = new AnimTrack(clip, secs, false, onEnded, null, null);
        loadAnim(track, priority);
    }


    private AnimClip getClip(String id){
        // For a recName of r and id ".idle", the lookup key is "r.idle".
        return ClientProxy.getAnimation(recName + id);
    }

    private void cycleOpen(float time, boolean manual, boolean lock){
        // A manual open uses the lock clip when lock is set; an automatic open uses the plain
        // clip. The bolt reads OPENING while the clip plays and OPEN when it ends.
        playAnim(manual ? (lock ? ".bolt_open_manual_lock" : ".bolt_open_manual") : ".bolt_open", time, () -> {
            getGunState().boltState = BcgState.OPEN;
        }, () -> {
            getGunState().boltState = BcgState.OPENING;
        }, AnimPriority.HIGH);
    }

    private void cycleClose(float time, boolean manual, boolean force){
        // Ending the close clears BOLT_IDLE as well as setting CLOSED, so no open-bolt idle
        // remains queued.
        playAnim(manual ? (force ? ".bolt_close_manual" : ".bolt_release") : ".bolt_close", time, () -> {
            getGunState().boltState = BcgState.CLOSED;
            clearQueue(AnimPriority.BOLT_IDLE);
        }, () -> {
            getGunState().boltState = BcgState.CLOSING;
        }, AnimPriority.HIGH);
    }

    private void playAnim(String clipName, float time, Runnable onEnded, Runnable onStart, AnimPriority priority){
        AnimTrack track = new AnimTrack(getClip(clipName), time, false, onEnded, onStart, null);
        loadAnim(track, priority);
    }

    private void cockHammer(float openTime, boolean manual){
        AnimClip clip = getClip(".hammer_cock_idle");
        AnimTrack track = new AnimTrack(clip, openTime, true, null, null, null);
        // The one-shot cock clip runs at MED while the cocked pose loops at HAMMER_IDLE. The state
        // is set to COCKED immediately, not when the clip ends.
        loadAnim(new AnimTrack(getClip(manual ? ".hammer_cock_manual" : ".hammer_cock"), openTime, false), AnimPriority.MED);
        loadAnim(track, AnimPriority.HAMMER_IDLE);
        animState.hammerState = HammerState.COCKED;
    }

    /**
     * Locked entry point for cycle requests from outside; shoot calls cycleInternal directly
     * because it already holds the lock.
     */
    public void cycle(CyclePacket data) {
        synchronized (LOCK) {
            cycleInternal(data);
        }
    }

    private void cycleInternal(CyclePacket data){
        // Cock types other than AUTOMATIC and FORCE, or a zero cock time, leave the hammer alone.
        if(data.cockTime > 0){
            switch (data.cockType) {
                case AUTOMATIC:
                    cockHammer(data.cockTime, false);
                    break;
                case FORCE:
                    cockHammer(data.cockTime, true);
                    break;
            }
        }
        // A positive open time and a positive close time select a full cycle named by how each
        // half is driven; for example, a FORCE open with an AUTOMATIC close gives MOPEN_ACLOSE.
        // The chamber is emptied and refilled now, not when the animation ends.
        if(data.openTime > 0 && data.closeTime > 0){
            Anims anim = Anims.FULL;
            if(data.openType == EnumCloseType.FORCE && data.closeType == EnumCloseType.FORCE) anim = Anims.FULL_MANUAL;
            else if (data.openType == EnumCloseType.FORCE) anim = data.closeType == EnumCloseType.AUTOMATIC ? Anims.MOPEN_ACLOSE : Anims.MOPEN_RCLOSE;
            else if (data.closeType == EnumCloseType.FORCE) anim = Anims.AOPEN_MCLOSE;
            else if (data.closeType == EnumCloseType.RELEASE) anim = Anims.MOPEN_RCLOSE;
            playAnim(data.openTime, data.closeTime, anim);
            tracker.extractChamber();
            tracker.fillChamber();
        }else if(data.openTime > 0){
            Anims anim = Anims.OPEN;
            if(data.openType == EnumCloseType.FORCE) anim = Anims.OPEN_MANUAL;
            if(data.openType == EnumCloseType.LOCK_OPEN) anim = Anims.OPEN_MANUAL_LOCK;
            playAnim(data.openTime, data.closeTime, anim);
            tracker.extractChamber();
        }else if(data.closeTime > 0){
            Anims anim = Anims.CLOSE;
            if(data.closeType == EnumCloseType.FORCE) anim = Anims.CLOSE_MANUAL;
            else if (data.closeType == EnumCloseType.RELEASE) anim = Anims.BOLT_RELEASE;
            playAnim(data.openTime, data.closeTime, anim);
            tracker.fillChamber();
        }
    }

    /**
     * Shared open-bolt idle track for the cases that leave the bolt open; like the one in the
     * constructor, it loops only while the bolt is OPEN or OPENING. Every case that opens the bolt
     * clears the malfunction loop and sets the hammer COCKED; the close-only cases do neither.
     */
    private void playAnim(float openTime, float closeTime, Anims anim){
        AnimClip clip = getClip(".bolt_open_idle");
        AnimTrack track = new AnimTrack(clip, openTime, false, null, null, null) {
            @Override
            public boolean doLoop() {
                return getGunState().boltState == BcgState.OPEN || getGunState().boltState == BcgState.OPENING;
            }
        };
        switch (anim){
             case OPEN:
                 clearQueue(AnimPriority.BOLT_MALF);
                 // A stovepiped bolt is cleared with one clip spanning openTime + closeTime
                 // instead of the normal open. This variant ends with the bolt OPEN and keeps the
                 // open idle.
                 if(animState.boltState==BcgState.STOVEPIPE){
                     cooldown += 2 * 1000;
                     loadAnim(new AnimTrack(getClip(".stove_pipe_clear_lrh"), openTime + closeTime, false, () -> {
                         getGunState().boltState = BcgState.OPEN;
                     }), AnimPriority.HIGH);
                     loadAnim(track, AnimPriority.BOLT_IDLE);
                 }else {
                     // The bolt is marked OPEN immediately as well as through cycleOpen's
                     // callbacks, so the idle track loaded next starts out looping.
                     cooldown += (long)openTime * 1000;
                     cycleOpen(openTime, false, false);
                     getGunState().boltState = BcgState.OPEN;
                     loadAnim(track, AnimPriority.BOLT_IDLE);
                 }
                 animState.hammerState = HammerState.COCKED;
                 break;
            case CLOSE:
                cooldown += (long)closeTime * 1000;
                cycleClose(closeTime, false, false);
                break;
            case FULL:
                clearQueue(AnimPriority.BOLT_MALF);
                // Clearing a stovepipe during a full cycle ends with the bolt CLOSED, and the flat
                // 2000 ms cooldown stands in for the open and close times.
                if(animState.boltState==BcgState.STOVEPIPE){
                    cooldown += 2 * 1000;
                    loadAnim(new AnimTrack(getClip(".stove_pipe_clear"), openTime + closeTime, false, () -> {
                        getGunState().boltState = BcgState.CLOSED;
                    }), AnimPriority.HIGH);
                }else {
                    cooldown += (long)(openTime + closeTime) * 1000;
                    cycleOpen(openTime, false, false);
                    cycleClose(closeTime, false, false);
                }
                animState.hammerState = HammerState.COCKED;
                break;
            case OPEN_MANUAL:
                clearQueue(AnimPriority.BOLT_MALF);
                if(animState.boltState==BcgState.STOVEPIPE){
                    // Unlike the other stovepipe branches, the added cooldown here follows
                    // openTime, not a flat 2000 ms.
                    cooldown += 1000 * openTime;
                    loadAnim(new AnimTrack(getClip(".stove_pipe_clear_lrh"), openTime + closeTime, false, () -> {
                        getGunState().boltState = BcgState.OPEN;
                    }), AnimPriority.HIGH);
                    loadAnim(track, AnimPriority.BOLT_IDLE);
                }else {
                    cooldown += (long)(openTime * 1000);
                    cycleOpen(openTime, true, false);
                    getGunState().boltState = BcgState.OPEN;
                    loadAnim(track, AnimPriority.BOLT_IDLE);
                }
                animState.hammerState = HammerState.COCKED;
                break;
            case OPEN_MANUAL_LOCK:
                clearQueue(AnimPriority.BOLT_MALF);
                if(animState.boltState==BcgState.STOVEPIPE){
                    cooldown += 2 * 1000;
                    loadAnim(new AnimTrack(getClip(".stove_pipe_clear_lrh"), openTime + closeTime, false, () -> {
                        getGunState().boltState = BcgState.OPEN;
                    }), AnimPriority.HIGH);
                    loadAnim(track, AnimPriority.BOLT_IDLE);
                }else {
                    cooldown += (long)(openTime * 1000);
                    // Same as OPEN_MANUAL except for the lock clip that cycleOpen chooses.
                    cycleOpen(openTime, true, true);
                    getGunState().boltState = BcgState.OPEN;
                    loadAnim(track, AnimPriority.BOLT_IDLE);
                }
                animState.hammerState = HammerState.COCKED;
                break;
            case BOLT_RELEASE:
                // A bolt release and a manual close differ only in the clip that cycleClose picks;
                // both end with the bolt CLOSED and the open idle cleared.
                cooldown += (long)(closeTime * 1000);
                cycleClose(closeTime, true, false);
                break;
            case CLOSE_MANUAL:
                cooldown += (long)(closeTime * 1000);
                cycleClose(closeTime, true, true);
                break;
            case FULL_MANUAL:
                clearQueue(AnimPriority.BOLT_MALF);
                if(animState.boltState==BcgState.STOVEPIPE){
                    cooldown += 2 * 1000;
                    loadAnim(new AnimTrack(getClip(".stove_pipe_clear"), openTime + closeTime, false, () -> {
                        getGunState().boltState = BcgState.CLOSED;
                    }), AnimPriority.HIGH);
                }else {
                    System.out.println(openTime + "  " + closeTime + "  " + (openTime + closeTime) * 1000 );
                    cooldown += (long)((openTime + closeTime) * 1000);
                    // The manual open's end callback clears BOLT_IDLE at once, since the hand
                    // close follows immediately and no open-bolt idle should play between them.
                    playAnim(".bolt_open_manual", openTime, () -> {
                        getGunState().boltState = BcgState.OPEN;
                        clearQueue(AnimPriority.BOLT_IDLE);
                    }, () -> {
                        getGunState().boltState = BcgState.OPENING;
                    }, AnimPriority.HIGH);
                    playAnim(".bolt_close_manual", closeTime, () -> {
                        getGunState().boltState = BcgState.CLOSED;
                    }, () -> {
                        getGunState().boltState = BcgState.CLOSING;
                    }, AnimPriority.HIGH);
                }
                animState.hammerState = HammerState.COCKED;
                break;
            case MOPEN_ACLOSE:
                clearQueue(AnimPriority.BOLT_MALF);
                if(animState.boltState==BcgState.STOVEPIPE){
                    cooldown += 2 * 1000;
                    loadAnim(new AnimTrack(getClip(".stove_pipe_clear"), openTime + closeTime, false, () -> {
                        getGunState().boltState = BcgState.CLOSED;
                    }), AnimPriority.HIGH);
                }else {
                    cooldown += (long)((openTime + closeTime) * 1000);
                    // A hand open followed by an automatic close; the idle is cleared when the
                    // open ends, as in FULL_MANUAL.
                    playAnim(".bolt_open_manual", openTime, () -> {
                        getGunState().boltState = BcgState.OPEN;
                        clearQueue(AnimPriority.BOLT_IDLE);
                    }, () -> {
                        getGunState().boltState = BcgState.OPENING;
                    }, AnimPriority.HIGH);
                    playAnim(".bolt_close", closeTime, () -> {
                        getGunState().boltState = BcgState.CLOSED;
                    }, () -> {
                        getGunState().boltState = BcgState.CLOSING;
                    }, AnimPriority.HIGH);
                }
                animState.hammerState = HammerState.COCKED;
                break;
            case AOPEN_MCLOSE:
                clearQueue(AnimPriority.BOLT_MALF);
                if(animState.boltState==BcgState.STOVEPIPE){
                    cooldown += 2 * 1000;
                    loadAnim(new AnimTrack(getClip(".stove_pipe_clear"), openTime + closeTime, false, () -> {
                        getGunState().boltState = BcgState.CLOSED;
                    }), AnimPriority.HIGH);
                }else {
                    cooldown += (long)((openTime + closeTime) * 1000);
                    // An automatic open followed by a hand close.
                    playAnim(".bolt_open", openTime, () -> {
                        getGunState().boltState = BcgState.OPEN;
                        clearQueue(AnimPriority.BOLT_IDLE);
                    }, () -> {
                        getGunState().boltState = BcgState.OPENING;
                    }, AnimPriority.HIGH);
                    playAnim(".bolt_close_manual", closeTime, () -> {
                        getGunState().boltState = BcgState.CLOSED;
                    }, () -> {
                        getGunState().boltState = BcgState.CLOSING;
                    }, AnimPriority.HIGH);
                }
                animState.hammerState = HammerState.COCKED;
                break;
            case MOPEN_RCLOSE:
                clearQueue(AnimPriority.BOLT_MALF);
                if(animState.boltState==BcgState.STOVEPIPE){
                    cooldown += 2 * 1000;
                    loadAnim(new AnimTrack(getClip(".stove_pipe_clear"), openTime + closeTime, false, () -> {
                        getGunState().boltState = BcgState.CLOSED;
                    }), AnimPriority.HIGH);
                }else {
                    cooldown += (long)((openTime + closeTime) * 1000);
                    // A hand open followed by a bolt release.
                    playAnim(".bolt_open_manual", openTime, () -> {
                        getGunState().boltState = BcgState.OPEN;
                        clearQueue(AnimPriority.BOLT_IDLE);
                    }, () -> {
                        getGunState().boltState = BcgState.OPENING;
                    }, AnimPriority.HIGH);
                    playAnim(".bolt_release", closeTime, () -> {
                        getGunState().boltState = BcgState.CLOSED;
                    }, () -> {
                        getGunState().boltState = BcgState.CLOSING;
                    }, AnimPriority.HIGH);
                }
                animState.hammerState = HammerState.COCKED;
                break;
        }
    }

    /**
     * Callbacks read state through this method at the time they run, so they see the GunState
     * installed by the latest updateState.
     */
    private GunState getGunState() {
        return animState;
    }
}
