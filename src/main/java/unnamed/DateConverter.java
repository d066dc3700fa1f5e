/*
 * Converts a Date to its epoch milliseconds as a Long and back, for any class assignable to Date.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Date;

public final class DateConverter implements Converter, TypeConverter {

  @Override
  public final Object convert(final Object object) {
    return ((Date) object).getTime();
  }

  @Override
  public final Object deserialize(final Object object, final Type type) {
    // Throws ClassCastException unless object is a Long; the type argument is not used.
    return new Date(((Long) object).longValue());
  }

  @Override
  public final boolean accepts(final Class<?> clazz) {
    return Date.class.isAssignableFrom(clazz);
  }

}
