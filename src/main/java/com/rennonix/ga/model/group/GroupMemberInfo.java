/*
 * Holds one group member's display data; every string field starts as "", so readers get empty
 * text rather than null.
 */
package com.rennonix.ga.model.group;

public class GroupMemberInfo {
    /**
     * 成员账号
     */
    public String userAccount = "";

    /**
     * 用户昵称
     */
    public String userNick = "";

    /**
     * 用户昵称的拼音
     */
    public String nickPinyin = "";

    /**
     * 用户头像的MD5值
     */
    public String faceMd5 = "";

    /**
     * 男/女
     */
    public int sex;

    /**
     * 角色
     */
    public int role;

    /**
     * Defaults to "" like the other string fields.
     */
    public String groupAccount = "";
}
