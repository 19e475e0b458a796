/*
 * Holds a bullet's four material parts and its weight as package-private fields.
 */
package com.zaltabex.gunmod.util;

import com.zaltabex.gunmod.common.guns.bullet.MaterialDetails;

public class BulletDetails {

	MaterialDetails fill;
	MaterialDetails jacket;
	MaterialDetails core;
	MaterialDetails casing;
	float weight;
	
}
