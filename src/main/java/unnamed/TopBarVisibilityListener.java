/*
 * Popup listener that fades HomeActivity's content frame in over 300 ms when a popup shows and out
 * over 300 ms when it is dismissed.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.rennonix.ga.client.home.HomeActivity;

public class TopBarVisibilityListener implements PopupListener {
    final HomeActivity activity;

    public TopBarVisibilityListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        // Fill-after keeps the frame at the final alpha once the animation ends.
        AlphaAnimation anim = new AlphaAnimation(0f, 1f);
        anim.setDuration(300);
        anim.setFillAfter(true);
        activity.contentFrame.setVisibility(View.VISIBLE);
        activity.contentFrame.startAnimation(anim);
    }

    @Override
    public void onDismiss() {
        // Same duration and fill as onShow, running alpha from 1 to 0.
        AlphaAnimation anim = new AlphaAnimation(1f, 0f);
        anim.setDuration(300);
        anim.setFillAfter(true);
        activity.contentFrame.setVisibility(View.GONE);
        activity.contentFrame.startAnimation(anim);
    }
}
