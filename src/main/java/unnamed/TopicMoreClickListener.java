package unnamed;

import android.view.View;

class TopicMoreClickListener extends TopicViewClickListener {
	final TopicDetailHolder owner21;

	TopicMoreClickListener(TopicDetailHolder owner) {
		super(owner);
		owner21 = owner;
	}

	@Override
	public void onTopicClick(View v) {
		// Shows the topic operation menu, wired to the holder's result callbacks.
		owner21.openComment();
	}
}
