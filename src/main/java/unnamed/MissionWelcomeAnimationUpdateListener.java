package unnamed;

import android.animation.ValueAnimator;

import com.rennonix.ga.client.mission.MissionWelcomeFragment;

/**
 * 将动画当前值作为选中项发送给handler
 *
 */
public class MissionWelcomeAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final MissionWelcomeFragment fragment;

    public MissionWelcomeAnimationUpdateListener(MissionWelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values. Each value is sent as the message what, which
        // the handler reads as the selected index.
        Integer offset = (Integer) animation.getAnimatedValue();
        fragment.handler.sendEmptyMessage(offset);
    }
}
