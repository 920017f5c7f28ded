/*
 * Robolectric tests of the news and video lists against the test server's three news items and its
 * videos. open waits until a list's adapter is set, and text and icon read a row's views. The
 * tests check row content, the screens that item clicks open, the view count kept by the server,
 * and that a thumbnail download ends up on the row that currently shows it.
 */
package com.cybevel.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybevel.managers.NewsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
public class NewsAndVideosTest extends ServerTest {

	private static <T extends Activity> T open(Class<T> screen, int listId) throws Exception {
		T activity = Robolectric.buildActivity(screen).setup().get();
		// The adapter is set only once the data has arrived, after setup returns, so the test
		// polls for it instead of reading at once.
		waitFor(() -> ((ListView) activity.findViewById(listId)).getAdapter() != null);
		return activity;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static int icon(View row) {
		// getCreatedFromResId tells which drawable resource the icon was made from.
		return shadowOf(((ImageView) row.findViewById(R.id.newsImageView)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void newsListShowsDateViewsTitleAndKind() throws Exception {
		ListView list = (ListView) open(NewsActivity.class, R.id.newsListView).findViewById(R.id.newsListView);
		assertEquals(3, list.getAdapter().getCount());
		View document = list.getAdapter().getView(0, null, list);
		// The list shows the date in formatDate's day/month/year order.
		assertEquals("14/12/2026", text(document, R.id.newsDateTextView));
		assertEquals("Gold closes the week higher", text(document, R.id.newsTitleTextView));
		assertEquals("120 views", text(document, R.id.newsViewsTextView));
		// The first item is a document news and the second a video, and the two icons tell them
		// apart.
		assertEquals(R.drawable.document, icon(document));
		assertEquals(R.drawable.tv, icon(list.getAdapter().getView(1, null, list)));
	}

	@Test
	public void documentNewsOpensItsDocumentScreen() throws Exception {
		NewsActivity news = open(NewsActivity.class, R.id.newsListView);
		((ListView) news.findViewById(R.id.newsListView)).performItemClick(null, 0, 0);
		// Clicking position 0 opens the document news, whose id arrives as the ID extra of the
		// started Intent.
		Intent intent = shadowOf(news).getNextStartedActivity();
		assertEquals(1L, intent.getLongExtra("ID", 0));

		// That Intent is fed to the document screen, which loads the news by id and shows its
		// title, content and a date in a different form from the list's.
		View document = Robolectric.buildActivity(NewsDocumentActivity.class, intent).setup().get()
				.getWindow().getDecorView();
		assertEquals("Gold closes the week higher", text(document, R.id.newsTitleDocumentTextVew));
		assertTrue(text(document, R.id.newsContentDocumentTextView).startsWith("Prices rose"));
		// contains rather than equals leaves the rest of the date's layout open.
		assertTrue(text(document, R.id.newsDateDocumentTextView).contains("Dec 2026"));
	}

	@Test
	public void videoNewsCountsAViewAndOpensTheVideo() throws Exception {
		// The count is read before the click, so the expectation holds whatever views earlier
		// tests added.
		int views = NewsManager.getNewsByID(2).getViews();
		NewsActivity news = open(NewsActivity.class, R.id.newsListView);
		((ListView) news.findViewById(R.id.newsListView)).performItemClick(null, 1, 2);
		// A video news opens the vnd.youtube scheme with its idVideo instead of a document screen.
		assertEquals("vnd.youtube://Xk3pQ9aLm2Z", shadowOf(news).getNextStartedActivity().getDataString());
		// The view is counted by a request that may end after the click returns, so the count is
		// polled.
		waitFor(() -> NewsManager.getNewsByID(2).getViews() == views + 1);
	}

	@Test
	public void videosListShowsThumbnailViewsAndDurationAndOpensTheVideo() throws Exception {
		VideosActivity videos = open(VideosActivity.class, R.id.youtubeListView);
		ListView list = (ListView) videos.findViewById(R.id.youtubeListView);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Weekly gold market review", text(row, R.id.youtubeTitleTextView));
		assertEquals("12/12/2026", text(row, R.id.youtubeDateTextView));
		assertEquals("310 views", text(row, R.id.youtubeViewsTextView));
		// 2:05 is formatDuration's m:ss for 125 seconds.
		assertEquals("2:05", text(row, R.id.durationVideo));
		ImageView thumbnail = (ImageView) row.findViewById(R.id.youtubeImageView);
		// The thumbnail downloads in the background, so its arrival is polled.
		waitFor(() -> thumbnail.getDrawable() instanceof BitmapDrawable);

		// Clicking the second row opens that row's video.
		list.performItemClick(null, 1, 0);
		assertEquals("vnd.youtube://R7tYw2nBc4D", shadowOf(videos).getNextStartedActivity().getDataString());
	}

	@Test
	public void aRecycledVideoRowKeepsItsThumbnailWhenAnEarlierDownloadEndsLast() throws Exception {
		// For the manifest's target SDK, a device runs the downloads side by side.
		AsyncTask.setDefaultExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		try {
			ListView list = (ListView) open(VideosActivity.class, R.id.youtubeListView).findViewById(R.id.youtubeListView);
			// Holds the first row's thumbnail request, so that download can't finish before the
			// row is reused.
			hold("id=Xk3pQ9aLm2Z");
			View row = list.getAdapter().getView(0, null, list);
			waitFor(() -> held != null);
			// Binding the same view to row 1, as ListView does when it recycles rows, starts a
			// second download for the same ImageView.
			list.getAdapter().getView(1, row, list);
			ImageView thumbnail = (ImageView) row.findViewById(R.id.youtubeImageView);
			waitFor(() -> thumbnail.getDrawable() instanceof BitmapDrawable);
			// Row 1's thumbnail, the one the view must keep.
			Drawable shown = thumbnail.getDrawable();
			release();
			// No active pool thread, then an idle main looper, means the released download's
			// result has been delivered before the check.
			waitFor(() -> ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
			shadowOf(Looper.getMainLooper()).idle();
			assertSame(shown, thumbnail.getDrawable());
		} finally {
			// Put back in finally, so a failure here can't leave later tests running their
			// downloads side by side.
			AsyncTask.setDefaultExecutor(AsyncTask.SERIAL_EXECUTOR);
		}
	}
}
