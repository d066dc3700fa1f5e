/*
 * A converter for Set targets. It accepts any class assignable to Set and turns a JsonArray into a
 * HashSet, converting each element with JsonParser.convert using the set's element type.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

/**
 * Converts a JsonArray value into a HashSet of converted elements.
 */
public final class SetConverter implements Converter {
    @Override
    public final Object deserialize(Object value, Type type) {
        Set treeSet = null;
        // Only the exact JsonArray class matches, not a subclass; any other value returns null. A
        // null value throws here. Equal converted elements collapse into a single entry.
        if (value.getClass().equals(JsonArray.class)) {
            JsonArray jsonArray = (JsonArray) value;
            treeSet = new HashSet();
            Type genericType = Object.class;
            // A raw Set has no type argument, so its elements are converted as Object. A
            // Set<Integer> converts each element as Integer.
            if (type instanceof ParameterizedType) {
                genericType = ((ParameterizedType) type).getActualTypeArguments()[0];
            }
            for (int i = 0; i < jsonArray.size(); i++) {
                treeSet.add(JsonParser.convert(jsonArray.get(i), genericType));
            }
        }
        return treeSet;
    }

    @Override
    public final boolean accepts(Class<?> clazz) {
        return Set.class.isAssignableFrom(clazz);
    }
}
