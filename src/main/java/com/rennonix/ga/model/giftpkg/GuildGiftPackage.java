package com.rennonix.ga.model.giftpkg;

import unnamed.GuildGiftPackageProto;

/**
 * A gift package of my guild. myStatus 2: already fetched, 6: can be fetched. guildStatus 8: the
 * guild can apply for it, 3: applied.
 */
public class GuildGiftPackage implements Comparable<GuildGiftPackage> {
    public int giftPackageId;
    public int gameId;
    public String name = "";
    public String intro = "";
    public String iconUrl = "";
    public int remainNumber;
    public int myStatus;
    public int guildStatus;
    public int recycleCount;
    public int exchangeBegin;
    public int exchangeEnd;

    public GuildGiftPackage() {
    }

    public GuildGiftPackage(GuildGiftPackageProto proto) {
        giftPackageId = proto.giftPackageId;
        gameId = proto.gameId;
        name = proto.name;
        intro = proto.intro;
        iconUrl = proto.iconUrl;
        remainNumber = proto.remainNumber;
        myStatus = proto.myStatus;
        guildStatus = proto.guildStatus;
        recycleCount = proto.recycleCount;
        exchangeBegin = proto.exchangeBegin;
        exchangeEnd = proto.exchangeEnd;
    }

    /**
     * Serials can be lotted (taken from the recycled ones) once none remain to fetch.
     */
    public boolean isPkgCanLot() {
        return remainNumber <= 0 && recycleCount > 0;
    }

    /**
     * Newest package (highest id) first.
     */
    @Override
    public int compareTo(GuildGiftPackage another) {
        return another.giftPackageId - giftPackageId;
    }
}
