/*
 * Serializable row of a guild's check-in ranking: a member's uid, name, account and number of
 * check-in days.
 */
package com.rennonix.ga.model.guild;

import java.io.Serializable;

import unnamed.Group;

public class GuildCheckinInfo implements Serializable {
    private static final long serialVersionUID = 1l;
    public long uid;                                // 成员UID
    public String name = "";                            // 成员显示名称
    public String account = "";                         // 账号
    public int days; // 签到天数

    public GuildCheckinInfo() {
    }

    /**
     * Copies the four fields straight from a Group record.
     */
    public GuildCheckinInfo(Group groupInfo) {
        this.uid = groupInfo.uid;                            // 成员uid
        this.name = groupInfo.name;                            // 成员显示名称
        this.account = groupInfo.account;                         // 账号
        this.days = groupInfo.days; // 签到天数
    }

}
