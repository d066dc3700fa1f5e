/*
 * Reacts to voice room SDK events. A join notifies FloatWindowHelper, leaving opens the chat for
 * that channel id string, and a successful connect shows a toast while the team voice window is
 * showing and a context exists.
 */
package unnamed;

import com.rennonix.ga.service.channel.IChannelEvent.VoiceRoomSDKEvent;

class VoiceRoomSdkListener implements VoiceRoomSDKEvent {
	final FloatWindowManager owner;

	VoiceRoomSdkListener(FloatWindowManager owner) {
		this.owner = owner;
	}

	@Override
	public void onJoinRoom(int roomId, int channelId, int code) {
		FloatWindowHelper.onRoomJoined();
	}

	@Override
	public void onLeftRoom(int roomId, int channelId) {
		owner.openChat("" + channelId);
	}

	@Override
	public void onDisconnectRoom() {
		// The leave confirmation needs the content view attached to a window, so its token must be
		// non-null. Otherwise the chat listener, when set, receives a fixed text message instead.
		if (owner.isWindowShowing(owner.teamVoiceWindow) && owner.getContentView().getWindowToken() != null) {
			owner.teamVoiceWindow.showLeaveConfirm();
		} else if (owner.chatListener != null) {
			owner.chatListener.onShareText("因为网络问题，你已被踢出了房间，请手动退出房间再进入");
		}
	}

	@Override
	public void onConnectSuccess() {
		if ((owner.isWindowShowing(owner.teamVoiceWindow)) && (owner.getContext() != null)) {
			ToastDialog.makeText(owner.getContext(), owner.getContext().getString(R.string.teamVoice_joinChannelSuccess)).dismiss();
		}
	}
}
