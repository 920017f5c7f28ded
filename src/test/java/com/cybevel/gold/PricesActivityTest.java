/*
 * Robolectric tests of the prices screens against the test server's data. openPrices waits until
 * the first carat 14 price is shown. The tests then check the latest and previous prices with
 * their colored changes, that short or late answers don't replace what is shown, the table of one
 * country's prices with variation icons, the wait dialog, the 30-day chart dataset and the chart
 * image screen.
 */
package com.cybevel.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cybevel.util.Util;

import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PricesActivityTest extends ServerTest {

	private PricesActivity openPrices() throws InterruptedException {
		PricesActivity activity = Robolectric.buildActivity(PricesActivity.class).setup().get();
		// today14 stays empty until the first country's prices arrive, so non-empty text marks the
		// screen as loaded.
		waitFor(() -> text(activity, R.id.today14TextView).length() > 0);
		return activity;
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheFirstCountrysLatestAndPreviousPricesWithColouredChanges() throws Exception {
		PricesActivity activity = openPrices();
		assertEquals("Last update: Mon Dec 14, 2026", text(activity, R.id.dateTextView));
		assertEquals("14.0", text(activity, R.id.today14TextView));
		assertEquals("24.15", text(activity, R.id.today24TextView));
		assertEquals("14.05", text(activity, R.id.yesterday14TextView));
		assertEquals("24.08", text(activity, R.id.yesterday24TextView));
		// 14.0 after 14.05 falls, 18.1 after 18.06 rises, 21.07 after 21.07 stays.
		assertEquals("-00.36", text(activity, R.id.percent14TextView));
		// The -00.36 above is (14.0 − 14.05) / 14.05 × 100 ≈ −0.356 to two decimals; a fall is
		// red, and the 18 and 21 checks show that a rise and an unchanged price are both green.
		assertEquals(Color.RED, ((TextView) activity.findViewById(R.id.percent14TextView)).getCurrentTextColor());
		assertEquals(Color.GREEN, ((TextView) activity.findViewById(R.id.percent18TextView)).getCurrentTextColor());
		assertEquals(Color.GREEN, ((TextView) activity.findViewById(R.id.percent21TextView)).getCurrentTextColor());
	}

	@Test
	public void aCountryWithFewerThanFivePricesLeavesThePricesShown() throws Exception {
		// Adds a third country whose only prices are two carat 14 rows, fewer than the five types
		// the screen shows.
		server.read("country\t3\tOman");
		server.read("price\t3\t1\t2026-12-13\t14.40");
		server.read("price\t3\t1\t2026-12-14\t14.50");
		PricesActivity activity = openPrices();
		// Holds that country's request, so the answer is delivered at a point the test chooses
		// after the selection.
		hold("idCountry=3");
		((Spinner) activity.findViewById(R.id.countries)).setSelection(2);
		// The held request carries idCountry=3, so selecting position 2 asked for the added
		// country.
		waitFor(() -> held != null);
		// Once the short answer is delivered, the first country's 14.0 must still be shown.
		releaseAndJoin();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("14.0", text(activity, R.id.today14TextView));
	}

	@Test
	public void aLateAnswerForAnEarlierCountryDoesNotReplaceTheCountryChosenSince() throws Exception {
		PricesActivity activity = openPrices();
		Spinner countries = (Spinner) activity.findViewById(R.id.countries);
		// Holds the second country's answer, so it arrives only after the selection has moved
		// back.
		hold("idCountry=2");
		countries.setSelection(1);
		waitFor(() -> held != null);
		((TextView) activity.findViewById(R.id.today14TextView)).setText("");
		// With today14 cleared, the next wait can only end when the first country's prices load
		// again.
		countries.setSelection(0);
		waitFor(() -> text(activity, R.id.today14TextView).length() > 0);
		// Releasing the late answer and idling the main looper delivers it; 14.0 still showing
		// proves it didn't replace the current country.
		releaseAndJoin();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("14.0", text(activity, R.id.today14TextView));
	}

	@Test
	public void tableButtonOpensTheCountrysPricesNewestFirstWithVariationIcons() throws Exception {
		PricesActivity prices = openPrices();
		prices.findViewById(R.id.progressTableButton).performClick();
		Intent intent = shadowOf(prices).getNextStartedActivity();
		// The table button passes the selected country, the first, whose id is 1.
		assertEquals(1, intent.getLongExtra("idCountry", 0));

		TableProgressActivity table = Robolectric.buildActivity(TableProgressActivity.class, intent).setup().get();
		ListView list = (ListView) table.findViewById(R.id.monthList);
		waitFor(() -> list.getAdapter() != null);
		// Seven rows of the first country's prices, the newest first.
		assertEquals(7, list.getAdapter().getCount());
		// Each icon compares a row's price with the next older row: 14.0 under 14.05 gives minus,
		// 14.05 is above row 2, and row 3's 13.92 equals the row after it.
		assertRow(list, 0, "14/12/2026", "14.0", R.drawable.minus);
		assertRow(list, 1, "13/12/2026", "14.05", R.drawable.plus);
		assertRow(list, 3, "11/12/2026", "13.92", R.drawable.equal);
		// The oldest row has nothing older to compare with, so it gets no icon.
		assertNull(((ImageView) list.getAdapter().getView(6, null, list).findViewById(R.id.variation)).getDrawable());
		View recycled = list.getAdapter().getView(0, null, list);
		// Reusing row 0's view, which carries the minus icon, checks that the last row clears the
		// icon rather than keeping it.
		assertNull(((ImageView) list.getAdapter().getView(6, recycled, list).findViewById(R.id.variation)).getDrawable());
	}

	@Test
	public void tablePricesLoadWhileTheWaitDialogShows() throws Exception {
		// Holding the prices request keeps the wait dialog up long enough to see it.
		hold("/Prices.php");
		TableProgressActivity table = Robolectric.buildActivity(TableProgressActivity.class,
				new Intent().putExtra("idCountry", 1L)).setup().get();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		releaseAndJoin();
		ListView list = (ListView) table.findViewById(R.id.monthList);
		// The dialog must be gone once the list's adapter is set.
		waitFor(() -> list.getAdapter() != null && !ShadowDialog.getLatestDialog().isShowing());
	}

	private static void assertRow(ListView list, int position, String date, String price, int icon) {
		View row = list.getAdapter().getView(position, null, list);
		assertEquals(date, ((TextView) row.findViewById(R.id.type)).getText().toString());
		assertEquals(price, ((TextView) row.findViewById(R.id.price)).getText().toString());
		assertEquals(icon, shadowOf(((ImageView) row.findViewById(R.id.variation)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void chartButtonChartsThirtyDaysOfFiveCarats() throws Exception {
		PricesActivity prices = openPrices();
		prices.findViewById(R.id.progressChatButton).performClick();
		Intent intent = shadowOf(prices).getNextStartedActivity();
		// The chart screen gets its data as a serializable dataset extra.
		XYMultipleSeriesDataset dataset = (XYMultipleSeriesDataset) intent.getSerializableExtra("dataset");
		// One series for each carat type, five in all, with carat 14 first.
		assertEquals(5, dataset.getSeriesCount());
		TimeSeries carat14 = dataset.getSeriesAt(0);
		assertEquals("Carat 14", carat14.getTitle());
		// 30 points for each series, one per day, the last at today's midnight as
		// Util.getCurrentDate gives it.
		assertEquals(30, carat14.getItemCount());
		assertEquals(Util.getCurrentDate(), carat14.getDate(29));
		// The seven prices of the data, newest last, after 23 empty days.
		assertEquals(14.0, carat14.getY(29), 0);
		// 30 − 7 = 23, so index 23 holds the oldest of the seven prices, and index 22 is a day
		// without a price, charted as 0.
		assertEquals(13.9, carat14.getY(23), 0);
		assertEquals(0, carat14.getY(22), 0);
		// Series 4 is carat 24, whose newest point matches the 24.15 that today24 shows.
		assertEquals(24.15, dataset.getSeriesAt(4).getY(29), 0);
	}

	@Test
	public void chartImageScreenShowsTheServersMonthProgressImage() throws Exception {
		ChartsActivity activity = Robolectric.buildActivity(ChartsActivity.class,
				new Intent().putExtra("idCountry", 1L)).setup().get();
		ImageView image = (ImageView) activity.findViewById(R.id.goldImageView);
		// The image comes from the server and is decoded in the background, so its arrival is
		// polled; a width above 0 shows that a real bitmap was decoded.
		waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
		assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() > 0);
	}
}
