/*
 * Background thread that loads the ShareSDK platform list into a ShareChannelFragment and then
 * signals the fragment with message 1, so the list is stored before the message is sent.
 */
package unnamed;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.rennonix.ga.share.ShareChannelFragment;

/**
 * 加载分享平台 {@link cn.sharesdk.framework.Platform} 线程
 */
public class ShareChannelPlatformLoader extends Thread {

    final ShareChannelFragment fragment;

    public ShareChannelPlatformLoader(ShareChannelFragment wr) {
        this.fragment = wr;
    }

    public void run() {
        ShareChannelFragment.setPlatforms(fragment, ShareSDK.getPlatformList());
        // A null list is replaced with an empty array, so code that handles message 1 never
        // receives a null platform list.
        if (ShareChannelFragment.getPlatforms(fragment) == null) {
            ShareChannelFragment.setPlatforms(fragment, new Platform[0]);
        }
        HandlerUtil.sendEmptyMessage(1, fragment);
    }
}
