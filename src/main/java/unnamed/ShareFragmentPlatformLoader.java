/*
 * Background thread that stores the ShareSDK platform list on a ShareFragment and then sends
 * message 1 for that fragment once the list is in place.
 */
package unnamed;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.rennonix.ga.share.ShareFragment;

/**
 * 加载分享平台 {@link cn.sharesdk.framework.Platform} 线程
 */
public class ShareFragmentPlatformLoader extends Thread {

    final ShareFragment fragment;

    public ShareFragmentPlatformLoader(ShareFragment wr) {
        this.fragment = wr;
    }

    public void run() {
        ShareFragment.setPlatforms(fragment, ShareSDK.getPlatformList());
        // A null list becomes an empty array, so whatever handles message 1 always sees a non-null
        // platform list.
        if (ShareFragment.getPlatforms(fragment) == null) {
            ShareFragment.setPlatforms(fragment, new Platform[0]);
        }
        HandlerUtil.sendEmptyMessage(1, fragment);
    }
}
