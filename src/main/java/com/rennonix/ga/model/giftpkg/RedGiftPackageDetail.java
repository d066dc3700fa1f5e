package com.rennonix.ga.model.giftpkg;

/**
 * One red gift package sent in a guild: its gift package, what is left, and the serial I drew
 * (empty until drawn). status 2: drawn by me, 7: expired.
 */
public class RedGiftPackageDetail {
    public int giftPackageId;
    public int redGiftPackageId;
    public int leftNumber;
    public int totalNumber;
    public String senderAccount = "";
    public int status;
    public int gameId;
    public String giftPackageName = "";
    public String giftPackageIntro = "";
    public int exchangeBegin;
    public int exchangeEnd;
    public String serialCode = "";
}
