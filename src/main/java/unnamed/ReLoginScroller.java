/*
 * Keyboard visibility hook for the relogin screen: a shown keyboard posts one scroll unless
 * loginInProgress is set, and a hidden keyboard clears the flag.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.user.signin.ReLoginFragment;

public class ReLoginScroller extends KeyboardVisibilityListener {
    final ReLoginFragment fragment;

    public ReLoginScroller(ReLoginFragment reLoginFragment, Activity activity) {
        super(activity);
        fragment = reLoginFragment;
    }
    @Override
    public void onKeyboardShown() {
        Log.d(ReLoginFragment.getFragmentTag(fragment), "scrooler");
        if (!this.fragment.loginInProgress) {
            // The Handler binds to the calling thread's looper, so the scroll runs after the
            // current message finishes.
            new Handler().post(new ReLoginDelayedScrollRunnable(this));
        }
    }
    @Override
    public void onKeyboardHidden() {
        fragment.loginInProgress = false;
    }
}
