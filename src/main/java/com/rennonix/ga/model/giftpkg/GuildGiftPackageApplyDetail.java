package com.rennonix.ga.model.giftpkg;

import unnamed.PayloadBody;

/**
 * One application of my guild for a gift package, in detail. status as in GiftPackageApply; times
 * are in seconds.
 */
public class GuildGiftPackageApplyDetail {
    public int applyId;
    public int giftPackageId;
    public int gameId;
    public String name = "";
    public String intro = "";
    public int status;
    public int applyTime;
    public int exchangeBegin;
    public int exchangeEnd;

    public GuildGiftPackageApplyDetail() {
    }

    /**
     * A null payload leaves the detail empty.
     */
    public GuildGiftPackageApplyDetail(PayloadBody payload) {
        if (payload != null) {
            applyId = payload.applyId;
            giftPackageId = payload.giftPackageId;
            gameId = payload.gameId;
            name = payload.name;
            intro = payload.intro;
            status = payload.status;
            applyTime = payload.applyTime;
            exchangeBegin = payload.exchangeBegin;
            exchangeEnd = payload.exchangeEnd;
        }
    }
}
