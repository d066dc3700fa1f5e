package unnamed;

import com.rennonix.ga.client.user.info.MySelfFragment;
import com.rennonix.ga.service.mutualbiz.ITTMallEvent;

/**
 * A changed TT mall config retitles the mall entry of the "me" tab.
 */
public class TtMallListener implements ITTMallEvent {
    final MySelfFragment fragment;

    public TtMallListener(MySelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void updateTTMallInfo() {
        MySelfFragment.refreshTtMall(fragment);
    }
}
