/*
 * Item wrapping a Bullet definition, registered with a model at ngm:cartridge plus func_77658_a
 * for metadata 0. It renders as one layer: the bullet's texture location, tinted by the colour
 * ColorMaterialManager matches to Cartridge.getBulletColor for the stack.
 */
package com.zaltabex.gunmod.common.items.bullet;

import akka.japi.Pair;

import com.zaltabex.gunmod.api.models.ILayerProvider;
import com.zaltabex.gunmod.common.guns.bullet.Bullet;
import com.zaltabex.gunmod.common.guns.bullet.Cartridge;
import com.zaltabex.gunmod.common.guns.bullet.ColorMaterialManager;
import com.zaltabex.gunmod.common.items.BaseItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.ModelLoader;

public class BulletItem extends BaseItem implements ILayerProvider {

	Bullet bullet;

	public BulletItem(Bullet b, String name, String... oreTag) {
		super(name, oreTag);
		this.bullet = b;
	}

	@Override
	public void registerModels() {
		ModelLoader.setCustomModelResourceLocation(this, 0,
				new ModelResourceLocation("ngm:cartridge/" + this.func_77658_a(), "inventory"));
	}

	public Bullet getBullet() {
		return bullet;
	}

	@Override
	public List<Pair<ResourceLocation, Integer>> getLayers(ItemStack stack) {
		List<Pair<ResourceLocation, Integer>> l1 = new ArrayList<>();
		// Uses the same bullet colour lookup as the first layer of ItemCartridge, so a loose
		// bullet and a loaded round tint their bullet the same way.
		l1.add(new Pair<>(bullet.getLoctation(stack), ColorMaterialManager.getMatch(Cartridge.getBulletColor(stack))));
		return l1;
	}

}
