package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.info.DialogUserMedal;

/**
 * A tap on the medal dialog outside its button closes it.
 */
public class UserMedalOnClickListener implements View.OnClickListener {
    final DialogUserMedal dialog;

    public UserMedalOnClickListener(DialogUserMedal dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
