/*
 * Applies the bust wheel's current selection to the activity on click, reading the wheel at click
 * time rather than when the listener is made.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.goddess.GoddessSignUpActivity;

public class UpdateBustClickListener implements View.OnClickListener {
    final GoddessSignUpActivity activity;

    public UpdateBustClickListener(GoddessSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateBust(this.activity.bustWheel.getSelectedItem());
    }
}
