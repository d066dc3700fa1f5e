/*
 * Opens the topic's operation menu through TopicDetailHolder.openComment when the more button is
 * clicked.
 */
package unnamed;

import android.view.View;

class TopicMoreClickListener extends TopicViewClickListener {
	final TopicDetailHolder detailHolder;

	TopicMoreClickListener(TopicDetailHolder owner) {
		super(owner);
		detailHolder = owner;
	}

	@Override
	public void onTopicClick(View v) {
		detailHolder.openComment();
	}
}
