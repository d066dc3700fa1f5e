/*
 * Banner display model copied field by field from an AppInfo, with every field renamed on the way,
 * for example name becomes identifier and offset becomes minVersion.
 */
package com.rennonix.ga.model.gamecircle;

import unnamed.AppInfo;

public class ActivityBannerInfo {
    public String actionUrl;
    public int actionType;
    public String coverUrl;
    public String identifier;
    public int minVersion;
    public String title;

    /**
     * The source is dereferenced without a null check, so a null appInfo throws
     * NullPointerException.
     */
    public ActivityBannerInfo(AppInfo appInfo) {
        this.identifier = appInfo.name;
        this.title = appInfo.title;
        this.coverUrl = appInfo.url;
        this.actionUrl = appInfo.path;
        this.minVersion = appInfo.offset;
        this.actionType = appInfo.limit;
    }

    /**
     * minVersion and actionType are left out of this text.
     */
    public String toString() {
        return "ActivityBannerInfo{identifier='" + this.identifier + '\'' + ", title='" + this.title + '\'' + ", coverUrl='" + this.coverUrl + '\'' + ", actionUrl='" + this.actionUrl + '\'' + '}';
    }
}
