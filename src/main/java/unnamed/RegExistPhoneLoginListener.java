/*
 * Click handler that logs in with an already registered phone. It passes the uid, phone, pwd and
 * code held on the fragment, and routes the result to the fragment's phoneExistCallback.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signup.SummerPhoneExistFragment;

public class RegExistPhoneLoginListener implements View.OnClickListener {
    final SummerPhoneExistFragment fragment;

    public RegExistPhoneLoginListener(SummerPhoneExistFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.accountService.regExistPhoneLogin(
                fragment.uid, fragment.phone, fragment.pwd,
                fragment.code, fragment.phoneExistCallback);
    }
}
