/*
 * Handles a click in a quick-join dialog. It closes the dialog, then asks the guild service to
 * quick-join the given guild with the stored reason. The reply goes to a callback that shows
 * errors on the activity and uses the success message.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

public final class GuildQuickJoinClickListener implements View.OnClickListener
{
    final AlertDialogFgm dialogFgm;
    final int guildId;
    final String applyReason;
    final FragmentActivity activity;
    final String successMessage;

    public GuildQuickJoinClickListener(AlertDialogFgm fgm, int id, String reason, FragmentActivity activity, String message)
    {
        this.dialogFgm = fgm;
        this.guildId = id;
        this.applyReason = reason;
        this.activity = activity;
        this.successMessage = message;
    }

    @Override
    public void onClick(View view)
    {
        // The dialog closes before the request, so it is gone whether or not the request later
        // fails.
        this.dialogFgm.dismiss();
        ManagerProxy.getManager(GuildService.class).applyGuildQuickJoin(this.guildId, this.applyReason, new QuickJoinCallback(this, this.activity));
    }
}
