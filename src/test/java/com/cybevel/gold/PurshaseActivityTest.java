package com.cybevel.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.cybevel.managers.DeviceManager;
import com.cybevel.util.IDFactory;
import com.paypal.android.MEP.PayPalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PurshaseActivityTest extends ServerTest {

	private static String latestDialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void payPalCheckoutAnswersUnpaidWithTheErrorDialog() {
		PurshaseActivity activity = Robolectric.buildActivity(PurshaseActivity.class).setup().get();
		((LinearLayout) activity.findViewById(R.id.paypalLinearLayout)).getChildAt(0).performClick();
		ShadowActivity.IntentForResult checkout = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(PayPalActivity.class.getName(), checkout.intent.getComponent().getClassName());

		ShadowActivity payPal = shadowOf(Robolectric.buildActivity(PayPalActivity.class, checkout.intent).setup().get());
		shadowOf(activity).receiveResult(checkout.intent, payPal.getResultCode(), payPal.getResultIntent());
		assertEquals("stand-in PayPal is not available in this build", latestDialogMessage());
	}

	@Test
	public void onlyAPayKeyTheServerAcceptsOpensTheApp() {
		PurshaseActivity activity = Robolectric.buildActivity(PurshaseActivity.class).setup().get();
		String idDevice = new IDFactory(activity).getDeviceUuid().toString();
		DeviceManager.getDevice(idDevice);

		activity.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("com.paypal.android.PAY_KEY", "AP-UNKNOWN"));
		assertEquals("Error when getting payment", latestDialogMessage());
		assertNull(shadowOf(activity).getNextStartedActivity());

		server.acceptPayKey("AP-ACCEPTED");
		activity.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("com.paypal.android.PAY_KEY", "AP-ACCEPTED"));
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals("AP-ACCEPTED", DeviceManager.getDevice(idDevice).getIdTransaction());
	}

	@Test
	public void upgradeOpensThePaidVersionAndMenuShowsTheDeviceId() {
		PurshaseActivity activity = Robolectric.buildActivity(PurshaseActivity.class).setup().get();
		activity.findViewById(R.id.upgradeButton).performClick();
		Intent upgrade = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, upgrade.getAction());
		assertEquals(UpdateActivity.payedMarketPath, upgrade.getDataString());

		activity.onOptionsItemSelected(new RoboMenuItem(R.id.mnuID));
		assertEquals(new IDFactory(activity).getDeviceUuid().toString(), latestDialogMessage());
	}
}
