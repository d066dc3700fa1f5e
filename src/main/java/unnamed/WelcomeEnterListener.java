package unnamed;

import android.view.View;

import com.rennonix.ga.client.FgmWelcome;
import com.rennonix.ga.client.user.signin.LoginActivity;

/**
 * Leaves the welcome for login. The welcome stays below it, so Back on the login screen returns
 * here.
 */
public class WelcomeEnterListener implements View.OnClickListener {

    final FgmWelcome fragment;

    public WelcomeEnterListener(FgmWelcome fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.startFromWelcome(fragment.getActivity());
    }
}
