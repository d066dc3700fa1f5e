/*
 * Game summary for a circle topic's download entry (id, name, icon, description and download
 * count), copied field for field from a BaseInfo with no null handling.
 */
package com.rennonix.ga.model.gamecircle;

import unnamed.BaseInfo;

public class CircleTopicGameDownloadInfo {
    public int downloadTimes;
    public int gameId;
    public String gameName;
    public String gameIcon;
    public String gameDescription;
    public CircleTopicGameDownloadInfo(BaseInfo baseInfo) {
        this.gameId = baseInfo.gameId;
        this.gameName = baseInfo.gameName;
        this.gameIcon = baseInfo.gameIcon;
        this.gameDescription = baseInfo.gameDescription;
        this.downloadTimes = baseInfo.downloadTimes;
    }
}
