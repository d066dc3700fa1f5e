/*
 * Click action for the whole topic row. After the follow check it reports the item view and its
 * adapter position to the holder's item listener, if one was set.
 */
package unnamed;

import android.view.View;

class TopicContentClickListener2 extends TopicViewClickListener {
    final CircleTopicHolder topicHolder;

    TopicContentClickListener2(CircleTopicHolder topicHolder) {
        super(topicHolder);
        this.topicHolder = topicHolder;
    }

    @Override
    public void onTopicClick(View v) {
        if (this.topicHolder.listener != null) {
            // getAdapterPosition can return NO_POSITION (-1) while the adapter is updating; the
            // value is passed on unchanged.
            this.topicHolder.listener.onItemClick(this.topicHolder.itemView, this.topicHolder.getAdapterPosition());
        }
    }
}
