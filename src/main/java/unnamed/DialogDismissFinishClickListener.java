/*
 * Dialog button handler on the brief edit screen that closes the dialog and then the whole
 * activity.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.rights.manage.GuildBriefModifyActivity;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

public class DialogDismissFinishClickListener implements View.OnClickListener {
    final GuildBriefModifyActivity activity;
    final AlertDialogFgm dialog;

    public DialogDismissFinishClickListener(GuildBriefModifyActivity activity, AlertDialogFgm dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, before its host activity is finished.
        this.dialog.dismiss();
        this.activity.finish();
    }
}
