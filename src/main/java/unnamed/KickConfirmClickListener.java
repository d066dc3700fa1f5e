/*
 * Handles the positive button of the removal confirmation. It dismisses the dialog, shows the
 * activity's progress view, and sends either a guild member deletion or a channel kick for the
 * sender's uid.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.channel.ChannelChattingActivity;
import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.client.widget.base.dialog.ChannelAlertDialogFgm;

import java.util.ArrayList;
import java.util.List;

class KickConfirmClickListener implements View.OnClickListener {
    final ImageMessageItem item;
    final ChannelAlertDialogFgm dialog;
    final BaseActivity activity;
    /**
     * Holds isFactionSence: true means guild member removal, false means channel kick.
     */
    final boolean kick;

    KickConfirmClickListener(ImageMessageItem item, ChannelAlertDialogFgm dialog, BaseActivity activity, boolean isFactionSence) {
        this.item = item;
        this.dialog = dialog;
        this.activity = activity;
        kick = isFactionSence;
    }

    @Override
    public void onClick(View view) {
        // The activity must be a ChannelChattingActivity, because the progress view is reached
        // through that cast.
        dialog.dismiss();
        ((ChannelChattingActivity) activity)
                .getSummerProgress().showText();
        ((ChannelChattingActivity) activity).getSummerProgress()
                .setVisibility(View.VISIBLE);
        List<Integer> uins = new ArrayList<Integer>();
        uins.add(item.message.uid);
        if (kick) {
            // The guild call takes Long ids, so each int uid is widened (for example, 1234 becomes
            // 1234L); uins is then cleared, since only the Long list is sent.
            List<Long> guildMemberUins = new ArrayList<Long>();
            for (Integer uin : uins) {
                guildMemberUins.add(Long.valueOf(uin.intValue()));
            }
            uins.clear();
            ManagerProxy.getManager(GuildService.class).deleteGuildMember(guildMemberUins,
                    new DeleteMemberCallback3(this, activity));
        } else {
            // The channel kick sends the Integer list for the message's channel id.
            item.channelService.KickoutChannelReq(item.message.channelId, uins,
                    new KickMemberCallback4(this, activity));
        }
    }
}
