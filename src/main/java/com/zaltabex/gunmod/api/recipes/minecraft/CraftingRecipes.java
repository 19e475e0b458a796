package com.zaltabex.gunmod.api.recipes.minecraft;

import com.zaltabex.gunmod.api.tools.Tools;
import com.zaltabex.gunmod.compat.IntegrationHelper;

public class CraftingRecipes {
	/**
	 * Gives each pattern, in PATERNS order, its own shape from the 504 ordered triples of distinct
	 * grid cells (9*8*7), skipping a triple whose mirror image came earlier: the crafting table also
	 * matches a shape mirrored, so it would craft the earlier pattern. That leaves 255 shapes;
	 * patterns past the 255th get no recipe.
	 */
	public static void init() {

		int patternIndex = 0;

		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				if (j != i) {
					for (int k = 0; k < 9; k++) {
						if (k != j && k != i && !mirrorsEarlier(i, j, k)) {

							String[] shape = getShape(i, j, k);
							if (Tools.PATERNS.size() > patternIndex) {
								IntegrationHelper.getCompatUtils().addRecipe("recipes/" + Tools.PATERNS.get(patternIndex).name(),
										shape, Tools.PATERNS.get(patternIndex).getItem());
								patternIndex++;
							}
						}
					}
				}
			}
		}
	}

	/** Cell c mirrored left to right is c + 2 - 2 * (c % 3); triples come in lexicographic order. */
	private static boolean mirrorsEarlier(int i, int j, int k) {
		return 81 * (i + 2 - 2 * (i % 3)) + 9 * (j + 2 - 2 * (j % 3)) + (k + 2 - 2 * (k % 3)) < 81 * i + 9 * j + k;
	}

	/**
	 * Cells 0-8 fill three rows of three. For example, (0,4,8) gives "I  ", " K ", "  J".
	 */
	private static String[] getShape(int posI, int posK, int posJ) {
		String[] shape = new String[3];
		String line = "";
		int l = 0;
		for (int i = 0; i < 9; i++) {
			if (i == posI) {
				line += "I";
			} else if (i == posK) {
				line += "K";
			} else if (i == posJ) {
				line += "J";
			} else {
				line += " ";
			}

			if (i == 2 || i == 5) {
				shape[l] = line;
				line = "";
				l++;
			}
		}
		shape[2] = line;
		return shape;
	}
}
