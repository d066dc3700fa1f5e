/*
 * Holds a game shown in a circle, built from CircleGamePb with its tag and new-server arrays
 * turned into growable lists. The status helpers read gameStatus: 0 is a normal game, 1 is coming,
 * and 2 is coming-delete. 1 and 2 both count as new.
 */
package com.rennonix.ga.model.game;

import java.util.ArrayList;
import java.util.List;

import unnamed.CircleGamePb;

public class CircleGameInfo {
    public int gameId;
    public String gameName = "";
    public String gamePackage = "";
    public int gameStatus;
    public String summary = "";
    /**
     * Both lists start empty rather than null. A protobuf with missing tags or servers therefore
     * still gives lists that callers can iterate.
     */
    public List<String> gameTagList = new ArrayList<>();
    public List<NewServerInfo> serverInfoList = new ArrayList<>();
    public String testTime = "";

    public CircleGameInfo() {

    }

    public CircleGameInfo(CircleGamePb circleGamePb) {
        gameId = circleGamePb.gameId;
        gameName = circleGamePb.gameName;
        gamePackage = circleGamePb.gamePackage;
        gameStatus = circleGamePb.gameStatus;
        summary = circleGamePb.summary;
        // A null array is skipped, so gameTagList stays empty. Otherwise each tag is appended in
        // protobuf order.
        if (circleGamePb.gameTags != null) {
            for (int i = 0; i < circleGamePb.gameTags.length; i++) {
                gameTagList.add(circleGamePb.gameTags[i]);
            }
        }

        if (circleGamePb.newServers != null) {
            for (int i = 0; i < circleGamePb.newServers.length; i++) {
                // Each server entry is wrapped in its own NewServerInfo, keeping the array order.
                serverInfoList.add(new NewServerInfo(circleGamePb.newServers[i]));
            }
        }

        if(circleGamePb.summary != null) {
            summary = circleGamePb.summary;
        }

        // Copied as-is, so a null in the protobuf replaces the empty-string default.
        testTime = circleGamePb.testTime;
    }

    public boolean isNormalGame() {
        return gameStatus == 0;
    }

    /**
     * True for status 1 or 2, which are exactly the cases isComming and isCommingDelete each
     * report alone.
     */
    public boolean isNewGame() {
        return gameStatus == 1 || gameStatus == 2;
    }

    public boolean isComming() {
        return 1 == gameStatus;
    }

    public boolean isCommingDelete() {
        return 2 == gameStatus;
    }

    @Override
    public String toString() {
        return "CircleGameInfo{" +
                "gameId=" + gameId +
                ", gameName='" + gameName + '\'' +
                ", gamePackage=" + gamePackage +
                ", gameStatus='" + gameStatus +
                ", summary=" + summary +
                ", gameTagList=" + gameTagList +
                ", serverInfoList=" + serverInfoList +
                ", testTime=" + testTime +
                '}';
    }
}
