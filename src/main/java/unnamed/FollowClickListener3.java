/*
 * Starts a join for one circle from the search list's follow button. It marks the button and the
 * row position as in progress, then asks CircleService to join, and JoinCircleCallback4 settles
 * the button when the answer arrives.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.client.widget.summer.StatusButton;
import com.rennonix.ga.model.gamecircle.CircleDynamicDataInfo;

import java.util.ArrayList;
import java.util.List;

class FollowClickListener3 implements View.OnClickListener {

    final CircleSearchAdapter adapter;
    final int position;
    final CircleDynamicDataInfo circle;
    final StatusButton followButton;
    final TextView followers;

    FollowClickListener3(CircleSearchAdapter adapter, int position, CircleDynamicDataInfo circle,
            StatusButton followButton, TextView followers) {
        this.adapter = adapter;
        this.position = position;
        this.circle = circle;
        this.followButton = followButton;
        this.followers = followers;
    }

    @Override
    public void onClick(View v) {
        // Ignores a second tap while a request for this position is pending, or after the circle
        // is followed.
        if (adapter.doingPositions.contains(position) || circle.isFollow) {
            return;
        }
        List<Integer> ids = new ArrayList<>(1);
        ids.add(circle.circleId);
        followButton.setDoingStatus();
        // Recorded by position, so getView can restore the doing state if the row is rebound.
        adapter.doingPositions.add(position);
        ManagerProxy.getManager(CircleService.class)
                .joinCircle(ids, new JoinCircleCallback4(this, adapter.activity));
    }
}
