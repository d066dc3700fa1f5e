/*
 * Orders guild members by pinyin ascending and breaks ties by uid descending.
 */
package com.rennonix.ga.model.guild;

import java.util.Comparator;

// 比较器
class GuildMemberInfoComparator implements Comparator<GuildMemberInfo> {
    final GuildAdmins admins;

    GuildMemberInfoComparator(GuildAdmins admins) {
        this.admins = admins;
    }

    @Override
    public int compare(GuildMemberInfo adminMemberInfo1, GuildMemberInfo adminMemberInfo2) {
        int compareByPinyin = adminMemberInfo1.pinyin.compareTo(adminMemberInfo2.pinyin);
        if (compareByPinyin == 0) {
            // Equal pinyin falls back to uid, larger first, e.g. uids 7 and 3 sort 7 before 3;
            // comparing rather than subtracting avoids long overflow.
            return adminMemberInfo2.uid > adminMemberInfo1.uid ? 1 : (adminMemberInfo2.uid < adminMemberInfo1.uid ? -1 : 0);
        } else {
            return compareByPinyin;
        }
    }
}
