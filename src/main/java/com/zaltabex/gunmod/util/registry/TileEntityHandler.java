/*
 * Declares an empty class with no fields or methods.
 */
package com.zaltabex.gunmod.util.registry;

public class TileEntityHandler {}
