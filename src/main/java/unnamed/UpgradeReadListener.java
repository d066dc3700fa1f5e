package unnamed;

import com.rennonix.ga.client.user.info.MySelfFragment;
import com.rennonix.ga.service.util.IUpgradeEvent;

/**
 * Once the new version is marked read, the "me" tab shows the version text again.
 */
public class UpgradeReadListener implements IUpgradeEvent.IUpgradeNewAppVersionReadEvent {
    final MySelfFragment fragment;

    public UpgradeReadListener(MySelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNewAppVersionRead() {
        MySelfFragment.refreshVersionView(fragment);
    }
}
