/*
 * Gates the topic publish screen for the fragment's circle. The user must have followed the circle
 * and CircleService must allow publishing; otherwise a toast is shown.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.GameCirclesMessagePublishActivity;
import com.rennonix.ga.client.gamecircles.detail.GameCircleDetailFragment;

public class CirclePublishClickListener implements View.OnClickListener {

    final GameCircleDetailFragment fragment;

    public CirclePublishClickListener(GameCircleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A true return ends the click here; only a false return goes on to the publish permission
        // check.
        if (!UiHelper.showNotFollowedToast(fragment.getActivity(), GameCircleDetailFragment.getCircleId(fragment))) {
            if (ManagerProxy.getManager(CircleService.class).canPublishCircleTopic(GameCircleDetailFragment.getCircleId(fragment))) {
                GameCirclesMessagePublishActivity.start(fragment.getActivity(), GameCircleDetailFragment.getCircleId(fragment), 0);
            } else {
                UiHelper.showToastResString(fragment.getActivity(), R.string.circle_publish_not_allowed);
            }
        }
    }
}
