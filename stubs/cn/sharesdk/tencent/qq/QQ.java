/*
 * Stand-in for cn.sharesdk.tencent.qq.QQ of Mob's ShareSDK, which no public registry serves. It signs in
 * only as the user a test sets and keeps what it is given to share (see Platform).
 */
package cn.sharesdk.tencent.qq;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    public QQ(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
