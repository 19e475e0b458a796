/*
 * Declares eleven fixed animation identifiers that carry no data or behaviour.
 */
package com.zaltabex.gunmod.client.model.animation;

public enum Anims {
    OPEN,
    CLOSE,
    FULL,
    FULL_MANUAL,
    MOPEN_ACLOSE,
    OPEN_MANUAL,
    CLOSE_MANUAL,
    BOLT_RELEASE,
    OPEN_MANUAL_LOCK,
    AOPEN_MCLOSE,
    MOPEN_RCLOSE
}
