/*
 * Keeps a game's id, name and portrait URL, copied from the three fields of an error-detail
 * record.
 */
package com.rennonix.ga.model.group.interest;

import unnamed.ErrorDetail;

public class HotGameInfo {
    private int gameId;
    private String gameName = "";
    private String portraitUrl;

    public HotGameInfo(ErrorDetail data) {
        // On null input gameId stays 0, gameName stays "" and portraitUrl stays null.
        if(data == null) {
            return;
        }
        this.gameId = data.code;
        this.gameName = data.title;
        this.portraitUrl = data.detail;
    }
    
    public int getGameId() {
        return gameId;
    }
    
    public String getGameName() {
        return gameName;
    }
    
    public String getPortraitUrl() {
        return portraitUrl;
    }
}
