package com.rennonix.ga.model.game;

/**
 * What download, report and start code needs from any kind of game (Game, TopGame,
 * GameDetailInfo, MatchedGame). Cloneable so that the implementers' clone() copies.
 */
public interface BaseGame extends Cloneable {

    int getGameId();

    String getGameName();

    String getPackage();

    String getGameIconUrl();

    String getGameDesc();

    String getGameSize();

    String getGameVersion();

    String getGameUrl();

    void setGamePackage(String pkg);

    void setGameName(String name);

    void setGameUrl(String url);
}
