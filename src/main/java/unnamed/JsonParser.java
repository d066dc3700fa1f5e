/*
 * Turns JSON text, or values already parsed, into objects of a requested type by offering them to
 * a fixed chain of converters. parseJson picks a JsonArray, a JsonMapWriter or a plain-string
 * input by the text's outer brackets and hands it to convert.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class JsonParser {
    /**
     * List order is priority order: convert asks each converter in turn, so one registered earlier
     * wins any type that a later one also accepts.
     */
    static List<Converter> converters = new ArrayList<Converter>();

    static {
        converters.add(new BooleanConverter());
        converters.add(new EnumTypeAdapter());
        converters.add(new DateConverter());
        converters.add(new MapConverter());
        converters.add(new SetConverter());
        converters.add(new CollectionAdapter());
        converters.add(new ArrayConverter());
        converters.add(new ReflectiveObjectMapper());
    }

    @SuppressWarnings("unchecked")
    public static final <T> T convert(Object value, Type type) {
        T result = null;
        for (Converter converter : converters) {
            if (converter.accepts(TypeUtil.getRawType(type))) {
                result = (T) converter.deserialize(value, type);
                // A converter that accepts the type but yields null lets later converters try; if
                // none yields a value, the result is null.
                if (result != null) {
                    break;
                }
            }
        }
        return result;
    }

    public static final Object parseJson(String json, Type type) {
        if (json == null || json.length() == 0) {
            return null;
        }
        // Whitespace-only text passes the empty check above and reaches convert as an empty string
        // after trimming.
        json = json.trim();
        Object result;
        if (json.startsWith("[") && json.endsWith("]")) {
            JsonArray jsonArray = new JsonArray(json);
            result = convert(jsonArray, type);
        } else if (json.startsWith("{") && json.endsWith("}")) {
            JsonMapWriter jsonMap = new JsonMapWriter(json);
            result = convert(jsonMap, type);
        } else {
            result = convert(json, type);
        }
        return result;
    }
}
