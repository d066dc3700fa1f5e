package com.rennonix.ga.model.giftpkg;

import unnamed.AccountProfile;

/**
 * A first voucher the user holds (command 400): an account number and its password.
 */
public class FirstVoucher extends BaseGift {
    public int gameId;
    public String voucherPassword = "";

    public FirstVoucher() {
    }

    /**
     * The answer carries the voucher in AccountProfile: title is the name, icon the icon, subtitle
     * the voucher number, url the password, sort and flags the exchange begin and end, category
     * the game id.
     */
    public FirstVoucher(AccountProfile item) {
        gameId = item.category;
        name = item.title;
        iconUrl = item.icon;
        serialCode = item.subtitle;
        voucherPassword = item.url;
        exchangeBegin = item.sort;
        exchangeEnd = item.flags;
    }

    public String getVoucherPassword() {
        return voucherPassword;
    }

    @Override
    public int getGiftType() {
        return 1;
    }
}
