/*
 * All three queries share getPrices, which turns a JSON array of price and priceDate objects into
 * Price beans in the server's order; which dates and types come back depends only on the page and
 * its idCountry and idType parameters.
 */
package com.cybevel.managers;

import com.cybevel.beans.Price;
import com.cybevel.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads prices from the server; each method gives null when the server can't be read.
 */
public class PriceManager {

	/** The prices of the country's newest date, one a carat type in type order. */
	public static List<Price> getLastPricesByCountry(long idCountry) {
		return getPrices("LastPrices.php?idCountry=" + idCountry);
	}

	/** The same as getLastPricesByCountry for the date before the newest. */
	public static List<Price> getBeforeLastPricesByCountry(long idCountry) {
		return getPrices("BeforeLastPrices.php?idCountry=" + idCountry);
	}

	/** The country's prices of one carat type, newest first, at most 30. */
	public static List<Price> getPricesByCountryAndType(long idCountry, long idType) {
		return getPrices("Prices.php?idCountry=" + idCountry + "&idType=" + idType);
	}

	/**
	 * Order and count are the server's: nothing here sorts, filters or pads the list.
	 */
	private static List<Price> getPrices(String page) {
		try {
			JSONArray array = new JSONArray(Util.get(page));
			List<Price> prices = new ArrayList<Price>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				Price price = new Price();
				price.setPrice(json.getDouble("price"));
				price.setPriceDate(Util.parseDate(json.getString("priceDate")));
				prices.add(price);
			}
			return prices;
		} catch (Exception e) {
			// One bad element or a failed request gives null for the whole list, so callers have
			// to check for null before reading by index.
			e.printStackTrace();
			return null;
		}
	}
}
