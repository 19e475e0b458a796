/*
 * Popup background sized by its caller, passing false as the last PopupBG argument and adding
 * nothing else.
 */
package com.zaltabex.gunmod.client.gui;

import com.zaltabex.machinelib.client.gui.IGuiScreen;
import com.zaltabex.machinelib.client.gui.PopupBG;

public class SlotSelectorDDM extends PopupBG {



    public SlotSelectorDDM(IGuiScreen parent, int x, int y, int sx, int sy) {
        super(parent, x, y, sx, sy, false);
    }
}
