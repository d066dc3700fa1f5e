/*
 * Stand-in for cn.sharesdk.wechat.friends.Wechat of Mob's ShareSDK, which no public registry serves. It signs in
 * only as the user a test sets and keeps what it is given to share (see Platform).
 */
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
