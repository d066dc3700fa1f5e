package unnamed;

import android.view.View;

import com.rennonix.ga.client.channel.ChannelChattingActivity;

import java.util.List;

/**
 * Result of the guild member deletion. Progress is hidden first on every outcome. Success shows
 * the same toast as a channel kick, and errors show their code.
 */
class DeleteMemberCallback3 extends ResultCallback {
    final KickConfirmClickListener listener;

    DeleteMemberCallback3(KickConfirmClickListener listener, Object owner) {
        super(owner);
        this.listener = listener;
    }

    @Override
    public void onResult(int resultCode, String errDesc, Object... extra) {
        ((ChannelChattingActivity) listener.activity).getSummerProgress().hideText();
        ((ChannelChattingActivity) listener.activity).getSummerProgress().setVisibility(View.GONE);

        if (resultCode == 0) {
            List unKickedUins = (List) extra[0];
            UiHelper.showToastResString(listener.activity, R.string.kick_expel_channel_member_toast);
        } else {
            listener.item.onRequestError(resultCode, errDesc);
        }
    }
}
