/*
 * Key actions a client can send; KeyPressPacket transmits each one as its ordinal.
 */
package com.zaltabex.gunmod.common.network.packet;

public enum KeyEvents {
    CHANGE_RETICLE,CHANGE_SIGHT,SWITCH_FIREMODE,UPOFFSET,ZOOM
}
