/*
 * Converts a value to a target type, for raw types it accepts.
 */
package unnamed;

import java.lang.reflect.Type;

public interface Converter {

    Object deserialize(Object param, Type type);

    boolean accepts(Class<?> rawType);

}
