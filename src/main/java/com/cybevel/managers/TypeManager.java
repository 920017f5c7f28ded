/*
 * Fetches Types.php and turns each array element's id and name into a Type, in the order the
 * server sends them.
 */
package com.cybevel.managers;

import com.cybevel.beans.Type;
import com.cybevel.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the carat types from the server; null when the server can't be read.
 */
public class TypeManager {

	public static List<Type> getTypes() {
		try {
			JSONArray array = new JSONArray(Util.get("Types.php"));
			List<Type> types = new ArrayList<Type>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				Type type = new Type();
				type.setId(json.getLong("id"));
				type.setName(json.getString("name"));
				types.add(type);
			}
			return types;
		} catch (Exception e) {
			// Any failure gives null rather than a partial list; an empty array gives an empty
			// list.
			e.printStackTrace();
			return null;
		}
	}
}
