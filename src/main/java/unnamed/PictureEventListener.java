package unnamed;

import com.rennonix.ga.client.picture.IPictureEvent;

import java.util.List;

/**
 * Picture results reach the chat window only when isWindowShowing passes for it; otherwise they are
 * dropped.
 */
class PictureEventListener implements IPictureEvent {
	final FloatWindowManager owner;

	PictureEventListener(FloatWindowManager owner) {
		this.owner = owner;
	}

	@Override
	public void onGetImageBucket(String account, PictureBucket bucket) {
		if (owner.isWindowShowing(owner.chatWindow)) {
			owner.chatWindow.showImageBucket(account, bucket);
		}
	}

	@Override
	public void onGetBucketList(List<PictureBucket> bucketList) {
		if (owner.isWindowShowing(owner.chatWindow)) {
			owner.chatWindow.showBucketList(bucketList);
		}
	}
}
