/*
 * Models an interest group as a Contact, filled from one of four record types by update methods or
 * constructors. Each path sets the group id through setGroupId, which also rebuilds groupAccount,
 * the value the Contact getters expose as the account. Each update copies only the fields its
 * record carries and leaves the rest unchanged, so calling several updates in turn merges their
 * data. Admin accounts build up in a list without duplicates.
 */
package com.rennonix.ga.model.group.interest;

import com.rennonix.ga.base.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.Contact;
import unnamed.GrowInfo;
import unnamed.ContentRecord2;
import unnamed.DeviceProfile2;
import unnamed.InterestGroupExtendedPb;
import unnamed.InterestGroupInfoPb;

/**
 * 兴趣群信息
 */
public class InterestGroupContact implements Contact {
    private int groupId;

    /**
     * Always derived from groupId by setGroupId; e.g. groupId 1234 gives "1234@tgroup".
     */
    private String groupAccount = "";

    private String groupName = "";

    private String portraitMd5 = "";

    private int groupMemCount;

    private int groupMemCountLimit;

    private String groupOwnerAccount = "";

    private String groupDesc = "";

    private String groupGameName = "";

    private String groupLocationCode = "";

    private int createTime;

    private int groupNumber;

    private String groupNamePinyin = "";

    private int groupGameId;

    private String myGroupCard = "";

    private String groupCity = "";

    //群主昵称
    private String groupOwnerNickname = "";

    //群主公会名
    private String groupOwnerGuildName = "";

    private GrowInfo ownerGrowInfo;
    
    /**
     * Starts at 1 and changes only through the setter or update(DeviceProfile2).
     */
    private int needVerify = 1;
    
    /**
     * Takes one of the three CONTACT_TYPE constants below and defaults to a normal row; no code
     * here changes it.
     */
    public int itemType = CONTACT_TYPE_NORMAL;

    public String reason = "";

    /**
     * Starts as an empty list so setGroupAdminAccount can append without a null check.
     */
    private List<String> groupAdminAccounts = new ArrayList<>();

    public static final int CONTACT_TYPE_SECTION = 0;
    public static final int CONTACT_TYPE_CREATE = 1;
    public static final int CONTACT_TYPE_NORMAL = 2;
    
    private int groupType;

    public InterestGroupContact() {

    }

    public InterestGroupContact(InterestGroupInfoPb data) {
        update(data);
    }
    
    public int getNeedVerify() {
        return needVerify;
    }

    public void setNeedVerify(int needVerify) {
        this.needVerify = needVerify;
    }

    /**
     * A null record leaves the object unchanged. Fields this record does not carry, such as
     * createTime, pinyin and the owner details, keep their previous values.
     */
    public void update(InterestGroupInfoPb data) {
        if (data == null)
            return;
        // Goes through the setter rather than the field so groupAccount stays in step with the new
        // id.
        setGroupId(data.groupId);
        groupName = data.groupName;
        portraitMd5 = data.portraitMd5;
        groupMemCount = data.groupMemCount;
        groupMemCountLimit = data.groupMemCountLimit;
        groupOwnerAccount = data.groupOwnerAccount;
        groupDesc = data.groupDesc;
        groupGameName = data.groupGameName;
        groupLocationCode = data.groupLocationCode;
        groupType = data.groupType;
    }

    /**
     * Calls update first, which ignores a null info, then copies the extended fields; those are
     * still set when info is null.
     */
    public InterestGroupContact(InterestGroupExtendedPb data) {
        if (data != null) {
            update(data.info);
            createTime = data.createTime;
            groupNumber = data.groupNumber;
            groupNamePinyin = data.groupNamePinyin;
            groupGameId = data.groupGameId;
            myGroupCard = data.myGroupCard;
            groupCity = data.groupCity;
        }
    }

    public InterestGroupContact(DeviceProfile2 data) {
        update(data);
    }

    public InterestGroupContact(ContentRecord2 data) {
        update(data);
    }

    /**
     * Copies every field of the record, field by field in declaration order, into the group
     * fields, including needVerify, groupType and a fresh GrowInfo built from extraInfo.
     */
    public void update(DeviceProfile2 data) {
        if (data == null)
            return;
        setGroupId(data.platform);
        groupName = data.model;
        portraitMd5 = data.appVersion;
        groupMemCount = data.width;
        groupMemCountLimit = data.height;
        groupOwnerAccount = data.osVersion;
        groupDesc = data.locale;
        groupGameName = data.timezone;
        groupLocationCode = data.carrier;
        createTime = data.dpi;
        groupNumber = data.density;
        groupNamePinyin = data.manufacturer;
        groupGameId = data.orientation;
        myGroupCard = data.networkType;
        groupCity = data.countryCode;
        groupOwnerNickname = data.buildId;
        groupOwnerGuildName = data.serial;
        ownerGrowInfo = new GrowInfo(data.extraInfo);
        needVerify = data.memoryMb;
        groupType = data.storageMb;
    }

    /**
     * Fills only seven fields, so names, counts and the owner details set earlier survive.
     */
    public void update(ContentRecord2 data) {
        if (data == null)
            return;
        setGroupId(data.id);
        groupName = data.name;
        groupNumber = data.type;
        groupOwnerAccount = data.content;
        groupGameId = data.status;
        portraitMd5 = data.extra;
        groupType = data.flags;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
        groupAccount = groupId + "@tgroup";
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setPortraitMd5(String portraitMd5) {
        this.portraitMd5 = portraitMd5;
    }

    public void setGroupMemCount(int groupMemCount) {
        this.groupMemCount = groupMemCount;
    }

    public void setGroupMemCountLimit(int groupMemCountLimit) {
        this.groupMemCountLimit = groupMemCountLimit;
    }

    public void setGroupOwnerAccount(String groupOwnerAccount) {
        this.groupOwnerAccount = groupOwnerAccount;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public void setGroupGameName(String groupGameName) {
        this.groupGameName = groupGameName;
    }

    public void setGroupLocationCode(String groupLocationCode) {
        this.groupLocationCode = groupLocationCode;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setGroupNumber(int groupNumber) {
        this.groupNumber = groupNumber;
    }

    public void setGroupNamePinyin(String groupNamePinyin) {
        this.groupNamePinyin = groupNamePinyin;
    }

    public void setGroupGameId(int groupGameId) {
        this.groupGameId = groupGameId;
    }

    public void setMyGroupCard(String myGroupCard) {
        this.myGroupCard = myGroupCard;
    }

    public void setGroupCity(String groupCity) {
        this.groupCity = groupCity;
    }

    /**
     * Replaces the list reference outright, so later single adds go into the caller's list.
     */
    public void setGroupAdminAccounts(List<String> groupAdminAccounts) {
        this.groupAdminAccounts = groupAdminAccounts;
    }

    /**
     * Skips an account already present; the contains check walks the whole list.
     */
    public void setGroupAdminAccount(String account) {
        if (!groupAdminAccounts.contains(account)) {
            groupAdminAccounts.add(account);
        }
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getPortraitMd5() {
        return portraitMd5;
    }

    public int getGroupMemCount() {
        return groupMemCount;
    }

    public int getGroupMemCountLimit() {
        return groupMemCountLimit;
    }

    public String getGroupOwnerAccount() {
        return groupOwnerAccount;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public String getGroupGameName() {
        return groupGameName;
    }

    public String getGroupLocationCode() {
        return groupLocationCode;
    }

    public int getCreateTime() {
        return createTime;
    }

    public int getGroupNumber() {
        return groupNumber;
    }

    public String getGroupNamePinyin() {
        return groupNamePinyin;
    }

    public int getGroupGameId() {
        return groupGameId;
    }

    public String getMyGroupCard() {
        return myGroupCard;
    }

    public String getGroupCity() {
        return groupCity;
    }

    /**
     * Returns the live list, so edits by callers show up here.
     */
    public List<String> getGroupAdminAccounts() {
        return groupAdminAccounts;
    }

    public String getGroupOwnerNickname() {
        return groupOwnerNickname;
    }

    public String getGroupOwnerGuildName() {
        return groupOwnerGuildName;
    }

    public GrowInfo getOwnerGrowInfo() {
        return ownerGrowInfo;
    }

    public int getGroupType() {
        return groupType;
    }

    // model start
    @Override
    public String getAccount() {
        // getAccount and getDisplayAccount both give the derived "id@tgroup" string.
        return groupAccount;
    }

    public String getDisplayAccount() {
        return groupAccount;
    }

    @Override
    public String getDisplayName() {
        return groupName;
    }

    @Override
    public String getDisplayPinyin() {
        return groupNamePinyin;
    }

    /**
     * Returns a fixed type code for every instance.
     */
    @Override
    public int getContactType() {
        return 14;
    }

    /**
     * Always 0 for this contact type.
     */
    public long getGuildID() {
        return 0;
    }

    @Override
    public boolean hasCustomFace() {
        // A custom face exists exactly when portraitMd5 is non-empty.
        return !StringUtils.isEmpty(portraitMd5);
    }

    // model end

    @Override
    public String toString() {
        // Lists every field except needVerify, itemType and reason.
        return "InterestGroupContact{" + "groupId=" + groupId + ", groupAccount='" + groupAccount + '\''
                + ", groupName='" + groupName + '\'' + ", portraitMd5='" + portraitMd5 + '\'' + ", groupMemCount="
                + groupMemCount + ", groupMemCountLimit=" + groupMemCountLimit + ", groupOwnerAccount='"
                + groupOwnerAccount + '\'' + ", groupDesc='" + groupDesc + '\'' + ", groupGameName='" + groupGameName
                + '\'' + ", groupLocationCode='" + groupLocationCode + '\'' + ", createTime=" + createTime
                + ", groupNumber=" + groupNumber + ", groupNamePinyin='" + groupNamePinyin + '\'' + ", groupGameId="
                + groupGameId + ", myGroupCard='" + myGroupCard + '\'' + ", groupCity='" + groupCity + '\'' + ", groupOwnerNickname='" + groupOwnerNickname + '\'' + ", groupOwnerGuildName='" + groupOwnerGuildName + '\'' + ", ownerGrowInfo=" + ownerGrowInfo + ", groupAdminAccounts=" + groupAdminAccounts
                + ", groupType=" + groupType + '}';
    }
}
