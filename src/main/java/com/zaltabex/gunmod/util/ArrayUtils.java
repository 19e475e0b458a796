/*
 * Helpers to search an array and to append one list's elements to another; each append method
 * fills and returns the list passed as its second argument.
 */
package com.zaltabex.gunmod.util;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

public class ArrayUtils {

	/**
	 * Calls equals on i, so i must not be null; null slots in arr simply fail to match.
	 */
	public static <T> boolean contains(T[] arr, T i) {
		for (int j = 0; j < arr.length; j++) {
			if (i.equals(arr[j])) return true;
		}
		return false;
	}
	public static <T> List<T> copy(List<T> itemInputs, List<T> arrayList) {
		for (T item : itemInputs) arrayList.add(item);
		return arrayList;
	}
	public static List<ItemStack> deepCopyI(List<ItemStack> itemOutputs, List<ItemStack> arrayList) {
		for (ItemStack item : itemOutputs) arrayList.add(item.func_77946_l());
		return arrayList;
	}
	public static List<FluidStack> deepCopyF(List<FluidStack> fluids, List<FluidStack> arrayList) {
		for (FluidStack fluid : fluids) arrayList.add(new FluidStack(fluid.getFluid(), fluid.amount));
		return arrayList;
	}
	
}
