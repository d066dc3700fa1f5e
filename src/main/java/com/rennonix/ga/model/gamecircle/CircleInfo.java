/*
 * Circle model filled in two stages. The TaskDetails constructor, or mergeDetail from another
 * CircleInfo, sets static detail such as name, type, icon, game and official account.
 * buildDynamicData later adds follow state, follower counts, keepers and flags from a
 * CircleDynamicDataInfo. Private state is read through getters, and getKeeperList creates the
 * keeper list lazily.
 */
package com.rennonix.ga.model.gamecircle;

import com.rennonix.ga.model.game.CircleGameInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.CircleKeeperProto;
import unnamed.TaskDetails;

public class CircleInfo {
    public static final int TYPE_GAME_CIRCLE = 1; 
    public static final int TYPE_OFFICIAL_CIRCLE = 2;  
    /**
     * Starts null and is created on the first getKeeperList call, so code should go through that
     * getter rather than the field.
     */
    private List<CircleKeeper> keeperList = null;
    public int id;
    public String name = "";
    public int type;
    public String iconUrl = "";
    public CircleGameInfo gameInfo;
    public String backgroundUrl = "";
    public OfficialAccountSimpleInfo officialAccount;
    private boolean isFollow = false;
    private int followerNumber = 0;
    private boolean isRecomended = false;
    public boolean is_Anncouncement_Circle;
    private int guildFollowerNum = 0;
    public boolean gameDownloadable;
    public boolean hasWelfare = false;
    public CircleInfo(){
        
    }
    
    /**
     * Maps kind to id, url to name, flags to type and host to iconUrl. gameInfo is never left null
     * because an empty CircleGameInfo is used when meta is absent, while officialAccount stays
     * null when options is null.
     */
    public CircleInfo(TaskDetails taskDetails)  {
        this.id = taskDetails.kind;
        name = taskDetails.url;
        this.type = taskDetails.flags;
        this.iconUrl = taskDetails.host;
        if (taskDetails.meta != null) {
            this.gameInfo = new CircleGameInfo(taskDetails.meta);
        } else {
            this.gameInfo = new CircleGameInfo();
        }
        // A null token keeps the empty-string default.
        if (taskDetails.token != null) {
            this.backgroundUrl = taskDetails.token;
        }
        if (taskDetails.options != null){
            this.officialAccount = new OfficialAccountSimpleInfo(taskDetails.options );
        }
        
    }

    /**
     * Overwrites only the detail fields; id and the dynamic fields set by buildDynamicData stay as
     * they were. A null backgroundUrl or officialAccount in the source keeps the current value,
     * but a null gameInfo resets it to an empty CircleGameInfo.
     */
    public void mergeDetail(CircleInfo circleInfo) {
        this.name = circleInfo.name;
        this.type = circleInfo.type;
        this.iconUrl = circleInfo.iconUrl;
        if (circleInfo.gameInfo != null) {
            this.gameInfo = circleInfo.gameInfo;
        } else {
            this.gameInfo = new CircleGameInfo();
        }
        if (circleInfo.backgroundUrl != null) {
            this.backgroundUrl = circleInfo.backgroundUrl;
        }
        if (circleInfo.officialAccount != null) {
            this.officialAccount = circleInfo.officialAccount;
        }
    }

    public boolean isFollow() {
        return this.isFollow;
    }

    public void setFollow(boolean follow) {
        this.isFollow = follow;
    }

    public int getFollowerNum() {
        return this.followerNumber;
    }

    public void setFollowerNumber(int followerNumber) {
        this.followerNumber = followerNumber;
    }

    /**
     * Because of lazy creation the returned list is never null, and callers may add to it
     * directly, as buildDynamicData does.
     */
    public List<CircleKeeper> getKeeperList() {
        if (this.keeperList == null) {
            this.keeperList = new ArrayList();
        }
        return this.keeperList;
    }

    public int getGuildFollowerNum() {
        return this.guildFollowerNum;
    }

    /**
     * Keepers are appended, not replaced: calling this twice with the same two-keeper data leaves
     * four entries. Each CircleKeeperProto is wrapped in a new CircleKeeper.
     */
    public void buildDynamicData(CircleDynamicDataInfo circleDataDynamicInfo) {
        this.isFollow = circleDataDynamicInfo.isFollow;
        this.followerNumber = circleDataDynamicInfo.followerNumber;
        if (circleDataDynamicInfo.keeperList != null) {
            for (CircleKeeperProto keeper : circleDataDynamicInfo.keeperList) {
                getKeeperList().add(new CircleKeeper(keeper));
            }
        }
        this.guildFollowerNum = circleDataDynamicInfo.guildFollowerNumber;
        this.gameDownloadable = circleDataDynamicInfo.gameDownloadable;
        this.hasWelfare = circleDataDynamicInfo.hasWelfare;
        this.is_Anncouncement_Circle = circleDataDynamicInfo.is_Anncouncement_Circle;
    }

    public boolean is_Anncouncement_Circle() {
        return this.is_Anncouncement_Circle;
    }

    public String toString() {
        return "CircleGameInfo{id=" + this.id + ", name='" + this.name + ", type=" + this.type + ", iconUrl='" + this.iconUrl + ", gameInfo=" + this.gameInfo + ", backfgroundUl=" + this.backgroundUrl + ", officialAccount=" + this.officialAccount + ", is_Anncouncement_Circle=" + this.is_Anncouncement_Circle + '}';
    }

    
}
