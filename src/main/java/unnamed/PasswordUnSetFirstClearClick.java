/*
 * Empties the fragment's codeEdit field on click, which also fires the text watchers attached to
 * that field.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.setting.bindingphone.PasswordUnSetVerifyCodeFragment;

public class PasswordUnSetFirstClearClick implements View.OnClickListener {

    public PasswordUnSetFirstClearClick(PasswordUnSetVerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.codeEdit.setText("");
    }

    final PasswordUnSetVerifyCodeFragment fragment;
}
