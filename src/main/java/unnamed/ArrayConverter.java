/*
 * Converts between Java object arrays and JSON arrays. convert turns an Object[] into a List,
 * passing each element through ValueFormatter.resolve. deserialize builds an array of the target
 * component type from a JsonArray, converting each element with JsonParser. accepts admits any
 * array class.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class ArrayConverter implements Converter, TypeConverter{

	@Override
	public final Object convert(Object bto) {
		Object[] array = (Object[]) bto;
        List list = new ArrayList();
        for (Object element:array) {
        	list.add(ValueFormatter.resolve(element));
        }
		return list;
	}

	@Override
	public final Object deserialize(Object value, Type type) {
		Object result = null;
		// A value whose class is not exactly JsonArray, a subclass included, yields null.
		if (value.getClass().equals(JsonArray.class)) {
			JsonArray array = (JsonArray) value;
			if (type instanceof GenericArrayType) { 
				throw new IllegalArgumentException("Does not support generic array!");
			}
		    Class<?> arrayType = ((Class<?>) type).getComponentType();
		    int n = array.size();
			result = Array.newInstance(arrayType, n);
			for (int i = 0; i < n; i++) {
				Array.set(result, i, JsonParser.convert(array.get(i), arrayType));
			}
        } else {
        	result = null;
        }
		return result;
	}

	@Override
	public final boolean accepts(Class<?> type) {
		return type.isArray();
	}

}
