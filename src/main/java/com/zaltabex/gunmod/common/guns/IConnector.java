/*
 * Items with connection slots; ComponentLayout asks getSlot for each slot's PartConnection.
 */
package com.zaltabex.gunmod.common.guns;

import com.zaltabex.gunmod.api.guns.parts.PartConnection;

public interface IConnector {
    public PartConnection getSlot(int index);
}
