/*
 * Scrolls the relogin scroll view to its bottom; 130 is the value of View.FOCUS_DOWN.
 */
package unnamed;

import com.rennonix.ga.client.user.signin.ReLoginFragment;

public class ReLoginScrollToEndRunnable implements Runnable {
    final ReLoginFragment fragment;

    public ReLoginScrollToEndRunnable(ReLoginFragment reLoginFragment) {
        fragment = reLoginFragment;
    }
    @Override
    public void run() {
        fragment.scrollView.fullScroll(130);
    }
}
