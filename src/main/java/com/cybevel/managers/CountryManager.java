/*
 * Fetches Countries.php, parses it as a JSON array and turns each element's id and name into a
 * Country, keeping the server's order.
 */
package com.cybevel.managers;

import com.cybevel.beans.Country;
import com.cybevel.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the countries from the server; null when the server can't be read.
 */
public class CountryManager {

	public static List<Country> getCountries() {
		try {
			JSONArray array = new JSONArray(Util.get("Countries.php"));
			List<Country> countries = new ArrayList<Country>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				Country country = new Country();
				country.setId(json.getLong("id"));
				country.setName(json.getString("name"));
				countries.add(country);
			}
			return countries;
		} catch (Exception e) {
			// Any failure, whether network, malformed JSON or a missing field, drops the whole
			// list and gives null, never a partial list; an empty array gives an empty list.
			e.printStackTrace();
			return null;
		}
	}
}
