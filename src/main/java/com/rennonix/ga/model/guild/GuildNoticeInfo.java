/*
 * Holds one guild notice, whose kind is given by the NoticeType constants, copied field by field
 * from a GuildNotice and serializable through Java serialization.
 */
package com.rennonix.ga.model.guild;

import android.text.TextUtils;

import java.io.Serializable;

import unnamed.GuildNotice;

public class GuildNoticeInfo implements Serializable {
    public static final int NoticeTypeNormal = 0;
    public static final int NoticeTypeWar = 1;
    public static final int NoticeTypeActivity = 2;
    public static final int NoticeTypeNewGame = 3;

    public int noticeId;
    public String title = "";
    public String content = "";
    public int creatorUid;
    public String creatorNick = "";
    public int createTimeInSecs;
    public int lastUpdateTimeInSecs;
    public int noticeType;

    public GuildNoticeInfo() {
    }

    public GuildNoticeInfo(GuildNotice extraInfo) {
        noticeType = extraInfo.noticeType;
        noticeId = extraInfo.noticeId;
        title = extraInfo.title;
        content = extraInfo.content;
        createTimeInSecs = extraInfo.createTime;
        lastUpdateTimeInSecs = extraInfo.lastUpdateTime;
        creatorUid = extraInfo.creatorUid;
        // TextUtils.isEmpty accepts null, so a null or empty nick leaves creatorNick at its empty
        // default instead of overwriting it.
        if (!TextUtils.isEmpty(extraInfo.creatorNick)) {
            creatorNick = extraInfo.creatorNick;
        }
    }
}
