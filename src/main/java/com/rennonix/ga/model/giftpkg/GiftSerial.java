/*
 * Builds a gift serial entry for the gift list from the server's serial proto, copying each field
 * as it is; the base class holds the shared display and exchange-time fields.
 */
package com.rennonix.ga.model.giftpkg;

import unnamed.GiftSerialProto;

/**
 * A gift serial the user holds (command 117).
 */
public class GiftSerial extends BaseGift {
    public int giftPackageId;
    public int status;

    public GiftSerial() {
    }

    /**
     * No field is converted: the proto's exchange times are kept in the same seconds the base
     * class expects.
     */
    public GiftSerial(GiftSerialProto proto) {
        giftPackageId = proto.giftPackageId;
        status = proto.status;
        name = proto.name;
        iconUrl = proto.iconUrl;
        serialCode = proto.serialCode;
        exchangeBegin = proto.exchangeBegin;
        exchangeEnd = proto.exchangeEnd;
    }

    @Override
    public int getGiftType() {
        return 0;
    }
}
