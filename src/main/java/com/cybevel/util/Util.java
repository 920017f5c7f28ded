/*
 * get is the one network call every manager makes: it opens SERVER plus a page and its query,
 * copies the body in 4096-byte chunks and decodes it as UTF-8. The date helpers work alongside it:
 * parseDate reads server dates, formatDate and formatDuration format them for display, and
 * getCurrentDate with the day-offset methods gives whole-day arithmetic such as MainActivity's
 * 30-day trial.
 */
package com.cybevel.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Shared helpers: the server's base address, the request that every manager makes, and the date
 * and duration formats that the screens show.
 */
public class Util {

	/** Base address of the server; the system property gold.server points it elsewhere. */
	public static final String SERVER = System.getProperty("gold.server", "http://www.gold-prices.example/gold/");

	/**
	 * GETs the given page below SERVER and gives its body as UTF-8 text. Any failure is thrown to
	 * the caller.
	 */
	public static String get(String page) throws Exception {
		// SERVER is read once, when Util loads, so setting gold.server later doesn't move the
		// requests.
		InputStream in = new URL(SERVER + page).openStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read returns -1 at the end of the stream, and with a non-empty buffer it blocks
			// rather than return 0, so the loop ends only there.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			// Decoding only after every byte is in keeps a multi-byte UTF-8 character from being
			// split between two chunks.
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	/** Reads a server date, given as yyyy-MM-dd. */
	public static Date parseDate(String date) throws ParseException {
		// A new SimpleDateFormat on each call, because that class can't be shared between threads.
		return new SimpleDateFormat("yyyy-MM-dd").parse(date);
	}

	/** For example 2012-03-05 gives 05/03/2012. */
	public static String formatDate(Date date) {
		return new SimpleDateFormat("dd/MM/yyyy").format(date);
	}

	/** Seconds as m:ss, for example 125 gives 2:05. */
	public static String formatDuration(int seconds) {
		// Minutes aren't capped at 59: 3725 seconds gives 62:05.
		return String.format("%d:%02d", seconds / 60, seconds % 60);
	}

	/** Today at midnight, so that whole days can be added and compared. */
	public static Date getCurrentDate() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	public static Date getDatePlusDays(Date date, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar.add carries across month and year ends, so 30 days before the 5th of a month
		// lands in the month before.
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return calendar.getTime();
	}

	public static Date getDateMinusDays(Date date, int days) {
		return getDatePlusDays(date, -days);
	}
}
