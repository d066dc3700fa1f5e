package com.rennonix.ga.model.giftpkg;

import unnamed.RedGiftPackageFetchedUserInfoProto;

/**
 * A user who fetched from a red gift package; fetchTime is in seconds.
 */
public class RedGiftPackageFetchedUserInfo {
    public String account = "";
    public int fetchTime;

    public RedGiftPackageFetchedUserInfo() {
    }

    public RedGiftPackageFetchedUserInfo(RedGiftPackageFetchedUserInfoProto proto) {
        account = proto.account;
        fetchTime = proto.fetchTime;
    }
}
