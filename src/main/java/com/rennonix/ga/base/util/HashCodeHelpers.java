/*
 * Combines values into int hashes. It multiplies by 31, since (r << 5) - r equals r * 31, and
 * mixes each value in with XOR rather than addition. The array overloads start from 1, fold in
 * each element, give 0 for a null array and treat a null element as 0. The fixed-arity object
 * overloads chain onto one another, and the int overloads wrap their arguments into an array.
 */
package com.rennonix.ga.base.util;

/**
 * 哈希值计算助手
 */
public final class HashCodeHelpers {
    public static int hashCode(int[] is) {
        int result = 0;
        if (is != null) {
            result = 1;

            for (int i : is) {
                // Subtraction binds tighter than XOR, so this is i ^ (31 * result). For {2}: 2 ^
                // 31 = 29.
                result = i ^ (result << 5) - result;
            }
        }

        return result;
    }

    public static int hashCode(float[] fs) {
        int result = 0;
        if (fs != null) {
            result = 1;

            for (float f : fs) {
                result = Float.floatToIntBits(f) ^ (result << 5) - result;
            }
        }

        return result;
    }

    public static <T> int hashCode(T[] hasVs) {
        int result = 0;
        if (hasVs != null) {
            result = 1;

            for (T ha : hasVs) {
                result = (result << 5) - result ^ (ha == null ? 0 : ha.hashCode());
            }
        }

        return result;
    }

    public static <T> int hashCode(T ha) {
        return ha == null ? 0 : ha.hashCode();
    }

    public static <T> int hashCode(T ha, T va) {
        // This starts from hashCode(ha), not from 1, so hashCode(a, b) differs from the array hash
        // of {a, b}.
        int result = hashCode(ha);
        return (va == null ? 0 : va.hashCode()) ^ (result << 5) - result;
    }

    public static <T> int hashCode(T ha, T va, T ia) {
        int result = hashCode(ha, va);
        return (ia == null ? 0 : ia.hashCode()) ^ (result << 5) - result;
    }

    public static <T> int hashCode(T ha, T va, T ia, T keyV) {
        int result = hashCode(ha, va, ia);
        return (keyV == null ? 0 : keyV.hashCode()) ^ (result << 5) - result;
    }

    public static int hashCode(int i) {
        // For example, hashCode(5) = 5 ^ 31 = 26.
        return hashCode(new int[]{i});
    }

    public static int hashCode(int i, int j) {
        return hashCode(new int[]{i, j});
    }

    public static int hashCode(int i, int j, int k) {
        return hashCode(new int[]{i, j, k});
    }

    public static int hashCode(int i, int j, int k, int l) {
        return hashCode(new int[]{i, j, k, l});
    }

    public static int hashCode(int i, int j, int k, int l, int m) {
        return hashCode(new int[]{i, j, k, l, m});
    }
}
