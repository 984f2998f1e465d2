package com.zenvoro.helmets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a JSON object from a url. Like ServiceHandler, it blocks, so it runs off the main thread
 * unless StrictMode allows network there.
 */
public class JSONParser {

	/**
	 * A request that gets no answer, or an answer that is not a JSON object, is reported as a
	 * JSONException.
	 */
	public JSONObject getJSONFromUrl(String url) throws JSONException {
		String json = new ServiceHandler().makeServiceCall(url, ServiceHandler.GET);
		if (json == null) {
			throw new JSONException("No response from " + url);
		}
		return new JSONObject(json);
	}
}
