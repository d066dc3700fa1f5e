/*
 * Handles the result of enterNormalChannel. The overlay is removed first; code -2133 reopens the
 * input popup as a normal join (type 1) for the same channel, showing its error state when a
 * password was already tried, and any other failure shows a toast. On success the float window
 * switches to the joined channel, 200 ms later when a different channel was current.
 */
package unnamed;

import android.text.TextUtils;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.plugin.channel.ChannelInfo;

class EnterChannelCallback3 extends ResultCallback {
    final BaseChannelJoiner presenter;
    /**
     * Holds the channel id that enterNormalChannel passes in, which becomes the popup's channel id
     * on -2133.
     */
    final int joinType;
    final String password;

    EnterChannelCallback3(BaseChannelJoiner presenter, Object context, int joinType, String password) {
        super(context);
        this.presenter = presenter;
        this.joinType = joinType;
        this.password = password;
    }

    @Override
    public void onResult(int code, String msg, Object... params) {
        this.presenter.reset();
        if (code != 0) {
            if (code == -2133) {
                this.presenter.showActionPopup(this.joinType, 0, 1);
                // Only a retry from the popup carries a non-empty password, so the error state is
                // shown on a failed retry and not on the first prompt.
                if (!TextUtils.isEmpty(this.password)) {
                    this.presenter.showPopupLoading();
                }
            } else {
                ToastDialog.showErrorToast(this.presenter.getContext(), code, msg);
            }

        } else {
            // On success params[0] is the joined ChannelInfo and params[1] the previous channel id
            // as an Integer.
            int channelId = ((ChannelInfo)params[0]).channelId;
            int currentChannelId = ((Integer)params[1]).intValue();
            int enterDelayTime = 0;
            // With current channel 5 and joined channel 7, leaveCurrentChannel(5) runs and the
            // switch waits 200 ms; with current 0 or 7 it runs without delay.
            if (currentChannelId != 0 && currentChannelId != channelId) {
                this.presenter.leaveCurrentChannel(currentChannelId);
                enterDelayTime = 200;
            }

            Log.d(this.presenter.tag, "join channel %d last channel %d", new Object[]{Integer.valueOf(channelId), Integer.valueOf(currentChannelId)});
            this.presenter.postRunnableDelayed(new EnterChannelRunnable(this, channelId), enterDelayTime);
        }
    }
}
