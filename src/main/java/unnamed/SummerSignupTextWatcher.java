/*
 * Text watcher that calls SummerSignupFragment.refreshButtons on every change to the watched text,
 * so button state follows each keystroke, deletion or setText; the before and after hooks are
 * empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.client.user.signup.SummerSignupFragment;

public class SummerSignupTextWatcher implements TextWatcher{
    final SummerSignupFragment fragment;

    public SummerSignupTextWatcher(SummerSignupFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        SummerSignupFragment.refreshButtons(fragment);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
