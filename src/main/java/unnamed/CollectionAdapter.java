/*
 * Handles collection types for the JSON layer. convert copies any Iterable into a new ArrayList,
 * resolving each element through ValueFormatter. deserialize builds a concrete collection for the
 * requested generic type and converts each JsonArray element to the declared element type. accepts
 * claims every Collection subtype, and createCollection picks the concrete class to instantiate.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.TreeSet;

public final class CollectionAdapter implements Converter, TypeConverter {
    /**
     * Chooses an implementation by asking whether the requested class is a supertype of a concrete
     * one, so the order of checks matters. Set maps to HashSet, SortedSet to TreeSet, and List to
     * ArrayList. Collection and AbstractCollection are tested first; otherwise they would match
     * HashSet.
     */
    private static Collection<Object> createCollection(Class<?> clz, Type type) {
        if (clz == AbstractCollection.class || clz == Collection.class) {
            return new ArrayList();
        }
        if (clz.isAssignableFrom(HashSet.class)) {
            return new HashSet();
        }
        if (clz.isAssignableFrom(LinkedHashSet.class)) {
            return new LinkedHashSet();
        }
        if (clz.isAssignableFrom(TreeSet.class)) {
            return new TreeSet();
        }
        if (clz.isAssignableFrom(ArrayList.class)) {
            return new ArrayList();
        }
        // For EnumSet, the element class comes from the first type argument, or Object.class when
        // the type is raw.
        if (clz.isAssignableFrom(EnumSet.class)) {
            return EnumSet.noneOf((Class) (type instanceof ParameterizedType
                    ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class));
        }
        // Fallback for other concrete classes. Any failure, such as an interface or a class
        // without a no-arg constructor, becomes an IllegalArgumentException.
        try {
            return (Collection) clz.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("create instane error, class " + clz.getName());
        }
    }

    @Override
    public final Object convert(Object source) {
        // Always returns an ArrayList, whatever the source type; the source must be Iterable or
        // the cast fails.
        Collection<Object> targetCollection = new ArrayList();
        for (Object obj : (Iterable) source) {
            targetCollection.add(ValueFormatter.resolve(obj));
        }
        return targetCollection;
    }

    @Override
    public final Object deserialize(Object json, Type type) {
        // Uses an exact class comparison, so anything that is not exactly JsonArray yields null.
        if (!json.getClass().equals(JsonArray.class)) {
            return null;
        }
        Class<?> rawType = TypeUtil.getRawType(type);
        JsonArray array = (JsonArray) json;
        Collection<Object> collection = createCollection(rawType, type);
        // The element type is the first type argument. A raw type reaches the throw below after
        // the collection has already been created.
        if (type instanceof ParameterizedType) {
            Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
            for (int i = 0; i < array.size(); i++) {
                collection.add(JsonParser.convert(array.get(i), elementType));
            }
            return collection;
        }
        throw new IllegalArgumentException("Does not support the implement for generics.");
    }

    @Override
    public final boolean accepts(Class<?> type) {
        return Collection.class.isAssignableFrom(type);
    }
}
