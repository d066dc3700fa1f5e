/*
 * Forwards a click on the bound view to the sign-up activity's submit method and does nothing
 * else.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.goddess.GoddessSignUpActivity;

public class SubmitClickListener implements View.OnClickListener {
    final GoddessSignUpActivity activity;

    public SubmitClickListener(GoddessSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
