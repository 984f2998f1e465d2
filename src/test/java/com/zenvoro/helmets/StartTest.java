/*
 * Robolectric tests of app start. The first test registers a user with the server that
 * Helmets.server starts, then follows the launcher through the splash to Registration and waits
 * for that user to appear in its list. The second tears the splash down early and checks that no
 * further activity gets started.
 */
package com.zenvoro.helmets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherShowsSplashThenRegistrationWithTheServersUsers() throws Exception {
		Helmets.server();
		Map<String, String> user = new HashMap<String, String>();
		user.put("clientid", "Starter");
		user.put("password", "pass1");
		ServerUtilities.register(RuntimeEnvironment.getApplication(), user);

		Registration registration = Helmets.next(Helmets.launch(), Registration.class);
		// The clientid is sent as "Starter" but expected as "starter".
		Helmets.waitFor(() -> registration.usersList.contains("starter"));
		assertEquals(" Registration", registration.getActionBar().getTitle().toString());
	}

	@Test
	public void leavingTheSplashEarlyOpensNothingLater() throws Exception {
		ActivityController<Splash_screen> splash = Robolectric.buildActivity(Splash_screen.class).setup();
		splash.pause().stop().destroy();
		// The sleep and the looper idle give any work the splash posted a chance to run before the
		// check.
		Thread.sleep(2700);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}
}
