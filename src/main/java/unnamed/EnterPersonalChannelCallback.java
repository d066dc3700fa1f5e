/*
 * Handles the result of enterRoomChannel the same way EnterChannelCallback3 handles normal joins,
 * but for rooms. The overlay is removed, code -2133 reopens the popup as a room join (type 3) with
 * the same subType, and other failures show a toast. On success the channel is recorded with
 * ChannelListService.addRecentPersonal and its tab is selected, after 200 ms if a different
 * channel was current.
 */
package unnamed;

import android.text.TextUtils;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.plugin.channel.ChannelInfo;

class EnterPersonalChannelCallback extends ResultCallback {
    final BaseChannelJoiner presenter;
    /**
     * enterRoomChannel passes its channel id as joinType and its room channel id as subType; both
     * are needed to reopen the popup for the same room.
     */
    final int joinType;
    final int subType;
    final String password;

    EnterPersonalChannelCallback(BaseChannelJoiner presenter, Object context, int joinType, int subType, String password) {
        super(context);
        this.presenter = presenter;
        this.joinType = joinType;
        this.subType = subType;
        this.password = password;
    }

    @Override
    public void onResult(int code, String msg, Object... params) {
        this.presenter.reset();
        if (code != 0) {
            if (code == -2133) {
                this.presenter.showActionPopup(this.joinType, this.subType, 3);
                if (!TextUtils.isEmpty(this.password)) {
                    this.presenter.showPopupLoading();
                }
            } else {
                ToastDialog.showErrorToast(this.presenter.getContext(), code, msg);
            }

        } else {
            ChannelInfo channelInfo = (ChannelInfo)params[0];
            // The channel is recorded as recent before any delay, so it appears even if the tab
            // switch is postponed.
            ManagerProxy.getManager(ChannelListService.class).addRecentPersonal(channelInfo);
            int channelId = channelInfo.channelId;
            int currentChannelId = ((Integer)params[1]).intValue();
            int delayTime = 0;
            // With current channel 5 and joined channel 7, the float window first moves to tab 2
            // and the switch waits 200 ms; with current 0 or 7 it happens without delay.
            if (currentChannelId != 0 && currentChannelId != channelId) {
                this.presenter.leaveCurrentChannel(currentChannelId);
                delayTime = 200;
            }

            Log.d(this.presenter.tag, "join channel %d last channel %d", new Object[]{Integer.valueOf(channelId), Integer.valueOf(currentChannelId)});
            this.presenter.postRunnableDelayed(new EnterPersonalChannelRunnable(this, channelId), delayTime);
        }
    }
}
