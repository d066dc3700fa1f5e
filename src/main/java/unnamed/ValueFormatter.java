/*
 * Turns an object into a JSON-style string. format first passes the value through resolve, which
 * tries a fixed, ordered list of converters. It then writes the result as a quoted simple value, a
 * list or a map. A value that no converter handles, or that resolves to any other kind of object,
 * raises IllegalArgumentException, and null gives null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class ValueFormatter {
  /**
   * Order matters. The first converter that accepts a class and returns non-null wins, so the
   * reflective mapper, listed last, acts as the fallback.
   */
  private static List<TypeConverter> converters = new ArrayList<TypeConverter>();
  
  static {
    converters.add(new BooleanConverter());
    converters.add(new EnumTypeAdapter());
    converters.add(new DateConverter());
    converters.add(new MapConverter());
    converters.add(new CollectionAdapter());
    converters.add(new ArrayConverter());
    converters.add(new ReflectiveObjectMapper());
  }

  public static String format(final Object object) {
    if (object == null) {
      return null;
    }
    String result;
    final Object value = resolve(object);
    // Simple types are quoted from their toString text.
    if (TypeUtil.isSimpleType(value.getClass())) {
      result = JsonMapWriter.quote(value.toString());
    }
    else if (Collection.class.isAssignableFrom(value.getClass())) {
      final List<?> list = (List<?>)value;
      result = new JsonListWriter(list).toString();
    }
    else {
      if (!Map.class.isAssignableFrom(value.getClass())) {
        throw new IllegalArgumentException("Unsupported Class : " + value.getClass());
      }
      final Map<?, ?> map = (Map<?, ?>)value;
      result = new JsonMapWriter(map).toString();
    }
    return result;
  }
  
  // Converts the value with the first converter that accepts its class and yields a non-null result.
  public static Object resolve(final Object value) {
    if (value == null) {
      return null;
    }
    // A converter that accepts the class but returns null is passed over, and the search moves on
    // to the next one.
    for (final TypeConverter converter : converters) {
      if (converter.accepts(value.getClass())) {
        final Object converted = converter.convert(value);
        if (converted != null) {
          return converted;
        }
      }
    }
    throw new IllegalArgumentException("Unsupported Class : " + value.getClass());
  }
}
