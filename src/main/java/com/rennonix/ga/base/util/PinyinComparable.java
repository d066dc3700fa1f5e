/*
 * Contract PinyinComparator uses: an uppercase first letter, then pinyin to break ties.
 */
package com.rennonix.ga.base.util;

public interface PinyinComparable {
    String pinyin();
    char firstLetterInUpperCase();
}
