package com.rennonix.ga.model.giftpkg;

/**
 * One game of my guild and how many of its gift packages the guild can apply for.
 */
public class GuildAppliablePackage {
    public int gameId;
    public int packageCount;
    public String gameAccount = "";
    public String gameName = "";
    public String gameIcon = "";
}
