package com.zaltabex.gunmod.api.guns;

/**
 * The different type of mechanism that can open the bolt.
 */
public enum EnumOpenType {
    /**
     * this is the default type of bolt-opening.
     * The bullet is not open manually
     * recoil, pump or similar .
     */
    NORMAL,
    /**
     * Close and Open the bolt-action for the user.
     */
    MANUAL,

}
