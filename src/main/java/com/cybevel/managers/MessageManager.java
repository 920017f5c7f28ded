/*
 * Puts the three values into one GET query to SendMessage.php and reads the boolean sent field of
 * the JSON answer.
 */
package com.cybevel.managers;

import com.cybevel.util.Util;

import org.json.JSONObject;

/**
 * Sends the contact form to the server.
 */
public class MessageManager {

	/**
	 * The three values come URL-encoded already. True when the server says the message was sent;
	 * false when it says not, or can't be reached.
	 */
	public static boolean sendMessage(String subject, String email, String comment) {
		try {
			return new JSONObject(Util.get("SendMessage.php?subject=" + subject + "&email=" + email
					+ "&comment=" + comment)).getBoolean("sent");
		} catch (Exception e) {
			// A missing sent field throws from getBoolean and so counts as failure, the same as an
			// unreachable server.
			e.printStackTrace();
			return false;
		}
	}
}
