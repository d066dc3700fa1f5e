/*
 * Stand-in for cn.sharesdk.wechat.moments.WechatMoments of Mob's ShareSDK, which no public registry serves. It signs in
 * only as the user a test sets and keeps what it is given to share (see Platform).
 */
package cn.sharesdk.wechat.moments;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

    public WechatMoments(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
