package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.client.user.signup.SignUpFragment;

public class SignUpClearButtonWatcher implements TextWatcher {
    final SignUpFragment fragment;

    public SignUpClearButtonWatcher(SignUpFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Empty text hides the show-password button but keeps its space; any text shows it. Focus
        // is not checked here.
        if (charSequence.length() == 0) {
            UiHelper.setInvisible(fragment.showPasswordButton);
        } else {
            UiHelper.setVisible(fragment.showPasswordButton);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
