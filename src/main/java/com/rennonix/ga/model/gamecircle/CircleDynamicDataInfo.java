/*
 * Holds the often-changing state of a circle (follower counts, follow flag, keepers, topic counts,
 * activity tag and flags) copied from a CircleDynamicDataProto. Strings are taken only when
 * non-null, so they keep their empty-string defaults, and the keeper list always ends non-null.
 * CircleInfo.buildDynamicData later reads this object to fill its own dynamic fields.
 */
package com.rennonix.ga.model.gamecircle;

import java.util.ArrayList;
import java.util.List;

import unnamed.CircleDynamicDataProto;
import unnamed.CircleKeeperProto;

public class CircleDynamicDataInfo {
    public String actDesc = "";
    public String actTag = "";
    public int circleId = 0;
    public String circleName = "";
    public int followerNumber = 0;
    public int gameId = 0;
    public boolean gameDownloadable = false;
    public int guildFollowerNumber = 0;
    public boolean hasWelfare = false;
    public String iconUrl = "";
    public boolean isFollow = false;
    /**
     * Holds the proto keeper objects themselves; CircleInfo.buildDynamicData wraps each one in a
     * CircleKeeper.
     */
    public List<CircleKeeperProto> keeperList = new ArrayList<>();
    public int todayTopicCount = 0;
    public int topicCount = 0;
    public boolean is_Anncouncement_Circle = false;

    public CircleDynamicDataInfo() {
    }

    public CircleDynamicDataInfo(CircleDynamicDataProto circleDataDynamicSC) {
        this.circleId = circleDataDynamicSC.circleId;
        this.followerNumber = circleDataDynamicSC.followerNumber;
        this.guildFollowerNumber = circleDataDynamicSC.guildFollowerNumber;
        // Keepers are appended to the list created at field initialisation; with null keepers a
        // fresh empty list replaces it, so an empty list means no keepers and the field is never
        // null.
        if (circleDataDynamicSC.keepers != null) {
            for(CircleKeeperProto keeper : circleDataDynamicSC.keepers) {
                this.keeperList.add(keeper);
            }
        } else {
            this.keeperList = new ArrayList<>();
        }
        this.isFollow = circleDataDynamicSC.isFollow;
        // A null name from the proto is skipped so the empty-string default stays and callers need
        // no null check; iconUrl, actTag and actDesc below follow the same rule.
        if (circleDataDynamicSC.circleName != null) {
            this.circleName = circleDataDynamicSC.circleName;
        }
        if (circleDataDynamicSC.iconUrl != null) {
            this.iconUrl = circleDataDynamicSC.iconUrl;
        }
        this.gameId = circleDataDynamicSC.gameId;
        this.topicCount = circleDataDynamicSC.topicCount;
        this.todayTopicCount = circleDataDynamicSC.todayTopicCount;
        this.gameDownloadable = circleDataDynamicSC.gameDownloadable;
        if (circleDataDynamicSC.actTag != null) {
            this.actTag = circleDataDynamicSC.actTag;
        }
        if (circleDataDynamicSC.actDesc != null) {
            this.actDesc = circleDataDynamicSC.actDesc;
        }
        this.hasWelfare = circleDataDynamicSC.hasWelfare;
        // The proto's isAnnouncementCircle flag lands in the field spelled
        // is_Anncouncement_Circle, which CircleInfo.buildDynamicData copies onward.
        this.is_Anncouncement_Circle = circleDataDynamicSC.isAnnouncementCircle;
    }

    public String toString() {
        return "CircleDynamicDataInfo{circleId=" + this.circleId + ", followerNumber=" + this.followerNumber + ", guildFollowerNumber=" + this.guildFollowerNumber + ", isFollow=" + this.isFollow + ", circleName='" + this.circleName + '\'' + ", iconUrl='" + this.iconUrl + '\'' + ", gameId=" + this.gameId + ", topicCount=" + this.topicCount + ", todayTopicCount=" + this.todayTopicCount + ", gameDownloadable=" + this.gameDownloadable + ", actTag='" + this.actTag + '\'' + ", actDesc='" + this.actDesc + '\'' + ", keeperList=" + this.keeperList + ", is_Anncouncement_Circle=" + this.is_Anncouncement_Circle + '}';
    }
}
