/*
 * Static helpers that accept null: an equality test, a comparison that puts null first, and
 * conversions between primitive and boxed long and int arrays.
 */
package com.rennonix.ga.base.util;

public class ObjectUtils {

    public static boolean isEquals(Object a, Object b) {
        // Same reference, including two nulls, is equal at once; a null a never calls equals, so a
        // null and a non-null value are unequal.
        return a == b || (a == null ? b == null : a.equals(b));
    }

    public static Long[] transformLongArray(long[] longArray){
        Long[] longs = new Long[longArray.length];
        for (int i = 0; i < longArray.length; i++) {
            longs[i] = longArray[i];
        }
        return longs;
    }

    public static long[] transformLongArray(Long[] longs){
        long[] longArray = new long[longs.length];
        for (int i = 0; i < longs.length; i++) {
            // Unboxing throws NullPointerException if any element of longs is null.
            longArray[i] = longs[i];
        }
        return longArray;
    }

    public static Integer[] transformIntArray(int[] intArray){
        Integer[] integers = new Integer[intArray.length];
        for (int i = 0; i < intArray.length; i++) {
            integers[i] = intArray[i];
        }
        return integers;
    }

    public static int[] transformIntArray(Integer[] integers){
        int[] intArray = new int[integers.length];
        for (int i = 0; i < integers.length; i++) {
            // Same unboxing rule: a null element throws NullPointerException.
            intArray[i] = integers[i];
        }
        return intArray;
    }

    /**
     * 比较两个可排序对象
     */
    public static <V> int compare(V v, V w) {
        // Null sorts before any non-null value: compare(null, 5) is -1 and compare(5, null) is 1.
        // A non-null v must implement Comparable, or the cast throws ClassCastException.
        if (v == null) {
            return w == null ? 0 : -1;
        }
        if (w == null) {
            return 1;
        }
        return ((Comparable)v).compareTo(w);
    }
}
