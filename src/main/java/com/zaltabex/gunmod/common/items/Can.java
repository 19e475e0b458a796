/*
 * Defines a can item whose variants are meta indices stored in the static metaMap. Each index maps
 * to a pair of the contained Item and an opened flag, and registerMeta adds these two at a time.
 * getContents and isOpened read that map using a stack's func_77960_j value, and naming, use
 * action, use time, creative listing and render layers all branch on those two answers.
 * func_77659_a starts a use only for an opened can with contents, or for a closed can with
 * Machines.can_opener in the other hand. func_77654_b then either swaps a closed can for its
 * opened variant, or gives back the empty can and lets the food act. Label tint comes from the
 * static colorMap, which the constructor fills.
 */
package com.zaltabex.gunmod.common.items;

import akka.japi.Pair;

import com.google.common.collect.Maps;
import com.zaltabex.gunmod.api.models.ILayerProvider;
import com.zaltabex.gunmod.common.machines.Machines;
import com.zaltabex.gunmod.util.References;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.oredict.OreDictionary;

/**
 * Acts as both the item and its own ILayerProvider, so the body texture, label texture and label
 * tint come from the same static tables the item logic reads. The methods here learn a stack's
 * variant only from its func_77960_j value looked up in metaMap.
 */
public class Can extends BaseItem implements ILayerProvider<Can> {
	
	/**
	 * Body texture of a closed can in the ngm namespace. getLayer0 returns it for closed cans, and
	 * both getLayer0 and getLayer1 return it when handed a null stack.
	 */
	ResourceLocation texture=new ResourceLocation("ngm", "items/can");
	/**
	 * Body texture that getLayer0 picks once isOpened reports true for the stack.
	 */
	ResourceLocation opened_texture=new ResourceLocation("ngm", "items/can_opened");
	/**
	 * Label overlay for closed cans. getLayers pairs whichever label getLayer1 picks with the tint
	 * from getColor1.
	 */
	ResourceLocation label=new ResourceLocation("ngm", "items/can_label");
	/**
	 * Label overlay getLayer1 picks for opened cans. It is tinted the same way as the closed
	 * label, so opening a can keeps its label color.
	 */
	ResourceLocation opened_label=new ResourceLocation("ngm", "items/can_opened_label");

	/**
	 * Label tint per contents. getColor1 looks it up with the exact string the contents'
	 * func_77658_a returns, so spellings with and without a namespace are separate keys. It is
	 * static and every constructor call refills it. put replaces an existing value, so when a key
	 * is put twice, getColor1 sees the later value. Contents with no matching key get the fallback
	 * -8050114.
	 */
	public static final Map<String, Integer> colorMap = Maps.newHashMap();
	
	/**
	 * Variant table: the key is the meta index and the value is Pair(contents, opened), read
	 * through first() and second(). registerMeta writes the closed entry at an even index and the
	 * opened one at the next odd index. So while items is changed only by registerMeta, an opened
	 * variant sits at its closed index plus one. A null contents entry stands for the empty can.
	 */
	public static final Map<Integer, Pair<Item, Boolean>> metaMap = Maps.newHashMap();
	
	/**
	 * Binds every meta index from 0 to items - 1 to one inventory model location, built from this
	 * item's func_77658_a under ngm:gunpart/. It reads the static counter when it is called, so
	 * variants that registerMeta adds later get no binding from this loop. Example: after the
	 * constructor's registerMeta(null) and two more registrations, items is 6 and indices 0 to 5
	 * are bound.
	 */
	@Override
	public void registerModels() {
		for(int i = 0; i < items; i++) {
			// The location string does not depend on i, so all indices point at the same model
			// resource; only the meta argument changes from one pass to the next.
			ModelLoader.setCustomModelResourceLocation(this, i, new ModelResourceLocation("ngm:gunpart/" + this.func_77658_a(), "inventory"));
		}
	}

	/**
	 * Next free meta index and, read as a count, the number of registered variants. registerMeta
	 * adds 2 per call, so starting from 0 it stays even and closed variants land on even indices.
	 * Because it is static, every Can instance and every caller of registerMeta share one
	 * sequence.
	 */
	public static int items = 0;
	
	
	
	/**
	 * Hands the four textures to References.locs, fills colorMap, sets func_77627_a(true) and
	 * registers the empty can as the first variant pair. Every call repeats all of this against
	 * the shared static state. A second instance therefore calls References.locs.add again and
	 * appends another null pair after the variants that already exist.
	 */
	public Can(String name, String... oreTag) {
		super(name, oreTag);
		
        References.locs.add(texture);
        References.locs.add(label);
        References.locs.add(opened_texture);
        References.locs.add(opened_label);
		
		this.func_77656_e(0);
		// unlocalized item names mapped to label colors
		colorMap.put("item.appleGold", -1186278);
		// Keys in this first group mostly lack a namespace after item.; the same foods appear
		// again below under item.minecraft: keys. getColor1 only matches the exact string
		// func_77658_a returns, so each spelling needs its own entry.
		colorMap.put("item.apple", -3558890);
		colorMap.put("item.cooked_beef", -12774141);
		colorMap.put("item.candiedsweetpotatoesitem", -7719339);
		colorMap.put("item.minecraft:pufferfish", -2306255);
		colorMap.put("item.minecraft:clownfish", -4233678);
		colorMap.put("item.minecraft:cooked_salmon", -3784154);
		
		// Repeats tints under item.minecraft: keys. item.minecraft:apple carries -3558890 just
		// like item.apple, so either spelling gives that label color.
		colorMap.put("item.minecraft:apple", -3558890);
		colorMap.put("item.minecraft:golden_apple", -1186278);
		colorMap.put("item.minecraft:melon", -2409404);
		colorMap.put("item.minecraft:carrot", -2126056);
		colorMap.put("item.minecraft:golden_carrot", -736214);
		colorMap.put("item.minecraft:potato", -4025274);
		colorMap.put("item.minecraft:baked_potato", -3038894);
		colorMap.put("item.minecraft:poisonous_potato", -7691447);
		colorMap.put("item.minecraft:beetroot", -7593922);
		colorMap.put("item.minecraft:beetroot_soup", -5883825);
		colorMap.put("item.minecraft:bread", -2841254);
		colorMap.put("item.minecraft:cookie", -4887246);
		colorMap.put("item.minecraft:cake", -664370);
		colorMap.put("item.minecraft:pumpkin_pie", -2586062);

		// Raw meats and fish first, cooked ones next; each key here is looked up only when the
		// contents' func_77658_a returns exactly that string.
		colorMap.put("item.minecraft:beef", -8774114);
		colorMap.put("item.minecraft:porkchop", -3579294);
		colorMap.put("item.minecraft:chicken", -1911613);
		colorMap.put("item.minecraft:mutton", -3758177);
		colorMap.put("item.minecraft:rabbit", -3170164);	
		colorMap.put("item.minecraft:fish", -3158604);
		colorMap.put("item.minecraft:salmon", -3710138);
		// The clownfish and pufferfish puts here, and cooked_salmon below, repeat keys and values
		// from the first group unchanged, so they leave the map as it was.
		colorMap.put("item.minecraft:clownfish", -4233678);
		colorMap.put("item.minecraft:pufferfish", -2306255);
		colorMap.put("item.minecraft:cooked_beef", -12774141);
		colorMap.put("item.minecraft:cooked_porkchop", -7588306);
		colorMap.put("item.minecraft:cooked_chicken", -1588324);
		colorMap.put("item.minecraft:cooked_mutton", -6722732);
		colorMap.put("item.minecraft:cooked_rabbit", -5212583);
		colorMap.put("item.minecraft:cooked_fish", -3684954);
		colorMap.put("item.minecraft:cooked_salmon", -3784154);
		
		// Non-food-looking entries such as spider_eye and rotten_flesh are tinted like any other
		// key; getColor1 does not check whether the contents are edible.
		colorMap.put("item.minecraft:chorus_fruit", -6124860);
		colorMap.put("item.minecraft:spider_eye", -8643030);
		colorMap.put("item.minecraft:rotten_flesh", -8758471);
		
		// Stew keys sit apart from the item.minecraft: foods above only by position in the source;
		// map order plays no part in lookups.
		colorMap.put("item.minecraft:rabbit_stew", -6657220);
		colorMap.put("item.minecraft:mushroom_stew", -6593987);

		// Keys from here on end in item and carry no namespace. Several of them are put again
		// further down with other values, and only the last put for a key survives in the map.
		colorMap.put("item.freshwateritem", -11885598);
		colorMap.put("item.saltitem", -1644826);
		colorMap.put("item.flouritem", -858423);
		colorMap.put("item.doughitem", -1849955);
		colorMap.put("item.butteritem", -862869);
		colorMap.put("item.cheeseitem", -863112);
		colorMap.put("item.silken_tofuitem", -1515559);
		colorMap.put("item.firm_tofuitem", -2239283); 	
		colorMap.put("item.cocoapowderitem", -11915485);
		colorMap.put("item.cocoabuttonitem", -12704228);
		colorMap.put("item.vinegaritem", -2106958);
		colorMap.put("item.freshmilkitem", -1);
		colorMap.put("item.heavycreamitem", -790307);
		colorMap.put("item.mayonnaiseitem", -528466);
		colorMap.put("item.mustarditem", -1654477);
		colorMap.put("item.ketchupitem", -5037017);
		colorMap.put("item.mashedpotatoitem", -1186100);
		colorMap.put("item.toastitem", -2774941);
		colorMap.put("item.toastbutteritem", -1983112);
		
		// Produce keys; a tint is stored per key string, so two foods can share a value, e.g.
		// item.onionitem and item.garlicitem are distinct keys with different values.
		colorMap.put("item.strawberryitem",	-3201995);
		colorMap.put("item.blueberryitem", -12561501);
		colorMap.put("item.blackberryitem", -13886149);
		colorMap.put("item.raspberryitem", -4184762);
		colorMap.put("item.cranberryitem", -5887702);
		colorMap.put("item.cucumberitem", -11688363);
		colorMap.put("item.zucchiniitem", -9728211);
		colorMap.put("item.cornitem", -1783224);
		colorMap.put("item.tomatoitem", -3064019);
		colorMap.put("item.onionitem", -2570097);
		colorMap.put("item.garlicitem", -461602);
		colorMap.put("item.gingeritem", -2968453);
		colorMap.put("item.peppercornitem", -15397108);
		colorMap.put("item.spiceleafitem", -10519753);
		colorMap.put("item.sesameseedsitem", -3030129);
		colorMap.put("item.winter_squashitem", -3570126);
		colorMap.put("item.rhubarbitem", -4697266);
		colorMap.put("item.eggplantitem", -11654811);
		colorMap.put("item.kaleitem", -11834565);
		colorMap.put("item.lettuceitem", -9326517);
		colorMap.put("item.spinachitem", -12620490);
		colorMap.put("item.stockitem", -1521774);

		// Prepared-dish keys. Many of them, such as item.potatosoupitem, item.pumpkinsoupitem and
		// item.carrotsoupitem, are replaced later in this constructor by a second put.
		colorMap.put("item.vegansoupitem", -6522059);
		colorMap.put("item.chicken_soupitem", -2442635);
		colorMap.put("item.beef_stewitem", -8761293);
		colorMap.put("item.potatosoupitem", -2700888);
		colorMap.put("item.fish_soupitem", -4934518); 
		colorMap.put("item.pumpkinsoupitem", -3045080); 
		colorMap.put("item.carrotsoupitem", -2647241); 
		colorMap.put("item.onionsoupitem", -2506118); 
		colorMap.put("item.mushroom_soupitem", -5866411); 
		colorMap.put("item.bakedyamitem", -3774913); 
		colorMap.put("item.casseroledishitem", -4488625); 
		colorMap.put("item.curryitem", -2778070); 
		colorMap.put("item.spagettiitem", -3168652); 
		colorMap.put("item.spagettiandmeatballsitem", -4172995); 
		colorMap.put("item.pizzaitem", -2711230); 
		colorMap.put("item.chicoryonionsoupitem", -5931453); 
		colorMap.put("item.hamburgeritem", -4688836); 
		colorMap.put("item.cheeseburgeritem", -2843842); 
		colorMap.put("item.deluxecheeseburgeritem", -1459374); 
		colorMap.put("item.chicken_sandwichitem", -1652581); 
		colorMap.put("item.fish_sandwichitem", -3553631); 
		colorMap.put("item.bltitem", -4233915); 
		colorMap.put("item.grilledcheeseitem", -863881); 
		colorMap.put("item.club_sandwichitem", -2907027); 
		// Present in colorMap like the food keys; any Item whose func_77658_a returns this string
		// gets this tint, whatever it is.
		colorMap.put("item.hardenedleatheritem", -8956374);
		colorMap.put("item.applepieitem", -2646959);
		colorMap.put("item.blueberrypieitem", -11908206); 
		colorMap.put("item.cherry_pieitem", -5228484);
		colorMap.put("item.pumpkinbreaditem", -3048662);
		colorMap.put("item.brownieitem", -11588580);
		colorMap.put("item.cheesecakeitem", -991810);
		colorMap.put("item.icecreamitem", -658972);
		colorMap.put("item.custarditem", -728930);
		colorMap.put("item.jellyrollitem", -3449998);
		colorMap.put("item.doughnutitem", -2908828);
		colorMap.put("item.frosteddoughnutitem", -998439);
		colorMap.put("item.applejuiceitem", -1850278);
		colorMap.put("item.carrotjuiceitem", -1862353);
		colorMap.put("item.tomatojuiceitem", -3721428);
		colorMap.put("item.pineapplejuiceitem", -1191076);
		colorMap.put("item.grapejuiceitem", -9687678);
		colorMap.put("item.smoothieitem", -3505455);
		colorMap.put("item.hotchocolateitem", -10473187);
		colorMap.put("item.coffeeitem", -12835305);
		colorMap.put("item.groundbeefitem", -8771030);
		colorMap.put("item.groundporkitem", -3314069); 
		colorMap.put("item.rawtofuitem", -1185832);
		colorMap.put("item.cookedtofuitem", -1976903);
		colorMap.put("item.baconitem", -3772587); 
		colorMap.put("item.epicbaconitem", -1954200);
		colorMap.put("item.anchovyrawitem", -4209727);
		colorMap.put("item.calamarirawitem", -7704473);
		colorMap.put("item.sardinerawitem", -4208689);
		colorMap.put("item.tunarawitem", -4558497);
		colorMap.put("item.piecrustitem", -1915494);
		
		// Second block of these keys. item.blueberrypieitem is put here with -12761725, replacing
		// -11908206 from above. It is put once more later with the same -12761725, which changes
		// nothing.
		colorMap.put("item.blackberrypieitem", -12899516);
		colorMap.put("item.blueberrypieitem", -12761725);
		colorMap.put("item.cherrypieitem", -4967626);
		colorMap.put("item.rhubarbpieitem",	-4696243);
		colorMap.put("item.strawberrypieitem", -3917243);
		colorMap.put("item.noodlesitem", -663885);
		colorMap.put("item.sweetandsoursauceitem", -24454);
		colorMap.put("item.pastaitem", -989556); 
		colorMap.put("item.hotsauceitem", -47872);
		colorMap.put("item.blackpepperitem", -13684945);
		// Replaces the -862869 stored for item.butteritem above, so getColor1 now returns -1331
		// for that key. item.cocoapowderitem, item.doughitem, item.flouritem, item.heavycreamitem,
		// item.ketchupitem, item.mustarditem and item.vinegaritem get the same treatment in the
		// following lines, each ending with the value from this block.
		colorMap.put("item.butteritem", -1331);
		colorMap.put("item.cocoapowderitem", -8700160);
		colorMap.put("item.cornmealitem", -6528);
		colorMap.put("item.currypowderitem", -1982098);
		colorMap.put("item.doughitem", -657956);
		colorMap.put("item.fivespiceitem", -7650029);
		colorMap.put("item.flouritem", -1);
		colorMap.put("item.garammasalaitem", -3766718); 
		colorMap.put("item.groundcinnamonitem", -8700160);
		colorMap.put("item.groundnutmegitem", -7650029);
		colorMap.put("item.heavycreamitem", -560);
		colorMap.put("item.ketchupitem", -5103070); 
		colorMap.put("item.mayoitem", -1331);
		colorMap.put("item.mustarditem", -9384);
		colorMap.put("item.oliveoilitem", -4869284);
		colorMap.put("item.saladdressingitem", -1644806);
		colorMap.put("item.sesameoilitem", -2968436);
		colorMap.put("item.soysauceitem", -12898513);
		colorMap.put("item.vinegaritem", -331546); 
		// Unlike its neighbours, this key has no item. prefix, so it is used only if some
		// func_77658_a returns exactly minecraft:sugar. The same holds for the minecraft: keys
		// further down.
		colorMap.put("minecraft:sugar", -1);
		colorMap.put("item.vanillaitem", -793173);
		colorMap.put("item.bubblywateritem", -2031617);
		colorMap.put("item.rawtofeegitem", -2180985);
		colorMap.put("item.rawtofurkeyitem", -2972039);
		colorMap.put("item.chocolatebaritem", -10731469);
		colorMap.put("item.rawtofabbititem", -2968436);
		colorMap.put("item.rawtofickenitem", -1719924);
		colorMap.put("item.rawtofishitem", -5383962);
		colorMap.put("item.rawtofuttonitem", -4089237);
		colorMap.put("item.paneeritem", -3871);
		colorMap.put("item.rawtofaconitem", -4174335);
		colorMap.put("item.rawtofeakitem", -2968436);
		colorMap.put("item.rawtofenisonitem", -4089237);
		colorMap.put("item.hoisinsauceitem", -10731469);
		colorMap.put("item.almondbutteritem", -2972039);
		colorMap.put("item.caramelitem", -13953);
		colorMap.put("item.cashewbutteritem", -2574710);
		colorMap.put("item.chestnutbutteritem", -6927616);
		colorMap.put("item.coconutmilkitem", -1296);
		colorMap.put("item.peanutbutteritem", -2909077);
		colorMap.put("item.pistachiobutteritem", -7092878);
		colorMap.put("item.plainyogurtitem", -1828);
		colorMap.put("item.roastedpumpkinseedsitem", -7635618);
		colorMap.put("item.ediblerootitem", -1122942);
		colorMap.put("item.applecideritem", -10496);
		colorMap.put("item.applejellyitem", -5103070);
		// Overrides item.applejuiceitem's earlier -1850278. item.carrotjuiceitem, item.cheeseitem,
		// item.grapejuiceitem, item.hotchocolateitem and item.stockitem are likewise replaced
		// below and keep the value from this block.
		colorMap.put("item.applejuiceitem", -6987);
		colorMap.put("item.applesauceitem", -24454);
		colorMap.put("item.appleyogurtitem", -1828);
		colorMap.put("item.apricotjellyitem", -19641);
		colorMap.put("item.apricotjuiceitem", -13978);
		colorMap.put("item.apricotyogurtitem", -3871);
		colorMap.put("item.bananayogurtitem", -103);
		colorMap.put("item.blackberryjellyitem", -12898492);
		colorMap.put("item.blackberryjuiceitem", -11847081);
		colorMap.put("item.blackberryyogurtitem", -2571808);
		colorMap.put("item.blueberryjellyitem",	-12761725);
		colorMap.put("item.blueberryjuiceitem", -11838795);
		colorMap.put("item.blueberryyogurtitem", -3090177);
		colorMap.put("item.cactusfruitjuiceitem", -8388652);
		colorMap.put("item.candiedgingeritem", -6987);
		colorMap.put("item.carrotjuiceitem", -23296);
		colorMap.put("item.cheeseitem", -1331);
		colorMap.put("item.cherryjellyitem", -5103070);
		colorMap.put("item.cherryjuiceitem", -2354116);
		colorMap.put("item.cherryyogurtitem", -6943);
		colorMap.put("item.chocolateyogurtitem", -2987746);
		colorMap.put("item.coconutyogurtitem", -1828);
		colorMap.put("item.cranberryjellyitem", -6750208);
		colorMap.put("item.cranberryjuiceitem", -3407821);
		colorMap.put("item.cranberryyogurtitem", -6943);
		colorMap.put("item.figjellyitem", -7652806);
		colorMap.put("item.figjuiceitem", -5103070);
		colorMap.put("item.figyogurtitem", -3871);
		colorMap.put("item.fruitpunchitem", -47872);
		colorMap.put("item.gooseberryjellyitem", -8388864);
		colorMap.put("item.gooseberryyogurtitem", -1638426);
		colorMap.put("item.grapefruitjellyitem", -40121);
		colorMap.put("item.grapefruitjuiceitem", -32944);
		colorMap.put("item.grapefruityogurtitem", -6972);
		colorMap.put("item.grapejellyitem",	-9491032);
		colorMap.put("item.grapejuiceitem",	-7651928);
		colorMap.put("item.grapeyogurtitem", -2308384);
		colorMap.put("item.honeydropitem", -10496);
		colorMap.put("item.hotchocolateitem", -12898513);
		colorMap.put("item.kiwijellyitem",	-8994749);
		colorMap.put("item.kiwijuiceitem", -6751336);
		colorMap.put("item.kiwiyogurtitem", -1638426);
		colorMap.put("item.lemonaideitem", -103);
		colorMap.put("item.lemonjellyitem",	-154);
		colorMap.put("item.lemonyogurtitem", -1331);
		colorMap.put("item.limejellyitem", -13447886);
		colorMap.put("item.limejuiceitem", -16711936);
		colorMap.put("item.limeyogurtitem", -1638426);
		colorMap.put("item.mangojellyitem",	-19641);
		colorMap.put("item.mangojuiceitem", -13978);
		colorMap.put("item.mangoyogurtitem", -6987);
		colorMap.put("item.melonjuiceitem",	-6751336);
		colorMap.put("item.melonyogurtitem", -1638426);
		colorMap.put("item.orangejellyitem", -23296);
		colorMap.put("item.orangejuiceitem", -18637);
		colorMap.put("item.orangeyogurtitem", -8014);
		colorMap.put("item.papayajellyitem", -11365);
		colorMap.put("item.papayajuiceitem", -8014);
		colorMap.put("item.papayayogurtitem", -3871);
		colorMap.put("item.peachjellyitem",	-13404);
		colorMap.put("item.peachjuiceitem",	-9805);
		colorMap.put("item.peachyogurtitem", -4139);
		colorMap.put("item.pearjellyitem", -3022287);
		colorMap.put("item.pearjuiceitem", -1838771);
		colorMap.put("item.pearyogurtitem", -984858);
		colorMap.put("item.pepperjellyitem", -40121);
		colorMap.put("item.peppermintitem",	-6750312);
		colorMap.put("item.persimmonjellyitem",	-35544);
		colorMap.put("item.persimmonjuiceitem",	-29630);
		colorMap.put("item.persimmonyogurtitem", -6972);
		colorMap.put("item.pinacoladaitem",	-1828);
		colorMap.put("item.pineappleyogurtitem", -3917);
		colorMap.put("item.plumjellyitem", -7652765);
		colorMap.put("item.plumjuiceitem", -6599051);
		colorMap.put("item.plumyogurtitem", -1648922);
		colorMap.put("item.pomegranatejellyitem", -6750208);
		colorMap.put("item.pomegranatejuiceitem", -5103070);
		colorMap.put("item.pomegranateyogurtitem",	-6943);
		colorMap.put("item.pumpkinyogurtitem", -2591);
		colorMap.put("item.raisinsitem", -9482697);
		colorMap.put("item.raspberryjellyitem", -2354116);
		colorMap.put("item.raspberryjuiceitem",	-50116);
		colorMap.put("item.raspberryyogurtitem", -6943);
		colorMap.put("item.ricecakeitem", -2578);
		colorMap.put("item.roastedchestnutitem", -6927616);
		colorMap.put("item.saltedsunflowerseedsitem", -2448096);
		colorMap.put("item.starfruitjellyitem",	-154);
		colorMap.put("item.starfruitjuiceitem",	-103);
		colorMap.put("item.starfruityogurtitem", -544);
		colorMap.put("item.steamedpeasitem", -8586240);
		colorMap.put("item.steamedspinachitem",	-14513374);
		colorMap.put("item.stockitem", -3871);
		colorMap.put("item.strawberryjellyitem", -49514);
		colorMap.put("item.strawberryjuiceitem", -45718);
		colorMap.put("item.strawberryyogurtitem", -6943);
		colorMap.put("item.teaitem", -2968436);
		colorMap.put("item.vanillayogurtitem", -1828);
		colorMap.put("item.watermelonjellyitem", -234363);
		
		// minecraft:bread further down is a third spelling beside item.minecraft:bread; the two
		// keys keep separate values, -663885 and -2841254.
		colorMap.put("minecraft:baked_potato", -6987);
		colorMap.put("minecraft:cookie", -2968436);
		colorMap.put("minecraft:mushroom_stew", -7650029);
		
		
		// Second put of item.coffeeitem: -9482697 replaces -12835305, and no later put changes it
		// again.
		colorMap.put("item.coffeeitem", -9482697);
		colorMap.put("item.popcornitem", -1331);
		colorMap.put("item.toastedcoconutitem", -2180985);
		colorMap.put("item.bakedsweetpotatoitem", -24454);
		colorMap.put("item.bamboosteamedriceitem", -2578);
		colorMap.put("item.candiedlemonitem", -154);
		colorMap.put("item.celeryandpeanutbutteritem", -2180985);
		colorMap.put("item.friedonionsitem", -2968436);
		colorMap.put("item.friesitem", -6528);
		colorMap.put("item.fruitsaladitem", -1331);
		colorMap.put("item.grilledasparagusitem", -14513374);
		colorMap.put("item.grilledeggplantitem", -9553059);
		colorMap.put("item.grilledmushroomitem", -7650029);
		colorMap.put("item.mapleoatmealitem", -2968436);
		colorMap.put("item.taffyitem", -38476);
		colorMap.put("item.chilichocolateitem", -10731469);
		colorMap.put("item.chocolatecaramelfudgeitem", -2987746);
		colorMap.put("item.chocolatecherryitem", -7667712);
		colorMap.put("item.chocolatemilkitem", -9482697);
		colorMap.put("item.chocolateorangeitem", -23296);
		colorMap.put("item.chocolatestrawberryitem", -45718);
		colorMap.put("item.chocovoxelsitem", -10731469);
		colorMap.put("item.citrussaladitem", -1331);
		colorMap.put("item.coconutcreamitem", -1828);
		colorMap.put("item.cookiesandmilkitem", -1331);
		colorMap.put("item.cornflakesitem", -6528);
		colorMap.put("item.cranberrysauceitem",	-6750208);
		colorMap.put("item.crispyricepuffcerealitem", -2578);
		colorMap.put("item.nutellaitem", -9482697);
		colorMap.put("item.pralinesitem", -2987746);
		colorMap.put("item.saltedcaramelitem", -13953);
		colorMap.put("item.sesamesnapsitem", -2968436);
		colorMap.put("item.toastedsesameseedsitem",	-2180985);
		colorMap.put("item.marzipanitem", -6987);
		colorMap.put("item.mochiitem", -3871);
		colorMap.put("item.applesmoothieitem", -6987);
		colorMap.put("item.apricotsmoothieitem", -9805);
		colorMap.put("item.bananamilkshakeitem", -103);
		colorMap.put("item.bananasmoothieitem",	-103);
		colorMap.put("item.batteritem",	-1331);
		colorMap.put("item.blackberrysmoothieitem",	-2571808);
		colorMap.put("item.blueberrysmoothieitem",-3090177);
		// Second put of item.candiedsweetpotatoesitem: -24454 replaces the -7719339 from the very
		// first group.
		colorMap.put("item.candiedsweetpotatoesitem", -24454);
		colorMap.put("item.cherrysmoothieitem",	-6943);
		colorMap.put("item.cherrysodaitem",	-45718);
		colorMap.put("item.chocolatemilkshakeitem",	-9482697);
		colorMap.put("item.coconutsmoothieitem", -1828);
		// Same key and value as the line above, so this put leaves the map unchanged.
		colorMap.put("item.coconutsmoothieitem", -1828);
		colorMap.put("item.colasodaitem", -12898513);
		colorMap.put("item.cranberrysmoothieitem", -45718);
		colorMap.put("item.durianmilkshakeitem", -32);
		colorMap.put("item.figsmoothieitem", -7652806);
		colorMap.put("item.gingersodaitem", -6987);
		colorMap.put("item.gooseberrymilkshakeitem", -1638426);
		colorMap.put("item.gooseberrysmoothieitem", -1638426);
		colorMap.put("item.grapefruitsmoothieitem",	-6972);
		colorMap.put("item.grapesmoothieitem", -2308384);
		// Replaces item.icecreamitem's -658972 with -1828; the separate flavoured ice cream keys
		// below are not affected.
		colorMap.put("item.icecreamitem", -1828);
		colorMap.put("item.kiwismoothieitem", -1638426);
		colorMap.put("item.lemonsmoothieitem", -1331);
		colorMap.put("item.limesmoothieitem", -1638426);
		colorMap.put("item.mangosmoothieitem", -6987);
		colorMap.put("item.melonsmoothieitem", -1638426);
		colorMap.put("item.orangesmoothieitem",	-8014);
		colorMap.put("item.papayasmoothieitem",	-3871);
		colorMap.put("item.peachsmoothieitem",-4139);
		colorMap.put("item.pearsmoothieitem", -984858);
		colorMap.put("item.persimmonsmoothieitem", -6972);
		colorMap.put("item.plumsmoothieitem", -1648922);
		colorMap.put("item.pomegranatesmoothieitem", -6943);
		colorMap.put("item.raspberryicedteaitem", -16181);
		colorMap.put("item.raspberrysmoothieitem",	-6943);
		colorMap.put("item.ricesoupitem", -2578);
		colorMap.put("item.rootbeersodaitem", -12898513);
		colorMap.put("item.seedsoupitem", -1331);
		colorMap.put("item.starfruitsmoothieitem", -544);
		colorMap.put("item.strawberrysmoothieitem",-6943);
		colorMap.put("item.stuffedpepperitem", -40121);
		colorMap.put("item.suaderoitem", -3766718);
		colorMap.put("item.tomatosoupitem", -40121);
		colorMap.put("item.zombiejerkyitem", -9539986);
		colorMap.put("minecraft:bread", -663885);
		colorMap.put("item.mashedsweetpotatoesitem", -24454);
		colorMap.put("item.vegetarianlettucewrapitem", -14513374);
		colorMap.put("item.baconwrappeddatesitem", -4174335);
		colorMap.put("item.beefjerkyitem", -7650029);
		colorMap.put("item.boiledeggitem", -32);
		colorMap.put("item.broccolindipitem", -14513374);
		colorMap.put("item.cactussoupitem", -8586240);
		colorMap.put("item.caramelappleitem", -13953);
		colorMap.put("item.chaiteaitem", -2968436);
		colorMap.put("item.chaoscookieitem", -2968436);
		colorMap.put("item.friedeggitem", -1331);
		colorMap.put("item.gingersnapsitem", -2987746);
		colorMap.put("item.gravyitem", -7650029);
		colorMap.put("item.hotwingsitem", -47872);
		colorMap.put("item.jellybeansitem",	-38476);
		colorMap.put("item.manjuuitem", -3871);
		colorMap.put("item.maplecandiedbaconitem", -2987746);
		colorMap.put("item.tatertotsitem", -6528);
		colorMap.put("item.tortillaitem", -1331);
		colorMap.put("item.chocolatebaconitem",	-10731469);
		colorMap.put("item.chocolaterollitem", -9482697);
		colorMap.put("item.cinnamonappleoatmealitem", -2968436);
		colorMap.put("item.cornonthecobitem", -6528);
		colorMap.put("item.creamedcornitem", -1331);
		colorMap.put("item.driedsoupitem", -2578);
		colorMap.put("item.fishlettucewrapitem", -5383962);
		colorMap.put("item.gummybearsitem", -38476);
		colorMap.put("item.honeycombchocolatebaritem", -2987746);
		colorMap.put("item.okrachipsitem", -14513374);
		colorMap.put("item.onigiriitem", -1);
		colorMap.put("item.peachesandcreamoatmealitem", -4139);
		colorMap.put("item.pistachiobakedsalmonitem", -7092878);
		colorMap.put("item.poachedpearitem", -984858);
		colorMap.put("item.porklettucewrapitem", -3766718);
		colorMap.put("item.potatochipsitem", -6528);
		colorMap.put("item.potatosaladitem", -1331);
		colorMap.put("item.roastpotatoesitem", -6528);
		colorMap.put("item.rouxitem", -2968436);
		colorMap.put("item.scrambledeggitem", -1331);
		colorMap.put("item.snickersbaritem", -9482697);
		// Replaces item.spagettiitem's -3168652 with -989556. item.spagettiandmeatballsitem is
		// replaced later in the same way, -4172995 giving way to -5103070.
		colorMap.put("item.spagettiitem", -989556);
		colorMap.put("item.strawberrymilkshakeitem", -6943);
		colorMap.put("item.cucumbersaladitem", -8586240);
		colorMap.put("item.grapesaladitem", -2308384);
		colorMap.put("item.misosoupitem", -2968436);
		colorMap.put("item.sardinesinhotsauceitem", -9539986);
		colorMap.put("item.strawberrysaladitem", -45718);
		colorMap.put("item.vegemiteitem", -12898513);
		colorMap.put("item.apricotglazedporkitem", -13978);
		colorMap.put("item.beetsoupitem", -6750208);
		colorMap.put("item.blueberrymuffinitem", -12761725);
		colorMap.put("item.candiedwalnutsitem", -2987746);
		colorMap.put("item.durianmuffinitem", -32);
		colorMap.put("item.grapefruitsodaitem", -32944);
		colorMap.put("item.grapesodaitem", -7651928);
		colorMap.put("item.orangesodaitem",	-18637);
		colorMap.put("item.pancakesitem", -1331);
		colorMap.put("item.peasandceleryitem", -14513374);
		// Replaces item.potatosoupitem's -2700888 with -1331. item.pumpkinsoupitem (-6987) and
		// item.toastitem (-1331) just below are replaced the same way.
		colorMap.put("item.potatosoupitem", -1331);
		colorMap.put("item.pumpkinmuffinitem", -19641);
		colorMap.put("item.pumpkinsoupitem", -6987);
		colorMap.put("item.strawberrysodaitem", -45718);
		colorMap.put("item.sweetteaitem", -2968436);
		colorMap.put("item.toastitem", -1331);
		colorMap.put("item.butteredpotatoitem", -6528);
		colorMap.put("item.ovenroastedcaulifloweritem",	-2591);
		colorMap.put("item.spicymustardporkitem", -3766718);
		colorMap.put("item.spidereyesoupitem", -9568205);
		colorMap.put("item.baconandeggsitem", -9862);
		colorMap.put("item.bakedbeansitem", -7650029); 
		colorMap.put("item.bakedbeetsitem", -6750208);
		colorMap.put("item.bakedhamitem", -1015680);
		colorMap.put("item.broccolimacitem", -6632142);
		colorMap.put("item.bubbleteaitem", -2571355);
		colorMap.put("item.caramelicecreamitem", -13953);
		// Replaces item.carrotsoupitem's -2647241 with -23217.
		colorMap.put("item.carrotsoupitem", -23217);
		colorMap.put("item.cheezepuffsitem", -23296);
		colorMap.put("item.cherrycoconutchocolatebaritem", -10731469);
		colorMap.put("item.cherryicecreamitem", -18751);
		colorMap.put("item.friedpecanokraitem", -7639225);
		colorMap.put("item.gardensoupitem",	-6632142);
		colorMap.put("item.glazedcarrotsitem", -23217);
		colorMap.put("item.jamrollitem", -10527);
		colorMap.put("item.lamingtonitem", -9482697);
		colorMap.put("item.lavendershortbreaditem", -1644806); 
		colorMap.put("item.liverandonionsitem", -7650029);
		colorMap.put("item.mangochutneyitem", -16307);
		colorMap.put("item.sushiitem", -1);
		colorMap.put("item.timtamitem",	-10731469);
		colorMap.put("item.trailmixitem", -2968436);
		colorMap.put("item.chiliitem", -7667712);
		colorMap.put("item.chocolateicecreamitem", -9482697);
		colorMap.put("item.coleslawitem", -2033456);
		colorMap.put("item.cornbreaditem", -11649);
		colorMap.put("item.crackeritem", -4412);
		colorMap.put("item.cucumbersoupitem", -5046350);
		colorMap.put("item.donutitem", -16181);
		colorMap.put("item.eggsaladitem", -1828);
		colorMap.put("item.espressoitem", -12898513);
		colorMap.put("item.grilledskewersitem", -3766718);
		colorMap.put("item.gritsitem", -2591);
		colorMap.put("item.herbbutterparsnipsitem", -1123198);
		colorMap.put("item.maplesausageitem", -4889315);
		colorMap.put("item.marshmellowsitem", -1);
		colorMap.put("item.omeletitem", -3963);
		colorMap.put("item.pickledbeetsitem", -7667644);
		colorMap.put("item.pickledonionsitem", -16181);
		colorMap.put("item.picklesitem", -14513374);
		colorMap.put("item.pistachioicecreamitem", -3342388);
		colorMap.put("item.porksausageitem", -3766718);
		colorMap.put("item.potatocakesitem", -6528);
		colorMap.put("item.potatoesobrienitem", -6528);
		colorMap.put("item.ramenitem", -6987);
		colorMap.put("item.refriedbeansitem", -7650029);
		colorMap.put("item.roastchickenitem", -11649);
		colorMap.put("item.roastedrootveggiemedleyitem", -2987746);
		colorMap.put("item.sausageitem", -3766718);
		colorMap.put("item.scallionbakedpotatoitem", -3342439);
		colorMap.put("item.strawberryicecreamitem", -18751);
		colorMap.put("item.tomatoherbchickenitem",	-40121);
		colorMap.put("item.vanillaicecreamitem", -1828);
		colorMap.put("item.steakandchipsitem", -7650029);
		colorMap.put("item.neapolitanicecreamitem", -337187);
		colorMap.put("item.spumoniicecreamitem", -1653032);
		// Replaces item.applepieitem's -2646959 with -1657985. item.cheesecakeitem becomes -3879 a
		// few lines on, while item.cherrypieitem and item.strawberrypieitem are put again with
		// their existing values.
		colorMap.put("item.applepieitem", -1657985);
		colorMap.put("item.blueberrypieitem", -12761725);
		colorMap.put("item.breadedporkchopitem", -3766718);
		colorMap.put("item.cheesecakeitem",	-3879);
		colorMap.put("item.cherrypieitem", -4967626);
		colorMap.put("item.creepercookieitem", -12864182);
		colorMap.put("item.eggnogitem",	-2098);
		colorMap.put("item.fishsticksitem",	-11649);
		colorMap.put("item.friedgreentomatoesitem",	-9532611);
		colorMap.put("item.gooseberrypieitem", -1638426);
		colorMap.put("item.lemonlimesodaitem", -103);
		colorMap.put("item.peachcobbleritem", -11101);
		colorMap.put("item.peanutbuttercookiesitem",-2968436);
		colorMap.put("item.raspberrypieitem", -45718);
		colorMap.put("item.strawberrypieitem", -3917243);
		colorMap.put("item.succotashitem", -6528);
		colorMap.put("item.summerradishsaladitem",-22360);
		colorMap.put("item.summersquashwithradishitem",	-11649);
		colorMap.put("item.vegetablesoupitem",-6632142);
		colorMap.put("item.mashedpotatoesitem",	-3380);
		colorMap.put("item.meatystewitem", -7650029);
		colorMap.put("item.spicygreensitem",-14513374);
		colorMap.put("item.veggiestripsitem",-6632142);
		colorMap.put("item.zeppoleitem", -6972);
		colorMap.put("item.babaganoushitem", -1517387);
		colorMap.put("item.bakedturnipsitem", -2591);
		colorMap.put("item.banananutbreaditem", -2968436);
		colorMap.put("item.beansandriceitem", -2968436);
		colorMap.put("item.biscuititem", -4412);
		colorMap.put("item.blackberrycobbleritem",	-12899516);
		colorMap.put("item.braisedonionsitem", -2968436);
		colorMap.put("item.carrotcakeitem", -23217); 
		colorMap.put("item.cashewchickenitem",-1123198);
		colorMap.put("item.celerysoupitem",	-1509152);
		colorMap.put("item.friedriceitem", -6528);
		colorMap.put("item.fruitcrumbleitem", -10589); 
		colorMap.put("item.gherkinitem", -14513374);
		colorMap.put("item.greeneggsandhamitem", -13447886);
		colorMap.put("item.hummusitem",	-2968436);
		colorMap.put("item.hushpuppiesitem", -6528);
		colorMap.put("item.kimchiitem",	-43213);
		colorMap.put("item.lambkebabitem", -4889315);
		colorMap.put("item.leekbaconsoupitem", -1509152);
		colorMap.put("item.lemonbaritem", -103);
		colorMap.put("item.lemonchickenitem", -5223);
		colorMap.put("item.surfandturfitem", -4889315);
		colorMap.put("item.threebeansaladitem",	-6632142);
		colorMap.put("item.tortillachipsitem", -6528);
		colorMap.put("item.chickenparmasanitem", -11101);
		colorMap.put("item.chorizoitem", -5103070);
		colorMap.put("item.cinnamonrollitem", -1123198);
		colorMap.put("item.cottoncandyitem", -18689);
		colorMap.put("item.cranberrybaritem", -4980690);
		// Replaces item.custarditem's -728930 with -2098.
		colorMap.put("item.custarditem", -2098); 
		colorMap.put("item.damperitem",	-4412);
		colorMap.put("item.datenutbreaditem", -7644629);
		colorMap.put("item.eggplantparmitem", -9814630);
		colorMap.put("item.energydrinkitem", -13382401);
		colorMap.put("item.festivalbreaditem", -6528);
		colorMap.put("item.figbaritem",	-7650029);
		colorMap.put("item.fortunecookieitem", -6972);
		colorMap.put("item.guacamoleitem", -7278960);
		colorMap.put("item.hashitem", -3766718);
		colorMap.put("item.honeybreaditem", -11649);
		colorMap.put("item.honeyglazedhamitem", -744352);
		colorMap.put("item.hotdogitem", -3381658);
		colorMap.put("item.marinatedcucumbersitem" ,-5046350);
		colorMap.put("item.mintchocolatechipicecreamitem", -3145754);
		colorMap.put("item.mochaicecreamitem", -9482697);
		colorMap.put("item.mushroomrisottoitem", -1514800);
		colorMap.put("item.naanitem", -5182);
		colorMap.put("item.nachoesitem", -16307);
		colorMap.put("item.oldworldveggiesoupitem", -6632142);
		colorMap.put("item.pepperoniitem", -5103070);
		colorMap.put("item.pineapplehamitem", -11649);
		colorMap.put("item.powdereddonutitem", -1);
		// Replaces item.pumpkinbreaditem's -3048662 with -1540294.
		colorMap.put("item.pumpkinbreaditem",-1540294);
		colorMap.put("item.pumpkinoatsconesitem", -1530522);
		colorMap.put("item.salsaitem", -45747);
		colorMap.put("item.sesameballitem",	-5182);
		colorMap.put("item.sourcreamandonionpotatochipsitem", -2033456);
		colorMap.put("item.spagettiandmeatballsitem", -5103070);
		colorMap.put("item.turkishdelightitem",	-1653032);
		colorMap.put("item.chipsanddipitem", -6528);
		colorMap.put("item.chocolatedonutitem",	-10731469);
		colorMap.put("item.crispyricepuffbarsitem", -6486);
		colorMap.put("item.extremechiliitem", -7667712); 
		colorMap.put("item.vegemiteontoastitem", -12898513);
		colorMap.put("item.garlicmashedpotatoesitem", -3380);
		colorMap.put("item.applefritteritem", -1923217);
		colorMap.put("item.applejellysandwichitem", -1657985);
		colorMap.put("item.apricotjellysandwichitem", -15750);
		colorMap.put("item.asparagusquicheitem", -3021174);
		colorMap.put("item.asparagussoupitem", -2562392);
		colorMap.put("item.blackberryjellysandwichitem", -12899516);
		colorMap.put("item.blueberryjellysandwichitem", -12761725);
		colorMap.put("item.cherryjellysandwichitem", -4967626);
		colorMap.put("item.chilipoppersitem", -40121);
		colorMap.put("item.corndogitem", -11649);
		colorMap.put("item.cranberryjellysandwichitem", -4980690);
		colorMap.put("item.figjellysandwichitem", -7650029);
		colorMap.put("item.gooseberryjellysandwichitem", -1638426);
		colorMap.put("item.grapefruitjellysandwichitem", -26215);
		colorMap.put("item.keylimepieitem",	-3145793);
		colorMap.put("item.kiwijellysandwichitem", -6697882);
		colorMap.put("item.lemonjellysandwichitem", -103);
		colorMap.put("item.limejellysandwichitem", -3145856);
		colorMap.put("item.mangojellysandwichitem", -16307);
		colorMap.put("item.monsterfrieddumplingsitem", -5070726);
		colorMap.put("item.mozzerellasticksitem", -6528);
		colorMap.put("item.orangejellysandwichitem", -23217);
		colorMap.put("item.papayajellysandwichitem", -22408);
		colorMap.put("item.pavlovaitem", -1);
		colorMap.put("item.pbandjitem",	-2968436);
		colorMap.put("item.peachjellysandwichitem", -11101);
		colorMap.put("item.pearjellysandwichitem", -1638465);
		colorMap.put("item.persimmonjellysandwichitem", -1671646);
		colorMap.put("item.plumjellysandwichitem", -8503440);
		colorMap.put("item.pomegranatejellysandwichitem", -3001781);
		colorMap.put("item.raisincookiesitem", -5076132);
		colorMap.put("item.raspberryjellysandwichitem",	-45718);
		colorMap.put("item.redvelvetcakeitem", -5242832);
		colorMap.put("item.softpretzelitem", -1124701);
		colorMap.put("item.spidereyepieitem", -9568205);
		colorMap.put("item.starfruitjellysandwichitem", -3462);
		colorMap.put("item.strawberryjellysandwichitem", -38267);
		colorMap.put("item.sunflowerwheatrollsitem", -1124701);
		colorMap.put("item.sweetandsourmeatballsitem", -40121);
		colorMap.put("item.sweetpickleitem", -10040218);
		colorMap.put("item.watermelonjellysandwichitem", -45747);
		colorMap.put("item.meatystirfryitem", -4889315);
		colorMap.put("item.orangechickenitem", -23217);
		colorMap.put("item.spicebunitem", -7650029);
		colorMap.put("item.splitpeasoupitem", -3677318);
		colorMap.put("item.wafflesitem", -6486);
		colorMap.put("item.zestyzucchiniitem", -6697882);
		colorMap.put("item.zucchinibreaditem", -2968436);
		colorMap.put("item.beetsaladitem", -7667644);
		colorMap.put("item.berryvinaigrettesaladitem", -3394714);
		colorMap.put("item.buttercookieitem", -4412);
		colorMap.put("item.californiarollitem", -1517400);
		colorMap.put("item.creeperwingsitem", -11163051);
		colorMap.put("item.froglegstirfryitem", -7816363);
		colorMap.put("item.garlicchickenitem", -731486);
		colorMap.put("item.gingerchickenitem", -1858214);
		colorMap.put("item.haggisitem",	-7704758);
		// Replaces item.hamburgeritem's -4688836 with -4694229; item.curryitem follows below,
		// -2778070 becoming -2842582.
		colorMap.put("item.hamburgeritem", -4694229);
		colorMap.put("item.jaffaitem", -3368619);
		colorMap.put("item.kungpaochickenitem",	-5096928);
		colorMap.put("item.lambwithmintsauceitem", -10053274);
		colorMap.put("item.lasagnaitem", -5226710);
		colorMap.put("item.lemonmeringueitem", -530310);
		colorMap.put("item.sunflowerbroccolisaladitem",	-8405190);
		colorMap.put("item.cheeseontoastitem", -1521302);
		colorMap.put("item.cherrycheesecakeitem", -39040);
		colorMap.put("item.chickencelerycasseroleitem",	-1910367);
		colorMap.put("item.chickenkatsuitem", -3104420);
		colorMap.put("item.chickennoodlesoupitem",	-864118);
		colorMap.put("item.chickensandwichitem", -1850502);
		colorMap.put("item.crabkimbapitem",	-1124954);
		colorMap.put("item.crackersitem", -1124184);
		colorMap.put("item.creamcookieitem", -661306);
		colorMap.put("item.creamedbroccolisoupitem", -6566029);
		colorMap.put("item.creamofavocadosoupitem", -7352440);
		colorMap.put("item.croissantitem", -1785462);
		colorMap.put("item.curryitem", -2842582);
		colorMap.put("item.fishsandwichitem", -1584749);
		colorMap.put("item.holidaycakeitem", -2280636);
		colorMap.put("item.honeyglazedcarrotsitem", -614864);
		colorMap.put("item.honeylemonlambitem",	-1388166);
		colorMap.put("item.honeysandwichitem", -1521547);
		colorMap.put("item.jellydonutitem", -3394714);
		colorMap.put("item.museliitem", -3627656);
		colorMap.put("item.okracreoleitem",-7423910);
		colorMap.put("item.pastagardeniaitem",-1324167);
		colorMap.put("item.pemmicanitem", -8766936);
		colorMap.put("item.phoitem", -1122379);
		colorMap.put("item.pineappleupsidedowncakeitem", -668587);
		colorMap.put("item.potatoandcheesepirogiitem",-1451608);
		colorMap.put("item.potroastitem", -8764639);
		colorMap.put("item.pumpkincheesecakeitem", -1537214);
		colorMap.put("item.raspberrytrifleitem",-2012552);
		colorMap.put("item.turnipsoupitem",-1518906);
		colorMap.put("item.cheddarandsourcreampotatochipsitem", -11174);
		colorMap.put("item.coffeeconlecheitem",	-4683179);
		colorMap.put("item.mixedsaladitem",-8467638);
		colorMap.put("item.chickenpotpieitem", -1325425);
		colorMap.put("item.fishdinneritem",	-3614502);
		colorMap.put("item.gingerbreaditem",-7714261);
		colorMap.put("item.lemondrizzlecakeitem",-924561);
		colorMap.put("item.pecanpieitem", -7645648);
		colorMap.put("item.softpretzelandmustarditem",	-1985941);
		colorMap.put("item.stuffedeggplantitem", -10732950); 
		colorMap.put("item.stuffedmushroomitem", -7509438);
		colorMap.put("item.sugarcookieitem", -528680);
		colorMap.put("item.orangeduckitem",-1541590);
		colorMap.put("item.vindalooitem",-5624288);
		colorMap.put("item.walnutraisinbreaditem",-7509180);
		colorMap.put("item.yorkshirepuddingitem",-1784710);
		colorMap.put("item.bananasplititem", -3160);
		colorMap.put("item.beanburritoitem",-6526398);
		colorMap.put("item.beefwellingtonitem",-7717846);
		colorMap.put("item.blueberrypancakesitem",-10859864);
		colorMap.put("item.garlicbreaditem", -1387382);
		colorMap.put("item.generaltsochickenitem",-4636894);
		colorMap.put("item.hamandcheesesandwichitem", -1719161); 
		colorMap.put("item.lambbarleysoupitem",	-2045535);
		colorMap.put("item.maplesyruppancakesitem",	-2586054);
		colorMap.put("item.maplesyrupwafflesitem", -1530534);
		colorMap.put("item.sweetpotatosouffleitem", -1603782);
		colorMap.put("item.theatreboxitem",	-4508877);
		colorMap.put("item.bulgogiitem", -8771046);
		colorMap.put("item.cinnamontoastitem",-2509958);
		colorMap.put("item.coconutshrimpitem",-1256026);
		colorMap.put("item.deviledeggitem", -661622);
		colorMap.put("item.dhalitem", -2644950);
		colorMap.put("item.fiestacornsaladitem",-1127356);
		colorMap.put("item.fruitcreamfestivalbreaditem",-730954);
		colorMap.put("item.mushroomlasagnaitem", -6519718);
		colorMap.put("item.peaandhamsoupitem", -6765461);
		colorMap.put("item.pekingduckitem", -8639462);
		colorMap.put("item.potatoandleeksoupitem", -2499158);
		colorMap.put("item.potstickersitem",-1584476);
		colorMap.put("item.rainbowcurryitem",-1541172);
		colorMap.put("item.springrollitem",	-1652854);
		colorMap.put("item.stuffedduckitem", -7648472);
		colorMap.put("item.batteredsausageitem", -3892654);
		colorMap.put("item.bbqpotatochipsitem", -3383526);
		colorMap.put("item.cinnamonsugardonutitem",-1789318);
		colorMap.put("item.fishandchipsitem", -1846646);
		colorMap.put("item.leafychickensandwichitem", -6501803);
		colorMap.put("item.leafyfishsandwichitem", -7551878);
		colorMap.put("item.poutineitem", -7710166);
		colorMap.put("item.tunapotatoitem",	-3485786);
		// Replaces item.brownieitem's -11588580. item.grilledcheeseitem, item.bltitem and
		// item.cheeseburgeritem are replaced in the lines after it.
		colorMap.put("item.brownieitem", -10868198);
		colorMap.put("item.cottagepieitem",	-6526406);
		colorMap.put("item.friedchickenitem", -3372485);
		colorMap.put("item.shepardspieitem", -7509444); 
		colorMap.put("item.sweetandsourchickenitem", -3390413);
		colorMap.put("item.grilledcheeseitem", -1126294);
		colorMap.put("item.avocadoburritoitem", -7814022);
		colorMap.put("item.baklavaitem", -1588086);
		colorMap.put("item.bbqpulledporkitem", -6668510);
		colorMap.put("item.biscuitsandgravyitem", -1516088);
		colorMap.put("item.bltitem", -2594470);
		colorMap.put("item.charsiuitem", -5033182);
		colorMap.put("item.cheeseburgeritem", -1457064);
		colorMap.put("item.gingeredrhubarbtartitem",-1612168);
		colorMap.put("item.loadedbakedpotatoitem", -2505846);
		colorMap.put("item.onionhamburgeritem",	-2450870);
		colorMap.put("item.tacoitem", -1457318);
		colorMap.put("item.teriyakichickenitem", -7717094);
		colorMap.put("item.chickenchowmeinitem", -1783670);
		colorMap.put("item.chocolatesprinklecakeitem", -9815518);
		colorMap.put("item.cornishpastyitem",-1784182);
		colorMap.put("item.crackersandcheeseitem", -1321846);
		colorMap.put("item.dimsumitem",	-1451851);
		colorMap.put("item.fairybreaditem",	-13095);
		colorMap.put("item.fishtacoitem", -1452120);
		colorMap.put("item.footlongitem", -2047878);
		colorMap.put("item.frenchtoastitem",-1521542);
		colorMap.put("item.frosteddonutitem", -19743);
		colorMap.put("item.meatloafitem", -8766174);
		colorMap.put("item.omuriceitem", -927654);
		colorMap.put("item.pepperjellyandcrackersitem", -3394748);
		colorMap.put("item.shrimpokrahushpuppiesitem", -1461126);
		colorMap.put("item.sundayroastitem",-7648726);
		colorMap.put("item.mincepieitem", -8767456);
		colorMap.put("item.toastsandwichitem",-1784694);
		colorMap.put("item.wontonsoupitem",	-1517404);
		colorMap.put("item.zucchinibakeitem", -5582982);
		colorMap.put("item.zucchinifriesitem", -5716374);
		colorMap.put("item.ceasarsaladitem", -6501526);
		colorMap.put("item.futomakiitem", -1386588);
		colorMap.put("item.ironbrewitem", -693718);
		colorMap.put("item.netherwingsitem", -5627171);
		colorMap.put("item.cheesyshrimpquinoaitem",-1588086);
		colorMap.put("item.chickencurryitem", -2317774);
		colorMap.put("item.chickengumboitem", -6663638);
		colorMap.put("item.cornedbeefitem", -7656918);
		// Replaces item.epicbaconitem's -1954200 with -3386044.
		colorMap.put("item.epicbaconitem", -3386044);
		colorMap.put("item.honeybunitem", -1523062);
		colorMap.put("item.honeysoyribsitem", -6665702);
		colorMap.put("item.paneertikkamasalaitem", -2519254);
		colorMap.put("item.porklomeinitem", -1719158);
		colorMap.put("item.salmonpattiesitem", -1012646);
		colorMap.put("item.sausagerollitem", -3368358);
		colorMap.put("item.smoresitem",	-7711181);
		colorMap.put("item.steakfajitaitem", -5027286);
		colorMap.put("item.sweetpotatopieitem", -1803734);
		colorMap.put("item.tunasaladitem", -2630192);
		colorMap.put("item.bangersandmashitem", -2898790);
		colorMap.put("item.chickendinneritem", -1784692);
		colorMap.put("item.grilledcheesevegemitetoastitem", -3368602);
		colorMap.put("item.pizzasoupitem", -3386061);
		colorMap.put("item.sausageinbreaditem", -3565227);
		colorMap.put("item.meatpieitem", -6527430);
		colorMap.put("item.patreonpieitem", -3372903);
		colorMap.put("item.spinachpieitem", -8738726);
		colorMap.put("item.baconcheeseburgeritem",-2054054);
		colorMap.put("item.beansontoastitem", -2578070);
		colorMap.put("item.breakfastburritoitem", -1521524);
		colorMap.put("item.chikorollitem", -3168662);
		colorMap.put("item.clamchowderitem", -2042426);
		colorMap.put("item.crawfishetoufeeitem", -1734086);
		colorMap.put("item.hotandsoursoupitem",	-2522550);
		colorMap.put("item.tunafishsandwichitem", -2565720);
		colorMap.put("item.chilidogitem", -5096926);
		colorMap.put("item.chipsandsalsaitem", -43708);
		colorMap.put("item.coleslawburgeritem", -5582968);
		// Replaces item.deluxecheeseburgeritem's -1459374. item.onionsoupitem and item.pizzaitem
		// are replaced over the next few lines, the last puts for those keys.
		colorMap.put("item.deluxecheeseburgeritem",	-1322902);
		colorMap.put("item.onionsoupitem", -1588102);
		colorMap.put("item.baconmushroomburgeritem", -5604790); 
		colorMap.put("item.montecristosandwichitem",-1850758);
		colorMap.put("item.pizzaitem", -1551053);
		colorMap.put("item.homestylelunchitem", -3168150);
		colorMap.put("item.toadintheholeitem", -5008550);
		colorMap.put("item.randomtacoitem",	-1390486);
		colorMap.put("item.toastedwesternitem",	-1522566);
		colorMap.put("item.eggsbenedictitem", -728438);
		colorMap.put("item.hamsweetpicklesandwichitem", -1326470);
		colorMap.put("item.beetburgeritem", -6675883);
		colorMap.put("item.anchovypepperonipizzaitem", -3390413);
		colorMap.put("item.gumboitem", -7648726);
		colorMap.put("item.jambalayaitem", -3381709);
		colorMap.put("item.spaghettidinneritem", -4110550);
		colorMap.put("item.bbqplatteritem", -5621222);
		colorMap.put("item.chickenandwafflesitem", -1719686);
		colorMap.put("item.supremepizzaitem", -3062230);
		colorMap.put("item.delightedmealitem", -1125750);
		colorMap.put("item.heartybreakfastitem", -1784692);
		colorMap.put("item.mcpamitem", -1518982);
		colorMap.put("item.chimichangaitem", -1792422);
		colorMap.put("item.salisburysteakitem", -8763606);
		colorMap.put("item.cornedbeefhashitem",-6530502);
		colorMap.put("item.ploughmanslunchitem", -3168662);
		colorMap.put("item.deluxechickencurryitem",	-2316742);
		colorMap.put("item.weekendpicnicitem", -1520502);
		colorMap.put("item.southernstylebreakfastitem", -1390454);
		colorMap.put("item.koreandinneritem",-5621197);
		colorMap.put("item.meatfeastpizzaitem",	-2987470);
		colorMap.put("item.thankfuldinneritem",	-4879790);
		colorMap.put("item.cornedbeefbreakfastitem", -5751748); 
		colorMap.put("item.bakedcactusitem", -8671414);
		colorMap.put("item.candiedpecansitem", -7648737);
		colorMap.put("item.cevicheitem", -9450813);
		colorMap.put("item.cobblestonecobbleritem",	-4217460);
		colorMap.put("item.crayfishsaladitem", -2855337);
		colorMap.put("item.deluxenachoesitem", -1791686);
		colorMap.put("item.enchiladaitem", -3912919);
		colorMap.put("item.garlicsteakitem", -8766934);
		colorMap.put("item.greenbeancasseroleitem", -8611243);
		colorMap.put("item.hamandpineapplepizzaitem", -1656741);
		colorMap.put("item.hotdishcasseroleitem", -4420785);
		colorMap.put("item.mettbrotchenitem", -3710373);
		colorMap.put("item.mushroomsteakitem", -9677244);
		colorMap.put("item.saucedlambkebabitem", -6599636);
		colorMap.put("item.sausagebeanmeltitem", -5935812);
		colorMap.put("item.stuffingitem", -3627152);
		colorMap.put("item.springsaladitem", -8140682);
		colorMap.put("item.veggiestirfryitem",-8408497);
		// Same key and value as the put in the first no-namespace block, so the map does not
		// change.
		colorMap.put("item.freshmilkitem", -1);
		colorMap.put("item.rawtofuduckitem", -1516084);
		colorMap.put("item.porkrindsitem", -1985396); 
		colorMap.put("item.cracklinsitem", -4818363);
		colorMap.put("item.chorusfruitsoupitem", -5219636);
		colorMap.put("item.akutuqitem",-860975);
		colorMap.put("item.cantonesegreensitem", -10642886);
		colorMap.put("item.cantonesenoodlesitem", -1649245);
		colorMap.put("item.dangoitem", -1071689);
		colorMap.put("item.earlgreyteaitem", -4675957);
		colorMap.put("item.eggrollitem", -1919132); 
		colorMap.put("item.eggtartitem", -797830);
		colorMap.put("item.greenteaitem", -8479174);
		colorMap.put("item.meesuaitem", -3095910); 
		colorMap.put("item.oystersauceitem", -12902892);
		colorMap.put("item.springfieldcashewchickenitem",	-3895499);
		colorMap.put("item.squidinkspaghettiitem", -14013910);
		colorMap.put("item.steaktartareitem", -5229002);
		colorMap.put("item.szechuaneggplantitem", -10736552);
		colorMap.put("item.takoyakiitem", -4687304);
		colorMap.put("item.baconpancakesitem", -1654150);
		colorMap.put("item.blackpaellaitem", -14737633);
		colorMap.put("item.blazingsoupitem", -43742);
		colorMap.put("item.briochebunitem", -993894);
		colorMap.put("item.chickenpaellaitem", -1531078);
		colorMap.put("item.epicbltitem", -3713715);
		colorMap.put("item.escargotitem", -7570852);
		colorMap.put("item.glisteningsaladitem", -5969797);
		colorMap.put("item.gourmetbeefburgeritem", -7582674);
		colorMap.put("item.gourmetbeefpattyitem", -9818592);
		colorMap.put("item.gourmetmuttonburgeritem", -6661576);
		colorMap.put("item.gourmetmuttonpattyitem", -9158362);
		colorMap.put("item.gourmetporkburgeritem", -4359600);
		colorMap.put("item.gourmetporkpattyitem", -7448008);
		colorMap.put("item.gourmetvenisonburgeritem", -9684450);
		colorMap.put("item.gourmetvenisonpattyitem", -11393518);
		colorMap.put("item.groiledcheesesandwichitem", -1128081);
		colorMap.put("item.guisoitem", -4158907);
		colorMap.put("item.jelliedeelitem", -8745352);
		colorMap.put("item.kalechipsitem", -10842311);
		colorMap.put("item.kohlundpinkelitem", -5997741);
		colorMap.put("item.meatloafsandwichitem", -6530491);
		colorMap.put("item.minerstewitem", -5408706);
		colorMap.put("item.mobsoupitem", -9735102);
		colorMap.put("item.netherstartoastitem", -7062);
		colorMap.put("item.padthaiitem", -2057406);
		colorMap.put("item.paradiseburgeritem", -1738171);
		colorMap.put("item.peanutbutterbananasandwichitem", -1324678);
		colorMap.put("item.peanutbuttercupitem",-7581916);
		colorMap.put("item.pinkelitem", -5997467);
		colorMap.put("item.pitepaltitem", -2764859);
		colorMap.put("item.sauerbratenitem",-7714252);
		colorMap.put("item.slimepieitem", -10040235);
		colorMap.put("item.strawberryrhubarbpieitem", -1812635);
		colorMap.put("item.tiropitaitem", -1124972);
		colorMap.put("item.rosepetalteaitem", -1533268);
		colorMap.put("item.potatoskinsitem", -4027822);
		colorMap.put("item.chilidonutitem", -3392988);
		colorMap.put("item.bbqsauceitem", -10871794);
		colorMap.put("item.vanillacupcakeitem",-3624);
		colorMap.put("item.chocolatecupcakeitem", -11916770);
		colorMap.put("item.carrotcupcakeitem", -1672660);
		colorMap.put("item.redvelvetcupcakeitem", -5230544);
		colorMap.put("item.chilicupcakeitem", -3388376);
		colorMap.put("item.peanutbuttercupcakeitem", -4883398);
		colorMap.put("item.lemoncupcakeitem", -8090);
		colorMap.put("item.strawberrycupcakeitem",-38262);
		colorMap.put("item.mintcupcakeitem", -10037850);
		colorMap.put("item.coffeecupcakeitem", -8760520);
		colorMap.put("item.sprinklescupcakeitem", -10522);
		colorMap.put("item.caramelcupcakeitem", -1990308);
		colorMap.put("item.cherryslushieitem", -3407821);
		colorMap.put("item.pambitsboxitem",	-1383739);
		colorMap.put("item.stuffedchilipeppersitem", -4706788);
		colorMap.put("item.slimegummiesitem", -7798921);
		colorMap.put("item.chocolatepuddingitem", -11193574);
		colorMap.put("item.meringueitem", -395278);
		colorMap.put("item.bbqchickenpizzaitem", -4494801);
		colorMap.put("item.quesadillaitem",-1128854);
		colorMap.put("item.mashedpotatoeschickenbiscuititem", -794429);
		colorMap.put("item.cheesesteakitem",-3835326);
		colorMap.put("item.bibimbapitem", -2393521);
		colorMap.put("item.shrimpcocktailitem",	-38052);
		colorMap.put("item.swedishmeatballsitem", -6600138);
		colorMap.put("item.nopalessaladitem", -8804533); 
		colorMap.put("item.applesnowitem", -5398);
		colorMap.put("item.bakedalaskaitem", -662577);
		colorMap.put("item.berrymeringuenestitem", -1745528);
		colorMap.put("item.etonmessitem",-12337);
		colorMap.put("item.meringuebombeitem", -396048);
		colorMap.put("item.meringuebrownieitem", -10733012);
		colorMap.put("item.meringuecookieitem",	-1296);
		colorMap.put("item.meringuerouladeitem", -728622);
		colorMap.put("item.merveilleuxitem", -993830);
		colorMap.put("item.bbqjackfruititem", -5221072);
		colorMap.put("item.bentoboxitem", -2308189);
		colorMap.put("item.timpanoitem", -4424638);
		colorMap.put("item.friedfeastitem", -1922476);
		colorMap.put("item.mushroomketchupomeletitem", -2705540); 
		colorMap.put("item.mushroomketchupitem", -8760259);
		colorMap.put("item.lycheeteaitem", -6951);
		colorMap.put("item.baconwrappedchiliitem", -4111829);
		colorMap.put("item.buttertartitem", -10630);
		colorMap.put("item.seedenergygelitem", -8729254);
		colorMap.put("item.chickencordonbleuitem", -798557);
		colorMap.put("item.sundayhighteaitem", -1782358);
		colorMap.put("item.battenbergitem", -734810);
		colorMap.put("item.cucumbersandwichitem", -3086684);
		colorMap.put("item.slawdogitem", -2518938);
		colorMap.put("item.dandelionsaladitem", -1968755);
		colorMap.put("item.peanutsoupitem", -3769265);
		colorMap.put("item.vanillaconchasbreaditem", -400460);
		colorMap.put("item.chocolatecoconutbaritem", -10734034);
		colorMap.put("item.strawberrysouffleitem", -30045);
		colorMap.put("item.gyudonitem", -6598090);
		colorMap.put("item.shrimptemperaitem", -34212);
		colorMap.put("item.imagawayakiitem", -2711976);
		colorMap.put("item.mochicakeitem", -3610);
		colorMap.put("item.mochidessertitem", -464398);
		colorMap.put("item.taiyakiitem", -1661860);
		colorMap.put("item.salmononigiriitem", -31110);
		colorMap.put("item.tunaonigiriitem", -3381648);
		colorMap.put("item.friedbolognasandwichitem", -3907006);
		colorMap.put("item.bolognasandwichitem", -4697799);
		colorMap.put("item.ricepuddingitem", -3367);
		colorMap.put("item.musubiitem",	-3168150);
		colorMap.put("item.cassouletitem", -7647169);
		colorMap.put("item.imitationcrabsticksitem", -34709);
		colorMap.put("item.misopasteitem", -3367814);
		colorMap.put("item.dandelionteaitem", -1575000); 
		colorMap.put("item.rivermudcakeitem", -12902630);
		colorMap.put("item.gravlaxitem", -42390);
		colorMap.put("item.cheesedanishitem", -7258);
		colorMap.put("item.schnitzelitem", -3699878);
		colorMap.put("item.bratwurstitem",-4686758);
		colorMap.put("item.bolognaitem", -7587284);
		colorMap.put("item.raspberrymilkshakeitem", -34139);
		colorMap.put("item.pumpkinspicelatteitem", -2523323);
		colorMap.put("item.rootbeerfloatitem", -8697297);
		colorMap.put("item.hotcocoaitem", -10865110);
		colorMap.put("item.cinnamonbreaditem", -2188186);
		colorMap.put("item.fruitcakeitem", -7646666);
		colorMap.put("item.cornchipsitem", -11686);
		colorMap.put("item.marshmellowchicksitem", -2602);
		colorMap.put("item.bbqchickenbiscuititem", -1656723);
		colorMap.put("item.chickenbiscuititem",	-796509);
		// Last put. Any contents whose func_77658_a string is still missing from the map after
		// this falls back to -8050114 in getColor1.
		colorMap.put("item.pizzasliceitem",	-1676742);
		
		
        func_77627_a(true); //has subtypes
		// Registers the empty can as a variant pair. On the first construction items is 0, so the
		// closed empty can gets index 0 and the opened one index 1, the index getEmpty hard-codes.
		// The returned stack is not used here.
		registerMeta(null);
	}
	
	/**
	 * Appends two variants for item, closed then opened, and returns a one-item stack of
	 * Machines.cannedFood at the closed index. Example: with items at 2, (item, false) goes in at
	 * 2 and (item, true) at 3, items becomes 4 and the stack uses 4 - 2 = 2. Passing the same item
	 * twice adds a second pair of indices instead of reusing the first.
	 */
	public static ItemStack registerMeta(ItemFood item) {
		metaMap.put(items, new Pair(item, false));
		items++;
		// The opened entry always takes the index right after the closed one, which open and the
		// even-only creative listing depend on.
		metaMap.put(items, new Pair(item, true));
		items++;
		// items - 2 is the closed entry written above, because both increments have already run.
		return new ItemStack(Machines.cannedFood, 1, items-2);
	}

	/**
	 * Builds the translation key from the opened flag and the contents' own func_77658_a, so every
	 * variant gets a distinct key without a table here. Example: a closed variant whose contents'
	 * func_77658_a returns X yields canned_X; the closed empty can yields canned_null and the
	 * opened one opened_can_of_null.
	 */
	public String func_77667_c(ItemStack stack) {
		Item contents = getContents(stack);
		String first = isOpened(stack) ? "opened_can_of_" : "canned_";
		return first + (contents == null ? "null" : contents.func_77658_a());
	}

	/**
	 * Display name. Any variant with null contents, opened or closed, is Empty Can. Otherwise the
	 * prefix goes before the name the food gives for a fresh one-item stack of itself, so cans
	 * need no names of their own.
	 */
	public String func_77653_i(ItemStack stack) {
		Item food = getContents(stack);
		if(food == null)
			return "Empty Can";
		return (isOpened(stack) ? "Opened Can of ": "Canned ") + food.func_77653_i(new ItemStack(food));
	}
	
	/**
	 * Opened cans report EAT whatever their contents, the opened empty can included. Closed cans
	 * with contents report BOW, and the closed empty can reports NONE. An index missing from
	 * metaMap counts as closed with null contents, so it also gets NONE.
	 */
	@Override
	public EnumAction func_77661_b(ItemStack stack) {
		return isOpened(stack) ? EnumAction.EAT : getContents(stack) == null ? EnumAction.NONE : EnumAction.BOW;
	}
	
	/**
	 * Only the opened flag decides the use time: 100 for opening a closed can, 32 for eating from
	 * an opened one, whatever the contents.
	 */
	@Override
	public int func_77626_a(ItemStack stack) {
		return isOpened(stack) ? 32 : 100;
	}

	/**
	 * Looks up the stack's func_77960_j value in metaMap and returns the stored Item, which other
	 * methods compare by identity. An index missing from the map and the empty can both give null,
	 * so callers cannot tell them apart from this result. The containsKey check avoids calling
	 * first() on a null map value.
	 */
	public static Item getContents(ItemStack can) {
		if(metaMap.containsKey(can.func_77960_j()))
			return metaMap.get(can.func_77960_j()).first();
		return null;
	}
	
	/**
	 * Builds the opened empty can at the fixed index 1. This relies on the constructor's
	 * registerMeta(null) having been the first registration; if anything registered earlier, index
	 * 1 belongs to another pair. func_77654_b hands it back after eating.
	 */
	public static ItemStack getEmpty() {
		return new ItemStack(Machines.cannedFood, 1, 1);
	}
	
	/**
	 * Returns the stored opened flag. An index metaMap does not contain counts as closed, so
	 * getLayer0, getLayer1 and func_77661_b treat it like a closed can.
	 */
	public static boolean isOpened(ItemStack can) {
		if(!metaMap.containsKey(can.func_77960_j()))
			return false;
		return metaMap.get(can.func_77960_j()).second();
	}
	
	/**
	 * Scans metaMap for an opened entry whose contents are the same Item object as this can's, and
	 * returns a new one-item stack at that index. A closed empty can, or a stack with an unknown
	 * index, has null contents and so matches the opened empty entry. If one Item was registered
	 * more than once, several entries match and the index returned depends on HashMap iteration
	 * order.
	 */
	public static ItemStack open(ItemStack can) {
		for(Integer i : metaMap.keySet()) {
			Pair<Item, Boolean> pair = metaMap.get(i);
			// getContents(can) is recomputed for each entry. == matches only the very same Item
			// instance, and null == null is what lets empty cans match.
			if(pair.second() && getContents(can) == pair.first()) {
				return new ItemStack(Machines.cannedFood, 1, i);
			}
		}
		// Reached only when no opened entry has matching contents, for example while metaMap is
		// still empty before any registerMeta call.
		return ItemStack.field_190927_a;
	}
	
	/**
	 * Applies the effect of a can use only when field_72995_K is false and the user is a player;
	 * otherwise it returns the superclass result unchanged. An opened can yields the empty can and
	 * lets the food apply itself. A closed can becomes its opened variant, and func_77972_a(1,
	 * player) is called on the other hand's stack.
	 */
	public ItemStack func_77654_b(ItemStack stack, World worldIn, EntityLivingBase entityLiving) {
		if(worldIn.field_72995_K || !(entityLiving instanceof EntityPlayer))
			return super.func_77654_b(stack, worldIn, entityLiving);
		EntityPlayer player = (EntityPlayer) entityLiving;
		// The opened flag alone picks the branch; func_77659_a has already refused to start a use
		// on an opened empty can.
		if(isOpened(stack)) {
			Item item = getContents(stack);
			// Opened cans whose contents are not ItemFood skip this block and come back unchanged.
			// That includes the opened empty can, since instanceof is false for null.
			if(item instanceof ItemFood) {
				ItemFood food = (ItemFood) item;
				// The food acts on its own fresh one-item stack. The can stack is never passed to
				// the food's func_77654_b, and that call's result is ignored.
				ItemStack foodStack = new ItemStack(item);
				ItemStack toReturn = getEmpty();
				// The empty can is given before the can stack is reduced and before the food runs.
				// giveItemToPlayer places it into the player's inventory and drops it if it does
				// not fit.
				ItemHandlerHelper.giveItemToPlayer(player, toReturn);
				// func_190918_g(1) is applied to the can stack that was passed in, and that same
				// object is returned below.
				stack.func_190918_g(1);
				food.func_77654_b(foodStack, worldIn, entityLiving);
			}
			return stack;
		}
		// For a closed can, open picks the opened variant with the same contents; for a closed
		// empty can that is the opened empty entry, so opening an empty can still yields a can.
		ItemStack toReturn = open(stack);
		ItemHandlerHelper.giveItemToPlayer((EntityPlayer) entityLiving, toReturn);
		// Picks the hand other than the one func_184600_cs returns: ordinal 0 gives (0 + 1) % 2 =
		// 1, ordinal 1 gives (1 + 1) % 2 = 0. This relies on EnumHand having exactly two values.
		ItemStack canOpener = player.func_184586_b(EnumHand.values()[(player.func_184600_cs().ordinal() + 1) % 2]);
		// func_77972_a(1, player) is called on whatever stack that hand holds at this moment. The
		// Machines.can_opener check happened in func_77659_a when the use began, not here.
		canOpener.func_77972_a(1, player);
		// One closed can is used up per completed opening, so a stack of several closed cans gives
		// one opened can each time.
		stack.func_190918_g(1);
		return stack;
	}
	
	    public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn)
	    {
	        List<String> ores = new ArrayList<String>();
	        for (String values : OreDictionary.getOreNames())
	        {
	            if (OreDictionary.containsMatch(false, OreDictionary.getOres(values), new ItemStack[] {stack}))
	                ores.add(values);
	        }
	        super.func_77624_a(stack, worldIn, tooltip, flagIn);
	    }

	/**
	 * Fills the list only when asked for CreativeTabs.field_78039_h, and only with even indices.
	 * Those are the closed variants, because registerMeta writes closed entries at even indices.
	 * Example: with items at 6, the list receives indices 0, 2 and 4, the first being the closed
	 * empty can.
	 */
	public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
		if(tab == CreativeTabs.field_78039_h) {
			// Can.items is qualified because the parameter named items hides the static counter
			// here; the unqualified items.add below refers to the list.
			for(int i = 0; i < Can.items; i += 2) {
				items.add(new ItemStack(this, 1, i));
			}
		}
	}

	 /**
	  * Starts a use in two cases and returns FAIL in every other: an opened can with non-null
	  * contents, or a closed can, full or empty, while the other hand holds Machines.can_opener.
	  * In both cases func_184598_c(handIn) is called and SUCCESS is returned with the same stack.
	  */
	 public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
		 ItemStack stack = (playerIn.func_184586_b(handIn));
		 if(isOpened(stack)) {
			 // An opened empty can has null contents and falls through to FAIL. The else below
			 // belongs to the isOpened test, not to this one.
			 if(getContents(stack) != null) {
				 playerIn.func_184598_c(handIn);
				 return new ActionResult(EnumActionResult.SUCCESS, stack);
			 }
		 } else 
			 if(playerIn.func_184586_b(EnumHand.values()[handIn.ordinal() == 1 ? 0 : 1]).func_77973_b() == Machines.can_opener) {
				 playerIn.func_184598_c(handIn);
				 return new ActionResult(EnumActionResult.SUCCESS, stack);
			 }
		 // Also reached when a closed can is used without the opener in the other hand.
		 return new ActionResult(EnumActionResult.FAIL, stack);
	    }
	
	 /**
	  * Returns exactly two layers in a fixed order: first the body from getLayer0 with -1 as its
	  * color value, then the label from getLayer1 with the tint from getColor1.
	  */
	 @Override
		public List<Pair<ResourceLocation, Integer>> getLayers(ItemStack stack) {
			List<Pair<ResourceLocation, Integer>> l1 = new ArrayList<Pair<ResourceLocation, Integer>>();
				l1.add(new Pair(getLayer0(stack), -1)); //can
				l1.add(new Pair(getLayer1(stack), getColor1(stack))); //label
			
			return l1;
		}
		
		/**
		 * Chooses the label overlay by the opened flag. A null stack gets texture, the closed
		 * body, instead of a label, so the second layer then repeats the first; getColor1 also
		 * returns -1 for it.
		 */
		public ResourceLocation getLayer1(ItemStack stack){
			if(stack != null){
							return (!(Can.isOpened(stack))) ? label : opened_label; 
			} 
			return texture;
		}
		/**
		 * Chooses the body texture by the opened flag. Null stacks, and unknown indices that
		 * isOpened treats as closed, both get texture.
		 */
		public ResourceLocation getLayer0(ItemStack stack){
			if(stack != null){
							return (!(Can.isOpened(stack))) ? texture : opened_texture; 
			} 
			return texture;
		}
		
		/**
		 * Label tint. It returns -1 for a null stack or null contents, the same value the body
		 * layer gets. For known contents it returns the colorMap value for their func_77658_a
		 * string, or -8050114 when that string has no entry. Example: contents whose func_77658_a
		 * returns item.butteritem get -1331, the last value put for that key.
		 */
		public int getColor1(ItemStack stack){
			if(stack != null) {
				Item contents = getContents(stack);			
				if(contents != null) {
					Integer color = colorMap.get(contents.func_77658_a());
					// colorMap holds Integer values, so get returns null for a missing key;
					// testing before the int return avoids unboxing null.
					return color == null ?  -8050114 : color;
				}
			}
			return -1;
		}
	 
}
