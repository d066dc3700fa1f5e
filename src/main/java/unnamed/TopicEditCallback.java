/*
 * Handles menu key 2: on success it re-binds the topic text, and on failure it shows an error
 * toast with the code.
 */
package unnamed;

import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

class TopicEditCallback extends ResultCallback {
	final TopicDetailHolder owner;

	TopicEditCallback(TopicDetailHolder owner, Object tag) {
		super(tag);
		this.owner = owner;
	}

	@Override
	public void onResult(int retCode, String errMsg, Object... datas) {
		if (retCode == 0) {
			CircleTopicInfo item = owner.getTopic();
			// Clears the placeholder title, so bindManagerIcon sets it again only if the topic is
			// still highlighted.
			if (item.title.equals("\u3000") && !owner.isSourceCircle()) {
				item.title = "";
			}
			owner.bindManagerIcon(owner.getTopic());
		} else {
			UiHelper.showErrorToastWithCode(owner.context, retCode, errMsg);
		}
	}
}
