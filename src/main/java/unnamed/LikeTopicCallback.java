/*
 * Handles the likeTopic reply. On code 0 it updates the like state and rebinds the like view with
 * animation; on any other code it shows an error toast with the code and message.
 */
package unnamed;

import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

class LikeTopicCallback extends ResultCallback {

    final CircleTopicItemView owner;

    final CircleTopicInfo topic;

    LikeTopicCallback(CircleTopicItemView owner, Object attach, CircleTopicInfo topic) {
        super(attach);
        this.owner = owner;
        this.topic = topic;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
        if (code == 0) {
            if (args != null && args.length > 0) {
                if (args[0] != null) {
                    CircleTopicInfo topic = (CircleTopicInfo) args[0];
                    // A returned topic whose circle or topic id differs from the owner's is
                    // ignored; otherwise its like flag and count are copied onto owner.topic.
                    if (topic.circleId != owner.topic.circleId
                            || topic.topicId != owner.topic.topicId) {
                        return;
                    }

                    owner.topic.isLiked = topic.isLiked;
                    owner.topic.likeCount = topic.likeCount;
                    owner.bindLike(owner.holder, owner.topic, true);
                } else if (owner.isTypeOneOrTwo()) {

                    boolean isLiked = (Boolean) args[1];
                    topic.isLiked = isLiked ? 1 : 0;

                    if (isLiked) {
                        topic.likeCount++;
                    } else {
                        if (topic.likeCount > 0) {
                            topic.likeCount--;
                        }
                    }

                    owner.bindLike(owner.holder, owner.topic, true);
                }
            }
        } else {
            UiHelper.showErrorToastWithCode(owner.context, code, msg);
        }
    }
}
