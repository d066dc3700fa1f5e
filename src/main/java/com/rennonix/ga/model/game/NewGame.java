/*
 * Holds a new-game entry built from NewGamePb. It has a header Game, tags, new-server entries and
 * a test-time string taken from the protobuf's name field.
 */
package com.rennonix.ga.model.game;

import java.util.ArrayList;
import java.util.List;

import unnamed.NewGamePb;

public class NewGame {
    public Game game;
    public List<String> gameTag;
    public List<NewServerInfo> newServerInfoList;
    public String testTime = "";

    public NewGame() {

    }

    public NewGame(NewGamePb newGamePb) {
        // A missing header gives a default Game, so game is never null after this constructor.
        if (newGamePb.header != null) {
            game = new Game(newGamePb.header);
        } else {
            game = new Game();
        }

        // Both lists are created before their null checks, so a protobuf without tags or items
        // still gives empty lists.
        gameTag = new ArrayList<>();
        if (newGamePb.tags != null) {
            for (int i = 0; i < newGamePb.tags.length; i++) {
                gameTag.add(newGamePb.tags[i]);
            }
        }

        newServerInfoList = new ArrayList<>();
        if (newGamePb.items != null) {
            for (int i = 0; i < newGamePb.items.length; i++) {
                newServerInfoList.add(new NewServerInfo(newGamePb.items[i]));
            }
        }

        // Copied as-is, so a null name replaces the "" default.
        testTime = newGamePb.name;
    }

    @Override
    public String toString() {
        return "NewGame{" +
                "game=" + game +
                ", gameTag=" + gameTag +
                ", newServerInfoList=" + newServerInfoList +
                ", testTime='" + testTime + '\'' +
                '}';
    }
}
