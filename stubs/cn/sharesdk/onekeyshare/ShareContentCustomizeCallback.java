/*
 * Stand-in for cn.sharesdk.onekeyshare.ShareContentCustomizeCallback of Mob's ShareSDK
 * (OnekeyShare), which no public registry serves.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {

    void onShare(Platform platform, Platform.ShareParams params);
}
