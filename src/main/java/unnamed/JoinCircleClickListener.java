/*
 * Starts joining a game's circle when a row's follow button is clicked. It marks the row's
 * position as pending in the adapter, shows the doing status at once, and sends a one-element
 * circle id list to CircleService with a JoinCircleCallback that clears the mark.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.gamecircles.TopGameFragment;
import com.rennonix.ga.client.widget.summer.StatusButton;
import com.rennonix.ga.model.game.TopGame;

import java.util.ArrayList;
import java.util.List;

class JoinCircleClickListener implements View.OnClickListener {

    final TopGameAdapter adapter;
    final int position;
    final TopGame game;

    JoinCircleClickListener(TopGameAdapter adapter, int position, TopGame game) {
        this.adapter = adapter;
        this.position = position;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        // The position is added before the request, so a rebind by getView before the result
        // arrives keeps the doing status instead of the begin status.
        adapter.joiningPositions.add(position);
        ((StatusButton) v).setDoingStatus();

        List<Integer> idList = new ArrayList<Integer>();
        idList.add(game.circleId);
        ManagerProxy.getManager(CircleService.class).joinCircle(idList, new JoinCircleCallback(this, adapter.fragment));

        Log.i(TopGameFragment.getPageTitle(adapter.fragment), "requestJoinNewGameCircle: " + game.circleId);
    }

}
