/*
 * When the dialog has an action listener, passes the dialog's medal to its onWearMedal; the dialog
 * is dismissed whether or not a listener is set.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.info.DialogUserMedal;

/**
 * The wear button of the medal dialog.
 */
public class UserMedalFollowListener implements View.OnClickListener {
    final DialogUserMedal dialog;

    public UserMedalFollowListener(DialogUserMedal dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (DialogUserMedal.getActionListener(dialog) != null) {
            DialogUserMedal.getActionListener(dialog).onWearMedal(DialogUserMedal.getMedalInfo(dialog));
        }
        dialog.dismiss();
    }
}
