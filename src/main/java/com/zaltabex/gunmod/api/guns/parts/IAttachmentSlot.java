/*
 * Contract for a slot that decides whether a given GunPart may go in it.
 */
package com.zaltabex.gunmod.api.guns.parts;

public interface IAttachmentSlot {
	public boolean isValid(GunPart part);
}
