/*
 * Both methods send the installation id as a query parameter and read one JSON object; a failure
 * is printed and turned into null or false, which callers take as no answer.
 */
package com.cybevel.managers;

import com.cybevel.beans.Device;
import com.cybevel.util.Util;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Asks the server what it knows of this device, and has it check a payment for it.
 */
public class DeviceManager {

	/**
	 * The device as the server keeps it, registered on its first request; null when the server
	 * can't be reached.
	 */
	public static Device getDevice(String idDevice) {
		try {
			JSONObject json = new JSONObject(Util.get("Device.php?idDevice=" + idDevice));
			Device device = new Device();
			device.setIdDevice(json.getString("idDevice"));
			device.setInstallDate(Util.parseDate(json.getString("installDate")));
			// isNull is true for a missing key and for a JSON null, so either leaves idTransaction
			// null, which MainActivity reads as not purchased.
			if (!json.isNull("idTransaction")) {
				device.setIdTransaction(json.getString("idTransaction"));
			}
			return device;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** True when the server accepts the pay key for this device; false otherwise or on failure. */
	public static boolean validateDevice(String idDevice, String payKey) {
		try {
			// The pay key is URL-encoded so that characters such as & or = stay inside its own
			// parameter.
			return new JSONObject(Util.get("ValidateDevice.php?idDevice=" + idDevice + "&payKey="
					+ URLEncoder.encode(payKey, "UTF-8"))).getBoolean("valid");
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
