/*
 * Handles a comment delete result: a non-zero code shows an error toast with that code, and zero
 * notifies ICircleInputEvent clients with "commentDelete" through EventCenter.
 */
package unnamed;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.gamecircles.detail.ICircleInputEvent;

class CommentDeleteCallback extends ResultCallback {
	final CommentOperationHelper owner;

	CommentDeleteCallback(CommentOperationHelper owner, Object tag) {
		super(tag);
		this.owner = owner;
	}

	@Override
	public void onResult(int retCode, String errMsg, Object... datas) {
		if (retCode != 0) {
			UiHelper.showErrorToastWithCode(owner.activity, retCode, errMsg);
		} else {
			EventCenter.notifyClients(ICircleInputEvent.class, "commentDelete");
		}
	}
}
