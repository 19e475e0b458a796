/*
 * Selectable fire modes; GunState sends their ordinals over buffers.
 */
package com.zaltabex.gunmod.common.guns;

public enum FireMode {
    SEMI, FULL, BURST;
}
