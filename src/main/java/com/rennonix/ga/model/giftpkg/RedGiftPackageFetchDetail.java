/*
 * Holds who fetched from one red gift package; the id and count fields are set directly, and the
 * fetcher list is rebuilt from the server protos.
 */
package com.rennonix.ga.model.giftpkg;

import unnamed.RedGiftPackageFetchedUserInfoProto;

/**
 * Who fetched from one red gift package, and how many are left.
 */
public class RedGiftPackageFetchDetail {
    public int giftPackageId;
    public int redGiftPackageId;
    public int leftNumber;
    public int totalNumber;
    /**
     * Starts empty, so the list is never null before the first update.
     */
    public RedGiftPackageFetchedUserInfo[] fetchAccountList = new RedGiftPackageFetchedUserInfo[0];

    public void updateFetchedUserInfoList(RedGiftPackageFetchedUserInfoProto[] userInfos) {
        // Replaces the whole list instead of appending to it, and an empty array gives an empty
        // list.
        fetchAccountList = new RedGiftPackageFetchedUserInfo[userInfos.length];
        for (int i = 0; i < userInfos.length; i++) {
            fetchAccountList[i] = new RedGiftPackageFetchedUserInfo(userInfos[i]);
        }
    }
}
