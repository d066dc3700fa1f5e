/*
 * Holds a game's id, name and icon URL copied from an Entry protobuf.
 */
package com.rennonix.ga.model.game;

import unnamed.Entry;

public class SimpleGame {
    public int gameId;
    public String gameName;
    public String gameIconUrl;

    public SimpleGame(Entry entry) {
        gameId = entry.gameId;
        gameName = entry.gameName;
        gameIconUrl = entry.gameIconUrl;
    }
}
