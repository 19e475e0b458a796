/*
 * Boots the dedicated-server side and checks what boot registered: the proxy class, item counts
 * per group, blocks and sounds in the ngm namespace, pattern recipes, machine recipes, network
 * handlers, the GUI handler and the command set. A second test registers ore dictionary entries
 * after boot. It checks that ingots and plates are sorted into listAllIngot and listAllPlate, and
 * that each new ingot material gets exactly one chassis item. The counts are exact, so adding an
 * item, block, sound or message means updating its expected number.
 */
package com.zaltabex.gunmod;

import static org.junit.jupiter.api.Assertions.*;

import com.zaltabex.gunmod.api.guns.parts.GunPart;
import com.zaltabex.gunmod.api.tools.PaternTool;
import com.zaltabex.gunmod.api.tools.Tools;
import com.zaltabex.gunmod.common.GuiHandler;
import com.zaltabex.gunmod.common.NewMachines;
import com.zaltabex.gunmod.common.guns.Parts;
import com.zaltabex.gunmod.common.guns.bullet.Bullets;
import com.zaltabex.gunmod.common.items.Can;
import com.zaltabex.gunmod.common.items.MetaItem;
import com.zaltabex.gunmod.common.network.NetworkWrapper;
import com.zaltabex.gunmod.util.registry.RegistryHandler;
import com.zaltabex.machinelib.common.machine.Machine;
import com.zaltabex.machinelib.common.recipe.MachineRecipeHandler;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.Launcher;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.oredict.OreDictionary;
import org.junit.jupiter.api.Test;

/** J1: the launcher's server start loads GunMod with CommonProxy and everything gets registered. */
class ServerStartTest {
    @Test
    void dedicatedServerLoadsTheMod() throws Exception {
        GameFixture.server();
        // The simple name must match exactly, so a subclass such as the client proxy would fail
        // here.
        assertEquals("CommonProxy", GunMod.proxy.getClass().getSimpleName());
        Item ak = ForgeRegistries.ITEMS.getValue(new ResourceLocation("ngm:ak-74m"));
        assertSame(Parts.AK74M.getItem(), ak);
        // registered() counts only items whose registry name resolves back to that same instance.
        // An unregistered item, or one displaced by another under its name, is not counted.
        assertEquals(111, registered(Parts.PARTS.stream().map(p -> (Item) p.getItem())));
        assertEquals(17, registered(Bullets.CASING.stream().map(c -> (Item) c.getItem())));
        assertEquals(28, registered(Bullets.BULLETS.stream().map(b -> (Item) b.getItem())));
        assertEquals(56, registered(Bullets.CARTRIDGE.stream().map(c -> (Item) c.getItem())));
        // Compared against the list's own size, so every tool item must be registered.
        assertEquals(Tools.TOOLS.size(), registered(Tools.TOOLS.stream().map(t -> (Item) t.getItem())));
        assertEquals(155, Tools.PATERNS.size());
        for (String name : new String[] {"rifle_powder", "pistol_powder_grain", "primer_corrosive", "primer_non_corrosive", "canned_", "ngm_meta_item"})
            assertNotNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("ngm", name)), name);
        assertTrue(ForgeRegistries.ITEMS.getValue(new ResourceLocation("ngm:canned_")) instanceof Can);
        assertTrue(ForgeRegistries.ITEMS.getValue(new ResourceLocation("ngm:ngm_meta_item")) instanceof MetaItem);
        // Counts entries by namespace; 13 blocks and 4 sounds must carry "ngm".
        assertEquals(13, count(ForgeRegistries.BLOCKS, b -> b.getRegistryName().func_110624_b().equals("ngm")));
        assertEquals(4, count(ForgeRegistries.SOUND_EVENTS, s -> s.getRegistryName().func_110624_b().equals("ngm")));
        assertTrue(inList("listAllIngot", Items.field_151042_j));

        // Each pattern needs a recipe named "recipes/<pattern name>" whose output is the pattern's
        // own item.
        for (PaternTool p : Tools.PATERNS) {
            IRecipe r = ForgeRegistries.RECIPES.getValue(new ResourceLocation("ngm", "recipes/" + p.name()));
            assertSame(p.getItem(), r.func_77571_b().func_77973_b(), p.name());
        }
        // The handler's private recipes list is read by reflection; each of the thirteen machines
        // must have at least one recipe.
        Field recipes = MachineRecipeHandler.class.getDeclaredField("recipes");
        recipes.setAccessible(true);
        for (Machine m : Arrays.asList(NewMachines.STAMP, NewMachines.ELECTROPLATER, NewMachines.LATHE, NewMachines.CNC, NewMachines.CANNER,
                NewMachines.CUPPING_PRESS, NewMachines.BULLET_FORMER, NewMachines.PENETRATOR_PRESS, NewMachines.MIXER, NewMachines.RELOADING_BENCH,
                NewMachines.PLASTIC_MOLDER, NewMachines.WOOD_WORKBENCH, NewMachines.PRIMITIVE_WORKBENCH))
            assertFalse(((List<?>) recipes.get(m.getRecipeHandler())).isEmpty(), m.getDisplayName());

        Field handlers = SimpleNetworkWrapper.class.getDeclaredField("handlers");
        handlers.setAccessible(true);
        Set<Object> ids = new HashSet<>();
        int n = 0;
        // Handlers are grouped per side, keyed by discriminator. Summing the map sizes counts
        // registrations, while the set counts distinct keys; if one id were used on both sides, n
        // would still be 20 but the set would hold 19.
        for (Map<?, ?> perSide : ((Map<?, Map<?, ?>>) handlers.get(NetworkWrapper.networkWrapper)).values()) {
            ids.addAll(perSide.keySet());
            n += perSide.size();
        }
        assertEquals(20, n);
        assertEquals(20, ids.size());
        assertTrue(NetworkRegistry.INSTANCE.getGuiHandler(GunMod.instance) instanceof GuiHandler);
        // The command map must hold exactly these four names and no others.
        assertEquals(new HashSet<>(Arrays.asList("Editor", "RegColor", "imabigfatpussy", "Save")), Launcher.COMMANDS.keySet());
    }

    /**
     * The ore rules the lists rest on: Forge's vanilla ingots are ingots with their material; "ingot<X>" registered later
     * joins listAllIngot (once a CNC chassis per material), "plate<X>" listAllPlate.
     */
    @Test
    void oreNamesRegisteredLaterJoinTheLists() {
        GameFixture.server();
        assertTrue(inList("listAllIngot", Items.field_151043_k));
        assertEquals("Gold", GunPart.getMaterialString(new ItemStack(Items.field_151043_k)));

        // A fresh Item belongs to no ore list until it is registered below.
        Item ingot = new Item();
        assertFalse(inList("listAllIngot", ingot));
        // The list size before registration is the index at which the new chassis must appear.
        int chassis = RegistryHandler.UNIFIED_META_ITEMS.size();
        OreDictionary.registerOre("ingotHardenedSteel", new ItemStack(ingot));
        assertTrue(inList("listAllIngot", ingot));
        assertEquals(chassis + 1, RegistryHandler.UNIFIED_META_ITEMS.size());
        // The chassis' first ore name is the literal prefix from the code plus the material suffix
        // taken from the ingot name.
        assertEquals("chasis30mmHardenedSteel", RegistryHandler.UNIFIED_META_ITEMS.get(chassis).getOres()[0]);
        // Registering the same ore name again, this time with the bare Item, must not create a
        // second chassis.
        OreDictionary.registerOre("ingotHardenedSteel", ingot);
        assertEquals(chassis + 1, RegistryHandler.UNIFIED_META_ITEMS.size(), "one chassis per material");

        ItemStack flint = new ItemStack(Items.field_151145_ak);
        // A bare "ingot" with no material after it does not join listAllIngot.
        OreDictionary.registerOre("ingot", flint);
        assertFalse(inList("listAllIngot", Items.field_151145_ak));
        OreDictionary.registerOre("plateFlint", flint);
        assertTrue(inList("listAllPlate", Items.field_151145_ak));
    }

    private static boolean inList(String ore, Item item) {
        // Matches on the item alone, ignoring count and metadata.
        return OreDictionary.getOres(ore).stream().anyMatch(s -> s.func_77973_b() == item);
    }

    private static long registered(java.util.stream.Stream<Item> items) {
        // An item counts only when a lookup of its own registry name returns that exact instance.
        return items.filter(i -> ForgeRegistries.ITEMS.getValue(i.getRegistryName()) == i).count();
    }

    private static <T> long count(Iterable<T> it, Predicate<T> p) {
        long n = 0;
        for (T t : it) if (p.test(t)) n++;
        return n;
    }
}
