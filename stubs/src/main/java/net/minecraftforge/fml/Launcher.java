// Stand-in for Forge 1.12.2 (not the real Forge): the launcher. boot(side) loads the mod the way Forge does
// (construct, proxies, subscribers, lifecycle and registry events); main(side) then ticks 20 times a second and runs
// console commands read from standard input, one a line, until end of input.
package net.minecraftforge.fml;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.client.event.ColorHandlerEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLLoadCompleteEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.registries.IForgeRegistry;

public class Launcher {
    /** The @Mod classes to load. */
    public static final String[] MOD_CLASSES = {"com.zaltabex.gunmod.GunMod"};
    /** Server worlds ticked by tick() (tests add theirs). */
    public static final List<World> SERVER_WORLDS = new ArrayList<World>();
    /** The server; as a command sender it is the console and prints what it is sent. */
    public static final MinecraftServer SERVER = new MinecraftServer();

    private static final List<Object> MODS = new ArrayList<Object>();
    /** The server commands collected at server start, by name. */
    public static final Map<String, ICommand> COMMANDS = new LinkedHashMap<String, ICommand>();
    private static Side side;
    private static String activeModId;

    public static void main(String[] args) throws Exception {
        if (args.length != 1 || !(args[0].equals("client") || args[0].equals("server"))) {
            System.err.println("usage: Launcher client|server");
            System.exit(2);
        }
        boot(args[0].equals("client") ? Side.CLIENT : Side.SERVER);
        final LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<String>();
        final String end = new String("<end of input>");
        Thread reader = new Thread(new Runnable() {
            public void run() {
                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
                    for (String line; (line = in.readLine()) != null; ) lines.add(line);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                lines.add(end);
            }
        }, "console reader");
        reader.setDaemon(true);
        reader.start();
        long next = System.currentTimeMillis();
        while (true) {
            tick();
            for (String line; (line = lines.poll()) != null; ) {
                if (line == end) {
                    stop();
                    System.exit(0);
                }
                runCommand(line, SERVER);
            }
            next += 50;
            long wait = next - System.currentTimeMillis();
            if (wait > 0) Thread.sleep(wait);
        }
    }

    /** Loads the mods for the side, once per JVM (later calls return at once), and starts the server (commands). */
    public static synchronized void boot(Side bootSide) {
        if (side != null) return;
        side = bootSide;
        try {
            new File("config").mkdirs();
            if (side == Side.CLIENT) Minecraft.setInstance(new Minecraft());
            registerVanilla(ForgeRegistries.BLOCKS, Blocks.class, Block.class);
            registerVanilla(ForgeRegistries.ITEMS, Items.class, Item.class);
            for (String name : MOD_CLASSES) {
                Class<?> modClass = Class.forName(name, false, Launcher.class.getClassLoader());
                activeModId = modClass.getAnnotation(Mod.class).modid();
                Class.forName(name);
                Object mod = modClass.getDeclaredConstructor().newInstance();
                MODS.add(mod);
                for (Field f : modClass.getDeclaredFields()) {
                    f.setAccessible(true);
                    SidedProxy proxy = f.getAnnotation(SidedProxy.class);
                    if (proxy != null) {
                        f.set(null, Class.forName(side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide()).getDeclaredConstructor().newInstance());
                    }
                    if (f.isAnnotationPresent(Mod.Instance.class)) f.set(null, mod);
                }
                registerSubscribers(modClass);
            }
            fire(new FMLPreInitializationEvent(modId()));
            // Only these four registries get a Register event here; Forge also posts one for its
            // other registries, such as biomes, potions, enchantments and entities, so handlers
            // for those never run.
            MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<Block>(ForgeRegistries.BLOCKS));
            MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<Item>(ForgeRegistries.ITEMS));
            MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<net.minecraft.item.crafting.IRecipe>(ForgeRegistries.RECIPES));
            MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<net.minecraft.util.SoundEvent>(ForgeRegistries.SOUND_EVENTS));
            if (side == Side.CLIENT) MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
            if (side == Side.CLIENT) MinecraftForge.EVENT_BUS.post(new ColorHandlerEvent.Item(Minecraft.func_71410_x().func_184125_al()));
            fire(new FMLInitializationEvent());
            fire(new FMLPostInitializationEvent());
            fire(new FMLLoadCompleteEvent());
            // Forge posts this event each time a server starts, after loading; here it fires once,
            // inside boot, so the command set is fixed from then on.
            FMLServerStartingEvent starting = new FMLServerStartingEvent();
            fire(starting);
            // Only the command's name is mapped, and a later command with the same name replaces
            // an earlier one; the vanilla command handler also maps each alias.
            for (ICommand command : starting.getCommands()) COMMANDS.put(command.func_71517_b(), command);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load the mod", e);
        } finally {
            activeModId = null;
        }
    }

    /** The id of the mod being loaded, or "minecraft" outside mod loading (the domain of unqualified registry names). */
    public static String activeModId() {
        return activeModId == null ? "minecraft" : activeModId;
    }

    /** One tick: server tick START, the server's scheduled tasks, server worlds (each ticked after its START event), END;
     * then the same on the client. */
    public static void tick() {
        for (TickEvent.Phase phase : TickEvent.Phase.values()) {
            if (phase == TickEvent.Phase.START) MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(phase));
            if (phase == TickEvent.Phase.START) SERVER.runScheduledTasks();
            // With several worlds the order differs from Forge, which posts START, ticks and posts
            // END for one world before the next; here every world gets START and its tick first,
            // then every world gets END.
            for (World world : new ArrayList<World>(SERVER_WORLDS)) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(Side.SERVER, phase, world));
                if (phase == TickEvent.Phase.START) world.func_72835_b();
            }
            if (phase == TickEvent.Phase.END) MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(phase));
        }
        Minecraft mc = Minecraft.func_71410_x();
        if (side != Side.CLIENT || mc == null) return;
        for (TickEvent.Phase phase : TickEvent.Phase.values()) {
            if (phase == TickEvent.Phase.START) MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(phase));
            if (mc.field_71441_e != null) MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(Side.CLIENT, phase, mc.field_71441_e));
            if (mc.field_71441_e != null && phase == TickEvent.Phase.START) mc.field_71441_e.func_72835_b();
            if (phase == TickEvent.Phase.END) MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(phase));
        }
    }

    /** Runs one command line ("name args...", an optional leading slash) as the sender; messages go to the sender. */
    public static void runCommand(String line, ICommandSender sender) {
        String[] parts = line.trim().replaceFirst("^/", "").split("\\s+");
        if (parts[0].isEmpty()) return;
        ICommand command = COMMANDS.get(parts[0]);
        if (command == null) {
            sender.func_145747_a(new TextComponentString("Unknown command. Try /help for a list of commands"));
        } else if (!command.func_184882_a(SERVER, sender)) {
            sender.func_145747_a(new TextComponentString("You do not have permission to use this command"));
        } else {
            try {
                command.func_184881_a(SERVER, sender, Arrays.copyOfRange(parts, 1, parts.length));
            } catch (CommandException e) {
                // The vanilla handler turns this message into a translated component with the
                // exception's arguments, in red; here the raw message text is sent, so a
                // translation key shows as it is.
                sender.func_145747_a(new TextComponentString(e.getMessage()));
            }
        }
    }

    /** Server stopping, as at the end of input. */
    public static void stop() {
        fire(new FMLServerStoppingEvent());
    }

    /** The loaded mod whose instance or mod id the key is, or null. */
    public static Object findMod(Object key) {
        for (Object mod : MODS) {
            if (mod == key || mod.getClass().getAnnotation(Mod.class).modid().equals(key)) return mod;
        }
        return null;
    }

    private static String modId() {
        return MODS.get(0).getClass().getAnnotation(Mod.class).modid();
    }

    private static <T> void registerVanilla(IForgeRegistry<T> registry, Class<?> holder, Class<T> type) throws IllegalAccessException {
        for (Field f : holder.getFields()) {
            if (Modifier.isStatic(f.getModifiers()) && type.isAssignableFrom(f.getType()) && f.get(null) != null) {
                registry.register(type.cast(f.get(null)));
            }
        }
    }

    /** Calls every @Mod.EventHandler method of every mod whose parameter type is the event's type. */
    private static void fire(FMLEvent event) {
        for (Object mod : MODS) {
            for (Method m : mod.getClass().getDeclaredMethods()) {
                if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes().length == 1 && m.getParameterTypes()[0].isInstance(event)) {
                    try {
                        m.setAccessible(true);
                        m.invoke(mod, event);
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        throw new IllegalStateException("Mod event handler " + m + " failed", e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    /** Registers the @Mod.EventBusSubscriber classes (for this side) found in the mod's class folder, under its top two packages. */
    private static void registerSubscribers(Class<?> modClass) throws ReflectiveOperationException {
        // Forge finds subscribers by scanning all the mod's classes; this looks only in the folder
        // under the first two package names of the mod class, and finds nothing when the mod is
        // loaded from a jar, since listFiles then gives null.
        String[] pkg = modClass.getName().split("\\.");
        String prefix = pkg[0] + "/" + pkg[1] + "/";
        File root;
        try {
            root = new File(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        List<String> names = new ArrayList<String>();
        collect(new File(root, prefix), prefix, names);
        for (String n : names) {
            Class<?> c = Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, modClass.getClassLoader());
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && Arrays.asList(sub.value()).contains(side)) MinecraftForge.EVENT_BUS.register(c);
        }
    }

    private static void collect(File dir, String path, List<String> out) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) collect(f, path + f.getName() + "/", out);
            else if (f.getName().endsWith(".class")) out.add(path + f.getName());
        }
    }
}
