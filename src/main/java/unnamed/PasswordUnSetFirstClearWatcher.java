/*
 * Shows clearCodeButton only while the edited text is non-empty. It checks the CharSequence passed
 * in rather than a fragment field, so it tracks whichever field it is attached to.
 */
package unnamed;

import android.view.View;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.rennonix.ga.client.user.setting.bindingphone.PasswordUnSetVerifyCodeFragment;

public class PasswordUnSetFirstClearWatcher implements TextWatcher {

    public PasswordUnSetFirstClearWatcher(PasswordUnSetVerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            // GONE rather than INVISIBLE, so the button gives up its space in the layout while
            // hidden.
            this.fragment.clearCodeButton.setVisibility(View.GONE);
        } else {
            this.fragment.clearCodeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    final PasswordUnSetVerifyCodeFragment fragment;
}
