/*
 * Parses a JSON object string into a map from its top-level keys to their string values. When
 * JSONObject raises JSONException, as for text that is not a JSON object, the method returns null
 * instead of a map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonMapParser {
	public static Map<String, String> parseJsonToMap(String s) {
		Object result = null;

		try {
			JSONObject object = new JSONObject(s);
			Iterator<String> iterator = object.keys();
			HashMap<String, String> map = new HashMap<String, String>();
			while (iterator.hasNext()) {
				String k = iterator.next();
				// The cast is not inside the catch: a number or nested object value throws
				// ClassCastException to the caller.
				String v = (String) object.get(k);
				map.put(k, v);
			}
			result = map;
		} catch (JSONException e) {
		}

		return ((Map<String, String>) (result));
	}

}
