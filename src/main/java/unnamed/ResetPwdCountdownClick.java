/*
 * Lets the user leave the reset-done panel before the countdown ends. The timer is cancelled first
 * because otherwise its onFinish would later start LoginActivity and finish the activity a second
 * time.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import com.rennonix.ga.client.user.signin.LoginActivity;

class ResetPwdCountdownClick implements View.OnClickListener {

    ResetPwdCountdownClick(ResetPwdCallback callback, CountDownTimer timer) {
        this.callback = callback;
        this.timer = timer;
    }

    @Override
    public void onClick(View view) {
        if (this.timer != null) {
            this.timer.cancel();
        }
        LoginActivity.start(this.callback.owner.pwd.getActivity(), true);
        this.callback.owner.pwd.finishActivity();
    }

    final ResetPwdCallback callback;
    final CountDownTimer timer;
}
