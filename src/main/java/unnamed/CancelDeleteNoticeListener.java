/*
 * Click handler for a dialog on the notice detail screen that only dismisses the given
 * AlertDialogFgm; unlike ConfirmDeleteNoticeListener it calls nothing on the activity, so no
 * notice is deleted.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.notice.GuildNoticeDetailActivity;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

public class CancelDeleteNoticeListener implements View.OnClickListener
{
    final GuildNoticeDetailActivity activity;
    final AlertDialogFgm dialog;

    public CancelDeleteNoticeListener(GuildNoticeDetailActivity activity, AlertDialogFgm dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        this.dialog.dismiss();
    }
}
