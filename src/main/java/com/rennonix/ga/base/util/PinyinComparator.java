/*
 * Orders items by first letter A to Z, with letters outside A to Z last, then by pinyin string
 * when the ranks match.
 */
package com.rennonix.ga.base.util;

import java.util.Comparator;

public class PinyinComparator implements Comparator<PinyinComparable> {
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    @Override
    public int compare(PinyinComparable from, PinyinComparable to) {
        int compare = computeSortingRank(from) - computeSortingRank(to);
        return compare != 0 ? compare : from.pinyin().compareTo(to.pinyin());
    }

    public int computeSortingRank(PinyinComparable fruit) {
        int rank = ALPHABET.indexOf(fruit.firstLetterInUpperCase());
        // Letters outside A to Z get rank 27, so they follow 'Z' (rank 25); for example '#' sorts
        // after 'Z'.
        return rank >=0 ? rank : 27 ;
    }
}
