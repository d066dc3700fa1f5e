/*
 * Holds a game featured in an operation slot, copied from OperationGamePb. Field names follow the
 * protobuf's snake_case style, and isFirstPub marks whether the game is a first publication.
 */
package com.rennonix.ga.model.game;

import unnamed.OperationGamePb;

public class OperationGame {
    public int game_id;
    public String game_name;
    public String game_area_url;
    public String game_icon_url;
    public String game_desc;
    public String game_package;
    public boolean isFirstPub;

    public OperationGame(OperationGamePb operationGamePb) {
        game_id = operationGamePb.gameId;
        game_name = operationGamePb.gameName;
        game_area_url = operationGamePb.gameAreaUrl;
        game_desc = operationGamePb.gameDesc;
        game_icon_url = operationGamePb.gameIconUrl;
        game_package = operationGamePb.gamePackage;
        isFirstPub = operationGamePb.isFirstPub;
    }
}
