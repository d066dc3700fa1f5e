/*
 * Delivers a changed message list to the chat window only when the account is the current chat and
 * that window is showing. Errors go to ToastDialog when a context exists.
 */
package unnamed;

import com.rennonix.ga.service.im.IMessageUIEvent;

import java.util.List;

class MessageUIListener implements IMessageUIEvent {
	final FloatWindowManager owner;

	MessageUIListener(FloatWindowManager owner) {
		this.owner = owner;
	}

	@Override
	public void onMsgListChanged(String account, List<ChatMessage> m) {
		if ((owner.isCurrentChat(account))
				&& (owner.isWindowShowing(owner.chatWindow))) {
			owner.chatWindow.onHistoryLoaded(m);
		}
	}

	@Override
	public void onError(int code, String msg) {
		if (owner.getContext() != null) {
			ToastDialog.makeText(owner.getContext(), msg).dismiss();
		}
	}
}
