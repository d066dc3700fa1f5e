/*
 * Represents a game from the server's game list, filled field by field from a GameInfoProto and
 * read through the BaseGame getters. The static converters turn protobuf arrays into Game arrays
 * or lists. For null or empty input they return shared empty instances. equals and hashCode both
 * use the id, the custom-URL flag and the same ten string fields. Status, deletion, counts,
 * summary and area URL therefore never affect whether two games match. The class is Serializable
 * with a fixed serialVersionUID.
 */
package com.rennonix.ga.model.game;

import com.rennonix.ga.base.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.GameInfoProto;

public class Game implements BaseGame, Serializable {
    /**
     * Appended to the numeric id to form gameAccount. For example, id 1024 gives "1024@game".
     */
    public static final String GAME_ACCOUNT_SUFFIX = "@game";
    private static final long serialVersionUID = 1L;
    /**
     * A single zero-length array shared by every empty result from rawGamesToArray.
     */
    private static final Game[] EMPTY_GAME_LIST = {};
    public int gameID = 0;
    public String gamePackage = "";
    public String gameName = "";
    public String gameLocalPackage = "";
    public String gameAccount = "";
    public String gameIcon = "";
    public String gameUrl = "";
    public String gameDesc = "";
    public boolean isDeleted = false;
    public boolean useCustomUrl = false;
    public String gameVer = "";
    public String gameSource = "";
    public String gameSize = "";
    public int enterGuildCount = 0;//开通公会数量
    public int downloadTimes = 0;//下载次数
    /**
     * Read by isNormalGame, isComing, isComingDelete and isNewGame.
     */
    public int gameStatus;// 游戏状态: 0为一般游戏，1为新游，2为待移除
    public String gameSummary;//游戏简介
    public String gameAreaUrl;//板块子页面请求的URL

    public Game() {

    }

    public Game(GameInfoProto rawGame) {
        gameID = rawGame.gameId;
        gameName = rawGame.gameName;
        gamePackage = rawGame.gamePackage;
        // Derived from the id rather than read from the protobuf, so it always matches gameID at
        // construction time.
        gameAccount = gameID + GAME_ACCOUNT_SUFFIX;
        gameIcon = rawGame.gameIcon;
        gameUrl = rawGame.gameUrl;
        gameDesc = rawGame.gameDesc;
        useCustomUrl = rawGame.useCustomUrl;
        gameVer = rawGame.gameVer;
        gameSource = rawGame.gameSource;
        gameSize = rawGame.gameSize;
        isDeleted = rawGame.isDeleted;
        enterGuildCount = rawGame.enterGuildCount;
        downloadTimes = rawGame.downloadTimes;
        gameStatus = rawGame.gameStatus;
        gameSummary = rawGame.gameSummary;
        gameAreaUrl = rawGame.gameAreaUrl;
    }

    /**
     * Returns a shallow copy from Object.clone, with strings shared. If super.clone throws, the
     * exception is swallowed and null is returned.
     */
    @Override
    public Game clone() {
        Game game = null;

        try {
            game = (Game) super.clone();
        } catch (Exception e) {
        }

        return game;
    }

    /**
     * Converts each protobuf to a Game at the same index. Null or zero-length input returns
     * EMPTY_GAME_LIST instead of a new array.
     */
    public static Game[] rawGamesToArray(GameInfoProto[] rawGames) {
        Game[] games;

        if (rawGames != null && rawGames.length > 0) {
            games = new Game[rawGames.length];

            for (int i = 0; i < rawGames.length; i++) {
                games[i] = new Game(rawGames[i]);
            }
        } else {
            // The shared empty array is returned to every caller, and its length of zero means
            // nothing can be stored in it.
            games = Game.EMPTY_GAME_LIST;
        }

        return games;
    }

    /**
     * Builds a new ArrayList for non-empty input. Null or empty input gets
     * Collections.emptyList(), which is immutable, so add on that result throws
     * UnsupportedOperationException.
     */
    public static List<Game> rawGameToList(GameInfoProto[] rawGames) {
        List<Game> list;

        if (rawGames != null && rawGames.length > 0) {
            list = new ArrayList<>();

            for (int i = 0; i < rawGames.length; i++) {
                Game game = new Game(rawGames[i]);
                list.add(game);
            }
        } else {
            list = Collections.emptyList();
        }

        return list;
    }

    /**
     * Matches only objects whose class is exactly Game, so a subclass instance never equals a
     * Game. Strings go through StringUtils.isEquals, and the boolean result short-circuits at the
     * first differing field.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;

        if ((o != null) && (o.getClass() == Game.class)) {
            Game game = (Game) o;
            result = this.gameID == game.gameID &&
                    StringUtils.isEquals(this.gamePackage, game.gamePackage) &&
                    StringUtils.isEquals(this.gameName, game.gameName) &&
                    StringUtils.isEquals(this.gameLocalPackage, game.gameLocalPackage) &&
                    StringUtils.isEquals(this.gameAccount, game.gameAccount) &&
                    StringUtils.isEquals(this.gameIcon, game.gameIcon) &&
                    StringUtils.isEquals(this.gameUrl, game.gameUrl) &&
                    StringUtils.isEquals(this.gameDesc, game.gameDesc) &&
                    StringUtils.isEquals(this.gameVer, game.gameVer) &&
                    StringUtils.isEquals(this.gameSource, game.gameSource) &&
                    StringUtils.isEquals(this.gameSize, game.gameSize) &&
                    this.useCustomUrl == game.useCustomUrl;
        }

        return result;
    }

    /**
     * Combines the same fields equals compares, so equal games hash equally. A null string
     * contributes 0. Example: gameID 5 with useCustomUrl true gives 17*31+5 = 532, then 532*31+1 =
     * 16493, then ten more multiply-and-add steps.
     */
    @Override
    public int hashCode() {
        int hash = 17;
        hash = 31 * hash + gameID;
        hash = 31 * hash + (useCustomUrl ? 1 : 0);
        hash = 31 * hash + (gamePackage == null ? 0 : gamePackage.hashCode());
        hash = 31 * hash + (gameName == null ? 0 : gameName.hashCode());
        hash = 31 * hash + (gameLocalPackage == null ? 0 : gameLocalPackage.hashCode());
        hash = 31 * hash + (gameAccount == null ? 0 : gameAccount.hashCode());
        hash = 31 * hash + (gameIcon == null ? 0 : gameIcon.hashCode());
        hash = 31 * hash + (gameUrl == null ? 0 : gameUrl.hashCode());
        hash = 31 * hash + (gameDesc == null ? 0 : gameDesc.hashCode());
        hash = 31 * hash + (gameVer == null ? 0 : gameVer.hashCode());
        hash = 31 * hash + (gameSource == null ? 0 : gameSource.hashCode());
        hash = 31 * hash + (gameSize == null ? 0 : gameSize.hashCode());

        return hash;
    }

    /**
     * gameIcon is not included in this text, although equals compares it.
     */
    @Override
    public String toString() {
        return "Game{" +
                "gameID=" + gameID +
                ", gamePackage='" + gamePackage + '\'' +
                ", gameName='" + gameName + '\'' +
                ", gameLocalPackage='" + gameLocalPackage + '\'' +
                ", gameAccount='" + gameAccount + '\'' +
                ", gameUrl=" + gameUrl +
                ", gameDesc=" + gameDesc +
                ", useCustomUrl=" + useCustomUrl +
                ", gameVer=" + gameVer +
                ", gameSource=" + gameSource +
                ", gameSize=" + gameSize +
                '}';
    }

    /**
     * True for status 1 (coming) or 2 (coming-delete).
     */
    public boolean isNewGame() {
        return gameStatus == 2 || gameStatus == 1;
    }

    public boolean isComingDelete() {
        return gameStatus == 2;
    }

    public boolean isComing() {
        return gameStatus == 1;
    }

    public boolean isNormalGame() {
        return gameStatus == 0;
    }

    @Override
    public int getGameId() {
        return gameID;
    }

    @Override
    public String getGameName() {
        return gameName;
    }

    @Override
    public String getPackage() {
        return gamePackage;
    }

    @Override
    public String getGameIconUrl() {
        return gameIcon;
    }

    @Override
    public String getGameDesc() {
        return gameDesc;
    }

    @Override
    public String getGameSize() {
        return gameSize;
    }

    @Override
    public String getGameVersion() {
        return gameVer;
    }

    @Override
    public String getGameUrl() {
        return gameUrl;
    }

    @Override
    public void setGamePackage(String pkg) {
        gamePackage = pkg;
    }

    /**
     * Leaves gameName unchanged; only the public field changes the name.
     */
    @Override
    public void setGameName(String name) {

    }


    @Override
    public void setGameUrl(String url) {
        gameUrl = url;
    }

}
