package com.zenvoro.helmets;

import android.content.Context;
import android.content.Intent;

/**
 * Values shared by the screens that talk to the server, and the broadcast that shows a pushed
 * message on the Registration screen.
 */
public final class CommonUtilities {

	/**
	 * Base address of the registration and backup server. Every server URL is built on it. The JVM
	 * property helmets.server points it elsewhere, as the tests and the start run do.
	 */
	public static final String SERVER_URL = System.getProperty("helmets.server", "http://203.0.113.10");

	// The action Registration's receiver listens for, and the extra it reads.
	static final String DISPLAY_MESSAGE_ACTION = "com.zenvoro.helmets.DISPLAY_MESSAGE";
	static final String EXTRA_MESSAGE = "Extra message";

	/**
	 * Notifies the UI to display a message.
	 */
	static void displayMessage(Context context, String message) {
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		context.sendBroadcast(intent);
	}
}
