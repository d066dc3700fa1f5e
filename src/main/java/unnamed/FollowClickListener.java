package unnamed;

import android.view.View;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.widget.summer.StatusButton;
import com.rennonix.ga.model.gamecircle.GameCircleInfo;

class FollowClickListener implements View.OnClickListener {
    final NewGameCircleAdapter adapter;

    FollowClickListener(NewGameCircleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag is set by bindCircle.
        GameCircleInfo circle = (GameCircleInfo) v.getTag();
        // Already-followed circles ignore the click.
        if (!circle.isFollow) {
            StatusButton btn = (StatusButton) v;
            // The doing status shows immediately.
            btn.setDoingStatus();
            adapter.activity.requestJoinNewGameCircle(circle.circleId);
            // The id stays in joinedCircleIds until a rebind sees the circle as followed.
            adapter.activity.joinedCircleIds.add(circle.circleId);
            Log.i(adapter.activity.tag, "requestJoinNewGameCircle: " + circle.circleId);
        }
    }
}
