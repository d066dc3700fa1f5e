/*
 * Dialog button handler on the brief edit screen that only dismisses the dialog and leaves the
 * activity open. DialogDismissFinishClickListener also finishes the activity.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.rights.manage.GuildBriefModifyActivity;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

public class DialogDismissClickListener6 implements View.OnClickListener {
    final GuildBriefModifyActivity activity;
    final AlertDialogFgm dialog;

    public DialogDismissClickListener6(GuildBriefModifyActivity activity, AlertDialogFgm dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
