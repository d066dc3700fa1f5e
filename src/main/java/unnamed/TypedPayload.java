/*
 * Abstract base that keeps the given reflected Type and byte array, the array held by reference
 * rather than copied.
 */
package unnamed;

import java.lang.reflect.Type;

public abstract class TypedPayload implements ValueProvider2 {
    protected Type type;

    protected byte[] data;

    public TypedPayload(Type type, byte[] data) {
        this.type = type;
        this.data = data;
    }
}
