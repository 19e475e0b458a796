package com.zaltabex.gunmod.api.guns;

/**
 * Used for an assembly to get stats from gun parts.
 */
public class StatTracker {
}
