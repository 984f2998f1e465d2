/*
 * Stores the running Application in a static field when it is created. It builds one Volley
 * request queue on first use and tags every request it queues with the class's simple name.
 */
package com.zenvoro.helmets;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application, holding the Volley request queue.
 */
public class AppController extends Application {

	public static final String TAG = AppController.class.getSimpleName();

	private static AppController mInstance;

	private RequestQueue mRequestQueue;

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
	}

	/**
	 * Returns null until onCreate has run.
	 */
	public static synchronized AppController getInstance() {
		return mInstance;
	}

	public <T> void addToRequestQueue(Request<T> req) {
		// The queue is made on first use.
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		// A shared tag lets callers cancel all of these requests at once with Volley's cancelAll.
		req.setTag(TAG);
		mRequestQueue.add(req);
	}
}
