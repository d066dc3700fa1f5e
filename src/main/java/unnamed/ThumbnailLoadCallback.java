/*
 * Sizes the cover image once a single thumbnail finishes loading. It calls bindCreatorName on both
 * success and failure, so the layout is set either way.
 */
package unnamed;

import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

class ThumbnailLoadCallback implements ImageLoadListener {
	final TopicDetailHolder owner;
	final CircleTopicInfo info;

	ThumbnailLoadCallback(TopicDetailHolder owner, CircleTopicInfo info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void onLoadSuccess(String url) {
		owner.bindCreatorName(info);
	}

	@Override
	public void onLoadFailed(String url, int code, String errMsg) {
		owner.bindCreatorName(info);
	}
}
