/*
 * Handles the reset-password reply, dismissing the loading dialog first. On success it swaps the
 * form for a done panel and starts a countdown on its back-to-login button; on failure it shows an
 * error toast with the code.
 */
package unnamed;

import android.os.CountDownTimer;
import android.widget.Button;

class ResetPwdCallback extends ResultCallback {

    ResetPwdCallback(ResetPwdSubmitClick owner, Object inst) {
        super(inst);
        this.owner = owner;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
        this.owner.pwd.passwordValidator.dismiss();
        if (code == 0) {
            UiHelper.setGone(this.owner.pwd.clearView);
            UiHelper.setVisible(this.owner.pwd.clearPasswordView);
            Button ok = (Button) this.owner.pwd.clearPasswordView.findViewById(R.id.btn_back_to_login);
            // The label starts at 3 to match the 3000 ms timer, which ticks every 1000 ms.
            ok.setText(this.owner.pwd.getString(R.string.reset_password_countdown_format, Integer.valueOf(3)));
            CountDownTimer timer = new ResetPwdCountdownTimer(this, 3000L, 1000L, ok);
            timer.start();
            // The click handler receives the timer so it can cancel it when the user leaves early.
            ok.setOnClickListener(new ResetPwdCountdownClick(this, timer));
            return;
        }
        UiHelper.showErrorToastWithCode(this.owner.pwd.getActivity(), code, msg);
    }

    final ResetPwdSubmitClick owner;
}
