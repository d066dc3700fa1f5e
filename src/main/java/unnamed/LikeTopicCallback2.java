/*
 * Result handler for a like toggle sent by CircleTopicHolder.toggleLike. On success it either
 * copies the returned like state into the holder's topic or, when no topic comes back and the
 * source is 1 or 2, adjusts the captured topic itself. A failure shows an error toast with the
 * code.
 */
package unnamed;

import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

class LikeTopicCallback2 extends ResultCallback {
    final CircleTopicHolder holder;
    /**
     * This is the topic captured when the request was sent; the holder may have been rebound to
     * another topic since then.
     */
    final CircleTopicInfo topic;

    LikeTopicCallback2(CircleTopicHolder holder, Object target, CircleTopicInfo topic) {
        super(target);
        this.holder = holder;
        this.topic = topic;
    }

    @Override
    public void onResult(int resultCode, String message, Object... results) {
        if (resultCode == 0) {
            if (results != null && results.length > 0) {
                if (results[0] != null) {
                    CircleTopicInfo result = (CircleTopicInfo) results[0];
                    // Matching circle and topic ids guard against a recycled holder that now shows
                    // a different topic; on a mismatch the row is left unchanged.
                    if (result.circleId == this.holder.topic.circleId && result.topicId == this.holder.topic.topicId) {
                        this.holder.topic.isLiked = result.isLiked;
                        this.holder.topic.likeCount = result.likeCount;
                        this.holder.bindLikeView(this.holder.topic, true);
                    }
                } else if (this.holder.canManageCircle()) {
                    // results[1] is read as the new liked flag. Example: likeCount 5 with true
                    // gives isLiked 1 and count 6; with false it gives 4, and a count of 0 stays
                    // 0.
                    boolean isLiked = ((Boolean) results[1]).booleanValue();
                    this.topic.isLiked = isLiked ? 1 : 0;
                    if (isLiked) {
                        this.topic.likeCount++;
                    } else if (this.topic.likeCount > 0) {
                        this.topic.likeCount--;
                    }
                    this.holder.bindLikeView(this.holder.topic, true);
                }
            }
        } else {
            UiHelper.showErrorToastWithCode(this.holder.context, resultCode, message);
        }
    }
}
