/*
 * Holds one interest group member, copied from a protocol record or built through setters. Role
 * and sex are raw ints read through predicate methods, and equality and hashing rest only on the
 * account string, so members can be deduplicated in sets.
 */
package com.rennonix.ga.model.group.interest;

import unnamed.InterestGroupMemberPb;

public class InterestGroupMemberInfo {
    /**
     * Role values compared by isGroupOwner and isAdmin; no method tests COMMON.
     */
    public static final int OWNER = 1;
    public static final int ADMIN = 2;
    public static final int COMMON = 3;

    private String account;
    private int sex;
    private String userNick;
    private String nickPinyin;
    private int role;
    private String faceMd5;
    private boolean isMuted;

    private int uid;

    public InterestGroupMemberInfo() {

    }

    /**
     * A null record leaves every field at its default: null strings, 0 numbers and false for
     * isMuted.
     */
    public InterestGroupMemberInfo(InterestGroupMemberPb data) {
        if (data != null) {
            account = data.account;
            sex = data.sex;
            userNick = data.userNick;
            nickPinyin = data.nickPinyin;
            role = data.role;
            faceMd5 = data.faceMd5;
            isMuted = data.isMuted;
            uid = data.uid;
        }
    }

    public String getAccount() {
        return account;
    }

    /**
     * Any non-zero sex counts as male and only 0 as female, so exactly one of the two predicates
     * is true.
     */
    public boolean isMale() {
        return sex != 0;
    }

    public boolean isFemale() {
        return sex == 0;
    }

    public int getSex() {
        return sex;
    }

    public String getUserNick() {
        return userNick;
    }

    public String getNickPinyin() {
        return nickPinyin;
    }

    public int getRole() {
        return role;
    }

    /**
     * An exact match on the role code; any other value, such as 3, gives false here and in
     * isAdmin.
     */
    public boolean isGroupOwner() {
        return role == OWNER;
    }

    public boolean isAdmin() {
        return role == ADMIN;
    }

    public String getFaceMd5() {
        return faceMd5;
    }

    public boolean isMuted() {
        return isMuted;
    }

    public int getUid() {
        return uid;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public void setNickPinyin(String nickPinyin) {
        this.nickPinyin = nickPinyin;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setFaceMd5(String faceMd5) {
        this.faceMd5 = faceMd5;
    }

    /**
     * Writes the same flag that isMuted reads and the constructor copies.
     */
    public void setMute(boolean isMute) {
        this.isMuted = isMute;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public boolean equals(Object o) {
        // If the object is compared with itself then return true
        if(o == this) {
            return true;
        }
        /* Check if o is an instance of InterestGroupMemberInfo or not
          "null instanceof [type]" also returns false */
        if (!(o instanceof InterestGroupMemberInfo)) {
            return false;
        }

        InterestGroupMemberInfo t = (InterestGroupMemberInfo) o;

        // Equality rests on account alone; two null accounts compare equal.
        return account == null ? t.account == null : account.equals(t.account);
    }

    /**
     * Returns 0 for a null account and the string hash otherwise, matching equals so equal members
     * share a hash.
     */
    @Override
    public int hashCode() {
        return account == null ? 0 : account.hashCode();
    }

    @Override
    public String toString() {
        // Includes uid, which equals ignores.
        return "InterestGroupMemberInfo{" +
                "account='" + account + '\'' +
                ", sex=" + sex +
                ", userNick='" + userNick + '\'' +
                ", nickPinyin='" + nickPinyin + '\'' +
                ", role=" + role +
                ", faceMd5='" + faceMd5 + '\'' +
                ", isMuted=" + isMuted +
                ", uid=" + uid +
                '}';
    }
}
