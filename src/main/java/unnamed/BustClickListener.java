/*
 * Opens the bust picker when the bound view is clicked, handing the activity the root view of the
 * clicked view's hierarchy.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.goddess.GoddessSignUpActivity;

public class BustClickListener implements View.OnClickListener {
    final GoddessSignUpActivity activity;

    public BustClickListener(GoddessSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showBustWheel(v.getRootView());
    }
}
