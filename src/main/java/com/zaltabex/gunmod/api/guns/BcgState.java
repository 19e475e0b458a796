package com.zaltabex.gunmod.api.guns;

/**
 * The different states of the bolt carrier group.
 */
public enum BcgState {
    OPEN,
    CLOSED,
    OPENING,
    CLOSING,
    STOVEPIPE

}
