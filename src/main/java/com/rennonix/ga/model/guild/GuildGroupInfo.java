/*
 * Holds one guild or game chat group as a Contact, built either empty or from a MediaRecord whose
 * fields the constructor copies and translates. The constructor turns the record's numeric codes
 * into this class's constants: height becomes a role from GuildGroupMemberInfo, right becomes a
 * group type and priority becomes a message option. It also widens each int in tags into the
 * adminUids set. The Contact methods then expose the group account as the account, name as the
 * display name, no pinyin and contact type 9.
 */
package com.rennonix.ga.model.guild;

import com.rennonix.ga.base.util.StringUtils;

import java.util.HashSet;
import java.util.Set;

import unnamed.Contact;
import unnamed.MediaRecord;

public class GuildGroupInfo implements Contact {
    public static final int GROUP_TYPE_GUILD = 0;
    public static final int GROUP_TYPE_GAME = 1;

    /**
     * Values meant for needVerify; the constructor copies the record's top field straight in
     * without checking it against these.
     */
    public static final int GROUP_NEED_VERIFY = 1;
    public static final int GROUP_NO_VERIFY = 0;
    public static final int GROUP_NOT_ALLOW_JOIN = 2;

    public static final int GROUP_MSG_OPTION_NORMAL = 0;
    public static final int GROUP_MSG_OPTION_NOT_RECV = 1;

    public String name = "";
    public long groupId;
    public long guildId;
    public int myRole;      // owner|admin|member|none
    public int gameId;
    public int memberCount;
    public long createTime;
    public int needVerify;    //0: 不需要; 1: 需要
    public int groupType;   //0 guild group; 1 game group;
    public String groupAccount = "";
    public String myGroupCard = "";
    public long myJoinTime;
    @Deprecated
    public boolean hasUpdate; //废弃的字段。
    public boolean isAllMuted = false;
    public long keeperUid;
    /**
     * A set, so a uid repeated in the record's tags is stored once.
     */
    public Set<Long> adminUids = new HashSet<>();
    public String faceMD5 = "";
    public int msgOption = GROUP_MSG_OPTION_NORMAL;

    public GuildGroupInfo() {
    }

    @Override
    public boolean hasCustomFace() {
        // A face counts as custom as soon as faceMD5 is non-empty; the default empty string means
        // none.
        return !StringUtils.isEmpty(faceMD5);
    }

    @Override
    public String toString() {
        return "GuildGroupInfo{" +
                "guI=" + guildId +
                ", gpI=" + groupId +
                ", n='" + name + '\'' +
                ", mR=" + myRole +
                ", gmI=" + gameId +
                ", mC=" + memberCount +
                ", cT=" + createTime +
                ", nVer=" + needVerify +
                ", gpT=" + groupType +
                ", gAc='" + groupAccount + '\'' +
                ", mGpC='" + myGroupCard + '\'' +
                ", mJT=" + myJoinTime +
                ", hU=" + hasUpdate +
                ", iAM=" + isAllMuted +
                ", kU=" + keeperUid +
                ", adU=" + adminUids +
                ", fMD='" + faceMD5 + '\'' +
                '}';
    }

    public GuildGroupInfo(MediaRecord info) {
        groupId = info.kind;
        name = info.caption;
        memberCount = info.width;
        gameId = info.depth;
        createTime = info.left;
        needVerify = info.top;
        groupAccount = info.description;
        myGroupCard = info.thumbnail;
        myJoinTime = info.rating;
        isAllMuted = info.visible;
        keeperUid = info.color;
        faceMD5 = info.url;
        for (int i = 0; i < info.tags.length; i++) {
            int uid = info.tags[i];
            adminUids.add((long) uid);
        }

        // Wire numbering runs opposite to the role constants: height 1 gives GROUP_ROLE_OWNER (3)
        // and 3 gives GROUP_ROLE_MEMBER (1), while 0 and any unknown value fall back to
        // GROUP_ROLE_NONE.
        switch (info.height) {
            case 1:
                myRole = GuildGroupMemberInfo.GROUP_ROLE_OWNER;
                break;
            case 2:
                myRole = GuildGroupMemberInfo.GROUP_ROLE_ADMIN;
                break;
            case 3:
                myRole = GuildGroupMemberInfo.GROUP_ROLE_MEMBER;
                break;
            case 0:
            default:
                myRole = GuildGroupMemberInfo.GROUP_ROLE_NONE;
                break;
        }

        // Only 0 yields a guild group; 1 and every other value, such as 7, are treated as a game
        // group.
        switch (info.right) {
            case 0:
                groupType = GROUP_TYPE_GUILD;
                break;
            case 1:
            default:
                groupType = GROUP_TYPE_GAME;
                break;
        }
        // Only priority 1 stops incoming messages; any other value sets msgOption to normal.
        if (info.priority == 1) {
            msgOption = GROUP_MSG_OPTION_NOT_RECV;
        } else {
            msgOption = GROUP_MSG_OPTION_NORMAL;
        }
    }

    @Override
    public String getAccount() {
        return groupAccount;
    }

    public String getDisplayAccount() {
        return groupAccount;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public String getDisplayPinyin() {
        return "";
    }

    @Override
    public int getContactType() {
        return 9;
    }

    public long getGuildID() {
        return guildId;
    }
}
