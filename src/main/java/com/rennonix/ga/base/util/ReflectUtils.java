package com.rennonix.ga.base.util;

import java.lang.reflect.Field;

public class ReflectUtils {

    private static Field findField(Class<?> clazz, String name) throws NoSuchFieldException {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(clazz.getName() + "." + name);
    }

    /**
     * Follows a dotted path of field names, e.g. "mBase.mPackageInfo", fields of superclasses
     * included.
     */
    public static Object getFieldValues(Object target, String path) throws NoSuchFieldException, IllegalAccessException {
        Object value = target;
        for (String name : path.split("\\.")) {
            value = findField(value.getClass(), name).get(value);
        }
        return value;
    }

    public static void setFieldValue(Object target, String name, Object value) throws NoSuchFieldException, IllegalAccessException {
        findField(target.getClass(), name).set(target, value);
    }
}
