/*
 * Lists server events; EQUIP is the only constant declared.
 */
package com.zaltabex.gunmod.common.network.packet;

public enum ServerEvents {
    EQUIP;
}
