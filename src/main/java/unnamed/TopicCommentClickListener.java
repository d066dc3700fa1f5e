/*
 * Click action for the comment button. After the follow check in TopicViewClickListener it calls
 * openComment, which shares the topic through CircleTopicShare.
 */
package unnamed;

import android.view.View;

class TopicCommentClickListener extends TopicViewClickListener {
    final CircleTopicHolder topicHolder;

    TopicCommentClickListener(CircleTopicHolder topicHolder) {
        super(topicHolder);
        this.topicHolder = topicHolder;
    }

    @Override
    public void onTopicClick(View v) {
        this.topicHolder.openComment();
    }
}
