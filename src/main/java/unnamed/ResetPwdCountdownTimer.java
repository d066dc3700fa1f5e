/*
 * Drives the post-reset countdown. Each tick rewrites the button label with the remaining whole
 * seconds, and finishing opens LoginActivity and closes the current activity.
 */
package unnamed;

import android.os.CountDownTimer;
import android.widget.Button;

import com.rennonix.ga.client.user.signin.LoginActivity;

class ResetPwdCountdownTimer extends CountDownTimer {

    final ResetPwdCallback callback;
    final Button button;

    ResetPwdCountdownTimer(ResetPwdCallback callback, long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.callback = callback;
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Ticks are skipped once the fragment is detached, so getString is not called then.
        if (!this.callback.owner.pwd.isDetached()) {
            // Integer division truncates, so 2,400 ms remaining shows 2.
            this.button.setText(this.callback.owner.pwd.getString(R.string.reset_password_countdown_format, Long.valueOf(millisUntilFinished / 1000L)));
        }
    }

    @Override
    public void onFinish() {
        LoginActivity.start(this.callback.owner.pwd.getActivity(), true);
        this.callback.owner.pwd.finishActivity();
    }
}
