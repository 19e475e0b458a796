package com.zaltabex.gunmod.api.guns;

public enum EnumCloseType {
    /* The Bolt will Complete it's shooting cycle */
    AUTOMATIC,
    /* The Bolt will stay closed no matter what. */
    FORCE,
    /* The Bolt will stay closed on the force of a mechanism. */
    RELEASE,
    /* The Bolt will not move regardless.*/
    LOCK_OPEN;


}
