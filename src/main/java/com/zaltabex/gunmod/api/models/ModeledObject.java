/*
 * Wraps a model and passes render calls straight to it, with the same arguments.
 */
package com.zaltabex.gunmod.api.models;

import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.Entity;

/**
 * Renders a wrapped model
 *
 */
public class ModeledObject {
	/**
	 * Must be set before render runs, since render calls it without a check.
	 */
	ModelBase model;
	
	public void render(Entity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
		model.func_78088_a(entityIn, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
    }
}
