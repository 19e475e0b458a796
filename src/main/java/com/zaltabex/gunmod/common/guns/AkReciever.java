/*
 * Receiver part whose constructor passes the third-person offset before the compatibility object,
 * the order the Reciever superclass expects.
 */
package com.zaltabex.gunmod.common.guns;

import com.zaltabex.gunmod.api.guns.parts.ICompatability;
import com.zaltabex.gunmod.api.guns.parts.Reciever;
import com.zaltabex.machinelib.common.util.Vec3dML;

public class AkReciever extends Reciever {

    public AkReciever(String name, float weight, float dura, ICompatability compat, Vec3dML _3pOffset) {
        super(name, weight, dura, _3pOffset, compat);
    }

}
