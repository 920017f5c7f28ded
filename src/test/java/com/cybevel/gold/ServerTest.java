package com.cybevel.gold;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import stubs.server.GoldServer;

/**
 * Starts the server stand-in on this machine with the shipped data, once for all the tests, and
 * points the app at it.
 */
public abstract class ServerTest {
	protected static GoldServer server;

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
}
