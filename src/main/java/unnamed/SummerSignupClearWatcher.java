/*
 * Text watcher that toggles clearPwdButton, showing it while the watched text has at least one
 * character and hiding it when the text becomes empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.client.user.signup.SummerSignupFragment;

public class SummerSignupClearWatcher implements TextWatcher{
    final SummerSignupFragment fragment;

    public SummerSignupClearWatcher(SummerSignupFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // For example, deleting the single remaining character gives length 0 and hides the
        // button.
        if (charSequence.length() == 0) {
            UiHelper.setInvisible(fragment.clearPwdButton);
        } else {
            UiHelper.setVisible(fragment.clearPwdButton);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
