/*
 * Opens the zodiac sign picker on click, passing the activity the root view of the clicked view's
 * hierarchy.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.goddess.GoddessSignUpActivity;

public class ZodiacSignClickListener implements View.OnClickListener {
    final GoddessSignUpActivity activity;

    public ZodiacSignClickListener(GoddessSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showZodiacSignWheel(v.getRootView());
    }
}
