/*
 * Shows clearPasswordButton only while the edited text is non-empty, mirroring
 * PasswordUnSetFirstClearWatcher for the second field. The test uses the CharSequence handed to
 * the callback, so the result depends only on the field this watcher is added to.
 */
package unnamed;

import android.view.View;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.rennonix.ga.client.user.setting.bindingphone.PasswordUnSetVerifyCodeFragment;

public class PasswordUnSetSecondClearWatcher implements TextWatcher {

    public PasswordUnSetSecondClearWatcher(PasswordUnSetVerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            // GONE removes the button from the layout, so neighbouring views take its space until
            // text returns.
            this.fragment.clearPasswordButton.setVisibility(View.GONE);
        } else {
            this.fragment.clearPasswordButton.setVisibility(View.VISIBLE);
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
