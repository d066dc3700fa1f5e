/*
 * Stand-in for cn.sharesdk.tencent.qzone.QZone of Mob's ShareSDK, which no public registry serves. It signs in
 * only as the user a test sets and keeps what it is given to share (see Platform).
 */
package cn.sharesdk.tencent.qzone;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {

    public static final String NAME = "QZone";

    public QZone(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
