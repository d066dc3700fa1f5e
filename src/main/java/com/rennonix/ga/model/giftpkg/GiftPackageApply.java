package com.rennonix.ga.model.giftpkg;

import unnamed.GiftPackageApplyProto;

/**
 * One gift package application of my guild (command 127). status 3: not received yet, 4: serial
 * copied, 5: recycled.
 */
public class GiftPackageApply {
    public int applyId;
    public int gameId;
    public String name = "";
    public int status;

    public GiftPackageApply() {
    }

    public GiftPackageApply(GiftPackageApplyProto proto) {
        applyId = proto.applyId;
        gameId = proto.gameId;
        name = proto.name;
        status = proto.status;
    }
}
