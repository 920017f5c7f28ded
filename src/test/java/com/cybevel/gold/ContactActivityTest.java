/*
 * Robolectric tests of the contact form against the test server in the inherited server field.
 * send opens the form, fills subject, email and comment and clicks send; each test then checks
 * what the server recorded and which dialog or toast appeared.
 */
package com.cybevel.gold;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest extends ServerTest {

	private static ContactActivity send(String subject, String email, String comment) {
		// setup runs the whole create, start and resume sequence, so the views exist before
		// findViewById is called.
		ContactActivity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.subjectText)).setText(subject);
		((EditText) activity.findViewById(R.id.emailText)).setText(email);
		((EditText) activity.findViewById(R.id.commentText)).setText(comment);
		activity.findViewById(R.id.sendButton).performClick();
		return activity;
	}

	@Test
	public void sentMessageReachesTheServerAndOkCloses() {
		ContactActivity activity = send("Prices & rates", "me@example.org", "Hello, é");
		// The server's last recorded message must equal the typed text exactly, so the ampersand
		// and the accented letter have to survive encoding and decoding.
		assertArrayEquals(new String[] { "Prices & rates", "me@example.org", "Hello, é" },
				server.getMessages().get(server.getMessages().size() - 1));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.messageSent), shadowOf(dialog).getMessage().toString());
		// OK on the sent dialog must end the form; idling the main looper runs what the click
		// posted before isFinishing is read.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void blankFieldShowsFillFieldsAndSendsNothing() {
		// The count is taken first, so the check compares against whatever earlier tests have
		// recorded.
		int sent = server.getMessages().size();
		// An email of spaces only counts as blank, so the form stops before making any request.
		ContactActivity activity = send("Subject", "   ", "Comment");
		assertEquals(activity.getString(R.string.fillFields), ShadowToast.getTextOfLatestToast());
		assertEquals(sent, server.getMessages().size());
	}

	@Test
	public void unreachableServerShowsTheProblemAndStays() throws Exception {
		// Inside withoutServer the server can't be reached; the problem dialog's OK must only
		// dismiss it and leave the form open for another try.
		withoutServer(() -> {
			ContactActivity activity = send("Subject", "me@example.org", "Comment");
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			assertEquals(activity.getString(R.string.messageSentProblem), shadowOf(dialog).getMessage().toString());
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(dialog.isShowing());
			assertFalse(activity.isFinishing());
		});
	}
}
