/*
 * Declares one method that returns the PartType list for a part's attachment slots.
 */
package com.zaltabex.gunmod.common.items.parts;

import com.zaltabex.gunmod.api.guns.parts.PartType;

import java.util.List;

public interface IGunPart {
    public List<PartType> getAttachmentSlots();
}
