/*
 * Empties the relogin fragment's input field; unlike the login clear listeners it does not request
 * focus afterwards.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signin.ReLoginFragment;

/**
 *  清除EditText中的内容
 * */
public class ReLoginAccountClearListener implements View.OnClickListener {
    final ReLoginFragment fragment;

    public ReLoginAccountClearListener(ReLoginFragment reLoginFragment) {
        fragment = reLoginFragment;
    }
    @Override
    public void onClick(View v) {
        fragment.inputEdit.setText("");
    }
}
