/*
 * Save button handler: passes the edited signature to modifySignture with leading and trailing
 * whitespace trimmed, so an all-blank entry goes on as an empty string.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.info.ModifySigntureActivity;

public class SignatureSaveListener implements View.OnClickListener {
    final ModifySigntureActivity activity;

    public SignatureSaveListener(ModifySigntureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.modifySignture(activity.signatureEdit.getText().toString().trim());
    }
}
