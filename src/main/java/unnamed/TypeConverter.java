package unnamed;

/**
 * Converts values to a type it accepts.
 */
public interface TypeConverter {
    /**
     * Checks if this converter accepts the requested target type.
     *
     * @param type requested type
     * @return {@code true} if the converter can handle the type
     */
    boolean accepts(Class<?> type);

    /**
     * Converts the provided value.
     *
     * @param value value to convert
     * @return converted result
     */
    Object convert(Object value);
}
