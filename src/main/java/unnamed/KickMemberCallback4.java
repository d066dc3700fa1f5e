package unnamed;

import android.view.View;

import com.rennonix.ga.client.channel.ChannelChattingActivity;

import java.util.List;

/**
 * Result of the channel kick. Progress is hidden first on every outcome. Success shows a toast,
 * and errors go to the item's error toast with the code.
 */
class KickMemberCallback4 extends ResultCallback {
    final KickConfirmClickListener listener;

    KickMemberCallback4(KickConfirmClickListener listener, Object attach) {
        super(attach);
        this.listener = listener;
    }

    @Override
    public void onResult(int resultCode, String errDesc, Object... extra) {
        ((ChannelChattingActivity) listener.activity).getSummerProgress().hideText();
        ((ChannelChattingActivity) listener.activity).getSummerProgress().setVisibility(View.GONE);

        if (resultCode == 0) {
            List kickUins = (List) extra[0];
            UiHelper.showToastResString(listener.activity, R.string.kick_expel_channel_member_toast);
        } else {
            listener.item.onRequestError(resultCode, errDesc);
        }
    }
}
