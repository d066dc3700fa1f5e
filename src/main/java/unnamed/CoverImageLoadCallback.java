/*
 * Sizes the cover after the full-size load started by reloadCover. Success fits the image to the
 * screen width, and failure uses the 180dp box rule instead.
 */
package unnamed;

class CoverImageLoadCallback implements ImageLoadListener {

    final GameCircleTopicView topicView;

    CoverImageLoadCallback(GameCircleTopicView gameCircleTopicView) {
        topicView = gameCircleTopicView;
    }

    public void onLoadSuccess(String url) {
        topicView.updateCoverSize(true);
    }

    public void onLoadFailed(String url, int errorCode, String errorMsg) {
        topicView.updateCoverSize(false);
    }
}
