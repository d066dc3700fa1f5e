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
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        // Refreshes on each change so the buttons follow the text as typed, including clears made
        // through setText.
        SummerSignupFragment.refreshButtons(fragment);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
