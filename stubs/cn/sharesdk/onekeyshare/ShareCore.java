/*
 * Stand-in for cn.sharesdk.onekeyshare.ShareCore of Mob's ShareSDK (OnekeyShare), which no public
 * registry serves. It hands the share data to the platform, which reports the result to its
 * listener.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public class ShareCore {

    private ShareContentCustomizeCallback customizeCallback;

    public ShareCore() {
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizeCallback = callback;
    }

    public boolean share(Platform platform, HashMap<String, Object> data) {
        Platform.ShareParams params = new Platform.ShareParams(data);
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, params);
        }
        platform.share(params);
        return true;
    }
}
