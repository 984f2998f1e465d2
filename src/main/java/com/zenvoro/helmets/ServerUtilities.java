package com.zenvoro.helmets;

import android.content.Context;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

/**
 * Helper class used to communicate with the registration server.
 */
public final class ServerUtilities {

	private static final int MAX_ATTEMPTS = 5;
	private static final int BACKOFF_MILLI_SECONDS = 2000;
	private static final Random random = new Random();

	/**
	 * Register this account/device pair within the server.
	 *
	 */
	public static void register(final Context context, Map<String,String> parametros) {

        long backoff = BACKOFF_MILLI_SECONDS + random.nextInt(1000);

		// Once GCM returns a registration id, we need to register on our server
		// As the server might be down, we will retry it a couple
		// times.
		for (int i = 1; i <= MAX_ATTEMPTS; i++) {
			
			Log.d("HELMETS GCM", "Attempt #" + i + " to register");
			
			try {
				post(CommonUtilities.SERVER_URL + "/app/gcm/insert.php", parametros);
				GCMRegistrar.setRegisteredOnServer(context, true);
				return;
			} catch (IOException e) {
				
				// Retrying on any error.
				Log.e("HELMETS GCM", "Failed to register on attempt " + i + ":" + e);
				
				if (i == MAX_ATTEMPTS) {
					break;
				}
				
				try {
					Log.d("HELMETS GCM", "Sleeping for " + backoff + " ms before retry");
					Thread.sleep(backoff);
				} catch (InterruptedException e1) {
					// Activity finished before we complete - exit.
					Log.d("HELMETS GCM","Thread interrupted: abort remaining retries!");
					Thread.currentThread().interrupt();
					return;
				}
				
				// increase backoff exponentially
				backoff *= 2;
				
			}
		}
		
	}



	/**
	 * Unregister this account/device pair within the server.
	 */
	static void unregister(final Context context, final String regId) {
		
		String serverUrl = CommonUtilities.SERVER_URL + "/app/gcm/insert.php" + "/unregister";
		Map<String,String> params = new HashMap<String,String>();
		params.put("regId", regId);
		
		try {
			post(serverUrl, params);
			GCMRegistrar.setRegisteredOnServer(context, false);
		} catch (IOException e) {
			// At this point the device is unregistered from GCM, but still
			// registered in the server.
			String message = context.getString(R.string.server_unregister_error, e.getMessage());
			CommonUtilities.displayMessage(context, message);
		}
		
	}

	/**
	 * Issue a POST request to the server.
	 * 
	 * @param endpoint
	 *            POST address.
	 * @param params
	 *            request parameters.
	 * 
	 * @throws IOException
	 *             propagated from POST.
	 */
	private static void post(String endpoint, Map<String, String> params) 
			throws IOException {

		URL url;
		try{
			url = new URL(endpoint);

		} catch (MalformedURLException e) {
			throw new IllegalArgumentException("invalid url: " + endpoint);
		}
		
		StringBuilder bodyBuilder = new StringBuilder();
		Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();

		// constructs the POST body using the parameters
		while (iterator.hasNext()) {
			Map.Entry<String, String> param = iterator.next();
			bodyBuilder.append(URLEncoder.encode(String.valueOf(param.getKey()), "UTF-8"))
					.append('=')
					.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
			if (iterator.hasNext()) {
				bodyBuilder.append('&');
			}
		}
		
		String body = bodyBuilder.toString();
		Log.v("HELMETS GCM", "Posting '" + body + "' to " + url);
		byte[] bytes = body.getBytes();
		
		HttpURLConnection conn = null;
		try {
			Log.e("URL", "> " + url);

			conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setFixedLengthStreamingMode(bytes.length);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
		  
			// post the request
			OutputStream out = conn.getOutputStream();
			out.write(bytes);
			out.close();
		  
			// handle the response
			int status = conn.getResponseCode();
			if (status != 200) {
				throw new IOException("Post failed with error code " + status);
			}
		  
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
	  	}
	  
	}
	  
}
