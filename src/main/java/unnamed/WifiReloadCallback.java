/*
 * Runs after the thumbnail load for a single-image cover. On success or failure the cover is first
 * sized with the 180dp rule. Then, if the device is on Wi-Fi and the full-size URL is not empty,
 * reloadCover replaces the thumbnail with the full image, whose own callback sizes it to the
 * screen width. Otherwise the thumbnail stays.
 */
package unnamed;

class WifiReloadCallback implements ImageLoadListener {

    final GameCircleTopicView topicView;
    final boolean imageUrlEmpty;
    final String imageUrl;

    WifiReloadCallback(GameCircleTopicView gameCircleTopicView, boolean blank, String url) {
        topicView = gameCircleTopicView;
        imageUrlEmpty = blank;
        imageUrl = url;
    }

    public void onLoadSuccess(String url) {
        topicView.updateCoverSize(false);
        if (topicView.isWifiConnected() && !imageUrlEmpty) {
            topicView.reloadCover(imageUrl);
        }
    }

    public void onLoadFailed(String url, int errorCode, String errorMsg) {
        topicView.updateCoverSize(false);
        if (topicView.isWifiConnected() && !imageUrlEmpty) {
            topicView.reloadCover(imageUrl);
        }
    }
}
