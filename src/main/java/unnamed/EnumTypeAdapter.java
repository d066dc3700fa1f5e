/*
 * Converts enums to their constant name and back, and accepts any enum class.
 */
package unnamed;

import java.lang.reflect.Type;

public final class EnumTypeAdapter implements Converter, TypeConverter {

    @Override
    public final Object convert(Object value) {
        return ((Enum) value).name();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object deserialize(Object data, Type type) {
        // The type must be the enum Class; a name matching no constant throws
        // IllegalArgumentException.
        return Enum.valueOf((Class) type, data.toString());
    }

    @Override
    public final boolean accepts(Class<?> cls) {
        return Enum.class.isAssignableFrom(cls);
    }
}
