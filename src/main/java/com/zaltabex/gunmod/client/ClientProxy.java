/*
 * Client-side proxy that loads OBJ models and animation clips into shared registries, registers
 * key bindings and event handlers, and serves client-only objects to common code. The proxy
 * lifecycle drives it: preInit installs the custom model loader, init starts the bullet tracking
 * thread and the key bindings, and postInit calls refreshModels to parse every model and
 * animation. Addon models passed to registerModel are only queued and get parsed inside
 * refreshModels. Animations are stored in a static map under "<part name>.<key>" ids, and
 * getAnimation falls back to a default clip when an id has nothing stored. The client
 * VehicleManager is cached together with the world it was built for.
 */
package com.zaltabex.gunmod.client;

import com.google.common.collect.Maps;
import com.zaltabex.gunmod.api.guns.bullet.CasingShape;
import com.zaltabex.gunmod.api.guns.parts.GunPart;
import com.zaltabex.gunmod.api.guns.parts.PartType;
import com.zaltabex.gunmod.api.models.custom.NGMModel;
import com.zaltabex.gunmod.api.queing.IThingDoer;
import com.zaltabex.gunmod.client.event.ClientEventHandler;
import com.zaltabex.gunmod.client.event.ColorHandler;
import com.zaltabex.gunmod.client.gui.GuiOverlay;
import com.zaltabex.gunmod.client.guns.BulletObject;
import com.zaltabex.gunmod.client.model.CustomModel;
import com.zaltabex.gunmod.client.model.ModelRegistry;
import com.zaltabex.gunmod.client.model.animation.AnimClip;
import com.zaltabex.gunmod.client.model.animation.Keyframe;
import com.zaltabex.gunmod.client.model.animation.parser.AnimationFileManager;
import com.zaltabex.gunmod.client.model.parsers.OBJParser;
import com.zaltabex.gunmod.client.modmenu.ModGui;
import com.zaltabex.gunmod.client.thread.BulletTracker;
import com.zaltabex.gunmod.common.guns.Parts;
import com.zaltabex.gunmod.common.guns.ProjectileData;
import com.zaltabex.gunmod.common.guns.bullet.Bullet;
import com.zaltabex.gunmod.common.guns.bullet.Bullets;
import com.zaltabex.gunmod.common.guns.bullet.Cartridge;
import com.zaltabex.gunmod.common.guns.bullet.Casing;
import com.zaltabex.gunmod.common.network.packet.TileEntityData;
import com.zaltabex.gunmod.common.vehicles.VehicleManager;
import com.zaltabex.gunmod.proxy.CommonProxy;
import com.zaltabex.machinelib.api.json.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.client.model.ModelLoaderRegistry;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import org.lwjgl.input.Keyboard;
import org.lwjgl.util.vector.Vector3f;

public class ClientProxy extends CommonProxy {
	
	/**
	 * Shared by every instance because it is static. loadAnimation, loadAnim and registerAnimation
	 * write to it, and getAnimation reads from it. A failed parse still stores null under its id,
	 * and getAnimation treats that the same as an id that was never registered.
	 */
	private final static HashMap<String, AnimClip> anims = Maps.newHashMap();
	public TileEntityData<String, EnergyStorage> teEnergyData	;
	public TileEntityData<Integer, ItemStack> gunData		;
	/**
	 * Client-world VehicleManager that getVehicleManager builds lazily; vManWorld records which
	 * world it was built for, and the pair is replaced together.
	 */
	private VehicleManager vMan;
	private World vManWorld;
	
	/**
	 * Queue of (part, model path) pairs from registerModel, drained by registerAddonModels;
	 * entries are never removed, so every refreshModels call parses all of them again.
	 */
	private static final List<Pair<GunPart, String>> toReg = new ArrayList<>();
	
	public static ModGui gui = null;
	
	public float energy = 0;
	
	/**
	 * Background thread running the shared bulletTracker, started once in init.
	 */
	public static Thread BULLET_THREAD;
	public static BulletTracker bulletTracker;
	
	/**
	 * Filled and registered in init; other code reads individual bindings by their array index.
	 */
	public static KeyBinding[] keyBindings;
	
	/**
	 * The custom loader must be registered with ModelLoaderRegistry during preInit so that it
	 * exists before Forge starts loading item models.
	 */
	@Override
	public void preInit() {
		super.preInit();
		ModelLoaderRegistry.registerLoader(CustomModel.CustomLoader.INSTANCE);
		MinecraftForge.EVENT_BUS.register(ColorHandler.class);
	}
	
	/**
	 * Parses the file with AnimationFileManager.parse and stores the result under name. When
	 * parsing fails it prints a message and still registers the null result, so later lookups of
	 * that name get the fallback clip.
	 */
	public static void loadAnimation(String name, String fileName) {
		AnimClip clip = AnimationFileManager.parse(fileName);
		if(clip==null)
			System.out.println("failled to parse animation: "+fileName);
		registerAnimation(name, clip);
	}
	
	public static void registerAnimation(String name, AnimClip clip) {
		anims.put(name, clip);
	}

	/**
	 * Registers under a string key rather than an Item, which is how the hand, lens, reticle,
	 * vehicle and ammunition models are keyed. A parse exception is printed and a null model is
	 * passed to ModelRegistry in its place.
	 */
	public static void registerObjModel(String item, String name) {
		NGMModel model = null;
		try {
			model = OBJParser.parse(name, true);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Failled to load model: "+name);
			System.out.println("breaking");
		}
		ModelRegistry.registerModel(item, model);
	}
	
	/**
	 * Only queues the pair; parsing waits until refreshModels runs registerAddonModels, so a part
	 * registered after postInit has no model until refreshModels runs again.
	 */
	@Override
	public void registerModel(GunPart part, String modelFile) {
		toReg.add(new Pair(part, modelFile));
	}
	
	/**
	 * Parses each queued pair with the second flag set to false, whereas the built-in models pass
	 * true. The model is stored against the part's item, and a failed parse is printed and passed
	 * on as null.
	 */
	public static void registerAddonModels() {
		for(Pair<GunPart, String> p: toReg) {
			NGMModel model = null;
			try {
				model = OBJParser.parse(p.second, false);
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("Failled to load model: "+p.second);
				System.out.println("breaking");
				
			}
			ModelRegistry.registerModel(p.first.getItem(), model);
		}
	}
	
	/**
	 * Item-keyed counterpart of the string overload, with the same parse flag and the same
	 * null-on-failure behaviour.
	 */
	public static void registerObjModel(Item item, String name) {
		NGMModel model = null;
		try {
			model = OBJParser.parse(name, true);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Failled to load model: "+name);
			System.out.println("breaking");
		}
		ModelRegistry.registerModel(item, model);
	}

	/**
	 * Forwards every reload timing and count to ClientEventHandler unchanged.
	 */
	@Override
	public void reload(float timeFind, float timeIn, float timeOut, boolean doIn, boolean doOut, int bullets) {
		ClientEventHandler.reload(timeFind, timeIn, timeOut, doIn, doOut, bullets);
	}
	
	/**
	 * Rebuilds every model and animation entry. The order is built-in part models, the
	 * free-standing models, queued addon models, the default animation sets, ammunition models,
	 * and finally the fallback clip. Because it is public and static it can be called again, and
	 * each key it touches is registered again.
	 */
	public static void refreshModels() {
		
		registerObjModel(Parts.MAKAROV.getItem(), "makarov/frame.obj");
		registerObjModel(Parts.MAKAROV_SLIDE.getItem(), "makarov/slide.obj");
		registerObjModel(Parts.MAKAROV_BARREL.getItem(), "makarov/barrel.obj");
		registerObjModel(Parts.MAKAROV_BARREL_THREADED.getItem(), "makarov/barrel_t.obj");
		registerObjModel(Parts.MAKAROV_HAMMER.getItem(), "makarov/hammer.obj");
		registerObjModel(Parts.MAKAROV_GRIPS.getItem(), "makarov/grip.obj");
		registerObjModel(Parts.MAKAROV_TRIGGER.getItem(), "makarov/trigger.obj");
		registerObjModel(Parts.MAKAROV_MAGAZINE.getItem(), "makarov/magazine.obj");
		registerObjModel(Parts.MAKAROV_RECOIL_SPRING.getItem(), "makarov/recoil_spring.obj");
		registerObjModel(Parts.MAKAROV_FIRING_PIN.getItem(), "makarov/firing_pin.obj");
		
		registerObjModel(Parts.SR1.getItem(), "sr1/frame.obj");
		registerObjModel(Parts.SR1_BARREL.getItem(), "sr1/barrel.obj");
		registerObjModel(Parts.SR1_FIRING_PIN.getItem(), "sr1/firing_pin.obj");
		registerObjModel(Parts.SR1_HAMMER.getItem(), "sr1/hammer.obj");
		registerObjModel(Parts.SR1_MAGAZINE.getItem(), "sr1/magazine.obj");
		registerObjModel(Parts.SR1_SLIDE.getItem(), "sr1/slide.obj");
		registerObjModel(Parts.SR1_TRIGGER.getItem(), "sr1/trigger.obj");
		registerObjModel(Parts.SR1_TAKEDOWN_LEVER.getItem(), "sr1/takedown_lever.obj");
		registerObjModel(Parts.SR1_EXTRACTOR.getItem(), "sr1/extractor.obj");
		registerObjModel(Parts.SR1_LOCKING_LUG.getItem(), "sr1/locking_lug.obj");
		
		registerObjModel(Parts.AK74M.getItem(), "ak/reciever.obj");
		registerObjModel(Parts.AK74M_DUST_COVER.getItem(), "ak/dust_cover.obj");
		registerObjModel(Parts.AK74_GRIP.getItem(), "ak/grip.obj");
		registerObjModel(Parts.AK74_TRIGGER_GUARD.getItem(), "ak/trigger_guard.obj");
		registerObjModel(Parts.AK74_TRIGGER.getItem(), "ak/trigger.obj");
		registerObjModel(Parts.AK74_SELECTOR.getItem(), "ak/selector_switch.obj");
		registerObjModel(Parts.AK74_REAR_TRUNION.getItem(), "ak/rear_trunion.obj");
		registerObjModel(Parts.AK74_FOLDING_STOCK.getItem(), "ak/folding_stock.obj");
		registerObjModel(Parts.AK74_BCG.getItem(), "ak/bolt_carrier.obj");
		registerObjModel(Parts.AK74_RECOIL_SPRING_GUIDE.getItem(), "ak/recoil_spring_guide.obj");
		registerObjModel(Parts.AK74_RECOIL_SPRING.getItem(), "ak/recoil_spring.obj");
		registerObjModel(Parts.AK74_REAR_SIGHT.getItem(), "ak/rear_sight.obj");
		registerObjModel(Parts.AK74_FRONT_SIGHT.getItem(), "ak/front_sight_block.obj");
		registerObjModel(Parts.AK74_GAS_TUBE.getItem(), "ak/gas_tube.obj");
		registerObjModel(Parts.AK74_GAS_BLOCK.getItem(), "ak/gas_block.obj");
		registerObjModel(Parts.AK74_LOWER_HANDGUARD.getItem(), "ak/lower_handguard.obj");
		registerObjModel(Parts.AK74_UPPER_HANDGUARD.getItem(), "ak/upper_handguard.obj");
		registerObjModel(Parts.AK74_MAGAZINE.getItem(), "ak/magazine.obj");
		registerObjModel(Parts.AK101_MAGAZINE.getItem(), "ak/magazine_6l29.obj");
		registerObjModel(Parts.AK103_MAGAZINE.getItem(), "ak/magazine_762.obj");
		// Different parts may name the same OBJ file here; each call still parses that file
		// separately into its own registry entry.
		registerObjModel(Parts.AK101_FRONT_TRUNION.getItem(), "ak/front_trunion.obj");
		registerObjModel(Parts.AK103_FRONT_TRUNION.getItem(), "ak/front_trunion.obj");
		registerObjModel(Parts.AK74_FRONT_TRUNION.getItem(), "ak/front_trunion.obj");
		
		registerObjModel(Parts.AK103_BOLT.getItem(), "ak/bolt.obj");
		registerObjModel(Parts.AK101_BOLT.getItem(), "ak/bolt.obj");
		registerObjModel(Parts.AK74_BOLT.getItem(), "ak/bolt.obj");
		
		registerObjModel(Parts.AK101_BARREL.getItem(), "ak/barrel.obj");
		registerObjModel(Parts.AK102_BARREL.getItem(), "ak/barrel_short.obj");
		registerObjModel(Parts.AK103_BARREL.getItem(), "ak/barrel.obj");
		registerObjModel(Parts.AK104_BARREL.getItem(), "ak/barrel_short.obj");
		registerObjModel(Parts.AK105_BARREL.getItem(), "ak/barrel_short.obj");
		registerObjModel(Parts.AK74_BARREL.getItem(), "ak/barrel.obj");
		
		
		registerObjModel(Parts.AK74_FLASH_HIDER.getItem(), "ak/flash_hider.obj");
		registerObjModel(Parts.AK74_FLASH_HIDER_556.getItem(), "ak/flash_hider.obj");
		registerObjModel(Parts.AK74_FLASH_HIDER_762.getItem(), "ak/flash_hider.obj");
		registerObjModel(Parts.AK74_MUZZLE_BOOSTER.getItem(), "ak/muzzle_booster.obj");
		registerObjModel(Parts.AK74_MUZZLE_BOOSTER_556.getItem(), "ak/muzzle_booster.obj");
		registerObjModel(Parts.AK74_MUZZLE_BOOSTER_762.getItem(), "ak/muzzle_booster.obj");
		
		registerObjModel(Parts.AK102_GAS_BLOCK.getItem(), "ak/gas_block_short.obj");
		
		
		registerObjModel(Parts.SG550.getItem(), "sg550/lower.obj");
		registerObjModel(Parts.SG550_UPPER.getItem(), "sg550/upper.obj");
		registerObjModel(Parts.SG550_BARREL.getItem(), "sg550/barrel.obj");
		registerObjModel(Parts.SG550_GAS_BLOCK.getItem(), "sg550/gas_block.obj");
		registerObjModel(Parts.SG550_GAS_TUBE.getItem(), "sg550/gas_tube.obj");
		registerObjModel(Parts.SG550_LOWER_HANDGUARD.getItem(), "sg550/lower_hg.obj");
		registerObjModel(Parts.SG550_UPPER_HANDGUARD.getItem(), "sg550/upper_hg.obj");
		registerObjModel(Parts.SG550_BCG.getItem(), "sg550/bolt_carrier.obj");
		registerObjModel(Parts.SG550_FOLDING_STOCK.getItem(), "sg550/folding_stock.obj");
		registerObjModel(Parts.SG550_STOCK_ATTACHMENT.getItem(), "sg550/stock_attachment.obj");
		registerObjModel(Parts.SG550_RBP.getItem(), "sg550/rubber_buttpad.obj");
		registerObjModel(Parts.SG550_GRIP.getItem(), "sg550/pistol_grip.obj");
		registerObjModel(Parts.SG550_TRIGGER.getItem(), "sg550/trigger.obj");
		registerObjModel(Parts.SG550_MAGAZINE.getItem(), "sg550/magazine.obj");
		registerObjModel(Parts.SG550_CHARGING_HANDLE.getItem(), "sg550/charging_handle.obj");
		registerObjModel(Parts.SG550_RECOIL_SPRING.getItem(), "sg550/recoil_spring.obj");
		
		
		registerObjModel(Parts.SG553_UPPER.getItem(), "sg553/upper.obj");
		
		registerObjModel(Parts.MOSIN_ACTION.getItem(), "mosin/frame.obj");
		registerObjModel(Parts.MOSIN_BARREL.getItem(), "mosin/barrel.obj");
		registerObjModel(Parts.MOSIN_REAR_SIGHT.getItem(), "mosin/rear_sight.obj");
		registerObjModel(Parts.MOSIN_STOCK.getItem(), "mosin/stock.obj");
		registerObjModel(Parts.MOSIN_STOCK_TOP.getItem(), "mosin/stock_1.obj");
		registerObjModel(Parts.MOSIN_BARREL_BANDS.getItem(), "mosin/barrel_bands.obj");
		registerObjModel(Parts.MOSIN_BOLT_CARRIER.getItem(), "mosin/bolt_carrier.obj");
		registerObjModel(Parts.MOSIN_BOLT_COMP.getItem(), "mosin/hammer.obj");
		registerObjModel(Parts.MOSIN_BOLT.getItem(), "mosin/bolt.obj");
		registerObjModel(Parts.MOSIN_FIRING_PIN.getItem(), "mosin/firing_pin.obj");
		registerObjModel(Parts.MOSIN_BOLT_HANDLE.getItem(), "mosin/handle.obj");
		registerObjModel(Parts.MOSIN_MAGAZINE.getItem(), "mosin/magazine.obj");
		registerObjModel(Parts.MOSIN_REAR_SIGHT.getItem(), "mosin/rear_sight.obj");
		registerObjModel(Parts.MOSIN_TRIGGER.getItem(), "mosin/trigger.obj");
		registerObjModel(Parts.MOSIN_FRONT_SIGHT.getItem(), "mosin/front_sight.obj");
		
		
		registerObjModel(Parts.BARREL45150.getItem(), "musket/barrel_45_150.obj");
		registerObjModel(Parts.BARREL45300.getItem(), "musket/barrel_45_300.obj");
		registerObjModel(Parts.BARREL45470.getItem(), "musket/barrel_45_470.obj");
		registerObjModel(Parts.HAMMER.getItem(), "musket/hammer_flint.obj");
		registerObjModel(Parts.LOCK_MECHANISM.getItem(), "musket/lock_plate.obj");
		registerObjModel(Parts.RIFLE_SHORT.getItem(), "musket/stock_short.obj");
		registerObjModel(Parts.TRIGGER.getItem(), "musket/trigger.obj");
		registerObjModel(Parts.TRIGGER_GUARD.getItem(), "musket/trigger_guard.obj");
		registerObjModel(Parts.FRIZZEN.getItem(), "musket/frizzen.obj");
		registerObjModel(Parts.FLASH_PAN.getItem(), "musket/flash_pan.obj");
		registerObjModel(Parts.FLINT.getItem(), "musket/flint.obj");
		
		registerObjModel(Parts.GLOCKSUPPRESOR.getItem(), "attachment/muzzle/supressor_makarov.obj");
		
		registerObjModel(Parts._30MM_MOUNT.getItem(), "attachment/optic/30mm_ring.obj");
		registerObjModel(Parts.LPVO.getItem(), "attachment/optic/lpvo.obj");
		
		//others
		registerObjModel(TRACER, "tracer.obj");
		// The hand models and the optic and vehicle models use plain string keys, while the
		// entries above register against part items.
		registerObjModel(LEFT_HAND, "left_hand.obj");
		registerObjModel(RIGHT_HAND, "right_hand.obj");
		registerObjModel("lens", "attachment/optic/lens.obj");
		registerObjModel("ar_bdc_8_lit", "attachment/optic/reticle/ar-bdc-8_lit.obj");
		registerObjModel("ar_bdc_8_unlit", "attachment/optic/reticle/ar-bdc-8_unlit.obj");
		
		registerObjModel("test_heli", "vehicles/test_heli.obj");
		
		registerAddonModels();
		
		// The second argument is the folder that the .anim files are read from; the part's name
		// becomes the prefix of each animation id.
		loadDefaultAnims(Parts.SR1, "sr1");
		loadDefaultAnims(Parts.MAKAROV, "makarov");
		loadDefaultAnims(Parts.SG550, "sg550");
		loadDefaultAnims(Parts.AK74M, "sg550");
		
		loadDefaultBoltActionAnims(Parts.MOSIN_ACTION, "mosin");
		loadDefaultBoltActionAnims(Parts.RIFLE_SHORT, "musket");
		
		// Each casing is keyed by its item registry name plus ".case". A casing with the _762x54R
		// shape uses a shared file, and any other casing builds its path from its name with no
		// separator, so a casing named abc loads bullets/caseabc.obj.
		for(Casing c: Bullets.CASING) {
			if(c.getShape() == CasingShape._762x54R)
				registerObjModel(c.getItem().getRegistryName()+".case", "bullets/case_762x54r.obj");
			else
				registerObjModel(c.getItem().getRegistryName()+".case", "bullets/case"+c.getName()+".obj");
		}
		
		// Bullet heads are keyed by registry name plus ".bullet" and loaded from
		// bullets/bullet_<name>.obj; the printed line is console output only.
		for(Bullet b: Bullets.BULLETS) {
			System.out.println("bullets/"+b.getName()+".obj");
			registerObjModel(b.getItem().getRegistryName()+".bullet", "bullets/bullet_"+b.getName()+".obj");
		}
		
		// Cartridges are keyed by registry name plus ".cartridge". The _762x54R shape reuses that
		// casing's model, and both the _9x18_MAKAROV branch and the default branch load
		// cartridge_9x18_fmj.obj.
		for(Cartridge c: Bullets.CARTRIDGE) {
			if(c.getCasing().getShape() == CasingShape._9x18_MAKAROV)
				registerObjModel(c.getItem().getRegistryName()+".cartridge", "bullets/cartridge_9x18_fmj.obj");
			else if(c.getCasing().getShape() == CasingShape._762x54R)
				registerObjModel(c.getItem().getRegistryName()+".cartridge", "bullets/case_762x54r.obj");
			else
				registerObjModel(c.getItem().getRegistryName()+".cartridge", "bullets/cartridge_9x18_fmj.obj");
		}
		
		// fallback clip returned for animations that are not registered
		AnimClip open = new AnimClip(10);
		// Keyframe 0 holds the BOLTCARRIER group at the origin and keyframe 9 moves it to z =
		// -0.25. The second vector stays zero in both keyframes.
		open.addKeyFrame(PartType.BOLTCARRIER.toString(), new Keyframe(0, new Vector3f(0, 0, 0), new Vector3f(0, 0, 0)));
		open.addKeyFrame(PartType.BOLTCARRIER.toString(), new Keyframe(9, new Vector3f(0, 0, -0.25f), new Vector3f(0, 0, 0)));
		registerAnimation("mising", open);
		
	}
	
	@Override
	public void loadComplete() {
		super.loadComplete();
	}
	
	/**
	 * Runtime counterpart of loadAnimation that uses parseRuntime. The id is built from the part's
	 * name and the key, so a part named p with key fire is stored as p.fire, which is the form
	 * getAnimation expects.
	 */
	@Override
	public void loadAnim(GunPart part, String key, String path) {
		AnimClip clip = AnimationFileManager.parseRuntime(path);
		if(clip==null)
			System.out.println("failled to parse animation: "+path);
		registerAnimation(part.getName()+"."+key, clip);
	}
	
	@Override
	public void setVehicleManager(VehicleManager man) {
		super.setVehicleManager(man);
	}
	
	/**
	 * Models and animations are loaded here, after the common postInit has run and after
	 * everything was queued by registerModel during earlier phases.
	 */
	@Override
	public void postInit(FMLPostInitializationEvent event) {
		super.postInit(event);
		refreshModels();
	}

	/**
	 * Bolt-action set. Several ids share one file: trigger_pull reuses fire.anim, and
	 * bolt_open_manual, bolt_open_manual_lock and reload_1 all use manual_cycle_open.anim.
	 */
	private static void loadDefaultBoltActionAnims(GunPart part, String folder) {
		loadAnimation(part.getName()+".fire", folder+"/fire.anim");
		loadAnimation(part.getName()+".load_single", folder+"/load_single.anim");
		loadAnimation(part.getName()+".ads_fire", folder+"/ads_fire.anim");
		loadAnimation(part.getName()+".trigger_pull", folder+"/fire.anim");
		loadAnimation(part.getName()+".idle", folder+"/idle.anim");
		loadAnimation(part.getName()+".ads_idle", folder+"/ads_idle.anim");
		loadAnimation(part.getName()+".ads_enter", folder+"/ads_enter.anim");
		loadAnimation(part.getName()+".ads_exit", folder+"/ads_exit.anim");
		loadAnimation(part.getName()+".hammer_cock", folder+"/hammer_cock.anim");
		loadAnimation(part.getName()+".hammer_cock_manual", folder+"/hammer_cock_manual.anim");
		loadAnimation(part.getName()+".hammer_cock_idle", folder+"/hammer_cock_idle.anim");
		loadAnimation(part.getName()+".bolt_open_manual", folder+"/manual_cycle_open.anim");
		loadAnimation(part.getName()+".bolt_open_manual_lock", folder+"/manual_cycle_open.anim");
		loadAnimation(part.getName()+".bolt_close_manual", folder+"/bolt_close_manual.anim");
		loadAnimation(part.getName()+".manual_cycle_full", folder+"/manual_cycle_full.anim");
		loadAnimation(part.getName()+".bolt_open_idle", folder+"/bolt_open_idle.anim");
		loadAnimation(part.getName()+".reload_1", folder+"/manual_cycle_open.anim");
	}

	/**
	 * Default set with 24 ids. fire reads fire2.anim and trigger_pull reads hammer_fall.anim, so
	 * an id does not always match its file name.
	 */
	public static void loadDefaultAnims(GunPart part, String folder) {
		loadAnimation(part.getName()+".reload_full", folder+"/reload.anim");
		loadAnimation(part.getName()+".bolt_open_manual_lock", folder+"/lock_open.anim");
		loadAnimation(part.getName()+".load_single", folder+"/load_single.anim");
		loadAnimation(part.getName()+".unload", folder+"/unload.anim");
		loadAnimation(part.getName()+".load", folder+"/load.anim");
		loadAnimation(part.getName()+".fire", folder+"/fire2.anim");
		loadAnimation(part.getName()+".idle", folder+"/idle.anim");
		loadAnimation(part.getName()+".ads_idle", folder+"/ads_idle.anim");
		loadAnimation(part.getName()+".ads_enter", folder+"/ads_enter.anim");
		loadAnimation(part.getName()+".ads_exit", folder+"/ads_exit.anim");
		loadAnimation(part.getName()+".ads_fire", folder+"/ads_fire.anim");
		loadAnimation(part.getName()+".stove_pipe", folder+"/stove_pipe.anim");
		loadAnimation(part.getName()+".stove_pipe_clear", folder+"/stove_pipe_clear.anim");
		loadAnimation(part.getName()+".stove_pipe_clear_lrh", folder+"/stove_pipe_clear_lrh.anim");
		loadAnimation(part.getName()+".hammer_cock", folder+"/hammer_cock.anim");
		loadAnimation(part.getName()+".hammer_cock_idle", folder+"/hammer_cock_idle.anim");
		loadAnimation(part.getName()+".hammer_cock_manual", folder+"/hammer_cock_manual.anim");
		loadAnimation(part.getName()+".trigger_pull", folder+"/hammer_fall.anim");
		loadAnimation(part.getName()+".bolt_open", folder+"/open.anim");
		loadAnimation(part.getName()+".bolt_open_idle", folder+"/open_idle.anim");
		loadAnimation(part.getName()+".bolt_close", folder+"/close.anim");
		loadAnimation(part.getName()+".bolt_close_manual", folder+"/manual_cycle_close.anim");
		loadAnimation(part.getName()+".bolt_release", folder+"/bolt_release.anim");
		loadAnimation(part.getName()+".bolt_open_manual", folder+"/manual_cycle_open.anim");
	}
	
	/**
	 * Unlike preInit, this does not call super.init(); it only registers the client event
	 * handlers, the bullet thread and the key bindings.
	 */
	@Override
	public void init() {
		MinecraftForge.EVENT_BUS.register(ClientEventHandler.class);
		MinecraftForge.EVENT_BUS.register(GuiOverlay.class);
		
		// The tracker is created before its thread, and both are kept in static fields so that
		// other client code can reach the running instance.
		bulletTracker = new BulletTracker();
		BULLET_THREAD = new Thread(bulletTracker);
		BULLET_THREAD.setName("bullet_thread");
		BULLET_THREAD.start();
		
		// The array has 23 slots. Indices 0 to 21 are set by position, and the zoom binding goes
		// wherever EnumBind.ZOOM.index points.
		keyBindings = new KeyBinding[23];
		keyBindings[0] =new KeyBinding("Move firearm up", Keyboard.KEY_U, "key.guns.category");
		keyBindings[1] =new KeyBinding("Move firearm down", Keyboard.KEY_J, "key.guns.category");
		// Negative codes select mouse buttons in Minecraft's key handling (code plus 100 gives the
		// button), so Shoot defaults to button 0 and Aim to button 1.
		keyBindings[2] =new KeyBinding("Shoot", -100, "key.guns.category");
		keyBindings[3] =new KeyBinding("Aim", -99, "key.guns.category");
		// CHAR_NONE is 0, so this binding starts unassigned until the player sets it.
		keyBindings[4] =new KeyBinding("Toggle hold to aim", Keyboard.CHAR_NONE, "key.guns.category");
		keyBindings[5] =new KeyBinding("Manualy cycle action", Keyboard.KEY_Y, "key.guns.category");
		keyBindings[6] =new KeyBinding("Reload", Keyboard.KEY_R, "key.guns.category");
		keyBindings[7] =new KeyBinding("Reload Assets", Keyboard.KEY_NUMPAD8, "key.guns.category");
		keyBindings[8] =new KeyBinding("Adjust elevation down", Keyboard.KEY_NUMPAD2, "key.guns.category");
		keyBindings[9] =new KeyBinding("Adjust windage left", Keyboard.KEY_NUMPAD4, "key.guns.category");
		keyBindings[10] =new KeyBinding("Adjust windage right", Keyboard.KEY_NUMPAD6, "key.guns.category");
		keyBindings[11] =new KeyBinding("Switch sights", Keyboard.KEY_RBRACKET, "key.guns.category");
		keyBindings[12] =new KeyBinding("Switch reticle", Keyboard.KEY_LBRACKET, "key.guns.category");
		keyBindings[13] =new KeyBinding("Toggle Firemode", Keyboard.KEY_B, "key.guns.category");
		keyBindings[14] =new KeyBinding("Ignore", Keyboard.KEY_LSHIFT, "key.guns.category");
		keyBindings[15] =new KeyBinding("Ignore1", Keyboard.KEY_Z, "key.guns.category");
		keyBindings[16] =new KeyBinding("Ignore2", Keyboard.KEY_UP, "key.guns.category");
		keyBindings[17] =new KeyBinding("Ignore3", Keyboard.KEY_DOWN, "key.guns.category");

		keyBindings[18] =new KeyBinding("Ignore4", Keyboard.KEY_LEFT, "key.guns.category");
		keyBindings[19] =new KeyBinding("Ignore14", Keyboard.KEY_RIGHT, "key.guns.category");
		keyBindings[20] =new KeyBinding("Ignore15", Keyboard.KEY_N, "key.guns.category");
		keyBindings[21] =new KeyBinding("Ignore16", Keyboard.KEY_LCONTROL, "key.guns.category");
		// This slot comes from EnumBind.ZOOM.index rather than a literal, so that enum and this
		// array must agree on the slot.
		keyBindings[EnumBind.ZOOM.index] = new KeyBinding("Zoom", Keyboard.KEY_LMENU, "key.guns.category");
		
		// Registers every slot, so each index up to 22 must hold a binding before this loop runs.
		for(int i = 0; i < keyBindings.length; i++) {
			ClientRegistry.registerKeyBinding(keyBindings[i]);
		}
		
		InputHandler.init();
	}

	/**
	 * gui starts as null, so it must be assigned before this runs.
	 */
	@Override
	public void updateCompGui(ItemStack held) {
		gui.setComponents(held);
	}
	
	/**
	 * The id argument is not used; the location is always the item's registry name with the
	 * "inventory" variant.
	 */
	@Override
	public void registerItemRenderer(Item item, int meta, String id) {
		 ModelLoader.setCustomModelResourceLocation(item, meta, new ModelResourceLocation(item.getRegistryName(), "inventory"));
	}
	
	/**
	 * Also registers the location as a variant of the item, so Forge loads that model even though
	 * it is not the item's default one.
	 */
	@Override
	public void registerItemRenderer2(Item item, int meta, ModelResourceLocation id) {
		ModelLoader.setCustomModelResourceLocation(item, meta, id);
		ModelLoader.registerItemVariants(item, id);
	}
	
	/**
	 * Uses name as the model path and id as the variant, instead of the registry name and
	 * "inventory".
	 */
	public void registerItemRenderer(Item item, int meta, String id, ResourceLocation name) {
		 ModelLoader.setCustomModelResourceLocation(item, meta, new ModelResourceLocation(name, id));
	}
	
	/**
	 * The message context is ignored, and the world comes straight from the Minecraft instance.
	 */
	@Override
	public net.minecraft.world.World getWorld(MessageContext ctx) {
		return Minecraft.func_71410_x().field_71441_e;
	}

	/**
	 * Wraps the data in a BulletObject, attaches the world read from the client player, and hands
	 * it to the static BulletTracker queue that the bullet thread works on.
	 */
	@Override
	public void addBullet(ProjectileData bullet) {
		BulletObject obj = new BulletObject(bullet);
		BulletTracker.addBullet(obj.setWorld(Minecraft.func_71410_x().field_71439_g.field_70170_p));
	}

	@Override
	public EntityPlayer getPlayer() {
		return Minecraft.func_71410_x().field_71439_g;
	}
	
	/**
	 * An id with no stored clip, whether never registered or stored as null, sends the message
	 * through the client player and returns the "mising" clip that refreshModels registers. Before
	 * refreshModels has run, that fallback lookup is null as well.
	 */
	public static AnimClip getAnimation(String id) {
		AnimClip clip = anims.get(id);
		if(clip == null) {
			Minecraft.func_71410_x().field_71439_g.func_71165_d("Missing animation: '"+id+"'");
			return anims.get("mising");
		}
		return clip;
	}
	
	/**
	 * Returns a KeyBinding held by the Minecraft instance, not the mod's own Shoot entry at
	 * keyBindings[2].
	 */
	public static KeyBinding getShootKey() {
		return Minecraft.func_71410_x().field_71474_y.field_74312_F;
	}
	
	/**
	 * Registers the doer both with the common proxy and with ClientEventHandler, so both paths
	 * receive it.
	 */
	@Override
	public void addThing(IThingDoer iThingDoer) {
		super.addThing(iThingDoer);
		ClientEventHandler.addThing(iThingDoer);
	}
	
	/**
	 * A non-null world that the flag check does not send to the common manager, or a null world,
	 * gets the cached client manager. The cache is replaced whenever the world differs by
	 * reference from the one it was built for.
	 */
	@Override
	public VehicleManager getVehicleManager(World world) {
		// server-side worlds use the common manager, everything else the client one
		if(world!=null && !world.field_72995_K) 
			return super.getVehicleManager(world);
		// the client manager follows the client world it was asked for
		if(vMan==null || vManWorld!=world) {
			// For example, asking for world A creates a manager for A, asking for A again returns
			// that same manager, and then asking for world B discards it and builds a new one for
			// B.
			vMan = new VehicleManager(world);
			vManWorld = world;
		}
		return vMan;
	}
	
}
