/*
 * The public constructor parses text with org.json, converts it through the package constructor
 * and copies the result in; wrap converts elements recursively, and JsonMapWriter reuses it for
 * object values.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A parsed JSON array. Objects inside become JsonMapWriter, arrays JsonArray, JSON null null and
 * whole numbers Long.
 */
public class JsonArray extends ArrayList<Object> {

    public JsonArray(String json) {
        try {
            addAll(new JsonArray(new JSONArray(json)));
        } catch (JSONException e) {
            // Parse errors surface as IllegalArgumentException holding the input text.
            throw new IllegalArgumentException("bad json array: " + json, e);
        }
    }

    JsonArray(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            add(wrap(array.opt(i)));
        }
    }

    static Object wrap(Object value) {
        if (value instanceof JSONObject) {
            return new JsonMapWriter((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return new JsonArray((JSONArray) value);
        }
        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof Integer) {
            // Integer widens to Long, so small whole numbers share the type of large ones.
            return Long.valueOf((Integer) value);
        }
        return value;
    }
}
