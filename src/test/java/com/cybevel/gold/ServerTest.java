package com.cybevel.gold;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URLConnection;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;

import stubs.server.GoldServer;

/**
 * Starts the server stand-in on this machine with the shipped data, once for all the tests, and
 * points the app at it.
 */
public abstract class ServerTest {
	protected static GoldServer server;
	private static CountDownLatch release;
	private static CountDownLatch arrived;
	/** The thread that a held request waits in, and what that thread threw after its release. */
	protected static volatile Thread held;
	private static volatile Throwable crash;

	static {
		try {
			server = new GoldServer(0, Path.of("stubs/server/gold-data.tsv"));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		System.setProperty("gold.server", "http://127.0.0.1:" + server.getPort() + "/gold/");
	}

	/** Runs the task with the server stopped, then starts it again on the same port. */
	protected static void withoutServer(Runnable task) throws IOException {
		int port = server.getPort();
		server.stop();
		try {
			task.run();
		} finally {
			server = new GoldServer(port, Path.of("stubs/server/gold-data.tsv"));
		}
	}

	/** Runs the main looper until the condition holds, letting worker threads finish. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/**
	 * Holds each request whose address holds the text in the thread that makes it, as a slow
	 * network would, until release() or ten seconds have passed.
	 */
	protected static void hold(String text) {
		release = new CountDownLatch(1);
		arrived = new CountDownLatch(1);
		held = null;
		crash = null;
		ResponseCache.setDefault(new ResponseCache() {
			@Override
			public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) throws IOException {
				if (uri.toString().contains(text)) {
					held = Thread.currentThread();
					held.setUncaughtExceptionHandler((thread, e) -> crash = e);
					arrived.countDown();
					try {
						release.await(10, TimeUnit.SECONDS);
					} catch (InterruptedException e) {
						throw new IOException(e);
					}
				}
				return null;
			}

			@Override
			public CacheRequest put(URI uri, URLConnection connection) {
				return null;
			}
		});
	}

	protected static void release() {
		ResponseCache.setDefault(null);
		release.countDown();
	}

	/**
	 * Waits for a held request, lets the held requests go, and waits for their thread to end
	 * without throwing.
	 */
	protected static void releaseAndJoin() throws InterruptedException {
		assertTrue(arrived.await(10, TimeUnit.SECONDS));
		release();
		held.join(10000);
		assertNull(crash);
	}

	@After
	public void stopHolding() {
		ResponseCache.setDefault(null);
	}
}
