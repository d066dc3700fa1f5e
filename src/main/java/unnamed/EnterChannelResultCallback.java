/*
 * Result of a join attempt. Code -2133 keeps or opens the name dialog: the first time none is
 * held, so one opens. A later -2133 finds it held, so it shows the wait hint and no second dialog
 * opens. Any other result closes the name dialog. Success then opens the chat, and failure shows
 * an error toast.
 */
package unnamed;

import android.content.Context;

final class EnterChannelResultCallback extends ResultCallback {
	final Context context;
	final int channelId;

	EnterChannelResultCallback(final Object target, final Context context,
			final int channelId) {
		super(target);
		this.context = context;
		this.channelId = channelId;
	}

	@Override
	public void onResult(int code, String msg, Object... params) {
		UiHelper.dismissLoading();
		if (code != 0) {
			if (code == -2133) {
				ChannelRoomDialogs.setDialogLoading(true);
				ChannelRoomDialogs.showNameInputDialog(context, channelId);

			} else {
				ChannelRoomDialogs.dismissNameInputDialog();
				UiHelper.showErrorToastWithCode(context, code, msg);
			}
		} else {
			ChannelRoomDialogs.dismissNameInputDialog();
			NavigationUtil.startChannelChattingActivity(context, channelId);
		}
	}
}
