package com.rennonix.ga.model.giftpkg;

/**
 * One entry of "my gift packages": a gift serial or a first voucher. Exchange times are in seconds.
 */
public abstract class BaseGift {
    public String name = "";
    public String iconUrl = "";
    public String serialCode = "";
    public long exchangeBegin;
    public long exchangeEnd;

    /**
     * 0 for a gift serial, 1 for a first voucher.
     */
    public abstract int getGiftType();

    public String getGiftName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getSerialCode() {
        return serialCode;
    }

    public long getExchangeBegin() {
        return exchangeBegin;
    }

    public long getExchangeEnd() {
        return exchangeEnd;
    }
}
