/*
 * Holds a recruiting game's id, name, icon URL, recruit count, summary and jump URL, copied from
 * an Entry2. The no-argument constructor leaves every field null or zero.
 */
package com.rennonix.ga.model.gamecircle;

import unnamed.Entry2;

public class RecruitGameDetailInfo {

    public int mGameId;

    public String mGameName;

    public String mGameIconUrl;

    public int mRecruitCnt;

    public String mSummery;

    public String mJumpUrl;

    public RecruitGameDetailInfo() {
    }

    public RecruitGameDetailInfo(Entry2 game) {
        mGameId = game.gameId;
        mGameName = game.gameName;
        mGameIconUrl = game.gameIconUrl;
        mRecruitCnt = game.recruitCount;
        if (game.summary != null) {
            mSummery = game.summary;
        }
        mJumpUrl = game.jumpUrl;
    }

    @Override
    public String toString() {
        return "";
    }
}
