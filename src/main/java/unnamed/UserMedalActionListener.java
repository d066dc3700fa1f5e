package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.info.DialogUserMedal;

/**
 * The take-off button of the medal dialog, shown for the medal worn now.
 */
public class UserMedalActionListener implements View.OnClickListener {
    final DialogUserMedal dialog;

    public UserMedalActionListener(DialogUserMedal dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (DialogUserMedal.getActionListener(dialog) != null) {
            DialogUserMedal.getActionListener(dialog).onCancelMedal(DialogUserMedal.getMedalInfo(dialog));
        }
        dialog.dismiss();
    }
}
