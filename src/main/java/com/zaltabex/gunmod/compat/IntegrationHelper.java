/*
 * Supplies the compatibility implementation, returning a new 1.12.2 instance on every call.
 */
package com.zaltabex.gunmod.compat;

public class IntegrationHelper {

    public static ICompat getCompatUtils() {
        return new CompatUtils_1_12_2();
    }
}
