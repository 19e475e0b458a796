/*
 * Entry point of the Forge mod. Forge calls the annotated handlers in lifecycle order. Pre-init
 * registers machines, fluids, the GUI handler, the event handler, color materials, parts, bullets,
 * sounds and tools, and only then sets the shared logger. Init sets up networking and groups
 * ore-dictionary ingot and plate items under two list tags. Server start loads the color material
 * registry from file and registers four commands; server stop and the Save command write it back.
 * The static proxy, instance and logger are shared with the rest of the mod.
 */
package com.zaltabex.gunmod;

import com.zaltabex.gunmod.api.tools.Tools;
import com.zaltabex.gunmod.client.model.animation.editor2.EditorPanel;
import com.zaltabex.gunmod.client.sounds.Sounds;
import com.zaltabex.gunmod.common.GuiHandler;
import com.zaltabex.gunmod.common.NewMachines;
import com.zaltabex.gunmod.common.event.GMEventHandler;
import com.zaltabex.gunmod.common.fluid.FluidReg;
import com.zaltabex.gunmod.common.guns.Parts;
import com.zaltabex.gunmod.common.guns.bullet.Bullets;
import com.zaltabex.gunmod.common.guns.bullet.ColorMaterialManager;
import com.zaltabex.gunmod.common.guns.bullet.MaterialDetails;
import com.zaltabex.gunmod.common.network.NetworkWrapper;
import com.zaltabex.gunmod.common.network.packet.RegisterColorPacket;
import com.zaltabex.gunmod.proxy.CommonProxy;
import com.zaltabex.gunmod.util.References;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLLoadCompleteEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.oredict.OreDictionary;

import org.apache.logging.log4j.Logger;

@Mod(modid = GunMod.MODID, name = GunMod.NAME, version = GunMod.VERSION)
public class GunMod {
    public static final String MODID = "ngm";
    public static final String NAME = "Modular Firearms";
    public static final String VERSION = "1.0.6";
    /**
     * Mod logger
     */
    private static Logger logger;

    /**
     * Forge fills this field for the side it runs on: the client proxy class on the client,
     * CommonProxy on a dedicated server.
     */
    @SidedProxy(clientSide = "com.zaltabex.gunmod.client.ClientProxy", serverSide = "com.zaltabex.gunmod.proxy.CommonProxy")
    public static CommonProxy proxy;
    public static GunMod instance;

    static {
        FluidRegistry.enableUniversalBucket();
    }

    /**
     * Publishes the instance Forge creates, so other code can reach it through the static field.
     */
    public GunMod() {
        instance = this;
    }

    @Mod.EventHandler
    public void loadComplete(FMLLoadCompleteEvent event) {
        proxy.loadComplete();
    }

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        NewMachines.preInit();
        proxy.preInit();
        FluidRegistry.enableUniversalBucket();
        NetworkRegistry.INSTANCE.registerGuiHandler(this, new GuiHandler());
        MinecraftForge.EVENT_BUS.register(GMEventHandler.class);
        FluidReg.init();

        ColorMaterialManager.init();
        Parts.init();
        Bullets.init();

        Sounds.init();
        Tools.init();

        // The logger is set only here, at the end of pre-init, so getLogger returns null to any
        // code that runs before this line.
        setLogger(event.getModLog());
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        proxy.init();
        NewMachines.init();
        // The logger is already set by this point because pre-init has finished.
        GunMod.getLogger().info("DIRT BLOCK >> {}", Blocks.field_150346_d.getRegistryName());
        NetworkWrapper.init();
        // For each registered item, checks every ore name. Matching ignores metadata because of
        // the non-strict flag.
        for (Item item : ForgeRegistries.ITEMS) {

            boolean isIngot = false;
            boolean isPlate = false;

            for (String values : OreDictionary.getOreNames()) {

                if (OreDictionary.containsMatch(false, OreDictionary.getOres(values), new ItemStack(item))) {
                    // The contains check is case-sensitive. An item under "ingotCopper" is added
                    // to "listAllIngot", but the new "listAllIngot" name contains "Ingot", not
                    // "ingot", so later items never match on it.
                    if (values.contains("ingot")) {
                        isIngot = true;
                    }
                }
                if (OreDictionary.containsMatch(false, OreDictionary.getOres(values), new ItemStack(item))) {
                    if (values.contains("plate")) {
                        isPlate = true;
                    }
                }
            }

            // Registration waits until every ore name has been checked, so an item is added at
            // most once to each list.
            if (isIngot) {
                OreDictionary.registerOre("listAllIngot", item);
            }
            if (isPlate) {
                OreDictionary.registerOre("listAllPlate", item);
            }
        }
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        proxy.postInit(event);
    }

    @Mod.EventHandler
    public void serverStopping(FMLServerStoppingEvent event) {
        // Saves the color material registry when the server stops. The Save command below does the
        // same on demand.
        ColorMaterialManager.writeToFile();
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        // Loads the registry before the commands are registered, so RegColor adds to the loaded
        // entries.
        ColorMaterialManager.loadFromFile();
        logger.info("initalise FMLServerStartingEvent :Modular Firearms");
        event.registerServerCommand(new CommandBase() {
            @Override
            public String func_71517_b() {
                return "Editor";
            }

            @Override
            public String func_71518_a(ICommandSender sender) {
                return "command.editor.usage";
            }

            @Override
            public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
                // The editor runs on its own thread, so the command returns at once and the server
                // tick is not blocked. The command arguments are passed on unchanged.
                Thread animEditor = new Thread(() -> EditorPanel.main(args));
                animEditor.start();
            }
        });

        event.registerServerCommand(new CommandBase() {
            @Override
            public String func_71518_a(ICommandSender sender) {
                return "command.registercolor.usage";
            }

            @Override
            public String func_71517_b() {
                return "RegColor";
            }

            @Override
            public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
                try {
                    // Needs at least seven arguments: a name, an integer, then five floats. Any
                    // arguments past the seventh are ignored here but still sent in the packet.
                    if (args.length > 6) {

                        // Every argument is parsed before add or send runs, so a bad number throws
                        // before anything is registered or broadcast.
                        ColorMaterialManager.add(new MaterialDetails(args[0], Integer.parseInt(args[1]), Float.parseFloat(args[2]), Float.parseFloat(args[3]), Float.parseFloat(args[4]), Float.parseFloat(args[5]), Float.parseFloat(args[6])));
                        // Sends the raw argument array to every client, so their registries
                        // receive the same entry.
                        NetworkWrapper.networkWrapper.sendToAll(new RegisterColorPacket(args));
                        if (sender instanceof EntityPlayer) {
                            EntityPlayer player = (EntityPlayer) sender;
                            player.func_145747_a(new TextComponentString("Successfully added " + args[0] + " to the register"));
                        }
                    } else if (sender instanceof EntityPlayer) {
                        EntityPlayer player = (EntityPlayer) sender;
                        player.func_145747_a(new TextComponentString("No"));
                    }
                } catch (NumberFormatException e) {
                    if (sender instanceof EntityPlayer) {
                        EntityPlayer player = (EntityPlayer) sender;
                        player.func_145747_a(new TextComponentString("No"));
                    }
                }
            }
        });
        event.registerServerCommand(new CommandBase() {
            @Override
            public String func_71518_a(ICommandSender sender) {
                return "command.registercolor.usage";
            }

            @Override
            public String func_71517_b() {
                return "imabigfatpussy";
            }

            @Override
            public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
                try {
                    // The flag is cleared for any sender. The check below only decides whether a
                    // reply is sent.
                    References.ENABLE_DIRT = false;
                    // A reply is sent only to a player sender that passes func_70003_b, called
                    // with this command's func_82362_a() value and NAME.
                    if (sender instanceof EntityPlayer && sender.func_70003_b(func_82362_a(), NAME)) {
                        EntityPlayer player = (EntityPlayer) sender;
                        player.func_145747_a(new TextComponentString("You're such a bitch"));
                    }
                } catch (NumberFormatException e) {
                    if (sender instanceof EntityPlayer) {
                        EntityPlayer player = (EntityPlayer) sender;
                        player.func_145747_a(new TextComponentString("No"));
                    }
                }
            }
        });
        event.registerServerCommand(new CommandBase() {
            @Override
            public String func_71518_a(ICommandSender sender) {
                return "command.save.usage";
            }

            @Override
            public String func_71517_b() {
                return "Save";
            }

            @Override
            public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
                // Writes the color material registry to file without waiting for the server to
                // stop. Arguments are ignored.
                ColorMaterialManager.writeToFile();
            }
        });
    }

    /**
     * Get mod logger
     *
     * @return {@link org.apache.logging.log4j.Logger}
     */
    public static Logger getLogger() {
        return logger;
    }

    /**
     * Set mod logger
     */
    public static void setLogger(Logger logger) {
        GunMod.logger = logger;
    }

}
