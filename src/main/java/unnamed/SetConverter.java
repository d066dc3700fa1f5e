package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

/**
 * Converts a value of class isx into a HashSet of converted elements.
 */
public final class SetConverter implements ValueConverter {
    @Override
    public final Object deserialize(Object value, Type type) {
        Set treeSet = null;
        // An exact class match is required, so subclasses and any other value return null. A null
        // value throws.
        if (value.getClass().equals(isx.class)) {
            isx jsonArray = (isx) value;
            treeSet = new HashSet();
            Type genericType = Object.class;
            // A raw Set type leaves elements converted as Object.
            if (type instanceof ParameterizedType) {
                genericType = ((ParameterizedType) type).getActualTypeArguments()[0];
            }
            for (int i = 0; i < jsonArray.a(); i++) {
                treeSet.add(ey.a(jsonArray.a(i), genericType));
            }
        }
        return treeSet;
    }

    @Override
    public final boolean accepts(Class<?> clazz) {
        return Set.class.isAssignableFrom(clazz);
    }
}
