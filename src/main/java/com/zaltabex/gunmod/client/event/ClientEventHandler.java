/*
 * Client-side Forge event handlers that turn key and mouse input into server packets and local
 * gun-cycle actions, drain queued sounds and timed tasks on each client tick, and apply vehicle
 * collision pushes to the player. One GunItemHandler lives in gunController; both these handlers
 * and the InputHandler thread (through inputTick, shootDown and shootUp) call it, so every access
 * locks gunControllerLock. thingsToDo and sounds are filled by addThing and addSound and emptied
 * in tick, each guarded by locking on the list itself. playerTick sets the static floor box that
 * addFloor then adds to client collision queries, and the END phase of tick rebuilds
 * RayTracing.EntityMaps.
 */
package com.zaltabex.gunmod.client.event;

import com.zaltabex.gunmod.GunMod;
import com.zaltabex.gunmod.api.guns.BcgState;
import com.zaltabex.gunmod.api.guns.EnumCloseType;
import com.zaltabex.gunmod.api.guns.WeaponStatTracker;
import com.zaltabex.gunmod.api.guns.parts.IBone;
import com.zaltabex.gunmod.api.guns.parts.PartFunction;
import com.zaltabex.gunmod.api.guns.parts.PartType;
import com.zaltabex.gunmod.api.guns.parts.StatModifier;
import com.zaltabex.gunmod.api.queing.DelayedPacket;
import com.zaltabex.gunmod.api.queing.IThingDoer;
import com.zaltabex.gunmod.api.queing.SoundEffect;
import com.zaltabex.gunmod.api.queing.ThingToDoWIthTime;
import com.zaltabex.gunmod.client.ClientProxy;
import com.zaltabex.gunmod.client.ControlSettings;
import com.zaltabex.gunmod.client.Controls;
import com.zaltabex.gunmod.client.EnumBind;
import com.zaltabex.gunmod.client.guns.GunItemHandler;
import com.zaltabex.gunmod.client.model.animation.Keyframe;
import com.zaltabex.gunmod.client.model.animation.editor2.EditorPanel;
import com.zaltabex.gunmod.common.guns.ComponentLayout;
import com.zaltabex.gunmod.common.guns.GunData;
import com.zaltabex.gunmod.common.guns.GunState;
import com.zaltabex.gunmod.common.guns.HammerState;
import com.zaltabex.gunmod.common.guns.bullet.ColorMaterialManager;
import com.zaltabex.gunmod.common.items.parts.ItemGunPart;
import com.zaltabex.gunmod.common.items.parts.ItemMagazine;
import com.zaltabex.gunmod.common.network.NetworkWrapper;
import com.zaltabex.gunmod.common.network.packet.CyclePacket;
import com.zaltabex.gunmod.common.network.packet.KeyEvents;
import com.zaltabex.gunmod.common.network.packet.KeyPressPacket;
import com.zaltabex.gunmod.common.network.packet.ReloadPacket;
import com.zaltabex.gunmod.common.network.packet.ZeroPacket;
import com.zaltabex.gunmod.common.vehicles.VehicleManager;
import com.zaltabex.gunmod.util.RayTracing;
import com.zaltabex.gunmod.util.References;
import com.zaltabex.machinelib.api.json.Pair;
import com.zaltabex.machinelib.common.util.Vec3dML;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.ItemMeshDefinition;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.GetCollisionBoxesEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class ClientEventHandler
{
    /**
     * Guards gunController, because the InputHandler thread calls into it while event handlers may
     * replace it through loadGunHandler.
     */
    private static final Object gunControllerLock = new Object();
    private static GunItemHandler gunController = null;

    public static boolean animEditor = false;

    /**
     * Null data or a stats id of "NONE" clears the controller. The same id as the current
     * controller updates it in place with updateState, so its running state is kept; any other id
     * builds a fresh GunItemHandler. Example: loading gun A twice calls updateState, then loading
     * gun B replaces the handler.
     */
    public static void loadGunHandler(GunData data)
    {
        if (data == null || "NONE".equals(data.stats.id))
        {
            synchronized (gunControllerLock)
            {
                gunController = null;
            }
        } else
        {
            synchronized (gunControllerLock)
            {
                if (gunController != null && gunController.id.equals(data.stats.id))
                    gunController.updateState(data);
                else

                    gunController = new GunItemHandler(data);
            }
        }
    }

    @SubscribeEvent
    public static void onEvent(InputEvent.KeyInputEvent event)
    {
        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;

        KeyBinding[] keyBindings = ClientProxy.keyBindings;
        ControlSettings settings = Controls.settings;

        // Checked before the animEditor guard so this bind can still refresh models and leave the
        // animation editor while the editor is running.
        if (keyBindings[7].func_151468_f())
        {
            ClientProxy.refreshModels();
            animEditor = false;
            EditorPanel.RUNNING = false;
        }

        // While the animation editor is active every other bind here is ignored.
        if (!animEditor)
        {

            if (keyBindings[4].func_151468_f())
            {

                // When toggleAds is true, tick stops driving ads from the aim bind and mouseInput
                // flips ads on mouse button 1 instead.
                Controls.toggleAds = !Controls.toggleAds;

            }
            if (keyBindings[5].func_151468_f())
            {

                // Builds a manual cycle from the gun stack's current state, part layout and stats.
                ItemStack stack = References.getGunStack(player);

                if (stack.func_77973_b() instanceof ItemGunPart)
                {

                    ItemGunPart part = (ItemGunPart) stack.func_77973_b();

                    GunState state = new GunState(stack);
                    ComponentLayout layout = new ComponentLayout(stack);
                    WeaponStatTracker stats = new WeaponStatTracker(layout);

                    // The cycle time is divided by 20 for each phase below. With cTime 10 every
                    // phase gets 0.5; if the packet's open, close and cock time fields then hold
                    // 0.5 each, the delay at the send is (int)(20 × 1.5) = 30.
                    float cTime = stats.getModifier(StatModifier.MANUAL_CYCLE_TIME);

                    // True only when the magazine holds no rounds and some part provides
                    // HOLD_OPEN.
                    boolean emptyHoldOpen = ItemMagazine.getFilledAmount(layout.get(PartType.MAGAZINE)) <= 0 && stats.hasFunction(PartFunction.HOLD_OPEN);
                    boolean hasChandle = stats.hasFunction(PartFunction.CHARGING_HANDLE);
                    boolean hasBolt = stats.hasFunction(PartFunction.BOLT_CARRIER);

                    boolean cycleCocks = stats.hasFunction(PartFunction.CYCLE_COCKS);
                    boolean hasRecoilSpring = stats.hasFunction(PartFunction.RECOIL_SPRING);

                    // cock needs a fallen hammer; open needs a bolt not already open plus both a
                    // bolt carrier and a charging handle; close needs the same parts and no
                    // OPEN_BOLT function.
                    boolean cock = state.hammerState == HammerState.FALLEN;
                    boolean open = state.boltState != BcgState.OPEN && hasBolt && hasChandle;
                    boolean close = !stats.hasFunction(PartFunction.OPEN_BOLT) && hasBolt && hasChandle;

                    if (state.boltState == BcgState.STOVEPIPE)
                    {
                        cTime *= 1;
                    }

                    CyclePacket cycle = new CyclePacket();

                    // Opening uses FORCE when the same cycle will also close, otherwise LOCK_OPEN
                    // so the bolt stays back.
                    if (open) cycle.open(cTime / 20f, close ? EnumCloseType.FORCE : EnumCloseType.LOCK_OPEN);
                    // Close type when also opening: with a recoil spring, RELEASE if emptyHoldOpen
                    // else AUTOMATIC; without one, FORCE. When not opening: RELEASE with a spring,
                    // FORCE without. Example: open and close, spring present, empty magazine with
                    // hold-open gives RELEASE.
                    if (close) cycle.close(
                            cTime / 20f,
                            open ? (hasRecoilSpring ? (emptyHoldOpen ? EnumCloseType.RELEASE : EnumCloseType.AUTOMATIC) : EnumCloseType.FORCE) : (hasRecoilSpring ? EnumCloseType.RELEASE : EnumCloseType.FORCE));
                    System.out.println(open + "   " + close + "  " + state.boltState);
                    // The hammer cocks AUTOMATIC only when the parts cock on cycle and the bolt is
                    // being opened; otherwise it is cocked with FORCE.
                    if (cock)
                    {
                        if (cycleCocks && open)
                            cycle.cock(cTime / 20f, EnumCloseType.AUTOMATIC);
                        else
                            cycle.cock(cTime / 20f, EnumCloseType.FORCE);
                    }
                    System.out.println(cycle.closeType);
                    // The packet goes through the proxy after the summed phase time, while
                    // cycleGunController hands the same packet to the local controller at once.
                    GunMod.proxy.addThing(new DelayedPacket(player.field_70170_p, (int) (20f * (cycle.closeTime + cycle.openTime + cycle.cockTime)), null, cycle));
                    cycleGunController(cycle);
                }

            }
            if (keyBindings[6].func_151468_f())
            {

                // Sent whatever is held; no held-item check happens here.
                NetworkWrapper.networkWrapper.sendToServer(new ReloadPacket());

            }

            // Binds 11 to 13 each need the main-hand item to be an ItemGunPart of type RECIEVER,
            // and each sends its KeyPressPacket with a value of 1.
            if (keyBindings[11].func_151470_d() && player.func_184614_ca().func_77973_b() instanceof ItemGunPart)
            {

                ItemGunPart part = (ItemGunPart) player.func_184614_ca().func_77973_b();
                if (part.getType() == PartType.RECIEVER)
                    NetworkWrapper.networkWrapper.sendToServer(new KeyPressPacket(KeyEvents.CHANGE_SIGHT, 1));

            }

            if (keyBindings[12].func_151470_d() && player.func_184614_ca().func_77973_b() instanceof ItemGunPart)
            {

                ItemGunPart part = (ItemGunPart) player.func_184614_ca().func_77973_b();
                if (part.getType() == PartType.RECIEVER)
                    NetworkWrapper.networkWrapper.sendToServer(new KeyPressPacket(KeyEvents.CHANGE_RETICLE, 1));

            }

            if (keyBindings[13].func_151470_d() && player.func_184614_ca().func_77973_b() instanceof ItemGunPart)
            {

                ItemGunPart part = (ItemGunPart) player.func_184614_ca().func_77973_b();
                if (part.getType() == PartType.RECIEVER)
                    NetworkWrapper.networkWrapper.sendToServer(new KeyPressPacket(KeyEvents.SWITCH_FIREMODE, 1));

            }

        }
    }

    @SubscribeEvent
    public static void mouseInput(MouseEvent e)
    {
        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
        if (player.func_184614_ca().func_77973_b() instanceof ItemGunPart)
        {
            // The wheel change carried by this event; only a wheel event zooms.
            int dWheel = e.getDwheel();

            // Zoom step is the wheel delta over 600, so a delta of 120 sends 0.2 and -120 sends
            // -0.2; cancelling the event keeps the wheel from doing its normal job while zooming.
            if (dWheel != 0 && ClientProxy.keyBindings[EnumBind.ZOOM.index].func_151470_d())
            {

                float amt = dWheel / 600f;
                System.out.println(dWheel);
                NetworkWrapper.networkWrapper.sendToServer(new KeyPressPacket(KeyEvents.ZOOM, amt));
                e.setCanceled(true);
            }
            // Recomputed here as well as in tick so the toggle check below sees the aim bind's
            // current state.
            aimButton = ClientProxy.keyBindings[3].func_151470_d() && player.func_184614_ca().func_77973_b() instanceof ItemGunPart && ((ItemGunPart) player.func_184614_ca().func_77973_b()).getType() == PartType.RECIEVER;
            // In toggle mode a button-1 mouse event while the aim bind is held flips ads.
            if (aimButton && Controls.toggleAds && e.getButton() == 1)
                Controls.ads = !Controls.ads;
        }
    }

    @SubscribeEvent
    public static void mouseInput(PlayerInteractEvent.RightClickBlock e)
    {
        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
        if (player.func_184614_ca().func_77973_b() instanceof ItemGunPart)
        {
            e.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void mouseInput(PlayerInteractEvent.LeftClickBlock e)
    {
        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
        if (player.func_184614_ca().func_77973_b() instanceof ItemGunPart)
        {
            e.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onMouseInput(InputEvent.MouseInputEvent event)
    {
    }

    @SubscribeEvent
    public static void leave(PlayerEvent.PlayerLoggedOutEvent e)
    {

        // Persists ColorMaterialManager data when the player logs out.
        ColorMaterialManager.writeToFile();

    }

    private static ItemStack lastHeld = ItemStack.field_190927_a;

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent event)
    {
        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
        if (player != null && player.field_70170_p.field_72995_K)
        {
            GameSettings gs = Minecraft.func_71410_x().field_71474_y;
            long milisCurrent = System.currentTimeMillis();
            
            
            
            ItemStack stack = References.getGunStack(player);
            // Adds the wall time since the previous call; two calls 50 ms apart add 50.
            millisSinceLastFire += milisCurrent - milisLast;
            milisLast = milisCurrent;
            // Both flags need the bind held and a RECIEVER ItemGunPart in the main hand.
            shootButton = ClientProxy.keyBindings[2].func_151470_d() && player.func_184614_ca().func_77973_b() instanceof ItemGunPart && ((ItemGunPart) player.func_184614_ca().func_77973_b()).getType() == PartType.RECIEVER;
            aimButton = ClientProxy.keyBindings[3].func_151470_d() && player.func_184614_ca().func_77973_b() instanceof ItemGunPart && ((ItemGunPart) player.func_184614_ca().func_77973_b()).getType() == PartType.RECIEVER;
            
            //sound event handler for delayed sounds
            int size = sounds.size();
            synchronized (sounds)
            {
                for (int i = 0; i < size; i++)
                {
                    // Each queued sound is played once at its own position in the PLAYERS
                    // category, then collected for removal.
                    SoundEffect sound = sounds.get(i);

                    soundsToRemove.add(sound);

                    if (sound != null)
                        player.field_70170_p.func_184148_a(player, sound.getPos().x, sound.getPos().y, sound.getPos().z, sound.getEvent(), SoundCategory.PLAYERS, sound.getVolume(), sound.getPitch());


                }
                for (SoundEffect sound : soundsToRemove)
                {
                    // remove takes out the first equal element, so a sound queued twice is dropped
                    // once per pass.
                    if (sounds.contains(sound)) sounds.remove(sound);
                }
            }
            soundsToRemove.clear();
            
            if (!animEditor)
            {
            	// Hold-to-aim: when toggleAds is false, ads simply follows aimButton; in toggle
            	// mode ads is left to mouseInput.
            	if(aimButton)
            	{
	            	if(!Controls.toggleAds) 
	            	{
	                    Controls.ads = true;
	            	}
                }
                else
                {
                	if(!Controls.toggleAds) 
                	{
	            		Controls.ads = false;
                	}
                }

                List<IThingDoer> things;
                synchronized (thingsToDo)
                {
                    // The list is copied under the lock so doThingsClient runs without holding it,
                    // letting addThing be called during iteration without a concurrent
                    // modification.
                    things = new ArrayList<>(thingsToDo);
                }
                size = things.size();
                for (int i = 0; i < size; i++)
                {
                    IThingDoer thing = things.get(i);
                    // A timed task stays queued until its current time exceeds its max time; any
                    // other task runs once. Example: max 10, current 11 means it runs this pass
                    // and is then removed.
                    if (thing instanceof ThingToDoWIthTime)
                    {
                        if (((ThingToDoWIthTime) thing).getCurrentTime() > ((ThingToDoWIthTime) thing).getMaxTime())
                        {
                            thingsToRemove.add(thing);
                        }
                    } else thingsToRemove.add(thing);

                    // A task marked for removal still gets this final doThingsClient call.
                    if (thing != null) thing.doThingsClient();
                }
                synchronized (thingsToDo)
                {
                    for (IThingDoer thing : thingsToRemove)
                    {
                        if (thingsToDo.contains(thing)) thingsToDo.remove(thing);
                    }
                }
                thingsToRemove.clear();

                KeyBinding[] keyBindings = ClientProxy.keyBindings;

                // Binds 0 and 1 send an UPOFFSET of plus or minus 0.02 on every call while held.
                if (keyBindings[0].func_151470_d() && player.func_184614_ca().func_77973_b() instanceof ItemGunPart)
                {

                    ItemGunPart part = (ItemGunPart) Minecraft.func_71410_x().field_71439_g.func_184614_ca().func_77973_b();
                    if (part.getType() == PartType.RECIEVER)
                        NetworkWrapper.networkWrapper.sendToServer(new KeyPressPacket(KeyEvents.UPOFFSET, 0.02f));

                }

                if (keyBindings[1].func_151470_d() && player.func_184614_ca().func_77973_b() instanceof ItemGunPart)
                {

                    ItemGunPart part = (ItemGunPart) player.func_184614_ca().func_77973_b();
                    if (part.getType() == PartType.RECIEVER)
                        NetworkWrapper.networkWrapper.sendToServer(new KeyPressPacket(KeyEvents.UPOFFSET, -0.02f));

                }

                // Binds 7 to 10 send a ZeroPacket step of 0.01 on one axis per call while held;
                // bind 7 also refreshes models in onEvent.
                if (keyBindings[7].func_151470_d() && player.func_184614_ca().func_77973_b() instanceof ItemGunPart)
                {

                    ItemGunPart part = (ItemGunPart) player.func_184614_ca().func_77973_b();
                    if (part.getType() == PartType.RECIEVER)
                        NetworkWrapper.networkWrapper.sendToServer(new ZeroPacket(0f, 0.01f));

                }

                if (keyBindings[8].func_151470_d() && player.func_184614_ca().func_77973_b() instanceof ItemGunPart)
                {

                    ItemGunPart part = (ItemGunPart) player.func_184614_ca().func_77973_b();
                    if (part.getType() == PartType.RECIEVER)
                        NetworkWrapper.networkWrapper.sendToServer(new ZeroPacket(0f, -0.01f));

                }

                if (keyBindings[9].func_151470_d() && player.func_184614_ca().func_77973_b() instanceof ItemGunPart)
                {

                    ItemGunPart part = (ItemGunPart) player.func_184614_ca().func_77973_b();
                    if (part.getType() == PartType.RECIEVER)
                        NetworkWrapper.networkWrapper.sendToServer(new ZeroPacket(-0.01f, 0f));

                }

                if (keyBindings[10].func_151470_d() && player.func_184614_ca().func_77973_b() instanceof ItemGunPart)
                {

                    ItemGunPart part = (ItemGunPart) player.func_184614_ca().func_77973_b();
                    if (part.getType() == PartType.RECIEVER)
                        NetworkWrapper.networkWrapper.sendToServer(new ZeroPacket(0.01f, 0f));

                }
            }

            // Work below runs only once per game tick, in the END phase.
            if (event.phase != TickEvent.Phase.END) return;
            if (Minecraft.func_71410_x().field_71441_e == null)
            {
            } else
            {
                // The map is cleared and rebuilt from scratch each tick, wrapping every non-null
                // loaded entity into a list keyed by its field_70176_ah and field_70164_aj values.
                synchronized (RayTracing.EntityMaps)
                {
                    RayTracing.EntityMaps.clear();

                    for (Entity e : Minecraft.func_71410_x().field_71441_e.func_72910_y())
                    {

                        if (e == null) continue;

                        List<RayTracing.EntityWrapper> list = RayTracing.EntityMaps.get(e.field_70176_ah, e.field_70164_aj);
                        // Lists are created on first use, so keys with no entities have no entry.
                        if (list == null)
                        {
                            list = new ArrayList<>();
                            RayTracing.EntityMaps.put(e.field_70176_ah, e.field_70164_aj, list);

                        }
                        list.add(new RayTracing.EntityWrapper(e));

                    }
                }
            }
        }
    }

    /**
     * Extra collision box set by playerTick and read by addFloor; null means none.
     */
    private static AxisAlignedBB floor = null;

    @SubscribeEvent
    public static void addFloor(GetCollisionBoxesEvent e)
    {
        // On the client this box is added to every collision query, whatever entity asked, while
        // it is set.
        if (floor != null && e.getWorld().field_72995_K)
        {
            if (e.getEntity() instanceof EntityPlayer)
            {
                EntityPlayer player = (EntityPlayer) e.getEntity();
                Vec3dML proposed = new Vec3dML(player.func_174791_d());
            }
            e.getCollisionBoxesList().add(floor);

        }
    }

    @SubscribeEvent
    public static void worldTick(TickEvent.WorldTickEvent event)
    {

        // Creates a VehicleManager lazily, once per world, when the proxy has none for it.
        VehicleManager man = GunMod.proxy.getVehicleManager(event.world);
        if (man == null)
        {
            GunMod.proxy.setVehicleManager(new VehicleManager(event.world));
        }
    }


    @SubscribeEvent
    public static void playerTick(TickEvent.PlayerTickEvent e)
    {
        EntityPlayer player = e.player;
        // Vehicle collision runs only on the client at the END of the player's tick.
        if (player.field_70170_p.field_72995_K && e.phase == TickEvent.Phase.END)
        {

            VehicleManager man = GunMod.proxy.getVehicleManager(Minecraft.func_71410_x().field_71441_e);
            if (man == null)
            {
                return;
            }
            Vec3dML proposed = new Vec3dML(player.func_174791_d());
            // first is the surface normal, normalized below, and second is the push needed to move
            // out of the surface.
            Pair<Vec3dML, Vec3dML> update = man.getPlayerUpdate(proposed);
            Vec3dML push = update.second;
            Vec3dML norm = update.first.normalize();
            Vec3dML motion = new Vec3dML(player.field_70159_w, player.field_70181_x, player.field_70179_y);
            // Cleared each tick so the floor box only exists for ticks that produce an upward
            // push.
            floor = null;
            if (push.length() > 0.0)
            {
                // remove the motion component along the push normal
                double vn = motion.dotProduct(norm);
                // Subtracts (v·n)n from the velocity. Example: motion (0, -0.5, 0) against normal
                // (0, 1, 0) gives vn = -0.5 and leaves motion (0, 0, 0).
                motion = motion.sub(norm.scale(vn));
                player.field_70133_I = true;
                player.field_70159_w = motion.x;
                player.field_70181_x = motion.y;
                player.field_70179_y = motion.z;

                proposed = proposed.add(push);
                // A normal with y above 0.5 is treated as ground: vertical motion is zeroed,
                // field_70122_E is set and field_70143_R reset.
                if (norm.y > 0.5)
                {
                    player.field_70181_x = 0.0;
                    player.field_70122_E = true;
                    player.field_70143_R = 0.0f;

                    // A 4 by 1 by 4 box whose top sits at the pushed position, used by addFloor so
                    // the player rests on it.
                    floor = new AxisAlignedBB(proposed.x - 2.0, proposed.y - 1.0, proposed.z - 2.0, proposed.x + 2.0, proposed.y, proposed.z + 2.0);
                } else {
                    floor = null;
                }


                // Moves the player to the position plus push.
                player.func_70107_b(proposed.x, proposed.y, proposed.z);
            }
        } else if (player.field_70170_p.field_72995_K && e.phase == TickEvent.Phase.START)
        {
        }
    }


    @SubscribeEvent
    public static void livingUpdate(LivingEvent.LivingUpdateEvent e)
    {
    }


    public static long milisLast = 0;


    /**
     * Maps a stack to a model location from the key Block.field_149771_c gives for its block, with
     * an empty variant.
     */
    private static final ItemMeshDefinition SIMPLE_MESH_DEFINITION = (ItemStack stack) -> {
        return getSimpleModelLocation(Block.func_149634_a(stack.func_77973_b()));
    };

    private static ModelResourceLocation getSimpleModelLocation(Block block)
    {

        return new ModelResourceLocation(Block.field_149771_c.func_177774_c(block), "");
    }


    @SubscribeEvent
    public static void mouseInput(PlayerInteractEvent.LeftClickEmpty e)
    {
        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
        if (player.func_184614_ca().func_77973_b() instanceof ItemGunPart)
        {

            // Only cancelled when the event allows it.
            if(e.isCancelable())
                e.setCanceled(true);

        }


    }


    /**
     * Written by tick and mouseInput.
     */
    static boolean shootButton = false;
    static boolean aimButton = false;

    /**
     * Grows by wall time in tick; nothing in this class resets it.
     */
    public static long millisSinceLastFire = 0;

    /**
     * Tasks queued by addThing; every access locks the list itself.
     */
    private static List<IThingDoer> thingsToDo = new ArrayList<>();
    /**
     * Scratch lists filled and cleared within one tick call.
     */
    private static List<IThingDoer> thingsToRemove = new ArrayList<>();
    /**
     * Sounds queued by addSound and played on the next tick call; access locks the list.
     */
    private static volatile List<SoundEffect> sounds = new ArrayList<>();

    public static List<SoundEffect> soundsToRemove = new ArrayList<>();

    /**
     * The task first runs on the next tick call that is not in animation-editor mode.
     */
    public static void addThing(IThingDoer thing)
    {
        synchronized (thingsToDo)
        {
            thingsToDo.add(thing);
        }
    }

    public static void addSound(SoundEffect sound)
    {
        synchronized (sounds)
        {
            sounds.add(sound);
        }
    }

    /**
     * Controller calls below do nothing while no controller is loaded, and the lock keeps
     * loadGunHandler from swapping it mid-call.
     */
    public static void shootDown()
    {
        synchronized (gunControllerLock)
        {
            if (gunController != null) gunController.shootDown();
        }
    }

    /**
     * Called from the InputHandler thread about every 25 ms.
     */
    public static void inputTick()
    {
        synchronized (gunControllerLock)
        {
            if (gunController != null) gunController.tick();
        }
    }

    public static void cycleGunController(CyclePacket data)
    {
        synchronized (gunControllerLock)
        {
            if (gunController != null) gunController.cycle(data);
        }
    }

    public static void reload(float timeFind, float timeIn, float timeOut, boolean doIn, boolean doOut, int bullets)
    {
        synchronized (gunControllerLock)
        {
            if (gunController != null)
                gunController.reload(timeFind, timeIn, timeOut, doIn, doOut, bullets);
        }
    }

    public static void shootUp()
    {
        synchronized (gunControllerLock)
        {
            if (gunController != null)
                gunController.lmbReleased();
        }
    }

    /**
     * Returns null when no controller is loaded; otherwise the controller's keyframe for the bone
     * at that time.
     */
    public static Keyframe getOffset(IBone bone, long timeMillis)
    {
        Keyframe kf = null;
        synchronized (gunControllerLock)
        {
            if (gunController != null)
                kf = gunController.getOffset(bone, timeMillis);
        }
        return kf;
    }
}
