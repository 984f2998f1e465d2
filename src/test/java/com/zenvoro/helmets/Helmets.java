package com.zenvoro.helmets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.BindException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * What the tests share: the stand-in server that CommonUtilities points at, and the host's part in
 * moving from screen to screen.
 */
final class Helmets {

	/**
	 * Starts the stand-in server of stubs/ on the port the build sets, unless another test class
	 * already did.
	 */
	static void server() {
		try {
			StandInServer.start(Integer.getInteger("helmets.server.port"));
		} catch (BindException alreadyRunning) {
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** Points the screen's server url elsewhere, as a setting would, and returns the url it had. */
	static String url(Class<? extends Activity> screen, String url) throws Exception {
		Field field = screen.getDeclaredField("url");
		field.setAccessible(true);
		String had = (String) field.get(null);
		field.set(null, url);
		return had;
	}

	/** Runs the main looper, its clock too, until the condition holds, letting background work finish. */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("Timed out");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The activity that from started last, of the given class, brought up as the host would. */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The launcher activity, after the splash's 2.5 s. */
	static Activity launch() throws InterruptedException {
		Splash_screen splash = Robolectric.buildActivity(Splash_screen.class).setup().get();
		Thread.sleep(2700);
		shadowOf(Looper.getMainLooper()).idle();
		return splash;
	}
}
