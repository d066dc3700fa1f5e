/*
 * Produces a random permutation of 0 to count-1 by drawing from a shrinking pool, in the manner of
 * a Fisher–Yates shuffle.
 */
package com.rennonix.ga.base.util;

import java.util.Random;

public class RandomArrayUtil {

    /**
     * 获取乱序的数组下标
     *
     * @param count:length
     * @return 返回length个数
     */
    public static int[] randomArrayIndex(int count) {
        // A count of 0 returns an empty array; a negative count throws NegativeArraySizeException.
        int[] index = new int[count];
        for (int i = 0; i < index.length; i++) {
            index[i] = i;
        }
        Random random = new Random();
        int[] des = new int[count];
        for (int i = 0; i < des.length; i++) {
            // Draw from the first count live slots, then move the last live value into the taken
            // slot and shrink the pool: with pool [0,1,2] and id 0, the result gets 0 and the live
            // pool becomes [2,1].
            int id = random.nextInt(count);
            des[i] = index[id];
            swap(id, count - 1, index);
            count--;
        }
        return des;
    }

    private static void swap(int i, int j, int[] arr) {
        int temp;
        temp = arr[i];
        arr[i] = arr[j];
        arr[j] = temp;
    }
}
