/*
 * Robolectric tests of MainActivity's routing. With the test server's usual answer a new device
 * gets the three tabs, no server leads to ConnexionActivity, and device rows loaded with
 * server.read decide between the purchase screen and the tabs. The last test works
 * ConnexionActivity's buttons and back key.
 */
package com.cybevel.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TabHost;

import com.cybevel.util.IDFactory;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTest {

	@Test
	public void newDeviceOpensThePricesNewsAndVideosTabs() {
		// A device the server has no row for is registered on this first request, so it starts
		// inside the trial and gets the tabs.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertFalse(activity.isFinishing());
		TabHost tabHost = activity.getTabHost();
		assertTab(tabHost, "prices", PricesActivity.class);
		assertTab(tabHost, "news", NewsActivity.class);
		assertTab(tabHost, "videos", VideosActivity.class);
	}

	private static void assertTab(TabHost tabHost, String tag, Class<?> activity) {
		// The tab's content Intent names the activity class that the tab starts.
		TabHost.TabSpec spec = shadowOf(tabHost).getSpecByTag(tag);
		assertEquals(activity.getName(), shadowOf(spec).getContentAsIntent().getComponent().getClassName());
	}

	@Test
	public void noServerOpensTheConnectionScreen() throws Exception {
		withoutServer(() -> assertStartOpens(ConnexionActivity.class));
	}

	@Test
	public void trialOverOpensThePurchaseScreenUnlessPaid() {
		// Reads the id from the application's preferences, the same store MainActivity reads, so
		// the device rows loaded next match the launch.
		String id = new IDFactory(RuntimeEnvironment.getApplication()).getDeviceUuid().toString();
		// 31 days back is strictly before today minus 30, and "-" records no transaction, so the
		// trial is over.
		server.read("device\t" + id + "\t" + LocalDate.now().minusDays(31) + "\t-");
		assertStartOpens(PurshaseActivity.class);

		// Exactly 30 days back isn't before the cutoff, so the tabs still open and the activity
		// doesn't finish.
		server.read("device\t" + id + "\t" + LocalDate.now().minusDays(30) + "\t-");
		assertFalse(Robolectric.buildActivity(MainActivity.class).setup().get().isFinishing());

		// A recorded transaction keeps the tabs even after the trial.
		server.read("device\t" + id + "\t" + LocalDate.now().minusDays(31) + "\tPAY-KEY");
		assertFalse(Robolectric.buildActivity(MainActivity.class).setup().get().isFinishing());
	}

	private static void assertStartOpens(Class<?> screen) {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// getNextStartedActivity gives the Intent passed to startActivity; the isFinishing check
		// shows that the new screen replaced MainActivity rather than stacking over it.
		assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void connectionScreenTriesAgainClosesAndIgnoresBack() {
		ConnexionActivity activity = Robolectric.buildActivity(ConnexionActivity.class).setup().get();
		// onKeyDown returns false for back and the screen doesn't finish, so back doesn't leave
		// the connection screen.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(activity.isFinishing());
		activity.findViewById(R.id.serverTryButton).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());

		// A second instance is needed because the first is already finishing after the retry.
		Activity other = Robolectric.buildActivity(ConnexionActivity.class).setup().get();
		other.findViewById(R.id.connexionCloseButton).performClick();
		assertTrue(other.isFinishing());
	}
}
