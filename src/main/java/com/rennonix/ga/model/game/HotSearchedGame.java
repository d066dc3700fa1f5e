package com.rennonix.ga.model.game;

/**
 * A game in the hot-searched grid: id, game account ("id@game"), name and how many guilds
 * play it.
 */
public class HotSearchedGame {
    public int id;
    public String account = "";
    public String name = "";
    public int guildAmount;
}
