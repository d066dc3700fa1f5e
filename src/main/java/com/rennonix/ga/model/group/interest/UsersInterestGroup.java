/*
 * Keeps the id, name and portrait of one interest group a user belongs to, and derives its group
 * account string from the id.
 */
package com.rennonix.ga.model.group.interest;

import unnamed.UsersInterestGroupPb;

/**
 * 用户兴趣群信息
 */
public class UsersInterestGroup {

    private int groupId;

    private String groupAccount = "";

    private String groupName = "";

    private String portraitMd5 = "";

    /**
     * value gives the group id and description gives the portrait md5; the account is built after
     * the id is set.
     */
    public UsersInterestGroup(UsersInterestGroupPb data) {
        groupId = data.value;
        groupName = data.name;
        portraitMd5 = data.description;
        setGroupAccount(groupId);
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupAccount() {
        return groupAccount;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getPortraitMd5() {
        return portraitMd5;
    }

    /**
     * Writes only the account string and leaves groupId unchanged; e.g. 57 gives "57@tgroup", the
     * same format InterestGroupContact uses.
     */
    public void setGroupAccount(int groupId) {
        this.groupAccount = groupId + "@tgroup";
    }

}
