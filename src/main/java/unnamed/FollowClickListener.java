/*
 * Handles taps on a row's follow button. For a circle not yet followed, it puts the button in its
 * in-progress state, sends a join request for the circle's id and records that id in the
 * activity's joinedCircleIds.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.widget.summer.StatusButton;
import com.rennonix.ga.model.gamecircle.CircleInfo;

class FollowClickListener implements View.OnClickListener {
    final NewGameCircleAdapter adapter;

    FollowClickListener(NewGameCircleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag is the CircleInfo that bindCircle sets.
        CircleInfo circle = (CircleInfo) v.getTag();
        if (!circle.isFollow()) {
            StatusButton btn = (StatusButton) v;
            btn.setDoingStatus();
            adapter.activity.requestJoinNewGameCircle(circle.id);
            // The recorded id makes bindCircle keep the in-progress state on later rebinds. Once
            // the circle reports as followed, bindCircle removes the id again.
            adapter.activity.joinedCircleIds.add(circle.id);
            Log.i(adapter.activity.tag, "requestJoinNewGameCircle: " + circle.id);
        }
    }
}
