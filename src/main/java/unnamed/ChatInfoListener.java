package unnamed;

import com.rennonix.ga.service.chatinfo.IChatInfoEvent;

import java.util.List;

class ChatInfoListener implements IChatInfoEvent {
	final FloatWindowManager owner;

	ChatInfoListener(FloatWindowManager owner) {
		this.owner = owner;
	}

	@Override
	public void onChatListDeleted(String account) {
		if (owner.isWindowShowing(owner.channelWindow)) {
			owner.channelWindow.removeChat(account);
		}
	}

	@Override
	public void onChatListChanged(List<SessionItem> chatList) {
		// Only a null check, so the list updates while hidden. updateChatList runs before the window
		// receives the list.
		if (owner.channelWindow != null) {
			owner.updateChatList(chatList);
			owner.channelWindow.setChatList(chatList);
		}
	}
}
