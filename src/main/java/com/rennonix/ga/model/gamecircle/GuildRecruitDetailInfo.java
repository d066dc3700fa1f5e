/*
 * Holds one guild recruitment post copied from an Item: ids, target, finished and support counts,
 * creator, guild name and server, text, platform and images. It also derives the guild's account
 * string and the guild id to display.
 */
package com.rennonix.ga.model.gamecircle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.Item;

public class GuildRecruitDetailInfo implements Parcelable {
    public static final String GUILD_ACCOUNT_SUFFIX = "@guild";

    public static final int TYPE_RECRUIT_GAMER__PLATFORM_ALL = 1; // 平台：全平台
    public static final int TYPE_RECRUIT_GAMER_PLATFORM_ANDROID = 2; // 平台：安卓
    public static final int TYPE_RECRUIT_GAMER_PLATFORM_IOS = 3; // 平台：苹果

    /**
     * Starts empty, and the Item constructor adds one wrapped entry per image.
     */
    public List<GuildRecruitImageInfo> mImageUrlList = new ArrayList<>();
    public int mRecruitId;
    public int mGameId;
    public int mGuildId;
    public int mDisplayGuildId;
    public int mTargetCount;
    public int mFinishedCount;
    public int support_count;
    public int mCreatorUid;
    public String mCreatorAccount;
    public String mGuildName;
    public String mGuildGameServer;
    public String mRecruitContent;
    public int mPlatformType;
    /**
     * Not set by the Item constructor, so it stays 0 there.
     */
    public int mRecruitNum;
    public boolean mNeedVerify;

    public GuildRecruitDetailInfo() {
    }

    /**
     * item must be non-null. A null images array leaves mImageUrlList empty.
     */
    public GuildRecruitDetailInfo(Item item) {
        mRecruitId = item.recruitId;
        mGameId = item.gameId;
        mGuildId = item.guildId;
        mDisplayGuildId = item.displayGuildId;
        mTargetCount = item.targetCount;
        mFinishedCount = item.finishedCount;
        support_count = item.supportCount;
        mCreatorUid = item.creatorUid;
        mCreatorAccount = item.creatorAccount;
        mGuildName = item.guildName;
        mGuildGameServer = item.guildGameServer;
        mRecruitContent = item.recruitContent;
        mPlatformType = item.platformType;
        mNeedVerify = item.needVerify;
        if (item.images != null) {
            for (int i = 0; i < item.images.length; ++i) {
                mImageUrlList.add(new GuildRecruitImageInfo(item.images[i]));
            }
        }
    }

    public String getAccount() {
        // Built from the internal mGuildId, not mDisplayGuildId: guild 1024 gives "1024@guild".
        return mGuildId  + GUILD_ACCOUNT_SUFFIX;
    }

    public int getDisplayGuildId() {
        // Falls back when the display id is not positive: display 0 with guild 1024 returns 1024,
        // and display 88 returns 88.
        return mDisplayGuildId > 0 ? mDisplayGuildId : mGuildId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected GuildRecruitDetailInfo(Parcel in) {
    }

    public static final Creator<GuildRecruitDetailInfo> CREATOR = new Parcelable.Creator<GuildRecruitDetailInfo>() {
            @Override
            public GuildRecruitDetailInfo createFromParcel(Parcel source) {
                return new GuildRecruitDetailInfo(source);
            }

            @Override
            public GuildRecruitDetailInfo[] newArray(int size) {
                return new GuildRecruitDetailInfo[size];
            }
    };
}
