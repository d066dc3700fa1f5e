/*
 * Turns a parsed value into the simple type a target asks for: deserialize returns the value as is
 * when it is null, already of the raw type, or the target is Object, and otherwise goes through
 * its text, parsing numbers with BigDecimal and narrowing to the requested primitive or wrapper.
 */
package unnamed;

import java.lang.reflect.Type;
import java.math.BigDecimal;

/**
 * Handles the simple types: booleans, numbers, characters and strings pass through unchanged, and
 * a parsed JSON value is turned into the simple type asked for. Object takes the value as it is.
 */
public final class BooleanConverter implements Converter, TypeConverter {

    @Override
    public final Object convert(Object value) {
        return value;
    }

    @Override
    public final Object deserialize(Object value, Type type) {
        Class<?> clazz = TypeUtil.getRawType(type);
        if (value == null || clazz == Object.class || clazz.isInstance(value)) {
            return value;
        }
        String text = value.toString();
        if (clazz == String.class) {
            return text;
        }
        if (clazz == boolean.class || clazz == Boolean.class) {
            // Boolean.valueOf is true only for "true" in any letter case, so "1" or "yes" become
            // false.
            return Boolean.valueOf(text);
        }
        if (clazz == char.class || clazz == Character.class) {
            return text.length() > 0 ? text.charAt(0) : null;
        }
        // Throws NumberFormatException for non-numeric text; narrowing then truncates or wraps,
        // for example "3.7" as int gives 3 and "3000000000" as int gives -1294967296.
        BigDecimal number = new BigDecimal(text);
        if (clazz == int.class || clazz == Integer.class) {
            return number.intValue();
        }
        if (clazz == long.class || clazz == Long.class) {
            return number.longValue();
        }
        if (clazz == double.class || clazz == Double.class) {
            return number.doubleValue();
        }
        if (clazz == float.class || clazz == Float.class) {
            return number.floatValue();
        }
        if (clazz == short.class || clazz == Short.class) {
            return number.shortValue();
        }
        if (clazz == byte.class || clazz == Byte.class) {
            return number.byteValue();
        }
        return number;
    }

    @Override
    public final boolean accepts(Class<?> type) {
        return type == Object.class || TypeUtil.isSimpleType(type);
    }
}
