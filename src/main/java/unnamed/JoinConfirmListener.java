package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.guild.GuildGroupInfo;

/**
 * Positive button of the guild group join confirm: closes the dialog and applies to join the
 * group with the given extra as the reason.
 */
public class JoinConfirmListener implements View.OnClickListener {

    final AlertDialogFgm dialog;
    final FragmentActivity activity;
    final GuildGroupInfo guildGroupInfo;
    final String extra;

    public JoinConfirmListener(AlertDialogFgm dialog, FragmentActivity activity, GuildGroupInfo guildGroupInfo, String extra) {
        this.dialog = dialog;
        this.activity = activity;
        this.guildGroupInfo = guildGroupInfo;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        NavigationUtil.applyJoinGroup2(activity, guildGroupInfo, extra);
    }
}
