/*
 * Full guild profile that also serves as a Contact. update_old overwrites it from a ProfileRecord,
 * turning nested records into check-in rows, games, group orders, a notice and per-game stats. The
 * setters for red points, games, group orders and check-ins clear in place on null. Otherwise they
 * adopt the caller's collection, which the caller and this object then share. saveMyCheckInfo
 * copies only the current user's check-in fields from another instance.
 */
package com.rennonix.ga.model.guild;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.group.GroupOrder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.Contact;
import unnamed.Group;
import unnamed.ProfileRecord;

public class GuildDetailInfo implements Contact, Serializable {
    private static final long serialVersionUID = 1l;
    public long guildId;
    public long guildDisplayId;
    public String guildName = ""; // 名称
    public String guildPrefix = "";  //公会前缀
    public String desc = "";    // 描述
    public String manifesto = "";//公会宣言
    public int memberCount; // 成员数目
    public int giftCount; // 礼包数
    public int checkInCount; // 签到人数
    public int myCheckinDays;
    public int myRole = 0;//0为游客，1为会长，2为管理员
    public String faceMD5 = ""; // 头像MD5
    public long createDate; // 创建时间
    public int supplementCheckInDays;//	可补签天数
    public int supplementCheckInPrice;//补签单价
    public int supplementedCheckInDays;//已补签天数
    public int nextCheckInTime = 0;//下次可以签到的时间
    public long guildGroupId;   // 公会的群id
    public boolean needVerify;

    public GuildNoticeInfo notice = null;
    public GuildMemberInfo chairman; // 会长的信息

    /**
     * Unlike gameList, update_old clears and refills this list only when the record has links, so
     * a record without links keeps the earlier orders.
     */
    List<GroupOrder> groupOrderList = new ArrayList<GroupOrder>();
    List<Game> gameList = new ArrayList<Game>();
    /**
     * Not filled by update_old; only setRedPointSet changes it.
     */
    Set<Integer> redPointSet = new HashSet<>();
    public List<GuildCheckinInfo> topCheckinList = new ArrayList<GuildCheckinInfo>();

    public List<GuildGameStatInfo> guildGameStatInfoList = new ArrayList<GuildGameStatInfo>();
    public static final String GUILD_ACCOUNT_SUFFIX = "@guild";

    public int gameLimit;
    public static final int DEFAULT_GAME_LIMIT = 10;

    public GuildDetailInfo() {

    }

    public GuildDetailInfo(ProfileRecord profileRecord) {
        this();
        update_old(profileRecord);
    }

    /**
     * Same string as getDisplayAccount, e.g. guildId 88 gives "88@guild".
     */
    @Override
    public String getAccount() {
        return guildId + GUILD_ACCOUNT_SUFFIX;
    }

    @Override
    public String getDisplayName() {
        return guildName;
    }

    /**
     * Returns the plain name, so anything sorting contacts by pinyin sorts guilds by name.
     */
    @Override
    public String getDisplayPinyin() {
        return guildName;
    }

    @Override
    public int getContactType() {
        return 11;
    }

    public long getGuildID() {
        return guildId;
    }

    @Override
    public boolean hasCustomFace() {
        return !StringUtils.isBlank(faceMD5);
    }

    /**
     * Copies check-in days and the three make-up check-in fields; nextCheckInTime and checkInCount
     * are left as they were.
     */
    public void saveMyCheckInfo(GuildDetailInfo guildDetailInfo) {
        this.myCheckinDays = guildDetailInfo.myCheckinDays;
        this.supplementCheckInDays = guildDetailInfo.supplementCheckInDays;
        this.supplementCheckInPrice = guildDetailInfo.supplementCheckInPrice;
        this.supplementedCheckInDays = guildDetailInfo.supplementedCheckInDays;
    }

    /**
     * Overwrites the profile fields and rebuilds the nested lists as new lists, except
     * groupOrderList. notice is reset to null when the record has no location.
     */
    public void update_old(ProfileRecord profileRecord) {
        guildGroupId = profileRecord.xOffset;
        guildId  = profileRecord.requestType;
        // Falls back to guildId when flags is 0, e.g. flags 0 and requestType 42 give
        // guildDisplayId 42.
        guildDisplayId = (profileRecord.flags == 0) ? guildId : profileRecord.flags;
        guildName = profileRecord.title;
        chairman = new GuildMemberInfo(profileRecord.owner);
        memberCount = profileRecord.priority;
        giftCount = profileRecord.width;
        createDate = profileRecord.rank;
        faceMD5 = profileRecord.label;
        desc = profileRecord.description;
        myCheckinDays = profileRecord.endTime;
        supplementCheckInDays = profileRecord.retries;
        supplementCheckInPrice = profileRecord.timeout;
        supplementedCheckInDays = profileRecord.maxSize;
        needVerify = profileRecord.enabled;
            // A new list rather than clear(), so a list handed out earlier keeps its old rows.
            topCheckinList = new ArrayList<GuildCheckinInfo>();
        if (profileRecord.groups != null) {
            for (Group group : profileRecord.groups) {
                topCheckinList.add(new GuildCheckinInfo(group));
            }
        }
        checkInCount = profileRecord.startTime;
        // Codes 1, 2 and 3 map to chairman, admin and member; any other code becomes
        // GUILD_ROLE_NONE.
        switch (profileRecord.duration) {
            case 1:
                myRole = GuildMemberInfo.GUILD_ROLE_CHAIRMAN;
                break;
            case 2:
                myRole = GuildMemberInfo.GUILD_ROLE_ADMIN;
                break;
            case 3:
                myRole = GuildMemberInfo.GUILD_ROLE_MEMBER;
                break;
            default:
                myRole = GuildMemberInfo.GUILD_ROLE_NONE;
                break;

        }
        guildPrefix = profileRecord.url;
        gameList = new ArrayList<Game>();
        if (profileRecord.entries != null) {
            for (int i = 0; i < profileRecord.entries.length; i ++) {
                gameList.add(new Game(profileRecord.entries[i]));
            }
        }
        // Null links leave groupOrderList as it was instead of emptying it.
        if (profileRecord.links != null) {
            groupOrderList.clear();
            for (int i = 0; i < profileRecord.links.length; i ++) {
                GroupOrder order = new GroupOrder(profileRecord.links[i]);
                groupOrderList.add(order);
            }
        }

        if (profileRecord.location != null) {
            notice = new GuildNoticeInfo(profileRecord.location);
        } else {
            notice = null;
        }

        manifesto = profileRecord.token;

        guildGameStatInfoList = new ArrayList<GuildGameStatInfo>();
        if (profileRecord.tags != null) {
            for (int i = 0; i < profileRecord.tags.length; i ++) {
                guildGameStatInfoList.add(new GuildGameStatInfo(profileRecord.tags[i]));
            }
        }

        // Taken as sent, so a yOffset of 0 gives gameLimit 0 rather than DEFAULT_GAME_LIMIT.
        gameLimit = profileRecord.yOffset;
    }

    public Set<Integer> getRedPointSet() {
        return redPointSet;
    }

    /**
     * Null empties the current set in place. A non-null set replaces the reference, so later
     * changes the caller makes to that set show here.
     */
    public void setRedPointSet(Set<Integer> redPointSet) {
        if (redPointSet == null) {
            this.redPointSet.clear();
        } else {
            this.redPointSet = redPointSet;
        }
    }

    public List<Game> getGameList() {
        return gameList;
    }

    /**
     * Same null rule as setRedPointSet.
     */
    public void setGameList(List<Game> gameList) {
        if (gameList == null) {
            this.gameList.clear();
        } else {
            this.gameList = gameList;
        }
    }

    public List<GroupOrder> getGroupOrderList() {
        return groupOrderList;
    }

    public void setGroupOrderList(List<GroupOrder> groupOrderList) {
        if (groupOrderList == null) {
            this.groupOrderList.clear();
        } else {
            this.groupOrderList = groupOrderList;
        }
    }
    /**
     * Same null rule; a non-null list also replaces the one update_old built.
     */
    public void setCheckInList(List<GuildCheckinInfo> checkInList) {
        if (checkInList == null) {
            this.topCheckinList.clear();
        } else {
            this.topCheckinList = checkInList;
        }
    }

    public String getDisplayAccount() {
        return guildId + GUILD_ACCOUNT_SUFFIX;
    }

    @Override
    public String toString() {
        // Delegates to Object.toString, so it prints the class name and identity hash, not guild
        // fields.
        return super.toString();
    }

}
