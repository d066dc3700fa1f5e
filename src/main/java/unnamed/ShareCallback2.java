package unnamed;

/**
 * Untyped varargs, so the caller and the handler must agree on argument order and types.
 */
public interface ShareCallback2 {
    void invoke(Object... args);
}
