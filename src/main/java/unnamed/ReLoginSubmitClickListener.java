package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.signin.ReLoginFragment;

/**
 * 点击登录button
 */
public class ReLoginSubmitClickListener implements View.OnClickListener {
    final ReLoginFragment fragment;

    public ReLoginSubmitClickListener(ReLoginFragment reLoginFragment) {
        fragment = reLoginFragment;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden first on every path.
        UiHelper.hideKeyboard(fragment.getActivity(), fragment.inputEdit);
        // Types 1 and 2 show a loading dialog, set the loading flag and log in through
        // loginHelper. Other types submit the account and the typed password, even if empty.
        if (fragment.loginInfo.sex == 1) {
            UiHelper.showLoadingRes(fragment.getActivity(), R.string.login_in_progress);
            fragment.loginHelper.setLoading(true);
            fragment.loginHelper.loginByQQ();
        } else if (fragment.loginInfo.sex == 2) {
            UiHelper.showLoadingRes(fragment.getActivity(), R.string.login_in_progress);
            fragment.loginHelper.setLoading(true);
            fragment.loginHelper.loginByWeChat();
        } else {
            String uid = fragment.loginInfo.account;
            String password = fragment.inputEdit.getText().toString();
            fragment.loginWithAccount(uid, password);
        }
    }
}
