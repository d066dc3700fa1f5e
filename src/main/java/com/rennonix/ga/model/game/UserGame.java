/*
 * Game model that adds type, subscription, shared-flag and icon fields, built either from a
 * GameInfoProto through the parent constructor or from a UserGameProto by copying fields directly.
 */
package com.rennonix.ga.model.game;

import unnamed.GameInfoProto;
import unnamed.UserGameProto;

public class UserGame extends Game {
    public int gameType = 0;
    public int subscribeType = 0;
    public boolean inCommon = false;
    public String icon = "";

    /**
     * Only the parent fills fields here, so gameType, subscribeType, inCommon and icon keep their
     * defaults of 0, 0, false and an empty string.
     */
    public UserGame(GameInfoProto gameInfoProto) {
        super(gameInfoProto);
    }

    public UserGame(UserGameProto userGameProto) {
        gameID = userGameProto.gameId;
        gameName = userGameProto.gameName;
        gameType = userGameProto.gameType;
        subscribeType = userGameProto.subscribeType;
        inCommon = userGameProto.inCommon;
        icon = userGameProto.icon;
    }

    public UserGame clone() {
        return (UserGame) super.clone();
    }

    public String toString() {
        return "UserGame{gameType=" + gameType + ", subscribeType=" + subscribeType + ", inCommon=" + inCommon + ", icon='" + icon + '\'' + '}';
    }
}
