/*
 * Holds one guild news entry tied to an album, with photo URLs and text, filled only through
 * parseFromPB from a DeviceInfo4 record.
 */
package com.rennonix.ga.model.guild;

import java.util.Arrays;
import java.util.List;

import unnamed.DeviceInfo4;

public class GuildNewsInfo {
    public long newsId;
    public long albumId;
    public String albumName = "";

    public String creatorAccount = "";
    public String creatorNick = "";
    public List<String> photoUrlList;
    public String content = "";
    public int createTime;

    public GuildNewsInfo() {
    }

    public static GuildNewsInfo parseFromPB(DeviceInfo4 feedInfo3) {
        GuildNewsInfo info = new GuildNewsInfo();
        info.newsId = feedInfo3.code;
        info.albumId = feedInfo3.version;
        info.albumName = feedInfo3.owner;
        info.creatorAccount = feedInfo3.name;
        // Arrays.asList gives a fixed-size list backed by the tags array, so adding or removing
        // entries throws UnsupportedOperationException.
        info.photoUrlList = Arrays.asList(feedInfo3.tags);
        info.content = feedInfo3.description;
        info.createTime = feedInfo3.priority;
        info.creatorNick = feedInfo3.url;

        return info;
    }
}
