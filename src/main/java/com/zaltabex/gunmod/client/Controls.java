/*
 * Static client aim flags and one shared ControlSettings instance.
 */
package com.zaltabex.gunmod.client;

public class Controls
{
    public static boolean ads = false;
    public static boolean toggleAds = false;
    public static final ControlSettings settings = new ControlSettings();
}
