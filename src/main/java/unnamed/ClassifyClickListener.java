/*
 * Opens the classify picker on click, passing the activity the root of the clicked view's
 * hierarchy rather than the clicked view itself.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.goddess.GoddessSignUpActivity;

public class ClassifyClickListener implements View.OnClickListener {
    final GoddessSignUpActivity activity;

    public ClassifyClickListener(GoddessSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showClassifyWheel(v.getRootView());
    }
}
