/*
 * Holds one group admin entry copied from its protocol record, with identity resting only on the
 * account string.
 */
package com.rennonix.ga.model.group;

import unnamed.GroupAdminMemberPb;

public class GroupAdminMemberInfo {
    public int uid;
    public int isAdmin;
    public String account;

    public GroupAdminMemberInfo() {
    }

    public GroupAdminMemberInfo(GroupAdminMemberPb data) {
        uid = data.uid;
        isAdmin = data.isAdmin;
        account = data.account;
    }

    /**
     * Only an object whose class is exactly this one can match, so subclasses never compare equal;
     * uid and isAdmin are ignored, so two entries with the same account match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || o.getClass() != GroupAdminMemberInfo.class) {
            return false;
        }

        GroupAdminMemberInfo m = (GroupAdminMemberInfo) o;
        if (m.account.equals(account)) {
            return true;
        }
        return false;
    }

    /**
     * Hashes the account alone, to agree with equals when entries sit in hash sets or maps.
     */
    @Override
    public int hashCode() {
        return account.hashCode();
    }
}
