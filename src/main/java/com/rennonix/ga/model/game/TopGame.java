/*
 * Holds a game shown in a top list, readable through BaseGame. It can be built from ItemDetail2,
 * from a circle topic's recommended game with a given circle id, or from a bare id. The four
 * GAME_STATUS constants name the values gameStatus holds. Fields that a constructor does not set
 * keep their empty or zero defaults.
 */
package com.rennonix.ga.model.game;

import com.rennonix.ga.model.gamecircle.CircleTopicGameDownloadInfo;

import unnamed.ItemDetail2;

public class TopGame implements BaseGame {
    /**
     * gameStatus values are 0 for normal, 1 for coming, 2 for coming-delete and 3 for down.
     */
    public static final int GAME_STATUS_NORMAL = 0;
    public static final int GAME_STATUS_DOWN = 3;
    public static final int GAME_STATUS_COMING = 1;
    public static final int GAME_STATUS_COMING_DELETE = 2;
    public int gameId = 0;
    public String gameName = "";
    public String gamePackage = "";
    public String gameIconUrl = "";
    public String gameDesc = "";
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
    public int gameStatus;

    public TopGame() {

    }

    /**
     * Maps generic ItemDetail2 fields onto game fields. code is the id, title the name, author the
     * package, description the icon URL, url the description and summary the area URL. rank is the
     * status, count and total are downloads and follows, enabled is followed, hidden is
     * package-ready, level is the circle, region the version and token the size.
     */
    public TopGame(ItemDetail2 topGame) {
        this.gameId = topGame.code;
        this.gameName = topGame.title;
        this.gamePackage = topGame.author;
        this.gameIconUrl = topGame.description;
        this.gameDesc = topGame.url;
        // Unlike Game and GameDetailInfo, this type fills gameType from the protobuf's category.
        this.gameType = topGame.category;
        this.gameAreaUrl = topGame.summary;
        this.gameStatus = topGame.rank;
        this.downloadedNum = topGame.count;
        this.followedNum = topGame.total;
        this.isFollowed = topGame.enabled;
        this.isPackageReady = topGame.hidden;
        this.circleId = topGame.level;
        this.gameVersion = topGame.region;
        this.gameSize = topGame.token;
    }

    /**
     * Copies only the id, icon, name and description. The package, URL, status and counts keep
     * their defaults, and circleId comes from the caller.
     */
    public TopGame(CircleTopicGameDownloadInfo recommendGameInfo, int circleId) {
        this.gameId = recommendGameInfo.gameId;
        this.gameIconUrl = recommendGameInfo.gameIcon;
        this.gameName = recommendGameInfo.gameName;
        this.gameDesc = recommendGameInfo.gameDescription;
        this.circleId = circleId;
    }

    /**
     * Sets only the id, with every other field left at its default.
     */
    public TopGame(int gameId) {
        this.gameId = gameId;
    }

    /**
     * Returns a shallow copy from Object.clone. If super.clone throws, the exception is swallowed
     * and null is returned.
     */
    @Override
    public TopGame clone() {
        TopGame game = null;

        try {
            game = (TopGame) super.clone();
        } catch (Exception e) {
        }

        return game;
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

    @Override
    public String getGameIconUrl() {
        return gameIconUrl;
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
        return gameVersion;
    }

    @Override
    public void setGamePackage(String pkg) {
        gamePackage = pkg;
    }

    @Override
    public void setGameName(String name) {
        gameName = name;
    }

    /**
     * gameUrl is set only here or by direct assignment, since none of the constructors fill it.
     */
    @Override
    public void setGameUrl(String url) {
        gameUrl = url;
    }

    @Override
    public String getGameUrl() {
        return gameUrl;
    }
}
