/*
 * Plain public-field holder of a user's profile for plugins, with no logic.
 */
package com.rennonix.ga.plugin.user;

/**
 * 提供给插件的用户信息
 */
public class UserInfo {

    public int uid;

    public String account;

    public String accountAlias;

    public String nickName;

    public String signature;

    public String inviteCode;

    public String smallFace;
}
