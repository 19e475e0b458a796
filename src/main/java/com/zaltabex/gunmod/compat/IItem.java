/*
 * Declares the one thing shared code needs from a version-specific item: its translation key.
 */
package com.zaltabex.gunmod.compat;

public interface IItem {
    String getTransKey();
}
