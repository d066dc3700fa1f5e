/*
 * Forwards a platform picked in a ShareChannelFragment to the fragment's share method, choosing
 * the payload by whether per-platform data was set.
 */
package unnamed;

import cn.sharesdk.framework.Platform;

import com.rennonix.ga.share.ShareChannelFragment;

/**
 * 平台回调
 */
public class ShareChannelPlatformCallback implements PlatformSelectListener {

    final ShareChannelFragment fragment;

    public ShareChannelPlatformCallback(ShareChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlatformSelected(Platform platform) {
        // When data is set, the payload is that platform's entry in shareData, which is null for a
        // platform missing from the map; otherwise the fragment's custom data is shared.
        if (ShareChannelFragment.isDataSet(fragment)) {
            fragment.share(platform, fragment.shareData.get(platform));
        } else {
            fragment.share(platform, ShareChannelFragment.getCustomData(fragment));
        }
    }

}
