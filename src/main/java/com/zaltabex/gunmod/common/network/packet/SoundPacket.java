/*
 * Empty class: it declares no members and implements no interface.
 */
package com.zaltabex.gunmod.common.network.packet;

public class SoundPacket  {
}
