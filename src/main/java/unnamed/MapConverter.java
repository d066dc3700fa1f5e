/*
 * Turns a Map into a HashMap with String keys and converted values for JSON output, and turns a
 * JsonMapWriter back into a map of the requested type. deserialize picks the map class from the
 * raw type, then converts each key and value with JsonParser.convert using the type's generic
 * arguments, or Object when it has none. accepts claims every Map subtype.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Converts between maps and JsonMapWriter. JSON keys are text, so keys are written with
 * String.valueOf and read back as the map's key type.
 */
public final class MapConverter implements Converter, TypeConverter {

    @Override
    public final Object convert(Object value) {
        // Keys go through String.valueOf, so a null key becomes the text "null", and keys such as
        // 1 and "1" share one entry, with the one met later in iteration winning.
        Map<String, Object> result = new HashMap<String, Object>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            result.put(String.valueOf(entry.getKey()), ValueFormatter.resolve(entry.getValue()));
        }
        return result;
    }

    /**
     * Only an exact JsonMapWriter is converted; other values give null.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final Object deserialize(Object value, Type type) {
        // value must not be null, since getClass() on null throws NullPointerException.
        if (!value.getClass().equals(JsonMapWriter.class)) {
            return null;
        }
        Class<?> rawType = TypeUtil.getRawType(type);
        Map<Object, Object> map;
        // The first matching branch wins: a raw type of Map or HashMap gives a HashMap, while
        // SortedMap, NavigableMap or TreeMap give a TreeMap.
        if (rawType.isAssignableFrom(HashMap.class)) {
            map = new HashMap<Object, Object>();
        } else if (rawType.isAssignableFrom(TreeMap.class) || rawType == SortedMap.class) {
            map = new TreeMap<Object, Object>();
        } else {
            try {
                // Other types need a public no-argument constructor, as LinkedHashMap has; an
                // interface such as ConcurrentMap fails here and gives IllegalArgumentException.
                map = (Map<Object, Object>) rawType.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("create instance error, class " + rawType.getName());
            }
        }
        Type keyType = Object.class;
        Type valueType = Object.class;
        // A plain Class has no type arguments, so both keys and values are converted as Object.
        if (type instanceof ParameterizedType) {
            keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
            valueType = ((ParameterizedType) type).getActualTypeArguments()[1];
        }
        for (Map.Entry<String, Object> entry : ((JsonMapWriter) value).entrySet()) {
            // When the result is a TreeMap, the converted keys must be comparable with each other,
            // or put throws ClassCastException.
            map.put(JsonParser.convert(entry.getKey(), keyType), JsonParser.convert(entry.getValue(), valueType));
        }
        return map;
    }

    @Override
    public final boolean accepts(Class<?> type) {
        return Map.class.isAssignableFrom(type);
    }
}
