/*
 * Mutable holder for one channel's attributes, read through public fields or getters. Two
 * instances are equal, and hash alike, when their channelId matches, whatever the other fields
 * hold. Natural ordering ranks channels by memberCount, larger counts first. setMemberCount is the
 * only setter that checks its input, clamping negatives to zero.
 */
package com.rennonix.ga.plugin.channel;

/**
 * 房间信息
 * 
 */
public class ChannelInfo implements Comparable<ChannelInfo> {

    /**
     * Channel type codes stored in channelType; a new instance starts as CHANNEL_TYPE_GUILD.
     */
    public static final int CHANNEL_TYPE_EMPTY = 0;
    public static final int CHANNEL_TYPE_GUILD = 1;
    public static final int CHANNEL_TYPE_FREE = 2;
    public static final int CHANNEL_TYPE_USER = 3;

    public String account = "";
    public int channelId;
    public int sessionId;
    public String channelName = "";
    public int memberCount;
    public int memberCapacity;
    public int creatorUid;
    public String creatorAccount = "";
    public int micCapacity; //麦位数量
    public int channelType = CHANNEL_TYPE_GUILD;
    public int micEntryCloseSize; //话筒管关闭时的 size
    public boolean hasPassword; //是否有密码
    public String password; //密码
    public long guildId = 0; 
    public int displayId = 0;
    public int micMode;
    public String creatorName = "";
    
    public String getAccount() {
        return account;
    }

    public int getChannelId() {
        return channelId;
    }
    
    public int getSessionId() {
        return sessionId;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public int getMemberCapacity() {
        return memberCapacity;
    }

    public int getDisplayId() {
        return displayId;
    }

    public int getCreatorUid() {
        return creatorUid;
    }

    public String getCreatorAccount() {
        return creatorAccount;
    }

    public int getMicCapacity() {
        return micCapacity;
    }

    public int getChannelType() {
        return channelType;
    }

    public int getMicEntryCloseSize() {
        return micEntryCloseSize;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setMemberCount(int memberCount) {
        // Negative counts are stored as 0, so -3 becomes 0; writing the public field directly
        // skips this check.
        if (memberCount < 0) {
            memberCount = 0;
        }
        this.memberCount = memberCount;
    }

    /**
     * Only channelId is compared, matching hashCode, so an updated copy of a channel finds the
     * older entry in a hash set or map.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChannelInfo)) return false;

        ChannelInfo that = (ChannelInfo) o;

        if (this.channelId != that.channelId) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return channelId;
    }

    /**
     * Sorts larger memberCount first: 10 against 3 returns -1, so the 10-member channel comes
     * first. Equal counts return 0 whatever channelId holds.
     */
    @Override
    public int compareTo(ChannelInfo ChannelInfo) {
        if (this.memberCount > ChannelInfo.memberCount) {
            return -1;
        } else if (this.memberCount == ChannelInfo.memberCount) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public String toString() {
        return "ChannelInfo{" +
            "account='" + account + '\'' +
            ", channelId=" + channelId +
            ", sessionId=" + sessionId +
            ", channelName='" + channelName + '\'' +
            ", memberCount=" + memberCount +
            ", memberCapacity=" + memberCapacity +
            ", creatorUid=" + creatorUid +
            ", creatorAccount='" + creatorAccount + '\'' +
            ", micCapacity=" + micCapacity +
            ", channelType=" + channelType +
            ", micEntryCloseSize=" + micEntryCloseSize +
            ", hasPassword=" + hasPassword +
            ", password='" + password + '\'' + 
            ", guildId=" + guildId + 
            ", displayId=" + displayId +
            ", micMode=" + micMode +
            ", creatorName='" + creatorName + '\'' +
            '}';
    }
}
