/*
 * Redraws the user's medal grid whenever the taillight change event fires. The event's code,
 * message and id list are ignored.
 */
package unnamed;

import com.rennonix.ga.client.user.info.FgmUserMedal;
import com.rennonix.ga.service.growinfo.IGrowInfoEvent;

import java.util.List;

/**
 * A new taillight moves the "worn" mark in my medal grid.
 */
public class TaillightChangeListener implements IGrowInfoEvent.TaillightChangeEvent {
    final FgmUserMedal fragment;

    public TaillightChangeListener(FgmUserMedal fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTaillightChange(int code, String message, List<Integer> taillightIds) {
        // The adapter may not exist yet. A redraw happens only once it is set.
        if (fragment.myMedalAdapter != null) {
            fragment.myMedalAdapter.notifyDataSetChanged();
        }
    }
}
