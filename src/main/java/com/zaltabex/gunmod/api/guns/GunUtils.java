package com.zaltabex.gunmod.api.guns;

/**
 * Gun utilities
 */
public class GunUtils {
}
