package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.VerifyCodeFragment;

public class RetryVerifyClickListener implements View.OnClickListener {
    final VerifyCodeFragment fragment;

    public RetryVerifyClickListener(VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Back on the verify page: countdownTimer asks whether to leave; this listener holds no state.
     */
    @Override
    public void onClick(View view) {
        fragment.countdownTimer.showExitConfirm();
    }
}
