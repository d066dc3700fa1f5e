/*
 * Empties the fragment's passwordEdit on click, which also fires the text watchers attached to
 * that field.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.setting.bindingphone.PasswordUnSetVerifyCodeFragment;

public class PasswordUnSetSecondClearClick implements View.OnClickListener {

    public PasswordUnSetSecondClearClick(PasswordUnSetVerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.passwordEdit.setText("");
    }

    final PasswordUnSetVerifyCodeFragment fragment;
}
