package com.rennonix.ga.base.util;

import java.util.HashSet;
import java.util.Set;

public class ArrayUtils {

    public static <V> boolean isEmpty(V[] array) {
        return array == null || array.length == 0;
    }

    public static <V> Set<V> arrayToSet(V[] array) {
        Set<V> set = new HashSet<V>();
        if (array != null) {
            for (V v : array) {
                set.add(v);
            }
        }
        return set;
    }

    private static <V> int indexOf(V[] array, V value) {
        for (int i = 0; i < array.length; i++) {
            if (ObjectUtils.isEquals(array[i], value)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The element before value; with isCircle the last element comes before the first. null if
     * value is not found or has no element before it.
     */
    public static <V> V getLast(V[] array, V value, boolean isCircle) {
        if (isEmpty(array)) {
            return null;
        }
        int index = indexOf(array, value);
        if (index == -1) {
            return null;
        }
        if (index == 0) {
            return isCircle ? array[array.length - 1] : null;
        }
        return array[index - 1];
    }

    /**
     * The element after value; with isCircle the first element comes after the last. null if
     * value is not found or has no element after it.
     */
    public static <V> V getNext(V[] array, V value, boolean isCircle) {
        if (isEmpty(array)) {
            return null;
        }
        int index = indexOf(array, value);
        if (index == -1) {
            return null;
        }
        if (index == array.length - 1) {
            return isCircle ? array[0] : null;
        }
        return array[index + 1];
    }
}
