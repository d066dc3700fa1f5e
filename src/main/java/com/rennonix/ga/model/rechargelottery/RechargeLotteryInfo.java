/*
 * Plain holder for one player's account, game and channel ids and game name; the public fields are
 * set directly and read back unchanged through the getters.
 */
package com.rennonix.ga.model.rechargelottery;

/**
 * 抽奖和返利机会
 */
public class RechargeLotteryInfo {

    public String account; //玩家账号
    public int gameId; //游戏id
    public String gameName; //游戏名称
    public int chnlId; //渠道ID
    public int userId; //游戏用户id

    public String getGameName() {
        return gameName;
    }

    public String getAccount() {
        return account;
    }

    public int getGameId() {
        return gameId;
    }

    public int getChnlId() {
        return chnlId;
    }

    public int getUserId() {
        return userId;
    }
}
