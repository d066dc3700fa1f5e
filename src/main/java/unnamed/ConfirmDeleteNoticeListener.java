/*
 * Click handler for a dialog on the notice detail screen that, on each click, asks the activity to
 * delete its notice and then closes the dialog.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.notice.GuildNoticeDetailActivity;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

public class ConfirmDeleteNoticeListener implements View.OnClickListener
{
    final GuildNoticeDetailActivity activity;
    final AlertDialogFgm dialog;

    public ConfirmDeleteNoticeListener(GuildNoticeDetailActivity activity, AlertDialogFgm dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        // The delete call goes out first; the dialog closes whatever that call does afterwards.
        this.activity.deleteNotice();
        this.dialog.dismiss();
    }
}
