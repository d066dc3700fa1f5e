/*
 * Click action for the like view. After the follow check it calls toggleLike, which requests the
 * opposite of the topic's current like state.
 */
package unnamed;

import android.view.View;

class TopicLikeClickListener extends TopicViewClickListener {
    final CircleTopicHolder topicHolder;

    TopicLikeClickListener(CircleTopicHolder topicHolder) {
        super(topicHolder);
        this.topicHolder = topicHolder;
    }

    @Override
    public void onTopicClick(View v) {
        this.topicHolder.toggleLike();
    }
}
