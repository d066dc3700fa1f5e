/*
 * Keeps the agreement control in step with the input's focus. Gaining focus shows the radio-on
 * background and checks the box; losing focus shows radio-off and unchecks it again.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.VerifyCodeFragment;

public class InputFocusChangeListener implements View.OnFocusChangeListener {
    final VerifyCodeFragment fragment;

    public InputFocusChangeListener(VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            fragment.agreementView.setBackgroundResource(R.drawable.btn_radio_on_normal_holo_light);
        } else {
            fragment.agreementView.setBackgroundResource(R.drawable.btn_radio_off_normal_holo_light);
        }
        fragment.agreeCheckBox.setChecked(hasFocus);
    }
}
