/*
 * Stores the classify wheel's current choice on the activity and shows its display text.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.goddess.GoddessSignUpActivity;

public class UpdateClassifyClickListener implements View.OnClickListener {
    final GoddessSignUpActivity activity;

    public UpdateClassifyClickListener(GoddessSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.selectedClassify = this.activity.classifyWheel.getSelectedItem();
        // The field is overwritten even with null; in that case only the label update is skipped.
        if (this.activity.selectedClassify != null) {
            this.activity.updateClassify(this.activity.selectedClassify.getDisplayText());
        }
    }
}
