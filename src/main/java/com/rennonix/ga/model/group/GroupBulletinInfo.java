/*
 * Carries one group bulletin, filled from either a detailed or a plain protocol record.
 */
package com.rennonix.ga.model.group;

import unnamed.GroupBulletinPb;
import unnamed.GroupBulletinDetailPb;

public class GroupBulletinInfo {
    public String title;
    public String content;
    public int opTime;
    public int bulletinId;
    public String author;
    public int groupId;

    public GroupBulletinInfo() {
    }

    public GroupBulletinInfo(GroupBulletinDetailPb data) {
        title = data.title;
        content = data.content;
        opTime = data.opTime;
        bulletinId = data.bulletinId;
        author = data.author;
        groupId = data.groupId;
    }

    /**
     * The plain record carries no group id, so groupId stays 0 here; only the detail constructor
     * sets it.
     */
    public GroupBulletinInfo(GroupBulletinPb data) {
        title = data.title;
        content = data.content;
        opTime = data.opTime;
        bulletinId = data.bulletinId;
        author = data.author;
    }
}
