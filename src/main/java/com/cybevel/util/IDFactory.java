/*
 * getDeviceUuid reads one key from a private preferences file and writes a fresh random UUID there
 * only when that key is absent.
 */
package com.cybevel.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Gives this installation's device id: a random UUID made on the first call and kept in the app's
 * SharedPreferences, so every later call gives the same one.
 */
public class IDFactory {

	private static final String PREFS_FILE = "device_id";
	private static final String PREFS_DEVICE_ID = "device_id";

	private Context context;

	public IDFactory(Context context) {
		this.context = context;
	}

	public UUID getDeviceUuid() {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
		String id = prefs.getString(PREFS_DEVICE_ID, null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			// commit writes synchronously, so the id is stored before it is returned and sent to
			// the server; clearing the app's data makes a new id.
			prefs.edit().putString(PREFS_DEVICE_ID, id).commit();
		}
		// The stored text is always a UUID's own toString, so fromString doesn't fail for ids
		// written here.
		return UUID.fromString(id);
	}
}
