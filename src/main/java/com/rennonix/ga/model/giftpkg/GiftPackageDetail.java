package com.rennonix.ga.model.giftpkg;

import unnamed.GiftPackageDetailResp;

/**
 * One gift package in detail (command 126), with my status and my guild's status for it as in
 * GuildGiftPackage. Times are in seconds.
 */
public class GiftPackageDetail {
    public int giftPackageId;
    public int gameId;
    public String name = "";
    public String intro = "";
    public String iconUrl = "";
    public int remainNumber;
    public int recycleCount;
    public int exchangeBegin;
    public int exchangeEnd;
    public int myStatus;
    public int guildStatus;

    public void update(GiftPackageDetailResp resp) {
        giftPackageId = resp.giftPackageId;
        gameId = resp.gameId;
        name = resp.name;
        intro = resp.intro;
        iconUrl = resp.iconUrl;
        remainNumber = resp.remainNumber;
        recycleCount = resp.recycleCount;
        exchangeBegin = resp.exchangeBegin;
        exchangeEnd = resp.exchangeEnd;
        myStatus = resp.myStatus;
        guildStatus = resp.guildStatus;
    }

    /**
     * As GuildGiftPackage.isPkgCanLot.
     */
    public boolean isPkgCanLot() {
        return remainNumber <= 0 && recycleCount > 0;
    }
}
