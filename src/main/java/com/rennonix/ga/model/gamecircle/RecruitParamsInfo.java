/*
 * Reads the recruitment limits, red diamond cost and maximum member count, from the first
 * RecruitParam of an array.
 */
package com.rennonix.ga.model.gamecircle;

import unnamed.RecruitParam;

public class RecruitParamsInfo {
    public int mRedDiamondCost;
    public int mRecruitMemberMax;

    public RecruitParamsInfo() {
    }

    /**
     * The array must be non-null. An empty array leaves both values at 0, and entries after the
     * first are ignored.
     */
    public RecruitParamsInfo(RecruitParam[] recruitParamsArr) {
        if (recruitParamsArr.length > 0) {
            mRecruitMemberMax = recruitParamsArr[0].recruitMemberMax;
            mRedDiamondCost = recruitParamsArr[0].redDiamondCost;
        }
    }
}
