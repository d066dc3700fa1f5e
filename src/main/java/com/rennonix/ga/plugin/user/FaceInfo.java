/*
 * Plain holder of a user's avatar: uid, image url and md5.
 */
package com.rennonix.ga.plugin.user;

/**
 * 提供给插件的用户头像信息
 */
public class FaceInfo {

    public int uid;

    public String url;

    public String md5;
}
