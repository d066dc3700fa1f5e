/*
 * Handles the create-channel reply. It always dismisses loading first. Code -2113 opens the room
 * limit dialog and other failures show an error toast. Success shows a toast and, when a
 * ChannelInfo is returned, opens that channel's chat.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.rennonix.ga.client.guild.channel.ChannelRoomCreateActivity;
import com.rennonix.ga.plugin.channel.ChannelInfo;

final class CreateChannelResultCallback extends ResultCallback {
	final FragmentManager manager;
	final Context context;

	CreateChannelResultCallback(final Object target,
			final FragmentManager manager, final Context context) {
		super(target);
		this.manager = manager;
		this.context = context;
	}

	@Override
	public void onResult(int code, String msg, Object... params) {
		UiHelper.dismissLoading();
		if (code != 0) {
			if (code == -2113) {
				ChannelRoomDialogs.showRoomLimitDialog(manager);
			} else {
				UiHelper.showErrorToastWithCode(context, code, msg);
			}
		} else {
			UiHelper.showToastMessage(context,
					context.getString(R.string.channel_room_create_success));
			// Only a non-null first param leads to navigation; otherwise the success toast is all
			// the user sees.
			if (params[0] != null) {
				ChannelInfo info = (ChannelInfo) params[0];
				// The create screen is finished only when it is the context, so going back does
				// not return to the filled form.
				if (context instanceof ChannelRoomCreateActivity) {
					((ChannelRoomCreateActivity) context).finish();
				}
				NavigationUtil.startChannelChattingActivity(context,
						info.getChannelId());
			}
		}
	}
}
