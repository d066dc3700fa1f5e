/*
 * Forwards a platform picked in a ShareFragment to the fragment's share method, choosing between
 * per-platform data and the fragment's custom data.
 */
package unnamed;

import cn.sharesdk.framework.Platform;

import com.rennonix.ga.share.ShareFragment;

/**
 * 平台回调
 */
public class SharePlatformCallback implements PlatformSelectListener {

    final ShareFragment fragment;

    public SharePlatformCallback(ShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlatformSelected(Platform platform) {
        // With data set, a platform that has no entry in shareData is shared with a null payload.
        if (ShareFragment.isDataSet(fragment)) {
            fragment.share(platform, fragment.shareData.get(platform));
        } else {
            fragment.share(platform, ShareFragment.getCustomData(fragment));
        }
    }

}
