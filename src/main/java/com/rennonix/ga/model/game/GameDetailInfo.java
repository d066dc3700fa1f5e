/*
 * Holds a game's detail page data from GameDetailPb, including follow state, download and follow
 * counts, circle id and an H5 flag. The BaseGame getters return the fields for id, name, package,
 * description and URL. The icon, size and version getters always return an empty string, whatever
 * the fields hold.
 */
package com.rennonix.ga.model.game;

import unnamed.GameDetailPb;

public class GameDetailInfo implements BaseGame {
    public static final int NORMAL_GAME_TYPE = 0;
    /**
     * Compared against type by isH5Game. Any other value, including NORMAL_GAME_TYPE, reads as a
     * normal game.
     */
    public static final int H5_GAME_TYPE = 1;
    public int gameId = 0;
    public String gameName = "";
    public String gamePackage = "";
    public String gameIconUrl = "";
    public String gameDesc = "";
    /**
     * Not set by the protobuf constructor. It is filled only through setGameUrl or direct
     * assignment.
     */
    public String gameUrl = "";
    public String gameAreaUrl = "";
    public String gameType = "";
    public String gameVersion = "";
    public String gameSize = "";
    public boolean isPackageReady;
    public boolean isFollowed;
    public int downloadedNum;
    public int followedNum;
    public int circleId;
    /**
     * A string here, unlike the int status used by Game and TopGame.
     */
    public String gameStatus;
    public boolean isTop;
    public int type = NORMAL_GAME_TYPE;//0是正常游戏，1是h5游戏
    public String webGameUrl = "";

    public GameDetailInfo() {

    }

    /**
     * Copies the protobuf fields across. gameUrl, gameType and gameVersion keep their defaults,
     * and type overwrites the NORMAL_GAME_TYPE default.
     */
    public GameDetailInfo(GameDetailPb gameDetailPb) {
        gameId = gameDetailPb.gameId;
        gameName = gameDetailPb.gameName;
        gamePackage = gameDetailPb.gamePackage;
        gameIconUrl = gameDetailPb.gameIconUrl;
        gameDesc = gameDetailPb.gameDesc;
        gameAreaUrl = gameDetailPb.gameAreaUrl;
        gameStatus = gameDetailPb.gameStatus;
        isFollowed = gameDetailPb.isFollowed;
        isPackageReady = gameDetailPb.isPackageReady;
        downloadedNum = gameDetailPb.downloadedNum;
        followedNum = gameDetailPb.followedNum;
        circleId = gameDetailPb.circleId;
        gameSize = gameDetailPb.gameSize;
        isTop = gameDetailPb.isTop;
        type = gameDetailPb.type;
        webGameUrl = gameDetailPb.webGameUrl;
    }

    public boolean isH5Game() {
        return type == H5_GAME_TYPE;
    }

    @Override
    public int getGameId() {
        return gameId;
    }

    @Override
    public String getGameName() {
        return gameName;
    }

    @Override
    public String getPackage() {
        return gamePackage;
    }

    /**
     * Returns "" even when gameIconUrl is filled, so BaseGame callers never see the icon. Read the
     * field directly to get it.
     */
    @Override
    public String getGameIconUrl() {
        return "";
    }

    @Override
    public String getGameDesc() {
        return gameDesc;
    }

    /**
     * Also ignores the gameSize field set by the constructor.
     */
    @Override
    public String getGameSize() {
        return "";
    }

    @Override
    public String getGameVersion() {
        return "";
    }

    @Override
    public void setGamePackage(String pkg) {
        gamePackage = pkg;
    }

    @Override
    public void setGameName(String name) {
        gameName = name;
    }

    @Override
    public void setGameUrl(String url) {
        gameUrl = url;
    }

    @Override
    public String getGameUrl() {
        return gameUrl;
    }
}
