/*
 * Declares an empty vehicle data type with no fields or methods.
 */
package com.zaltabex.gunmod.common.vehicles.instance;

public class VehicleData {
}
