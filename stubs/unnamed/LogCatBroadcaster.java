/*
 * Stand-in for an IDE's log forwarder, which no registry serves. The screens call start(Context)
 * first thing; the log stays where Android writes it, so start does nothing.
 */
package unnamed;

import android.content.Context;

public class LogCatBroadcaster {

	public static void start(Context context) {
	}
}
