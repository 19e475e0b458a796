package com.zaltabex.gunmod.common.guns;

/**
 * Hammer positions; stored by ordinal, so reordering changes saved and sent values.
 */
public enum HammerState {
    COCKED, FALLEN;
}
