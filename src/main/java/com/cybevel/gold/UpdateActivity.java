/*
 * Holds only a static market address string; it isn't an Android activity.
 */
package com.cybevel.gold;

/**
 * Where the paid version of the app is found; the purchase screen's upgrade button opens it.
 */
public class UpdateActivity {
	public static String payedMarketPath = "market://details?id=com.cybevel.goldpro";
}
