package com.zenvoro.helmets;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.LogCatBroadcaster;

/**
 * Shows the splash layout for 2.5 seconds, then sends the user to registration or company choice
 * depending on whether a client id is saved.
 */
public class Splash_screen extends Activity {

	private Timer timer;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogCatBroadcaster.start(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		// permitAll removes StrictMode's checks for this thread, including network and disk
		// access.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		// The handler belongs to the main thread. TimerTask.run executes on the Timer's own
		// thread, so the routing is posted back here before any activity is started.
		Handler handler = new Handler();
		timer = new Timer();

		timer.schedule(new DelayedStartTask(handler), 2500);
	}

	@Override
	protected void onDestroy() {
		// Leaving the splash, or turning the device, drops the pending routing and the timer's thread
		timer.cancel();
		super.onDestroy();
	}

	class DelayedStartTask extends TimerTask {

		private Handler handler;

		DelayedStartTask(Handler handler) {
			this.handler = handler;
		}

		@Override
		public void run() {
			handler.post(new RouteToStartScreenRunnable());
		}

		class RouteToStartScreenRunnable implements Runnable {

			@Override
			public void run() {
				SharedPreferences info = getSharedPreferences("myinfo", MODE_PRIVATE);
				// "No data" means no client id has been saved yet.
				String c_id = info.getString("clientid", "No data");

				// Check to see if the client id saved
				if (c_id.equals("No data")) {
					// If clientid not available, route to Registration View
					GoTo_RegisterationView();
				} else {
					// If clientid available, route to Choose Company View
					GoTo_Choose_CompanyView();
				}
			}
		}
	}

	private void GoTo_Choose_CompanyView() {
		// Create the Intent
		Intent nIntent = new Intent(Splash_screen.this, Choose_Company.class);
		// Choose_Company receives first_time "no" and from_splash "yes".
		nIntent.putExtra("first_time", "no");
		nIntent.putExtra("from_splash", "yes");
		// Route
		startActivity(nIntent);
		finish();
	}

	private void GoTo_RegisterationView() {
		// Create the Intent
		Intent nIntent = new Intent(Splash_screen.this, Registration.class);

		// Route
		startActivity(nIntent);
		finish();
	}
}
