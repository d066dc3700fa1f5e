package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A JSON object as a map: read from JSON text (values as in JsonArray), or built from a map of
 * resolved values and written back as JSON text by toString.
 */
public class JsonMapWriter extends LinkedHashMap<String, Object> {

    public JsonMapWriter(String json) {
        try {
            putAll(new JsonMapWriter(new JSONObject(json)));
        } catch (JSONException e) {
            throw new IllegalArgumentException("bad json object: " + json, e);
        }
    }

    public JsonMapWriter(Map<?, ?> map) {
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            put(String.valueOf(entry.getKey()), entry.getValue());
        }
    }

    JsonMapWriter(JSONObject object) {
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            put(key, JsonArray.wrap(object.opt(key)));
        }
    }

    public static String quote(String value) {
        return JSONObject.quote(value);
    }

    /**
     * Maps and lists are written as JSON objects and arrays, numbers and booleans as they are,
     * anything else as a quoted string.
     */
    static String write(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof Map) {
            return new JsonMapWriter((Map<?, ?>) value).toString();
        }
        if (value instanceof List) {
            return new JsonListWriter((List<?>) value).toString();
        }
        if (value instanceof Number || value instanceof Boolean) {
            return value.toString();
        }
        return quote(value.toString());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Object> entry : entrySet()) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append(quote(entry.getKey())).append(':').append(write(entry.getValue()));
        }
        return sb.append('}').toString();
    }
}
